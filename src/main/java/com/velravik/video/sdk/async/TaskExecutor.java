package com.velravik.video.sdk.async;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Runs groups of tasks.
 */
public class TaskExecutor {

	public static CyclicBarrierExecutor newCyclicBarrierExecutor() {
		return new CyclicBarrierExecutor();
	}

	/**
	 * Runs the tasks put into it side by side, then, once all have finished, the task given to
	 * {@link #start}.
	 */
	public static class CyclicBarrierExecutor {
		private final List<AsyncTask<Object, ?, ?>> tasks = new ArrayList<>();

		@SuppressWarnings("unchecked")
		public CyclicBarrierExecutor put(AsyncTask<?, ?, ?> task) {
			tasks.add((AsyncTask<Object, ?, ?>) task);
			return this;
		}

		@SuppressWarnings("unchecked")
		public void start(final AsyncTask<?, ?, ?> finalTask) {
			final CountDownLatch latch = new CountDownLatch(tasks.size());
			for (final AsyncTask<Object, ?, ?> task : tasks) {
				AsyncTask.execute(new Runnable() {
					@Override
					public void run() {
						try {
							AsyncTask<Object, Object, Object> t = (AsyncTask<Object, Object, Object>) task;
							t.postResult(t.runInBackground());
						} finally {
							latch.countDown();
						}
					}
				});
			}
			AsyncTask.execute(new Runnable() {
				@Override
				public void run() {
					try {
						latch.await();
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
					AsyncTask<Object, Object, Object> last = (AsyncTask<Object, Object, Object>) finalTask;
					last.postResult(last.runInBackground());
				}
			});
		}
	}
}
