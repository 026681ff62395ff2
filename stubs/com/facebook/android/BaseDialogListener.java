// Stand-in for the Facebook SDK: logs what a dialog ended with.
package com.facebook.android;

import android.util.Log;

public abstract class BaseDialogListener implements Facebook.DialogListener {
	public void onFacebookError(FacebookError e) {
		Log.e("Facebook", "Dialog failed", e);
	}

	public void onError(DialogError e) {
		Log.e("Facebook", "Dialog error", e);
	}

	public void onCancel() {
		Log.d("Facebook", "Dialog cancelled");
	}
}
