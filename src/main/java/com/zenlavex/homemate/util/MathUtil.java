/*
 * Integer helpers for temperature conversion, half-up rounding through BigDecimal, and slicing or
 * joining bit fields through binary strings.
 */
package com.zenlavex.homemate.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MathUtil {

    public static final int BITS_ONE = 1;
    public static final int BITS_TWO = 2;
    public static final int BITS_THREE = 3;

    /**
     * 摄氏度转华氏的计算方法
     *
     * @param celsius 单位摄氏度
     * @return 返回华氏的单位的传参
     */
    public static int geFahrenheitData(int celsius) {
        // Example: 26 °C gives 26*1.8+32 = 78.8, which rounds to 79. For -40 °C the result is -40.
        float fahrenheitData = (float) (celsius * 1.8 + 32);
        return getRoundData(fahrenheitData);
    }

    /**
     * 华氏度转摄氏的计算方法
     *
     * @param fahrenheit 单位华氏度
     * @return 返回摄氏度的单位的传参
     */
    public static int getCelsiusData(int fahrenheit) {
        // Example: 79 °F gives 47/1.8 ≈ 26.11, which rounds to 26, so a round trip from 26 °C
        // returns 26.
        float celsiusData = (float) ((fahrenheit - 32) / 1.8);
        return getRoundData(celsiusData);
    }

    /**
     * 字符串表示的二进制转成十进制数值
     *
     * @param startPoint 截取的起始位,由0开始(0为最高位)
     * @param endPoint   截取的结束位(不包含),值为0-32
     * @param intResult  整形数值.将其32位二进制串按起止位截取后转成十进制数值返回
     * @return 截取后的数值
     */
    public static int getIntByBinaryString(int startPoint, int endPoint, int intResult) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < 32; i++) {//int型由0至31位
            // Index 0 of the string is bit 31, so a slice [start, end) counts from the most
            // significant bit. Example: intResult 5 with start 29 and end 32 gives "101", which is
            // 5.
            stringBuilder.append((intResult >> (31 - i)) & 0x0001);
        }

        String substring = stringBuilder.substring(startPoint, endPoint);
        // An empty slice (start equals end) throws NumberFormatException, and so does a
        // 32-character slice starting with 1, because it exceeds int range.
        return Integer.parseInt(substring, 2);
    }

    /**
     * 取第一个参数的低若干位与第二个参数的低若干位依次拼接,组成一个新的数值
     *
     * @param firstInt            第一个数值
     * @param endPointFirstInt    取第一个数值的低位位数
     * @param secondInt           第二个数值
     * @param startPointSecondInt 取第二个数值的低位位数
     * @return 组成的新的数值
     */
    public static int getIntByBinaryString(int firstInt, int endPointFirstInt, int secondInt, int startPointSecondInt) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < endPointFirstInt; i++) {
            // Example: firstInt 3 with 2 bits gives "11", and secondInt 1 with 3 bits gives "001",
            // so the result is "11001", which is 25. If both counts are 0 the string is empty and
            // parseInt throws.
            stringBuilder.append((firstInt >> (endPointFirstInt - 1 - i)) & 0x0001);
        }
        for (int i = 0; i < startPointSecondInt; i++) {
            stringBuilder.append((secondInt >> (startPointSecondInt - 1 - i)) & 0x0001);
        }

        String substring = stringBuilder.toString();
        return Integer.parseInt(substring, 2);
    }

    /**
     * 计算并返回float结果,使用BigDecimal提高精度.
     *
     * @param resultFloat 计算的float型结果
     * @return 返回int型的结果.四舍五入
     */
    public static int getRoundData(float resultFloat) {
        // Float.toString gives the shortest decimal form, so 2.5f rounds to 3. HALF_UP rounds ties
        // away from zero, so -2.5 becomes -3.
        BigDecimal bigDecimal = new BigDecimal(Float.toString(resultFloat));
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.intValue();
    }

    /**
     * 将数值除以100后四舍五入取整
     *
     * @param resultfloat 放大100倍的数值
     * @return 返回int型的结果.四舍五入
     */
    public static int getRoundData(int resultfloat) {
        // The value is scaled by 100 first. Example: 2550 becomes 25.5 and rounds to 26, while
        // -150 becomes -1.5 and rounds to -2.
        float resuldfloat = resultfloat / 100f;
        String resultString = Float.toString(resuldfloat);
        BigDecimal bigDecimal = new BigDecimal(resultString);
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.intValue();
    }


    /**
     * 计算并返回float结果,使用BigDecimal提高精度.
     *
     * @param resultfloat 计算的String型结果
     * @return 返回int型的结果.四舍五入
     */
    public static int getRoundData(String resultfloat) {
        // A non-numeric string throws NumberFormatException, and null throws NullPointerException.
        float resuldfloat = Float.parseFloat(resultfloat);
        BigDecimal bigDecimal = new BigDecimal(Float.toString(resuldfloat));
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.intValue();
    }

    /**
     * 按指定的小数位数四舍五入展示
     *
     * @param value
     * @param areaCode 保留的小数位数
     * @return
     */
    public static String getRoundDataFloat(float value, int areaCode) {
        try {
            StringBuffer positiveNumberStringBuilder = new StringBuffer();
            if (areaCode > 0) {
                positiveNumberStringBuilder.append(".");
            }

            for (int i = 1; i <= areaCode; i++) {
                positiveNumberStringBuilder.append("0");
            }
            // Example: areaCode 2 builds the pattern "0.00", so 3.14159 formats as "3.14". An
            // areaCode of 0 or less builds "0", which gives an integer. The separator follows the
            // default locale.
            DecimalFormat decimalFormat = new DecimalFormat(String.format("0%s", positiveNumberStringBuilder.toString()));
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            return decimalFormat.format(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
