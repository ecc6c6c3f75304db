package com.velravik.video.sdk.async;

/**
 * Simplify the implementation of a safe asynchronous task.
 *
 */
public abstract class SimpleSafeTask<T> extends SafeTask<Object, Object, T> {
	/**
	 * Final so subclasses cannot take the parameters; any values passed to execute are dropped
	 * before the no-argument overload runs.
	 */
	@Override
	protected final T doInBackgroundSafely(Object... params) throws Exception {
		return doInBackgroundSafely();
	}

	/**
	 * Override this method to perform the background work. The parameters
	 * passed to the task are not forwarded to this method.
	 *
	 */
	protected abstract T doInBackgroundSafely() throws Exception;
}
