/*
 * Builds the CheckMsgIsLinkRecord request from four parallel lists, turning each index into one
 * entry holding a message id, device id, channel and time.
 */
package com.velravik.video.sdk.cloud.storage.request;

import java.util.ArrayList;
import java.util.List;

public class CheckMsgIsLinkRecordRequest extends BaseCloudRequest {

    public Body body = new Body();

    public CheckMsgIsLinkRecordRequest(int requestId,
                                       List<String> msgIdList, List<String> deviceIdList,
                                       List<Integer> channelIdList, List<Long> curTimeList) {
        super("CheckMsgIsLinkRecord", requestId);

        List<InnerBody> infos = new ArrayList<InnerBody>();
        // The message list sets the count, so the other three lists must be at least as long. A
        // shorter list throws IndexOutOfBoundsException, and a null channel or time throws when
        // unboxed.
        for (int i = 0; i < msgIdList.size(); i++) {
            InnerBody body = new InnerBody();
            body.msg_id = msgIdList.get(i);
            body.device_id = deviceIdList.get(i);
            body.chan_no = channelIdList.get(i);
            body.cur_time = curTimeList.get(i);

            infos.add(body);
        }

        body.infos = infos;
    }

    private class Body {
        public List<InnerBody> infos;
    }

    private class InnerBody {
        // 消息id
        public String msg_id;

        // 设备id
        public String device_id;

        public int chan_no;

        public long cur_time;
    }
}
