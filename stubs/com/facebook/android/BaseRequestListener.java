// Stand-in for the Facebook SDK: logs how a request failed.
package com.facebook.android;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
	public void onFacebookError(FacebookError e, Object state) {
		Log.e("Facebook", "Request failed", e);
	}

	public void onFileNotFoundException(FileNotFoundException e, Object state) {
		Log.e("Facebook", "Request failed", e);
	}

	public void onIOException(IOException e, Object state) {
		Log.e("Facebook", "Request failed", e);
	}

	public void onMalformedURLException(MalformedURLException e, Object state) {
		Log.e("Facebook", "Request failed", e);
	}
}
