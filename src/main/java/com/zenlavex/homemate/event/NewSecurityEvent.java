package com.zenlavex.homemate.event;

import java.util.ArrayList;

/**
 * 安防停用事件, 将消息共享给各个监听者
 *
 */
public class NewSecurityEvent extends BaseEvent {

    /**家庭id*/
    private String familyId;

    /**
     * These are the hubs that did not accept the change. The list may be shorter than hubCount;
     * for example, with 3 hubs and 1 failure it holds one entry.
     */
    private ArrayList<String> offList;

    /**
     * This is the total number of hubs the change was sent to. Compare it with offList.size() to
     * tell a full failure from a partial one.
     */
    private int hubCount;
    /**
     * 构建安防停用事件
     *
     * @param cmd            操作行为
     * @param serial         指令序列号
     * @param familyId       家庭id
     * @param result         操作结果
     * @param hubCount       网关个数
     * @param offList        停用安防失败列表(剩余多少hub没有设置成功)
     */
    public NewSecurityEvent(int cmd, long serial, String familyId, int result,int hubCount, ArrayList<String> offList) {
        // Note that familyId comes before result in this constructor's argument order.
        super(cmd,serial,result);
        this.familyId = familyId;
        this.offList = offList;
        this.hubCount = hubCount;
    }

    public String getFamilyId() {
        return familyId;
    }

    public int getHubCount() {
        return hubCount;
    }

    public ArrayList<String> getOffList() {
        return offList;
    }
}
