package com.velravik.video.sdk.android.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * Runs a {@link Worker}'s background part on a thread pool and hands its result to the worker on
 * the main thread.
 */
public class AsyncExecutor {
	private static ExecutorService defaultPool;
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private final ExecutorService threadPool;

	public AsyncExecutor(ExecutorService threadPool) {
		this.threadPool = threadPool != null ? threadPool : pool();
	}

	private static synchronized ExecutorService pool() {
		if (defaultPool == null) {
			defaultPool = Executors.newCachedThreadPool();
		}
		return defaultPool;
	}

	public <T> FutureTask<T> execute(final Worker<T> worker) {
		final FutureTask<T> task = new FutureTask<T>(worker::doInBackground) {
			@Override
			protected void done() {
				if (isCancelled()) {
					worker.abort();
					return;
				}
				try {
					final T result = get();
					MAIN.post(() -> worker.onPostExecute(result));
				} catch (Exception e) {
					MAIN.post(() -> worker.onPostExecute(null));
				}
			}
		};
		threadPool.execute(task);
		return task;
	}

	/** The work: doInBackground off the main thread, then onPostExecute on it. */
	public static abstract class Worker<T> {
		public abstract T doInBackground();

		public abstract void onPostExecute(T data);

		public void abort() {
		}
	}
}
