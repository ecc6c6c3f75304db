/*
 * Holds the curtain tracks read from the device's reported data, tagged with the
 * obtainCurtainState command. The list is null when the reported int list was null, and empty when
 * it held fewer than three ints.
 */
package com.velravik.video.sdk.platform.device.smartcurtain.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.smartcurtain.CurtainTrack;

import java.util.ArrayList;
import java.util.List;

public class ObtainCurtainStateResult extends PlatformResult {

	private List<CurtainTrack> mCurtainTrackList;

	public ObtainCurtainStateResult(int requestId){
		super.requestId = requestId;
		super.reqCmd = PlatformCmd.obtainCurtainState;
	}
	
	public ObtainCurtainStateResult(int requestId, List<Integer> currentIntList){
		this(requestId);
		this.mCurtainTrackList = separateTrackFromIntList(currentIntList);
	}


	// Each track is encoded as three consecutive ints: number, state, state value.
	private List<CurtainTrack> separateTrackFromIntList(List<Integer> intList) {
		if (null == intList) {
			return null;
		}
		List<CurtainTrack> list = new ArrayList<>();
		
		// Only whole triples count. For example, [1, 2, 0, 2, 1, 80] yields track 1 CLOSE at 0 and
		// track 2 OPEN at 80.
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
	
	public List<CurtainTrack> getCurrentCurtainTrackList() {
		return mCurtainTrackList;
	}

}
