package com.zenlavex.homemate.bo;


/**
 * A linkage condition or output whose deletion failed, with its status.
 */
public class DeleteLinkageFail extends BaseBo {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "DeleteLinkageFail{" +
                "status=" + status +
                "}";
    }
}
