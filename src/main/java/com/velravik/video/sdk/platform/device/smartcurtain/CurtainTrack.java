/*
 * Holds one curtain track's decoded status (its number, a TrackState and an int state value), with
 * a nested enum that maps the wire codes 1, 2 and 3 to OPEN, CLOSE and STOP.
 */
package com.velravik.video.sdk.platform.device.smartcurtain;

public class CurtainTrack {

	private int trackNo;
	private TrackState trackState;
	private int trackStateValue;
	
	public void setTrackNo(int trackNo) {
		this.trackNo = trackNo;
	}
	public int getTrackNo() {
		return trackNo;
	}
	
	public void setTrackStateValue(int trackStateValue) {
		this.trackStateValue = trackStateValue;
	}
	public int getTrackStateValue() {
		return trackStateValue;
	}
	
	public void setTrackState(TrackState trackState) {
		this.trackState = trackState;
	}
	public TrackState getTrackState() {
		return trackState;
	}
	
	public enum TrackState {
		OPEN(1), CLOSE(2), STOP(3);
		
		private int state;
		
		private TrackState(int state) {
			this.state = state;
		}
		
		public int getState() {
			return state;
		}
		
		/**
		 * Reverse lookup from wire code to constant. Any code other than 1, 2 or 3 yields null, so
		 * callers may store a null state on a track.
		 */
		public static TrackState getTrackState(int state) {
			if (TrackState.OPEN.state == state) {
				return TrackState.OPEN;
			} else if (TrackState.CLOSE.state == state) {
				return TrackState.CLOSE;
			} else if (TrackState.STOP.state == state) {
				return TrackState.STOP;
			} else {
				return null;
			}
		}
	}
}
