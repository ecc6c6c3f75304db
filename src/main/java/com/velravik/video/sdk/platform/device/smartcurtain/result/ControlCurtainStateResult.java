/*
 * Carries the reply to the curtain control command: the command result mapped to CmdResult, and
 * the tracks decoded from the int list echoed back. The single-argument constructor sets only the
 * request id and the command tag; SmartCurtain uses it to report a parameter failure.
 */
package com.velravik.video.sdk.platform.device.smartcurtain.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.smartcurtain.CurtainTrack;
import com.velravik.video.sdk.platform.device.superdevice.constant.CmdResult;

import java.util.ArrayList;
import java.util.List;

public class ControlCurtainStateResult extends PlatformResult {

	private CmdResult mCmdResult;
	private List<CurtainTrack> mCurtainTrackList;
	
	public ControlCurtainStateResult(int requestId){
		super.requestId = requestId;
		super.reqCmd = PlatformCmd.controlCurtainState;
	}

	public ControlCurtainStateResult(int requestId, int cmdResult, List<Integer> currentIntList){
		this(requestId);
		this.mCmdResult = CmdResult.getCmdResult(cmdResult);
		this.mCurtainTrackList = separateTrackFromIntList(currentIntList);
	}
	
	// Each track is encoded as three consecutive ints: number, state, state value.
	private List<CurtainTrack> separateTrackFromIntList(List<Integer> intList) {
		if (null == intList) {
			return null;
		}
		List<CurtainTrack> list = new ArrayList<>();
		
		// Integer division drops trailing ints that don't fill a whole triple, so 7 ints give 2
		// tracks and the last int is ignored. An unknown state code leaves that track's state
		// null.
		int trackSize = intList.size() / 3;
		
		for (int i = 0; i < trackSize; i++) {
			CurtainTrack track = new CurtainTrack();
			track.setTrackNo(intList.get(i*3));
			track.setTrackState(CurtainTrack.TrackState.getTrackState(intList.get(i*3 + 1)));
			track.setTrackStateValue(intList.get(i*3 + 2));
			list.add(track);
		}
		
		return list;
	}
	
	public CmdResult getCmdResult() {
		return mCmdResult;
	}
	
	public List<CurtainTrack> getCurrentCurtainTrackList() {
		return mCurtainTrackList;
	}

}
