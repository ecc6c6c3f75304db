package com.sylarex.openSystemSdk.task;

import android.os.AsyncTask;

import com.sylarex.openSystemSdk.utils.OkHttpUtil;
import com.gl.ChannelInfo;
import com.gl.StateType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the channel catalog and hands the parsed list to the callback on the UI thread; the
 * reply has the same form as one page of GetChanelListWithIndexTask.
 */
public class GetChanelCatalogListTask extends AsyncTask<String, Integer, String> {

    private GetChanelCatalogListCallback callback;
    private String url = "https://www.vendor-cn.example/thinker/channel/ch_fetch_catalog.php";

    public GetChanelCatalogListTask(GetChanelCatalogListCallback callback) {
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            OkHttpClient mOkHttpClient = OkHttpUtil.getOkHttpClient();
            Request request = new Request.Builder().url(url).build();
            Response response = mOkHttpClient.newCall(request).execute();
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "Fail";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result.equals("Fail")) {
            callback.onCallback(StateType.FAILED, new ArrayList<ChannelInfo>());
            return;
        }
        try {
            JSONArray catalog = new JSONArray(new JSONObject(result).getString("catalog"));
            List<ChannelInfo> infos = new ArrayList<>();
            for (int i = 0; i < catalog.length(); i++) {
                JSONObject obj = catalog.getJSONObject(i);
                infos.add(new ChannelInfo(obj.getString("name"), obj.getString("ch"), false));
            }
            callback.onCallback(StateType.OK, infos);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onCallback(StateType.FAILED, new ArrayList<ChannelInfo>());
        }
    }

    public interface GetChanelCatalogListCallback {
        void onCallback(StateType state, List<ChannelInfo> infos);
    }
}
