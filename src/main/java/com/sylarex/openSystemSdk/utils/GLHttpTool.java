/*
 * Static entry points that create a new task for each request and start it, so every call issues
 * its own HTTP request. Results come back only through the supplied callback. The channel-page and
 * push-message calls run as AsyncTasks whose results arrive on the main thread. The voice call
 * enqueues on OkHttp, and its callback arrives on a background thread.
 */
package com.sylarex.openSystemSdk.utils;

import android.content.Context;

import com.sylarex.openSystemSdk.task.GetChanelCatalogListTask;
import com.sylarex.openSystemSdk.task.GetChanelListWithIndexTask;
import com.sylarex.openSystemSdk.task.GetPushMessageTask;
import com.sylarex.openSystemSdk.task.VoiceControlDeviceTask;

public class GLHttpTool {

    /**
     * 获取通道目录列表
     * @param callback 回调函数
     */
    public static void getChanelCatalogList(GetChanelCatalogListTask.GetChanelCatalogListCallback callback){
        GetChanelCatalogListTask catalogListTask = new GetChanelCatalogListTask(callback);
        catalogListTask.execute();
    }

    /**
     * （指定页获取通道列表)
     * @param index 分页的索引
     * @param callback 回调函数
     */
    public static void getChanelListWithIndex(int index, GetChanelListWithIndexTask.GetChanelListCallback callback){
        // An AsyncTask instance can be executed only once, and execute is meant to be called from
        // the main thread; that is why a fresh task is built on every call.
        GetChanelListWithIndexTask chanelListWithIndexTask = new GetChanelListWithIndexTask(index, callback);
        chanelListWithIndexTask.execute();
    }

    /**
     * 通过文本进行语音控制设备
     * @param text 文本指令
     * @param homeId 当前住宅ID
     * @param languageType 语言类型
     * @param callback 回调函数
     */
    public static void voiceControlDeviceWithText(String text, String homeId, String languageType, VoiceControlDeviceTask.VoiceControlCallback callback){
        VoiceControlDeviceTask controlDeviceTask = new VoiceControlDeviceTask(text, homeId, languageType, callback);
        controlDeviceTask.sendControlRequest();
    }

    /**
     * （根据分页码获取消息记录）
     * @param context 上下文
     * @param index 分页的索引
     * @param callback 回调函数
     */
    public static void getMessageRecordWithPushPageIndex(Context context, int index, GetPushMessageTask.GetPushMessageCallback callback){
        GetPushMessageTask getPushMessageTask = new GetPushMessageTask(context, index, callback);
        getPushMessageTask.execute();
    }

}
