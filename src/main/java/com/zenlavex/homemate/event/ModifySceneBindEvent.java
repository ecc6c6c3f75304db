package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.SceneBind;

import java.util.List;

/**
 * 场景绑定修改事件，将场景绑定修改的结果消息共享给各个监听者
 *
 */
public class ModifySceneBindEvent extends BaseEvent {

    /**场景号*/
    private String sceneNo;
    /**绑定成功的列表*/
    private List<SceneBind> successList;
    /**绑定失败的列表*/
    private List<BindFail> failList;

    /**
     * 场景绑定修改事件
     *
     * @param cmd       操作行为
     * @param serial    指令序列号
     * @param result    操作结果 0 成功；1失败
     * @param sceneNo   场景号
     * @param successList 绑定或解绑成功的列表
     * @param failList 绑定或解绑失败的列表
     */
    public ModifySceneBindEvent(int cmd, long serial, int result,String sceneNo
            ,List<SceneBind> successList, List<BindFail> failList) {
        // Either list may be empty or null, depending on what the caller passes. A result of 0
        // says nothing about whether failList is empty.
        super(cmd, serial, result);
        this.sceneNo = sceneNo;
        // Both lists are kept by reference, not copied. Listeners and the sender therefore share
        // the same list objects.
        this.successList = successList;
        this.failList = failList;
    }

    /**
     * 获取绑定或解绑失败的列表
     *
     * @return 解绑或解绑失败的列表
     */
    public List<BindFail> getFailList() {
        return failList;
    }

    /**
     * 获取场景号
     *
     * @return 场景号
     */
    public String getSceneNo() {
        return sceneNo;
    }

    /**
     * 获取绑定或解绑成功的列表
     *
     * @return 绑定或解绑成功的列表
     */
    public List<SceneBind> getSuccessList() {
        return successList;
    }

    /**
     * 设置绑定或解绑失败的列表
     *
     * @param failList 要设置的绑定或解绑失败的列表
     */
    public void setFailList(List<BindFail> failList) {
        // The setters let a handler replace a list after the event is built. Every listener that
        // reads the event later sees the replacement.
        this.failList = failList;
    }

    /**
     * 设置场景号
     *
     * @param sceneNo 要设置的场景号
     */
    public void setSceneNo(String sceneNo) {
        this.sceneNo = sceneNo;
    }

    /**
     * 设置绑定或解绑成功的列表
     *
     * @param successList 要绑定或解绑成功的列表
     */
    public void setSuccessList(List<SceneBind> successList) {
        this.successList = successList;
    }

    /**
     * 重写toString
     *
     * @return soureString
     */
    @Override
    public String toString() {
        // This prints the uid field it inherits, followed by the base text. It does not print
        // sceneNo or the two lists.
        return "ModifySceneBindEvent{" +
                "uid='" + uid + "'} " + super.toString();
    }
}
