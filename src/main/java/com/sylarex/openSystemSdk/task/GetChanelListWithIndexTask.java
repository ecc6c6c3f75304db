/*
 * Fetches one page of channels from a fixed HTTP endpoint on a background thread and delivers them
 * to a callback on the UI thread. doInBackground does a blocking GET with the page index put into
 * the URL and returns the raw body, or the marker "Fail" on an IOException. onPostExecute parses
 * the body's "catalog" field into ChannelInfo name and channel pairs. Network and JSON errors both
 * end in FAILED with an empty list.
 */
package com.sylarex.openSystemSdk.task;

import android.os.AsyncTask;

import com.sylarex.openSystemSdk.utils.OkHttpUtil;
import com.gl.ChannelInfo;
import com.gl.StateType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetChanelListWithIndexTask extends AsyncTask<String,Integer,String> {

    private static final String TAG = "GetChanelListWithIndexTask";
    private int index;
    private GetChanelListCallback callback;
    /**
     * The %d is filled with Locale.ENGLISH so the digits stay ASCII whatever the device locale;
     * index 2 gives a query of n=2.
     */
    private String url = "https://www.vendor-cn.example/thinker/channel/ch_fetch_list.php?n=%d";

    public GetChanelListWithIndexTask(int index, GetChanelListCallback callback){
        this.index = index;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... strings) {

        try{
            OkHttpClient mOkHttpClient = OkHttpUtil.getOkHttpClient();
            Request request = new Request.Builder()
                    .url(String.format(Locale.ENGLISH, url, index))
                    .build();
            Call call = mOkHttpClient.newCall(request);
            Response response = call.execute();
            return response.body().string();
        } catch(IOException e) {
            e.printStackTrace();
            // Sentinel that onPostExecute checks; a response body that is literally Fail would be
            // treated the same way.
            return "Fail";
        }
    }

    @Override
    protected void onPostExecute(String result) {

        if (result.equals("Fail")){
            callback.onCallback(StateType.FAILED, new ArrayList<ChannelInfo>());
        } else {
            JSONObject obj = null;
            try{
                obj = new JSONObject(result);
                String catalogText = obj.getString("catalog");
                // catalog is read as a string and then parsed again, so the server must send the
                // array encoded as a JSON string. An empty array yields OK with an empty list.
                JSONArray catalog =new JSONArray(catalogText);
                List<ChannelInfo> infos = new ArrayList<>();
                if(catalog.length()>0){
                    for (int i=0;i<catalog.length();i++){
                        // The third constructor argument stays false; only name and ch are copied
                        // from each entry.
                        ChannelInfo data = new ChannelInfo("","",false);
                        JSONObject channel = catalog.getJSONObject(i);
                        data.mName = channel.getString("name");
                        data.mChannel = channel.getString("ch");
                        infos.add(data);
                    }
                }
                callback.onCallback(StateType.OK, infos);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onCallback(StateType.FAILED, new ArrayList<ChannelInfo>());
            }

        }

        super.onPostExecute(result);
    }

    public interface GetChanelListCallback {
        void onCallback(StateType state, List<ChannelInfo> infos);
    }

}
