/*
 * Records how many calls a user has left, under its own secLeftCallCountId and the owning userId.
 * setLeftCount accepts any int, including zero or a negative value, with no bound. toString prints
 * only these three fields and leaves out BaseBo's text.
 */
package com.zenlavex.homemate.bo;

public class SecLeftCallCount extends BaseBo {

    private String secLeftCallCountId;
    private String userId;
    //剩余拨打次数
    private int leftCount;

    public int getLeftCount() {
        return leftCount;
    }

    public String getSecLeftCallCountId() {
        return secLeftCallCountId;
    }

    public String getUserId() {
        return userId;
    }

    public void setLeftCount(int leftCount) {
        this.leftCount = leftCount;
    }

    public void setSecLeftCallCountId(String secLeftCallCountId) {
        this.secLeftCallCountId = secLeftCallCountId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "SecurityWarning{" +
                "secLeftCallCountId='" + secLeftCallCountId + '\'' +
                ", userId='" + userId + '\'' +
                ", leftCount=" + leftCount +
                '}';
    }
}
