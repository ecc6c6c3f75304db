package com.velravik.video.sdk.async;

/**
 * An {@link AsyncTask} whose background part takes no parameters.
 */
public abstract class SimpleTask<T> extends AsyncTask<Object, Object, T> {

	@Override
	protected final T doInBackground(Object... params) {
		return doInBackground();
	}

	protected abstract T doInBackground();
}
