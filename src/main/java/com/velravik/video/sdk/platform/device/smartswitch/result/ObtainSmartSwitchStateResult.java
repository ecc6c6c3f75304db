/*
 * Decodes a list of 32-bit words reported for a smart switch into one SmartSwitchState per switch,
 * numbered from 1 up to the given switch count, and carries that list as a platform result for the
 * request id it answers.
 */
package com.velravik.video.sdk.platform.device.smartswitch.result;

import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.device.smartswitch.SmartSwitchState;

import java.util.ArrayList;
import java.util.List;

public class ObtainSmartSwitchStateResult extends PlatformResult {

    private List<SmartSwitchState> mSmartSwitchStateList;

    public ObtainSmartSwitchStateResult(int requestId) {
        reqCmd = PlatformCmd.obtainCurtainState;
        this.requestId = requestId;
    }

    public ObtainSmartSwitchStateResult(int requestId, List<Integer> currentIntList, int switchNum) {
        this(requestId);
        mSmartSwitchStateList = separateStateFromIntList(currentIntList, switchNum);
    }

    /**
     * Bit j of word i stands for switch i*32+j, so bit 0 of the first word is skipped and
     * numbering starts at 1; a null list yields null. With switchNum 3 and words [10], bits 1, 2
     * and 3 of 1010 give switches 1, 2 and 3 the states 1, 0 and 1.
     */
    private List<SmartSwitchState> separateStateFromIntList(List<Integer> currentIntList, int switchNum) {
        if (currentIntList == null) {
            return null;
        }
        List<SmartSwitchState> stateList = new ArrayList<>();
        for (int i = 0; i < currentIntList.size(); i++) {
            int intState = currentIntList.get(i);
            for (int j = 0; j < 32; j++) {
                //去掉第0位
                if (i * 32 + j != 0) {
                    //从第1位开始，作为开关序号开始
                    if (i * 32 + j > switchNum) {
                        // This ends only the inner loop; every later word starts past switchNum,
                        // so it adds nothing either.
                        break;
                    }
                    SmartSwitchState mSmartSwitchState = new SmartSwitchState();
                    mSmartSwitchState.setNum(i * 32 + j);
                    int stateNum = (intState >> j) & 1;
                    mSmartSwitchState.setState(SmartSwitchState.SwitchState.getSwitchState(stateNum));
                    stateList.add(mSmartSwitchState);
                }
            }
        }
        return stateList;
    }

    public List<SmartSwitchState> getCurrentSwitchStateList() {
        return mSmartSwitchStateList;
    }
}
