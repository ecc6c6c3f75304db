/*
 * Holds one integer, total, read from a delete-system-message reply.
 */
package com.velravik.video.sdk.platform.response;

public class DeleteSystemMsgResponse{
    public int total;
}
