/*
 * Loads one page of push alert messages for the logged-in user and turns each into a MessageInfo
 * split into device title, action text, hour bucket and time of day. doInBackground reads the
 * current username and remote session from the shared GlobalVars.soLib. It builds a form-style
 * query string with a page size of 20 and sends it through OkHttpUtil.getTextRequest, returning
 * the raw body or "Fail". onPostExecute runs on the UI thread, parses the "messages" array and
 * reports to the callback.
 */
package com.sylarex.openSystemSdk.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sylarex.openSystemSdk.R;
import com.sylarex.openSystemSdk.bean.MessageInfo;
import com.sylarex.openSystemSdk.data.GlobalVars;
import com.sylarex.openSystemSdk.utils.MD5Generator;
import com.sylarex.openSystemSdk.utils.OkHttpUtil;
import com.sylarex.openSystemSdk.utils.TimeUtils;
import com.gl.StateType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetPushMessageTask extends AsyncTask<String,Integer,String> {

    private int pageIndex;
    /**
     * Sent as amount; the constructor offers no way to change it.
     */
    private int count = 20;
    private Context context;
    private GetPushMessageCallback callback;
    private String url = "https://www.vendor-hk.example/thinker/router/msg/corp/fetch_alert.php";

    public GetPushMessageTask(Context context, int pageIndex,GetPushMessageCallback callback) {
        this.context = context;
        this.pageIndex = pageIndex;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... strings) {

        try{
            StringBuffer params = new StringBuffer();
            // The native session bytes are turned into text by MD5Generator.bytes2String before
            // being added as the session parameter.
            String sessionStr = MD5Generator.bytes2String(GlobalVars.soLib.userHandle.userGetRemoteSession());
            // 添加认证参数
            params.append("username");
            params.append("=");
            params.append(String.format(GlobalVars.soLib.mApi.getCurUsername()));
            params.append("&");
            params.append("session");
            params.append("=");
            params.append(sessionStr);
            // 添加请求参数
            params.append("&corp=\"\"");
            // This follows corp, which is sent as two literal double-quote characters rather than
            // an empty value; with pageIndex 3 the string ends in &page=3&amount=20.
            params.append("&");
            params.append("page");
            params.append("=");
            params.append(pageIndex);
            params.append("&");
            params.append("amount");
            params.append("=");
            params.append(count);
            OkHttpClient mOkHttpClient = OkHttpUtil.getOkHttpClient();
            Request request = OkHttpUtil.getTextRequest(url,params.toString());
            Call call = mOkHttpClient.newCall(request);
            Response response = call.execute();
            return response.body().string();
        } catch(IOException e) {
            e.printStackTrace();
            return "Fail";
        }
    }

    @Override
    protected void onPostExecute(String value) {
        Log.e("GetPushMsgUtil", " result:" + value);
        if (value.equals("Fail")) {
            callback.onGetPushCallback(StateType.FAILED, new ArrayList<MessageInfo>());
        } else {
            // Any exception in this block is caught, including a JSON error or a substring index
            // out of range from a short time or message. The result is FAILED with an empty list,
            // and messages parsed before the error are discarded.
            try {
                List<MessageInfo> infos = new ArrayList<>();
                JSONObject obj = new JSONObject(value);
                String messagesText = obj.getString("messages");
                JSONArray messages = new JSONArray(messagesText);
                if(messages.length() > 0) {
                    Log.e("HistoryInfo","arry.length() > 0");
                    for(int i = 0; i < messages.length(); i++) {
                        JSONObject message = messages.getJSONObject(i);
                        // For a formatted time shaped like yyyy-MM-dd HH:mm:ss, substring(0,13)
                        // keeps the date plus hour, followed by the clock suffix string.
                        // substring(11,19) keeps HH:mm:ss.
                        String time = TimeUtils.formatDateStr(message.getString("time"));
                        String historyInfoPeriod = time.substring(0,13).concat(context.getString(R.string.text_time_clock));
                        String historyInfoTime = time.substring(11,19);
                        String msg = message.getString("msg");
                        // Everything up to and including the first ] becomes the title and the
                        // rest becomes the action, so "[Door]opened" gives "[Door]" and "opened".
                        // With no ], indexOf is -1, so the title is empty and the action is the
                        // whole message.
                        String historyInfoTitle = msg.substring(0,msg.indexOf("]")+1);
                        String historyInfoData = msg.substring(msg.indexOf("]")+1,msg.length());
                        MessageInfo data = new MessageInfo();
                        data.devName = historyInfoTitle;
                        data.time = historyInfoTime;
                        data.action = historyInfoData;
                        data.period = historyInfoPeriod;
                        infos.add(data);
                    }
                }
                callback.onGetPushCallback(StateType.OK, infos);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onGetPushCallback(StateType.FAILED, new ArrayList<MessageInfo>());
            }
        }
    }

    public interface GetPushMessageCallback {
        void onGetPushCallback(StateType state, List<MessageInfo> infos);
    }
}
