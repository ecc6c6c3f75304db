/*
 * Models one timed temperature-controller task and converts it to and from a fixed 10-byte record.
 * The record holds two bytes of minutes into the day and one flag byte carrying the enable bit and
 * weekday bits. It then holds switch state, mode and wind speed, and two temperatures, each split
 * into a whole-number byte and a tenths byte. handleTimeTasksToDatas joins the records of a task
 * list into one buffer, and handleDatasToTimeTasks cuts such a buffer back into records. Each
 * record is decoded through the nested Builder into a new instance, while getSupportControlCmd
 * supplies the command that selects this task type on the device.
 */
package com.velravik.video.sdk.platform.device.TimeTask;

import com.velravik.video.sdk.platform.device.superdevice.SupportControlCmd;
import com.velravik.video.sdk.platform.device.superdevice.constant.Switch;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.Mode;
import com.velravik.video.sdk.platform.device.temperaturecontroller.constant.WindSpeed;
import com.velravik.video.sdk.utils.DanaLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds the base class's type parameter to itself, so the list conversions below take and return
 * TemperatureTimeTask lists.
 */
public class TemperatureTimeTask extends AbstractTimeTask<TemperatureTimeTask> {

    /**
     * Every record is exactly this many bytes: decoding rejects any other length, and list buffers
     * are split in steps of it.
     */
    public static final int BYTE_LENGTH = 10; //每一项定时启动器项目的byte数组长度
    private static final String TAG = TemperatureTimeTask.class.getSimpleName();

    private Mode mMode; //模式
    private WindSpeed mSpeed; //风速
    /**
     * Both temperatures travel with one decimal place only; finer digits are dropped when
     * encoding.
     */
    private float mFirstTemperature; //第一个温度
    private float mSecondTemperature; //第二个温度

    /**
     * Must be set before encoding, because parseTimeTaskToByteData calls getState on it; mode and
     * wind speed likewise must not be null there.
     */
    private Switch mSwitch;

    /**
     * Protected so tasks are made through Builder; TimeTaskController reaches it by reflection
     * after setAccessible(true).
     */
    protected TemperatureTimeTask() {

    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setWindSpeed(WindSpeed speed) {
        mSpeed = speed;
    }

    public WindSpeed getWindSpeed() {
        return mSpeed;
    }

    public void setFirstTemperature(float firstTemperature) {
        mFirstTemperature = firstTemperature;
    }

    public float getFirstTemperature() {
        return mFirstTemperature;
    }

    public void setSecondTemperature(float secondTemperature) {
        mSecondTemperature = secondTemperature;
    }

    public float getSecondTemperature() {
        return mSecondTemperature;
    }

    public void setSwitch(Switch aSwitch) {
        mSwitch = aSwitch;
    }

    public Switch getSwitch() {
        return mSwitch;
    }

    @Override
    public byte[] parseTimeTaskToByteData() {
        byte[] data = new byte[BYTE_LENGTH];
        int minutesOfDay = getMinutesOfDay();
        List<Week> weekList = getWeekList();
        // Minutes since midnight are written big-endian into two bytes, e.g. 8:30 is 510 = 0x01FE,
        // giving data[0]=0x01 and data[1]=0xFE.
        data[0] = (byte) ((minutesOfDay >> 8) & 0x00ff);
        data[1] = (byte) ((minutesOfDay) & 0x00ff);
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[0] and data[1]");
        // A once-only task writes just the enable bit and never reads the week list. A repeating
        // task puts the enable bit in bit 0 and Monday through Sunday in bits 1 to 7, e.g. enabled
        // on Monday and Friday gives 0x01|0x02|0x20 = 0x23. On decoding, all-zero weekday bits are
        // what mark a task as once-only again.
        if (isExecuteOnce()) {
            //只执行一次，data[2]控制数据为后7位和为00,最后1位为该任务是否有效
            data[2] = (byte) ((isEnable() ? 0x01 : 0x00) & 0x00ff);
        } else {
            //周期循环，data[2]控制数据的最后1位为该任务是否有效，其余7位从左移bit代表WeekList是否含有周一、周二……周日
            data[2] = (byte)(((isEnable() ? 0x01 : 0x00) & 0x00ff)
                    | (((weekList.contains(Week.MONDAY) ? 1 : 0) << 1) & 0x00ff)
                    | (((weekList.contains(Week.TUESDAY) ? 1 : 0) << 2) & 0x00ff)
                    | (((weekList.contains(Week.WEDNESDAY) ? 1 : 0) << 3) & 0x00ff)
                    | (((weekList.contains(Week.THURSDAY) ? 1 : 0) << 4) & 0x00ff)
                    | (((weekList.contains(Week.FRIDAY) ? 1 : 0) << 5) & 0x00ff)
                    | (((weekList.contains(Week.SATURDAY) ? 1 : 0) << 6) & 0x00ff)
                    | (((weekList.contains(Week.SUNDAY) ? 1 : 0) << 7 ) & 0x00ff));
        }

        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[2]");
        // Switch, mode and wind speed each keep only the low 8 bits of their value, so a value
        // above 255 wraps.
        data[3] = (byte)(getSwitch().getState() & 0x00ff); //开关状态
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[3]");
        data[4] = (byte)(getMode().getValue() & 0x00ff); //控制模式
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[4]");
        data[5] = (byte)(getWindSpeed().getValue() & 0x00ff); //风量
        // Temperatures split into whole and tenths, e.g. 23.57 gives floor 23, then
        // floor(235.7)=235 and 235 % 10 = 5, so bytes 23 and 5; the hundredths are lost.
        data[6] = (byte)((int)(Math.floor(getFirstTemperature())) & 0x00ff); //第一个温度的整数部分
        data[7] = (byte)((int)(Math.floor(getFirstTemperature() * 10) % 10) & 0x00ff); //第一个温度的小数部分
        data[8] = (byte)((int)(Math.floor(getSecondTemperature())) & 0x00ff); //第二个温度的整数部分
        data[9] = (byte)((int)(Math.floor(getSecondTemperature() * 10) % 10) & 0x00ff); //第二个温度的小数部分
        DanaLog.d(TAG, "handleTimeTasksToDatas: parseTimeTaskToByteData: data[5] , data[6] and data[7]");

        return data;
    }

    @Override
    public TemperatureTimeTask parseByteDataToTimeTask(byte[] data) {
        // Only an exact 10-byte record is accepted; anything else throws IllegalArgumentException.
        if (BYTE_LENGTH != data.length) {
            throw new IllegalArgumentException("data length is not match");
        }
        // Builds a fresh task instead of filling this one, so the receiver only serves to reach
        // the method.
        Builder builder = new Builder();
        // Reverses the temperature split: bytes 23 and 5 become 23 + 5/10f = 23.5.
        builder.setSecondTemperature((data[8] & 0x00ff) + (data[9] & 0x00ff) / 10f);
        builder.setFirstTemperature((data[6] & 0x00ff) + (data[7] & 0x00ff) / 10f);
        // The enum lookups receive the unsigned byte value, 0 to 255.
        builder.setWindSpeed(WindSpeed.getWindSpeed(data[5] & 0x00ff));
        builder.setMode(Mode.getMode(data[4] & 0x00ff));
        builder.setSwitch(Switch.getSwitch(data[3] & 0x00ff));
        builder.setEnable((data[2] & 0x01) == 1 ? true : false);

        // Bits 1 to 7 map to Monday through Sunday, matching the encoding. data[2] is a signed
        // byte, but shifting and then masking with 0x01 still isolates the right bit when bit 7 is
        // set, e.g. 0x23 yields enabled, Monday and Friday.
        List<Week> weekList = new ArrayList<>();
        if (((data[2] >> 1) & 0x01) == 1) {
            weekList.add(Week.MONDAY);
        }
        if ((((data[2]) >> 2) & 0x01) == 1) {
            weekList.add(Week.TUESDAY);
        }
        if ((((data[2]) >> 3) & 0x01) == 1) {
            weekList.add(Week.WEDNESDAY);
        }
        if ((((data[2]) >> 4) & 0x01) == 1) {
            weekList.add(Week.THURSDAY);
        }
        if ((((data[2]) >> 5) & 0x01) == 1) {
            weekList.add(Week.FRIDAY);
        }
        if ((((data[2]) >> 6) & 0x01) == 1) {
            weekList.add(Week.SATURDAY);
        }
        if ((((data[2]) >> 7) & 0x01) == 1) {
            weekList.add(Week.SUNDAY);
        }

        // The masks undo sign extension of both bytes, so 0x01 and 0xFE rebuild 510.
        int minutesOfDay = ((data[0] << 8) & 0xff00) | (data[1] & 0x00ff);

        builder.setMinutesOfDay(minutesOfDay);
        // Once-only is inferred from an empty week list, so a repeating task with no weekdays
        // decodes as once-only.
        builder.setIsExecuteOnce(weekList.size() == 0 ? true : false);
        builder.setWeekList(weekList);

        return builder.build();
    }

    @Override
    protected List<TemperatureTimeTask> handleDatasToTimeTasks(byte[] datas) {
        // A null buffer yields null rather than an empty list.
        if (datas != null) {
            List<TemperatureTimeTask> taskList = new ArrayList<>();

            // Integer division drops a trailing partial record, e.g. 25 bytes give two tasks and
            // the last 5 bytes are ignored.
            int num = datas.length / BYTE_LENGTH;
            DanaLog.d(TAG, "handleDatasToTimeTasks: tasks num = " + num);
            for (int i = 0; i < num; i ++) {
                byte[] data = new byte[BYTE_LENGTH];
                for (int j = 0; j < BYTE_LENGTH; j ++) {
                    data[j] = datas[i * BYTE_LENGTH +j];
                }
                DanaLog.d(TAG, "handleDatasToTimeTasks: tasks i = " + i + "; data = " + Arrays.toString(data));

                // Each record is decoded by this instance, but each produces a new task object.
                TemperatureTimeTask task = parseByteDataToTimeTask(data);
                taskList.add(task);
                DanaLog.d(TAG, "handleDatasToTimeTasks: tasks add data");
            }

            return taskList;

        }
        return null;
    }

    @Override
    protected byte[] handleTimeTasksToDatas(List<TemperatureTimeTask> tasks) {
        // Null yields null; an empty list yields an empty array.
        if (tasks != null) {
            DanaLog.d(TAG, "handleTimeTasksToDatas: tasks != null");
            byte[] datas = new byte[tasks.size() * BYTE_LENGTH];
            for (int i = 0; i < tasks.size(); i ++) {
                DanaLog.d(TAG, "handleTimeTasksToDatas: tasks i = " + i);
                TemperatureTimeTask task = tasks.get(i);
                byte[] data = task.parseTimeTaskToByteData();
                DanaLog.d(TAG, "handleTimeTasksToDatas: parseToByteData");
                // Each task's record lands at offset i * 10, keeping list order, so
                // handleDatasToTimeTasks reads tasks back in the same order.
                System.arraycopy(data, 0, datas, i * BYTE_LENGTH, BYTE_LENGTH);
                DanaLog.d(TAG, "handleTimeTasksToDatas: arrayCopy");
            }
            return datas;
        }
        return null;
    }

    @Override
    public SupportControlCmd getSupportControlCmd() {
        // Both TimeTaskController requests send this command's id to select temperature timers.
        return SupportControlCmd.CONTROL_TEMPERATURE_DEFINITE_TIME;
    }

    /**
     * Collects settings and copies them into a new task in build; unset fields stay null or zero,
     * except isExecuteOnce and enable, which default to true.
     */
    public static class Builder {
        private boolean isExecuteOnce = true;
        private int minutesOfDay;
        private boolean enable = true; //任务是否有效，默认为true【有效】
        /**
         * Left null unless set; build passes it on as it is.
         */
        private List<Week> weekList;

        private Switch mSwitch;
        private Mode mode;
        private WindSpeed speed;
        private float firstTemperature;
        private float secondTemperature;
        public Builder setWeekList (List<Week> week) {
            this.weekList = week;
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

        public Builder setSwitch(Switch aSwitch) {
            mSwitch = aSwitch;
            return this;
        }

        public Builder setMode(Mode mode) {
            this.mode = mode;
            return this;
        }

        public Builder setWindSpeed(WindSpeed windSpeed) {
            this.speed = windSpeed;
            return this;
        }

        public Builder setFirstTemperature(float firstTemperature) {
            this.firstTemperature = firstTemperature;
            return this;
        }

        public Builder setSecondTemperature(float secondTemperature) {
            this.secondTemperature = secondTemperature;
            return this;
        }

        /**
         * Each call returns a new task, so one builder can produce several.
         */
        public TemperatureTimeTask build() {
            TemperatureTimeTask timeTask = new TemperatureTimeTask();
            timeTask.setIsExecuteOnce(this.isExecuteOnce);
            timeTask.setMinutesOfDay(this.minutesOfDay);
            timeTask.setWeekList(this.weekList);
            timeTask.setEnable(this.enable);
            timeTask.setSwitch(this.mSwitch);
            timeTask.setMode(this.mode);
            timeTask.setWindSpeed(this.speed);
            timeTask.setFirstTemperature(this.firstTemperature);
            timeTask.setSecondTemperature(this.secondTemperature);
            return timeTask;
        }
    }
}
