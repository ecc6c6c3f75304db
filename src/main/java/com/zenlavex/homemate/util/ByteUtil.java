/*
 * Packs and unpacks bit fields of the int words value1 and value2, counting bits from 1 at the
 * least significant end. do1 and do0 set and clear a single bit, the field setters write their
 * fields one bit per call through them, and the getters shift and mask. value1 holds a 3-bit mode,
 * an on/off bit, a 3-bit wind-speed code and an auto-wind flag. value2 holds a 5-bit set
 * temperature, flag bits including the lock bit, and an 8-bit field in bits 9 to 16.
 */
package com.zenlavex.homemate.util;

/**
 * Byte的工具类
 */
public class ByteUtil {

    /**
     * 设置某一位
     *
     * @param from  原值
     * @param index 设置第几位
     * @return 设置后的新值
     */
    public static int do1(int from, int index) {
        // index is 1-based, so index 1 is the lowest bit; for example do1(0, 8) gives 1 << 7 =
        // 128.
        int mask_left = 1 << (index - 1);
        return from | mask_left;
    }

    /**
     * 清除某一位（同时会清除最高位）
     *
     * @param from  原值
     * @param index 清除第几位
     * @return 清除后的新值
     */
    public static int do0(int from, int index) {
        int mask_left_1 = 1 << (index - 1);
        // XOR with 0x7fffffff inverts the mask only within the low 31 bits and leaves bit 32 at 0.
        // For example, do0(0xFF, 8) uses mask 0x80, which becomes 0x7FFFFF7F, giving 0x7F.
        int mask_left_2 = mask_left_1 ^ 0x7fffffff;
        return from & mask_left_2;
    }

    /**
     * 拆分value2
     *
     * @param value
     * @return {第9到16bit, 第8bit, 第7bit, 第6bit, 第1到5bit}
     */
    public static int[] formValue2getInfos(int value) {


        // Example: 0x1AB5 splits into {26, 1, 0, 1, 21}. The second element is bit 8, the same bit
        // that fromValue2getLockStatus reads.
        int id = ((value >> 8) & 0xFF);
        int hasPsw = ((value >> 7) & 0x01);
        int check = ((value >> 6) & 0x01);
        int isLock = ((value >> 5) & 0x01);
        int hasSensor = (value & 0x1F);
        return new int[]{id, hasPsw, check, isLock, hasSensor};
    }

    /**
     * 设置门锁状态
     *
     * @param from       value2
     * @param doorLockOn 1为打开，否则为关闭
     * @return
     */
    public static int setLockStatusToValue2(int from, int doorLockOn) {
        int value2 = from;
        // Only exactly 1 sets bit 8 (0x80). Any other value clears it, and that do0 call also
        // clears bit 32.
        if (doorLockOn == 1) {
            //打开，设置第8位
            value2 = ByteUtil.do1(value2, 8);
        } else {
            //关闭，清除第8位
            value2 = ByteUtil.do0(value2, 8);
        }
        return value2;
    }

    /**
     * 获取门锁状态
     *
     * @param value2
     * @return
     */
    public static int fromValue2getLockStatus(int value2) {
        // This reads the bit that setLockStatusToValue2 writes, so setLockStatusToValue2(x, 1)
        // read back here gives 1 for any x.
        int value8 = ((value2 >> 7) & 0x01);// 门锁状态
        return value8 == 0 ? 0 : 1;
    }

    public static void formValue3getInfo(int value) {
    }

    /**
     * 拆分value1<br/>
     * 1到3bit为模式，4bit为开关状态，5到7bit为风速，8bit为风速自动标志<br/>
     *
     * @param from 原值
     * @return {模式, 开关状态, 风速, 风速自动标志}
     */
    public static int[] fromValue1getInfos(int from) {
        // Example: 0xBA gives {2, 1, 3, 1}. The wind value here is the raw 0 to 7 code, not the 5
        // to 11 level returned by fromValue1getWindLevel.
        return new int[]{from & 0x07, (from >>> 3) & 0x01, (from >>> 4) & 0x07, (from >>> 7) & 0x01};
    }

    /**
     * 生成value1<br/>
     * 1到3bit为模式（0为普通、1为制冷、2为制热、3为除湿、4为送风）；<br/>
     * 4bit为开关状态，<br/>
     * 5到7bit为风速，<br/>
     * 8bit为风速自动标志,<br/>
     *
     * @param from  原值
     * @param model 模式
     * @return 设置后的新值
     */
    public static int setModelToValue1(int from, int model) {
        // The mode is written in binary into bits 1 to 3. For example, mode 3 clears bit 3 and
        // sets bits 2 and 1, giving low bits 011. A mode outside 0 to 4 leaves from unchanged, and
        // each do0 call also clears bit 32.
        switch (model) {
            case 0:
                from = ByteUtil.do0(from, 3);
                from = ByteUtil.do0(from, 2);
                from = ByteUtil.do0(from, 1);
                break;
            case 1:
                from = ByteUtil.do0(from, 3);
                from = ByteUtil.do0(from, 2);
                from = ByteUtil.do1(from, 1);
                break;
            case 2:
                from = ByteUtil.do0(from, 3);
                from = ByteUtil.do1(from, 2);
                from = ByteUtil.do0(from, 1);
                break;
            case 3:
                from = ByteUtil.do0(from, 3);
                from = ByteUtil.do1(from, 2);
                from = ByteUtil.do1(from, 1);
                break;
            case 4:
                from = ByteUtil.do1(from, 3);
                from = ByteUtil.do0(from, 2);
                from = ByteUtil.do0(from, 1);
                break;
        }
        return from;
    }

    /**
     * 设置开关状态（第4bit）
     *
     * @param from  原值
     * @param onoff 1为开，否则为关
     * @return 设置后的新值
     */
    public static int setOnOffStatusToValue1(int from, int onoff) {
        // Only onoff == 1 sets bit 4 (value 8); any other value clears it. For example,
        // setOnOffStatusToValue1(0x0A, 0) gives 0x02.
        return onoff == 1 ? ByteUtil.do1(from, 4) : ByteUtil.do0(from, 4);
    }

    /**
     * 获取模式<br/>
     * 1到3bit为模式（0为普通、1为制冷、2为制热、3为除湿、4为送风）；<br/>
     *
     * @param from 原值
     * @return 模式
     */
    public static int fromValue1getModel(int from) {
        // The low three bits can hold 0 to 7. Codes 5, 6 and 7 come back as 0, so only 1 to 4 pass
        // through unchanged.
        int model = (from & 0x07);// 实际Model
        switch (model) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
        }
        return 0;
    }

    /**
     * 把风速(5到11)写入value1的5到7bit
     *
     * @param windlevel
     * @return
     */
    public static int setWindLevelToValue1(int from, int windlevel) {
        // Stores windlevel minus 5 as a 3-bit code in bits 5 to 7, with bit 7 the high bit. For
        // example, level 8 writes 011, which sets 0x30 and clears 0x40. Levels outside 5 to 11
        // leave from unchanged.
        switch (windlevel) {
            case 11:
                from = ByteUtil.do1(from, 7);
                from = ByteUtil.do1(from, 6);
                from = ByteUtil.do0(from, 5);
                break;
            case 10:
                from = ByteUtil.do1(from, 7);
                from = ByteUtil.do0(from, 6);
                from = ByteUtil.do1(from, 5);
                break;
            case 9:
                from = ByteUtil.do1(from, 7);
                from = ByteUtil.do0(from, 6);
                from = ByteUtil.do0(from, 5);
                break;
            case 8:
                from = ByteUtil.do0(from, 7);
                from = ByteUtil.do1(from, 6);
                from = ByteUtil.do1(from, 5);
                break;
            case 7:
                from = ByteUtil.do0(from, 7);
                from = ByteUtil.do1(from, 6);
                from = ByteUtil.do0(from, 5);
                break;
            case 6:
                from = ByteUtil.do0(from, 7);
                from = ByteUtil.do0(from, 6);
                from = ByteUtil.do1(from, 5);
                break;
            case 5:
                from = ByteUtil.do0(from, 7);
                from = ByteUtil.do0(from, 6);
                from = ByteUtil.do0(from, 5);
                break;
        }
        return from;

    }

    /**
     * 从value1的5到7bit获取风速(5到11)
     *
     * @param from
     * @return
     */
    public static int fromValue1getWindLevel(int from) {
        // This reverses setWindLevelToValue1: code c gives level c + 5. Code 7, which that setter
        // never writes, falls back to 5 like code 0.
        final int value1_5_7 = (from >>> 4) & 0x07;// 第5到7位，风速
        switch (value1_5_7) {
            case 0:
                return 5;
            case 1:
                return 6;
            case 2:
                return 7;
            case 3:
                return 8;
            case 4:
                return 9;
            case 5:
                return 10;
            case 6:
                return 11;
        }
        return 5;
    }

    /**
     * 返回空调开关状态<br/>
     * 4bit为开关状态<br/>
     *
     * @param from
     * @return 0为关闭状态，1为开启状态
     */
    public static int fromValue1getOnOffStatus(int from) {
        // This reads the bit that setOnOffStatusToValue1 writes, and BindTool reads it here to
        // decide whether an AC panel is on. For example, 0x08 gives 1 and 0x07 gives 0.
        int value14 = (from >>> 3) & 0x01;// 第4位，开关状态(0关，1开)
        return value14 == 0 ? 0 : 1;
    }


    /**
     * 把设置的温度(0到21)写入value2的1到5bit
     *
     * @param from
     * @param setTemperature 设置的温度
     * @return
     */
    public static int setTemperatureToValue2(int from, int setTemperature) {
        // Each case writes setTemperature in binary into bits 1 to 5, with bit 5 the high bit. For
        // example, 13 is 01101, so bits 4, 3 and 1 are set and bits 5 and 2 cleared. Values
        // outside 0 to 21 leave from unchanged.
        switch (setTemperature) {
            case 0:
                from = ByteUtil.do0(from, 5);
                from = ByteUtil.do0(from, 4);
                from = ByteUtil.do0(from, 3);
                from = ByteUtil.do0(from, 2);
                from = ByteUtil.do0(from, 1);
                break;
            case 1:
                from = ByteUtil.do0(from, 5);
                from = ByteUtil.do0(from, 4);
                from = ByteUtil.do0(from, 3);
                from = ByteUtil.do0(from, 2);
                from = ByteUtil.do1(from, 1);
                break;
            case 2:
                from = ByteUtil.do0(from, 5);
                from = ByteUtil.do0(from, 4);
                from = ByteUtil.do0(from, 3);
                from = ByteUtil.do1(from, 2);
                from = ByteUtil.do0(from, 1);
                break;
            case 3:
                from = ByteUtil.do0(from, 5);
                from = ByteUtil.do0(from, 4);
                from = ByteUtil.do0(from, 3);
                from = ByteUtil.do1(from, 2);
                from = ByteUtil.do1(from, 1);
                break;
            case 4:
                from = ByteUtil.do0(from, 5);
                from = ByteUtil.do0(from, 4);
                from = ByteUtil.do1(from, 3);
                from = ByteUtil.do0(from, 2);
                from = ByteUtil.do0(from, 1);
                break;
            case 5:
                from = ByteUtil.do0(from, 5);
                from = ByteUtil.do0(from, 4);
                from = ByteUtil.do1(from, 3);
                from = ByteUtil.do0(from, 2);
                from = ByteUtil.do1(from, 1);
                break;
            case 6:
                from = ByteUtil.do0(from, 5);
                from = ByteUtil.do0(from, 4);
                from = ByteUtil.do1(from, 3);
                from = ByteUtil.do1(from, 2);
                from = ByteUtil.do0(from, 1);
                break;
            case 7:
                from = ByteUtil.do0(from, 5);
                from = ByteUtil.do0(from, 4);
                from = ByteUtil.do1(from, 3);
                from = ByteUtil.do1(from, 2);
                from = ByteUtil.do1(from, 1);
                break;
            case 8:
                from = ByteUtil.do0(from, 5);
                from = ByteUtil.do1(from, 4);
                from = ByteUtil.do0(from, 3);
                from = ByteUtil.do0(from, 2);
                from = ByteUtil.do0(from, 1);
                break;
            case 9:
                from = ByteUtil.do0(from, 5);
                from = ByteUtil.do1(from, 4);
                from = ByteUtil.do0(from, 3);
                from = ByteUtil.do0(from, 2);
                from = ByteUtil.do1(from, 1);
                break;
            case 10:
                from = ByteUtil.do0(from, 5);
                from = ByteUtil.do1(from, 4);
                from = ByteUtil.do0(from, 3);
                from = ByteUtil.do1(from, 2);
                from = ByteUtil.do0(from, 1);
                break;
            case 11:
                from = ByteUtil.do0(from, 5);
                from = ByteUtil.do1(from, 4);
                from = ByteUtil.do0(from, 3);
                from = ByteUtil.do1(from, 2);
                from = ByteUtil.do1(from, 1);
                break;
            case 12:
                from = ByteUtil.do0(from, 5);
                from = ByteUtil.do1(from, 4);
                from = ByteUtil.do1(from, 3);
                from = ByteUtil.do0(from, 2);
                from = ByteUtil.do0(from, 1);
                break;
            case 13:
                from = ByteUtil.do0(from, 5);
                from = ByteUtil.do1(from, 4);
                from = ByteUtil.do1(from, 3);
                from = ByteUtil.do0(from, 2);
                from = ByteUtil.do1(from, 1);
                break;
            case 14:
                from = ByteUtil.do0(from, 5);
                from = ByteUtil.do1(from, 4);
                from = ByteUtil.do1(from, 3);
                from = ByteUtil.do1(from, 2);
                from = ByteUtil.do0(from, 1);
                break;
            case 15:
                from = ByteUtil.do0(from, 5);
                from = ByteUtil.do1(from, 4);
                from = ByteUtil.do1(from, 3);
                from = ByteUtil.do1(from, 2);
                from = ByteUtil.do1(from, 1);
                break;
            case 16:
                from = ByteUtil.do1(from, 5);
                from = ByteUtil.do0(from, 4);
                from = ByteUtil.do0(from, 3);
                from = ByteUtil.do0(from, 2);
                from = ByteUtil.do0(from, 1);
                break;
            case 17:
                from = ByteUtil.do1(from, 5);
                from = ByteUtil.do0(from, 4);
                from = ByteUtil.do0(from, 3);
                from = ByteUtil.do0(from, 2);
                from = ByteUtil.do1(from, 1);
                break;
            case 18:
                from = ByteUtil.do1(from, 5);
                from = ByteUtil.do0(from, 4);
                from = ByteUtil.do0(from, 3);
                from = ByteUtil.do1(from, 2);
                from = ByteUtil.do0(from, 1);
                break;
            case 19:
                from = ByteUtil.do1(from, 5);
                from = ByteUtil.do0(from, 4);
                from = ByteUtil.do0(from, 3);
                from = ByteUtil.do1(from, 2);
                from = ByteUtil.do1(from, 1);
                break;
            case 20:
                from = ByteUtil.do1(from, 5);
                from = ByteUtil.do0(from, 4);
                from = ByteUtil.do1(from, 3);
                from = ByteUtil.do0(from, 2);
                from = ByteUtil.do0(from, 1);
                break;
            case 21:
                from = ByteUtil.do1(from, 5);
                from = ByteUtil.do0(from, 4);
                from = ByteUtil.do1(from, 3);
                from = ByteUtil.do0(from, 2);
                from = ByteUtil.do1(from, 1);
                break;
        }
        return from;
    }

    /**
     * 返回设置的温度
     *
     * @param value2
     * @return
     */
    public static int formValue2getSetTemperature(int value2) {
        // The 5-bit field can hold 0 to 31. Values 22 to 31, which setTemperatureToValue2 never
        // writes, come back as 0; for example, value2 0x19 (25) gives 0.
        int setTemperatere = (value2 & 0x1F);// 设置的温度
        if (setTemperatere >= 22 || setTemperatere < 0){
            return 0;
        }
        return setTemperatere;
    }

    public void formValue4getInfo(int value1) {
    }

    /**
     * 返回value2的9到16bit
     *
     * @param value2
     * @return
     */
    public static int formValue2getTemperature(int value2) {
        // These are the same 8 bits as the first element of formValue2getInfos; for example,
        // 0x1AB5 gives 0x1A = 26.
        int status = (value2 >> 8) & 0xFF;
        return status;
    }

    /**
     * 设置Value3<br/>
     *
     * @param value3
     * @return
     */
    public static int setValue3(int value3) {
        // Returns its argument unchanged; no bits are altered.
        return value3;
    }
    /**
     * 设置Value4<br/>
     *
     * @param value4
     * @return
     */
    public static int setValue4(int value4) {
        return value4;
    }

}
