// Stand-in for the Facebook SDK: a dialog's error.
package com.facebook.android;

public class DialogError extends RuntimeException {
	public DialogError(String message) {
		super(message);
	}
}
