/*
 * Holds a single string, Result, which is set and read through plain accessors.
 */
package cn.alrevan.smarthomelib.app.comm;

public class Result {
    String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }
}
