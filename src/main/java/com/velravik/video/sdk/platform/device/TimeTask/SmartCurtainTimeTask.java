/*
 * Encodes a curtain schedule entry as a 6-byte record and decodes it back, using the record layout
 * in the comment on parseTimeTaskToByteData. Decoding builds a new task through the nested
 * Builder, so parseByteDataToTimeTask reads only its argument and none of the instance it is
 * called on. The list methods split a byte buffer into consecutive 6-byte records, or join the
 * records of several tasks, in list order. A decoded task is run-once exactly when all its week
 * bits are zero, so that flag is never stored separately.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

import com.velravik.video.sdk.platform.device.smartcurtain.CurtainTrack;
import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmartCurtainTimeTask extends AbstractTimeTask<SmartCurtainTimeTask> {
    private CurtainTrack curtainTrack;
    public static final int BYTE_LENGTH = 6;
    private static final String TAG = "SmartCurtainTimeTask";

    /**
     * Protected, so code outside this package creates tasks through Builder.
     */
    protected SmartCurtainTimeTask() {
    }

    public void setCurtainTrack(CurtainTrack track) {
        this.curtainTrack = track;
    }

    public CurtainTrack getCurtainTrack() {
        return curtainTrack;
    }

    /**
     * [0] - [1] 时间:分钟数，高位在前
     * [2]: 8个bit，bit0表示是否启用，bit1~bit7表示周一至周日
     * [3]: 轨道开关状态，1表示打开
     * [4]: 轨道编号
     * [5]: 轨道当前状态值，占一个byte
     */
    @Override
    public byte[] parseTimeTaskToByteData() {
        byte data[] = new byte[BYTE_LENGTH];
        int minutesOfDay = getMinutesOfDay();
        List<Week> weekList = getWeekList();
        DanaLog.d(TAG, "parseTimeTaskToByteData: data = " + Arrays.toString(data));
        // Minute of day is split big-endian over bytes 0 and 1: 600 (10:00) is 0x0258, giving 0x02
        // then 0x58; only the low 16 bits are kept.
        data[1] = (byte) (minutesOfDay & 0xFF);
        data[0] = (byte) ((minutesOfDay >> 8) & 0xFF);
        byte weeks = 0;
        // A run-once task writes only the enable bit and leaves every week bit zero, which is what
        // the decoder reads as run-once; otherwise weekList must be non-null.
        if (isExecuteOnce()) {
            weeks = (byte) ((isEnable() ? 1 : 0) & 0xFF);
        } else {
            // Enable is bit 0 and Monday to Sunday are bits 1 to 7, so a task enabled on Monday
            // and Friday gives 1 | 2 | 32 = 0x23.
            weeks = (byte) (((isEnable() ? 1 : 0) & 0xFF)
                    | (((weekList.contains(Week.MONDAY) ? 1 : 0) << 1) & 0xFF)
                    | (((weekList.contains(Week.TUESDAY) ? 1 : 0) << 2) & 0xFF)
                    | (((weekList.contains(Week.WEDNESDAY) ? 1 : 0) << 3) & 0xFF)
                    | (((weekList.contains(Week.THURSDAY) ? 1 : 0) << 4) & 0xFF)
                    | (((weekList.contains(Week.FRIDAY) ? 1 : 0) << 5) & 0xFF));
            // Sunday sets bit 7, which makes the byte negative; the decoder still reads it
            // correctly.
            weeks |= (((weekList.contains(Week.SATURDAY) ? 1 : 0) << 6) & 0xFF)
                    | (((weekList.contains(Week.SUNDAY) ? 1 : 0) << 7) & 0xFF);
        }
        data[2] = weeks;
        // The track must be set before encoding because bytes 3 to 5 all come from it; any track
        // state other than OPEN is written with CLOSE's value.
        CurtainTrack curtainTrack = getCurtainTrack();
        //[3]:轨道开关状态，1表示打开
        data[3] = (byte) (((curtainTrack.getTrackState() ==
                CurtainTrack.TrackState.OPEN ? CurtainTrack.TrackState.OPEN : CurtainTrack.TrackState.CLOSE)
                .getState() & 0xFF));
        //[4]:轨道编号
        data[4] = (byte) ((curtainTrack.getTrackNo() & 0xFF));
        //[5]: 轨道当前状态值，占一个byte
        data[5] = (byte) ((curtainTrack.getTrackStateValue() & 0xFF));
        return data;
    }

    @Override
    public SmartCurtainTimeTask parseByteDataToTimeTask(byte[] data) {
        // Only an exact 6-byte record is accepted; any other length throws before anything is
        // read.
        if (data.length != BYTE_LENGTH) {
            throw new IllegalArgumentException("data length is not match");
        }
        DanaLog.d(TAG, "parseByteDataToTimeTask: data = " + Arrays.toString(data));
        Builder builder = new Builder();
        CurtainTrack curtainTrack = new CurtainTrack();
        // Masking with 0xFF makes stored values 128 to 255 arrive as positive ints instead of
        // negative ones.
        curtainTrack.setTrackStateValue(data[5] & 0xFF);
        curtainTrack.setTrackNo(data[4] & 0xFF);
        // Only the value 1 maps to OPEN; every other byte decodes as CLOSE.
        curtainTrack.setTrackState((data[3] & 0xFF) == 1 ?
                CurtainTrack.TrackState.OPEN : CurtainTrack.TrackState.CLOSE);
        builder.setCurtainTrack(curtainTrack);

        boolean isEnable = (data[2] & 0x01) == 1;
        builder.setEnable(isEnable);

        List<Week> weeks = new ArrayList<>();
        // Each week bit is shifted down and tested on its own; for bit 7 the sign-extended shift
        // still leaves 1 in the lowest bit, so Sunday is found in a negative byte.
        if ((((data[2] >> 1) & 0x01)) == 1) {
            weeks.add(Week.MONDAY);
        }
        if ((((data[2] >> 2) & 0x01)) == 1) {
            weeks.add(Week.TUESDAY);
        }
        if ((((data[2] >> 3) & 0x01)) == 1) {
            weeks.add(Week.WEDNESDAY);
        }
        if ((((data[2] >> 4) & 0x01)) == 1) {
            weeks.add(Week.THURSDAY);
        }
        if ((((data[2] >> 5) & 0x01)) == 1) {
            weeks.add(Week.FRIDAY);
        }
        if ((((data[2] >> 6) & 0x01)) == 1) {
            weeks.add(Week.SATURDAY);
        }

        if ((((data[2] >> 7) & 0x01)) == 1) {
            weeks.add(Week.SUNDAY);
        }
        // Bytes 0 and 1 are rejoined big-endian, and the 0xFF00 mask drops the sign bits data[0]
        // gains when promoted to int, so 0x02, 0x58 gives 600.
        int minutes = (0xFF00 & (data[0] << 8)) | (0xFF & data[1]);
        builder.setMinutesOfDay(minutes);

        // Run-once is inferred from an empty week set, matching how the encoder clears those bits.
        builder.setIsExecuteOnce(weeks.size() == 0);
        builder.setWeekList(weeks);
        return builder.build();
    }

    @Override
    protected List<SmartCurtainTimeTask> handleDatasToTimeTasks(byte[] datas) {
        // A null buffer returns null, and an empty buffer returns an empty list.
        if (datas != null) {
            List<SmartCurtainTimeTask> tasks = new ArrayList<>();
            byte[] data;
            // Integer division drops any trailing partial record: 14 bytes yield two tasks, and
            // the last 2 bytes are ignored.
            int dataNum = datas.length / BYTE_LENGTH;
            SmartCurtainTimeTask task;
            for (int i = 0; i < dataNum; i++) {
                data = new byte[BYTE_LENGTH];
                for (int j = 0; j < BYTE_LENGTH; j++) {
                    data[j] = datas[i * BYTE_LENGTH + j];
                }
                task = parseByteDataToTimeTask(data);
                tasks.add(task);
            }
            return tasks;
        }
        return null;
    }

    @Override
    protected byte[] handleTimeTasksToDatas(List<SmartCurtainTimeTask> tasks) {
        if (tasks != null) {
            // The output holds one 6-byte record per task in list order; a null list returns null,
            // and an empty list gives an empty array.
            byte[] datas = new byte[tasks.size() * BYTE_LENGTH];
            byte data[];
            for (int i = 0; i < tasks.size(); i++) {
                data = tasks.get(i).parseTimeTaskToByteData();
                System.arraycopy(data, 0, datas, i * BYTE_LENGTH, BYTE_LENGTH);
            }
            return datas;
        }
        return null;
    }

    @Override
    public SupportControlCmd getSupportControlCmd() {
        return SupportControlCmd.CONTROL_SMARTCURTAIN_DEFINITE_TIME;
    }

    public static class Builder {
        private List<Week> weekList;
        private int minutesOfDay;
        /**
         * By default a built task is enabled and run-once, while weekList and curtainTrack stay
         * null unless they are set.
         */
        private boolean isExecuteOnce = true;
        private boolean enable = true;
        private CurtainTrack curtainTrack;

        public Builder() {

        }

        public Builder setWeekList(List<Week> weekList) {
            this.weekList = weekList;
            return this;
        }

        public Builder setMinutesOfDay(int minutesOfDay) {
            this.minutesOfDay = minutesOfDay;
            return this;
        }

        public Builder setIsExecuteOnce(boolean isExecuteOnce) {
            this.isExecuteOnce = isExecuteOnce;
            return this;
        }

        public Builder setEnable(boolean enable) {
            this.enable = enable;
            return this;
        }

        public Builder setCurtainTrack(CurtainTrack curtainTrack) {
            this.curtainTrack = curtainTrack;
            return this;
        }

        /**
         * Stores the list and track references as given, with no copy, so later changes to them
         * show in the built task.
         */
        public SmartCurtainTimeTask build() {
            SmartCurtainTimeTask task = new SmartCurtainTimeTask();
            task.setIsExecuteOnce(isExecuteOnce);
            task.setMinutesOfDay(minutesOfDay);
            task.setWeekList(weekList);
            task.setEnable(enable);
            task.setCurtainTrack(curtainTrack);
            return task;
        }
    }

}
