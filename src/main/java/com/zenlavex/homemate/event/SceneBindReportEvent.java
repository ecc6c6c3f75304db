package com.zenlavex.homemate.event;

import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.SceneBind;

import java.util.List;

/**
 * 场景绑定上报事件,用于通知监听者绑定结果
 *
 */
public class SceneBindReportEvent extends BaseEvent {

    /**网关号*/
    private String uid;
    /**成功的绑定列表*/
    private List<SceneBind> successSceneBinds;
    /**不成功的绑定列表*/
    private List<BindFail> failBinds;

    /**
     * 构建场景绑定上报事件
     *
     * @param uid               网关uid
     * @param cmd               指令
     * @param serial            序列号
     * @param result            返回结果
     * @param successSceneBinds 绑定成功关联的列表
     * @param failBinds         绑定失败的列表
     */
    public SceneBindReportEvent(String uid, int cmd, long serial, int result, List<SceneBind> successSceneBinds, List<BindFail> failBinds) {
        // The gateway uid is kept in this class's own field. The three-argument super leaves the
        // base uid untouched.
        super(cmd, serial, result);
        this.uid = uid;
        // Binds can partly succeed. Both lists may hold entries in the same report, and either may
        // be null.
        this.successSceneBinds = successSceneBinds;
        // Each entry in failBinds is a BindFail holding the details of one bind that failed.
        this.failBinds = failBinds;
    }

    /**
     * 获取绑定失败列表
     *
     * @return 绑定失败列表
     */
    public List<BindFail> getFailBinds() {
        return failBinds;
    }

    /**
     * 获取绑定成功列表
     *
     * @return 绑定成功的列表
     */
    public List<SceneBind> getSuccessSceneBinds() {
        return successSceneBinds;
    }

    /**
     * 获取uid
     *
     * @return 网关的uid
     */
    @Override
    public String getUid() {
        // This returns the gateway uid passed to the constructor.
        return uid;
    }

    /**
     * 重写toString
     *
     * @return soureString
     */
    @Override
    public String toString() {
        // The text lists uid, the success list and the fail list, followed by the base text.
        return "SceneBindReportEvent{" +
                "uid='" + uid + '\'' +
                ", successSceneBinds=" + successSceneBinds +
                ", failBinds=" + failBinds +
                "} " + super.toString();
    }
}
