package com.welvetec;

/**
 * 呼叫转移结果码：300400 已开启，300401 已关闭，300402 号码为空
 */
public class ErrorCode {

    private final int code;

    public ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        switch (code) {
            case 300400:
                return "call forwarding on";
            case 300401:
                return "call forwarding off";
            case 300402:
                return "no number to forward to";
            default:
                return "unknown";
        }
    }

    @Override
    public String toString() {
        return "ErrorCode{" + code + " " + getMessage() + "}";
    }
}
