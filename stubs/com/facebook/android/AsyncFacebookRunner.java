// Stand-in for the Facebook SDK: runs the in-memory Facebook.request on a background thread.
package com.facebook.android;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {
	public interface RequestListener {
		void onComplete(String response, Object state);
		void onFacebookError(FacebookError e, Object state);
		void onFileNotFoundException(FileNotFoundException e, Object state);
		void onIOException(IOException e, Object state);
		void onMalformedURLException(MalformedURLException e, Object state);
	}

	private final Facebook mFacebook;

	public AsyncFacebookRunner(Facebook facebook) {
		mFacebook = facebook;
	}

	public void request(String graphPath, RequestListener listener) {
		// Unlike the SDK, no network is used, so I/O-exception callbacks never fire.
		new Thread(() -> {
			try {
				listener.onComplete(mFacebook.request(graphPath), null);
			} catch (FacebookError e) {
				listener.onFacebookError(e, null);
			}
		}).start();
	}
}
