/*
 * Runs HTTP requests in the background through AsyncExecutor and passes each result to a
 * caller-supplied handler. Each execute overload wraps a Request in a Worker: doInBackground sends
 * it through the instance's client, and onPostExecute hands the outcome to the handler. The model
 * overload reads the handler's generic type argument by reflection to choose the class that the
 * response body is converted into. A Worker's abort aborts its underlying request.
 */
package com.velravik.video.sdk.http.async;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.android.async.AsyncExecutor;
import com.velravik.video.sdk.http.VelravikHttpClient;
import com.velravik.video.sdk.http.request.Request;
import com.velravik.video.sdk.http.response.Response;
import com.velravik.video.sdk.http.response.handler.HttpModelHandler;
import com.velravik.video.sdk.http.response.handler.HttpResponseHandler;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

/**
 * <p>将Android异步模板与API接口绑定<p>
 * 
 * 
 */
public class HttpAsyncExecutor extends AsyncExecutor{
	
	/**
	 * Shared by every request this instance executes.
	 */
	private VelravikHttpClient client;

	private HttpAsyncExecutor(VelravikHttpClient client, ExecutorService threadPool) {
		super(threadPool);
		this.client = client;
	}
	
	public static final HttpAsyncExecutor newInstance(){
		// Uses the client from newApacheHttpClient, built with the context returned by
		// Velravik.getContext().
		return newInstance(VelravikHttpClient.newApacheHttpClient(Velravik.getContext()));
	}
	public static final HttpAsyncExecutor newInstance(VelravikHttpClient client){
		// Passes a null pool, leaving AsyncExecutor to decide how workers run.
		return new HttpAsyncExecutor(client, null);
	}
	
	public static final HttpAsyncExecutor newInstance(VelravikHttpClient client, ExecutorService threadPool){
		return new HttpAsyncExecutor(client, threadPool);
	}
	
	/**
	 * 发送一般请求并在主线程中回调
	 * 
	 * 
	 * @param req
	 *            请求参数
	 * 
	 * @param UIHandler
	 *            在主线程(UI线程中)回调
	 * 
	 * @return FutureTask 可以实现中间取消等操作 可以不关注它的返回值
	 */
	public FutureTask<Response> execute(final Request req,
			final HttpResponseHandler UIHandler) {
		// The worker captures req and UIHandler. The response that doInBackground returns is the
		// value onPostExecute receives.
		Worker<Response> worker = new Worker<Response>() {

			@Override
			public Response doInBackground() {
				return client.execute(req);
			}
			@Override
			public void onPostExecute(Response res) {
				UIHandler.handleResponse(res);
			}
			
			@Override
			public void abort() {
				// When no request was given, abort does nothing.
				if (req != null) {
					req.abort();
				}
			}
			
		};
		return execute(worker);
	}
	
	/**
	 * 接受/json 发送对象并返回对象
	 * 
	 * @param req
	 *            请求参数
	 * 
	 * @param UIHandler
	 *            回调对象
	 * 
	 * @return FutureTask 可以实现中间取消等操作 可以不关注它的返回值
	 */
	public <T> FutureTask<T> execute(final Request req, 
			final HttpModelHandler<T> UIHandler) {
		Worker<T> worker = new Worker<T>() {

			// Set in doInBackground so that onPostExecute can pass the raw response alongside the
			// converted model.
			private Response res;
			@Override
			public T doInBackground() {
				res = client.execute(req);
				// The handler's class must extend a parameterized type directly, e.g. new
				// HttpModelHandler<User>(){} gives User. Otherwise the ParameterizedType cast
				// throws ClassCastException.
				Type type = ((ParameterizedType)UIHandler.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
				if(type instanceof Class){
					return res.getObject((Class<T>)type);
				} else if (type instanceof ParameterizedType){
					// For an argument such as List<User>, only the raw class List is passed to
					// getObject.
					return res.getObject((Class<T>) ((ParameterizedType) type).getRawType());
				} 
				// Type variables, wildcards and other kinds of Type yield a null model.
				return null;
			}

			@Override
			public void onPostExecute(T data) {
				// The model may be null, so the handler also receives the response.
				UIHandler.handleModelData(data, res);
			}
			
			@Override
			public void abort() {
				if (req != null) {
					req.abort();
				}
			}
		};
		return execute(worker);
	}

}
