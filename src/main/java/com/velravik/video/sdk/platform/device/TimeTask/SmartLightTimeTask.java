/*
 * Encodes a light schedule entry as an 8-byte record and decodes it back. The first three bytes
 * use the same time and weekday layout as the curtain task, and the rest hold the switch state,
 * brightness and an RGB colour. Decoding builds a new task through the nested Builder from the
 * argument alone. The list methods cut a buffer into consecutive 8-byte records, or join the
 * records of several tasks in list order, with debug logging at each step. A decoded task is
 * run-once exactly when all its week bits are zero.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SmartLightTimeTask extends AbstractTimeTask<SmartLightTimeTask> {
    /**
     * Brightness and the colour channels start at 0 and are each written as one byte, so only
     * values from 0 to 255 survive encoding.
     */
    private int brightness = 0;
    private int r = 0;
    private int g = 0;
    private int b = 0;
    private Switch mSwitch;
    public final static int BYTE_LENGTH = 8;
    private static final String TAG = SmartLightTimeTask.class.getSimpleName();

    /**
     * Protected, so code outside this package creates tasks through Builder.
     */
    protected SmartLightTimeTask() {
    }

    public void setRGBColor(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }

    /**
     * Copies r, g and b into the first three slots of the caller's array, leaving any extra slots
     * untouched; an array shorter than 3 throws IllegalArgumentException.
     */
    public void getRGBColor(int[] color) {
        if (color.length < 3) {
            throw new IllegalArgumentException("colors length is too small");
        }
        color[0] = r;
        color[1] = g;
        color[2] = b;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setSwitch(Switch s) {
        mSwitch = s;
    }

    public Switch getSwitch() {
        return mSwitch;
    }

    /**
     * [0] - [1] 时间:分钟数，高位在前
     * [2]: 8个bit，bit0表示是否启用，bit1~bit7表示周一至周日
     * [3]: 灯光开关状态
     * [4]: 亮度值
     * [5]: R
     * [6]: G
     * [7]: B
     */
    @Override
    public byte[] parseTimeTaskToByteData() {
        byte data[] = new byte[BYTE_LENGTH];
        int minutesOfDay = getMinutesOfDay();
        List<Week> weekList = getWeekList();
        // Big-endian minute of day: 1439 (23:59) is 0x059F, giving 0x05 then 0x9F; anything above
        // 16 bits is lost.
        data[1] = (byte) (minutesOfDay & 0xFF);
        data[0] = (byte) ((minutesOfDay >> 8) & 0xFF);
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[0] and data[1]");
        // Run-once writes only the enable bit, so the week bits stay zero and decoding reports
        // run-once; otherwise weekList must be non-null.
        if (isExecuteOnce()) {
            data[2] = (byte) ((isEnable() ? 1 : 0) & 0xFF);
        } else {
            // Bit 0 is enable and bits 1 to 7 are Monday to Sunday, so a task enabled on Saturday
            // and Sunday gives 1 | 64 | 128 = 0xC1, a negative byte.
            data[2] = (byte) (((isEnable() ? 1 : 0) & 0xFF)
                    | (((weekList.contains(Week.MONDAY) ? 1 : 0) << 1) & 0xFF)
                    | (((weekList.contains(Week.TUESDAY) ? 1 : 0) << 2) & 0xFF)
                    | (((weekList.contains(Week.WEDNESDAY) ? 1 : 0) << 3) & 0xFF)
                    | (((weekList.contains(Week.THURSDAY) ? 1 : 0) << 4) & 0xFF)
                    | (((weekList.contains(Week.FRIDAY) ? 1 : 0) << 5) & 0xFF)
                    | (((weekList.contains(Week.SATURDAY) ? 1 : 0) << 6) & 0xFF)
                    | (((weekList.contains(Week.SUNDAY) ? 1 : 0) << 7) & 0xFF));
        }
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[2]");
        // The switch must be set before encoding, and only the low byte of its state is kept.
        data[3] = (byte) (getSwitch().getState() & 0xFF);
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[3]");
        // Only the low byte of brightness is kept, so 300 would be written as 44.
        data[4] = (byte) ((getBrightness()) & 0xFF);
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[4]");
        // The colour is read through getRGBColor into a 3-slot array, and each channel is then
        // written as its low byte.
        int[] color = new int[3];
        getRGBColor(color);
        data[5] = (byte) (color[0] & 0xFF);
        data[6] = (byte) (color[1] & 0xFF);
        data[7] = (byte) (color[2] & 0xFF);
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[5] , data[6] and data[7]");

        return data;
    }

    @Override
    public SmartLightTimeTask parseByteDataToTimeTask(byte[] data) {
        // Only an exact 8-byte record is accepted; any other length throws before anything is
        // read.
        if (data.length != BYTE_LENGTH) {
            throw new IllegalArgumentException("data length is not match");
        }
        Builder builder = new Builder();
        // Masking with 0xFF turns signed bytes back into 0 to 255, so a stored 0xC8 channel
        // decodes as 200 rather than -56.
        builder.setRGBColor(data[5] & 0xFF, data[6] & 0xFF, data[7] & 0xFF);
        builder.setBrightness(data[4] & 0xFF);
        // Byte 3 is passed to Switch.getSwitch as an unsigned int to map it back to a switch
        // value.
        builder.setSwitch(Switch.getSwitch(data[3] & 0xFF));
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

        // The 0xFF00 mask discards the sign bits data[0] gains when promoted to int, so 0x05, 0x9F
        // rejoins to 1439.
        int minutes = (0xFF00 & (data[0] << 8)) | (0xFF & data[1]);
        builder.setMinutesOfDay(minutes);
        // Run-once is inferred from an empty week set, matching how the encoder clears those bits.
        builder.setIsExecuteOnce(weeks.size() == 0);
        builder.setWeekList(weeks);
        return builder.build();
    }

    @Override
    protected List<SmartLightTimeTask> handleDatasToTimeTasks(byte[] datas) {
        // A null buffer returns null, and an empty buffer returns an empty list.
        if (datas != null) {
            List<SmartLightTimeTask> tasks = new ArrayList<>();
            byte[] data;
            // Integer division drops a trailing partial record: a 20-byte buffer yields two tasks,
            // and the last 4 bytes are ignored.
            int dataNum = datas.length / BYTE_LENGTH;
            DanaLog.d(TAG, "handleDatasToTimeTasks: tasks num = " + dataNum);
            SmartLightTimeTask task;
            for (int i = 0; i < dataNum; i++) {
                data = new byte[BYTE_LENGTH];
                for (int j = 0; j < BYTE_LENGTH; j++) {
                    data[j] = datas[i * BYTE_LENGTH + j];
                }
                DanaLog.d(TAG, "handleDatasToTimeTasks: tasks i = " + i + "; data = " + Arrays.toString(data));
                task = parseByteDataToTimeTask(data);
                tasks.add(task);
                DanaLog.d(TAG, "handleDatasToTimeTasks: tasks add data");
            }
            return tasks;
        }
        return null;
    }

    @Override
    protected byte[] handleTimeTasksToDatas(List<SmartLightTimeTask> tasks) {
        if (tasks != null) {
            DanaLog.d(TAG, "handleTimeTasksToDatas: tasks != null");
            // One 8-byte record per task in list order; a null list returns null, and an empty
            // list gives an empty array.
            byte[] datas = new byte[tasks.size() * BYTE_LENGTH];
            byte data[];
            for (int i = 0; i < tasks.size(); i++) {
                DanaLog.d(TAG, "handleTimeTasksToDatas: tasks i = " + i);
                data = tasks.get(i).parseTimeTaskToByteData();
                DanaLog.d(TAG, "handleTimeTasksToDatas: parseToByteData");
                // Copies exactly 8 bytes to offset i * 8, so each task's encoding must be a full
                // record.
                System.arraycopy(data, 0, datas, i * BYTE_LENGTH, BYTE_LENGTH);
                DanaLog.d(TAG, "handleTimeTasksToDatas: arrayCopy");
            }
            return datas;
        }
        return null;
    }

    @Override
    public SupportControlCmd getSupportControlCmd() {
        return SupportControlCmd.CONTROL_SMART_LIGHT_DEFINITE_TIME;
    }

    public static class Builder {
        private List<Week> weekList;
        private int minutesOfDay;
        /**
         * By default a built task is enabled and run-once; weekList and the switch stay null
         * unless they are set.
         */
        private boolean isExecuteOnce = true;
        private boolean enable = true;
        private Switch mSwitch;

        private int brightness = 0;
        private int r = 0;
        private int g = 0;
        private int b = 0;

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

        public Builder setBrightness(int brightness) {
            this.brightness = brightness;
            return this;
        }

        public Builder setRGBColor(int r, int g, int b) {
            this.r = r;
            this.g = g;
            this.b = b;
            return this;
        }

        public Builder setSwitch(Switch s) {
            mSwitch = s;
            return this;
        }

        /**
         * Stores the week list reference as given, with no copy, so later changes to that list
         * show in the built task.
         */
        public SmartLightTimeTask build() {
            SmartLightTimeTask task = new SmartLightTimeTask();
            task.setIsExecuteOnce(isExecuteOnce);
            task.setMinutesOfDay(minutesOfDay);
            task.setWeekList(weekList);
            task.setEnable(enable);
            task.setRGBColor(r, g, b);
            task.setSwitch(mSwitch);
            task.setBrightness(brightness);
            return task;
        }
    }
}
