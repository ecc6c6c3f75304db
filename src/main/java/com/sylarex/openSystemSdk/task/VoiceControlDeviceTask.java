/*
 * Sends a text voice command for a home to a fixed server endpoint as a form POST and returns the
 * server's "txt" reply through VoiceControlCallback. sendControlRequest builds a new OkHttp client
 * with 5-second connect, write and read timeouts on every call and enqueues the request. The
 * callback therefore fires on an OkHttp worker thread, not on the caller's thread. A network
 * failure, an unparsable body or a missing txt field each report FAILED with an empty string.
 */
package com.sylarex.openSystemSdk.task;

import android.util.Log;

import com.gl.StateType;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/*
* 请求服务器转发语音控制到从控，语音转译到从控，服务器返回结果通过回调返回
*/
public class VoiceControlDeviceTask {

	private static final String TAG = "VoiceControlTask";
	private String text;
	private String homeId;
	private String languageType;
	private VoiceControlCallback ctrlCallback;

	public VoiceControlDeviceTask(String text, String homeId, String languageType, VoiceControlCallback callback){
		this.text = text;
		this.homeId = homeId;
		this.languageType = languageType;
		this.ctrlCallback = callback;
	}

	/**
	 *
	 * 通过OkHttp直接进行网络请求，来达到请求从控语音指令的集合
	 */
	public void sendControlRequest(){
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(5, TimeUnit.SECONDS)
				.writeTimeout(5, TimeUnit.SECONDS)
				.readTimeout(5,TimeUnit.SECONDS)
				.build();

		String url = "https://voice.vendor-cn.example/slb/jilian_voice/ctrl_slave.php";
		FormBody requestBody = new FormBody.Builder()
				.add("txt", text)
				.add("home_id",homeId)
				.add("language_type", languageType)
				.build();
		Request request = new Request.Builder().url(url).post(requestBody).build();
		Call call = client.newCall(request);
		// 加入调度,异步执行
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.e(TAG, "onFailure: " + e.getMessage());
				ctrlCallback.onControlCallback(StateType.FAILED, "");
			}
			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// This read is outside the try, so an IOException from it is thrown out of
				// onResponse and ctrlCallback is not called for that request.
				String result = response.body().string();
				Log.e(TAG, "onResponse: " + result);
				try {
					JSONObject obj = new JSONObject(result);
					Log.e(TAG, " result:" + result);
					String value = obj.getString("txt");
					ctrlCallback.onControlCallback(StateType.OK, value);
				} catch (Exception e) {
					e.printStackTrace();
					ctrlCallback.onControlCallback(StateType.FAILED, "");
				}
			}
		});
	}

	public interface VoiceControlCallback {
		void onControlCallback(StateType state, String value);
	}

}
