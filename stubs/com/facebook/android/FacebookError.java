// Stand-in for the Facebook SDK: an error that the Graph server answered.
package com.facebook.android;

public class FacebookError extends RuntimeException {
	public FacebookError(String message) {
		super(message);
	}
}
