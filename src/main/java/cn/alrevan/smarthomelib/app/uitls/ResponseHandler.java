package cn.alrevan.smarthomelib.app.uitls;

import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * The answer to one of the speaker cloud's requests (HttpRequest.Post), on the main thread.
 */
public abstract class ResponseHandler extends RequestCallBack<String> {
}
