package com.velravik.video.sdk.async;

/**
 * An {@link AsyncTask} whose background part may throw: an exception is caught and the result is
 * then null.
 */
public abstract class SafeTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	@Override
	protected final Result doInBackground(Params... params) {
		try {
			return doInBackgroundSafely(params);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	protected abstract Result doInBackgroundSafely(Params... params) throws Exception;
}
