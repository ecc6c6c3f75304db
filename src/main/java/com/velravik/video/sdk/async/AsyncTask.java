package com.velravik.video.sdk.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A task with a background part ({@link #doInBackground}) run on a shared thread pool and a
 * result part ({@link #onPostExecute}) run on the main thread; {@link #execute(Runnable)} runs a
 * plain job on the same pool.
 */
public abstract class AsyncTask<Params, Progress, Result> {
	private static final ExecutorService POOL = Executors.newCachedThreadPool();
	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public static void execute(Runnable runnable) {
		POOL.execute(runnable);
	}

	@SuppressWarnings("unchecked")
	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}

	/** Runs the background part now on this thread and returns its result. */
	@SuppressWarnings("unchecked")
	final Result runInBackground(Params... params) {
		return doInBackground(params);
	}

	final void postResult(final Result result) {
		MAIN.post(new Runnable() {
			@Override
			public void run() {
				onPostExecute(result);
			}
		});
	}

	@SafeVarargs
	public final AsyncTask<Params, Progress, Result> execute(final Params... params) {
		POOL.execute(new Runnable() {
			@Override
			public void run() {
				postResult(runInBackground(params));
			}
		});
		return this;
	}
}
