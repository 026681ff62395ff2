// Stand-in for the Facebook SDK and its servers, which these machines cannot reach: state in memory.
package com.facebook.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);
		void onFacebookError(FacebookError e);
		void onError(DialogError e);
		void onCancel();
	}

	private final String mAppId;
	private final Map<String, String> mPosts = new HashMap<>();
	private DialogListener mAuthListener;
	private String mToken, mUserId, mUserName;

	public Facebook(String appId) {
		mAppId = appId;
	}

	/** Starts Facebook's log-in screen; its answer comes back through authorizeCallback. */
	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		mAuthListener = listener;
		activity.startActivityForResult(new Intent("com.facebook.android.LOGIN")
				.putExtra("client_id", mAppId).putExtra("scope", permissions), 32665);
	}

	/**
	 * This stub ignores requestCode, whereas the SDK acts only when it matches authorize's code.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		String error = data == null ? null : data.getStringExtra("error");
		if (error != null) {
			mAuthListener.onError(new DialogError(error));
		} else if (resultCode == Activity.RESULT_OK && data != null) {
			mToken = data.getStringExtra("access_token");
			mUserId = data.getStringExtra("id");
			mUserName = data.getStringExtra("name");
			mAuthListener.onComplete(data.getExtras());
		} else {
			mAuthListener.onCancel();
		}
	}

	/**
	 * Only clears the in-memory session and ignores context, unlike the SDK, which also contacts
	 * the server.
	 */
	public void logout(Context context) {
		mToken = mUserId = mUserName = null;
	}

	/** The JSON text that the Graph server answers for graphPath. */
	public String request(String graphPath) {
		// Answers from memory, not by HTTP, so the SDK's I/O exceptions never arise.
		String answer = mPosts.get(graphPath);
		if ("me".equals(graphPath)) {
			Map<String, String> me = new HashMap<>();
			me.put("id", mUserId);
			me.put("name", mUserName);
			answer = new JSONObject(me).toString();
		}
		return mToken != null && answer != null ? answer : "{\"error\":{\"message\":\"No session, or unknown path\"}}";
	}

	/** The feed dialog: Share stores the post and hands on its id. */
	public void feedWall(Activity activity, Bundle params, DialogListener listener) {
		new AlertDialog.Builder(activity)
				.setTitle(params.getString("name"))
				.setMessage(params.getString("description"))
				.setPositiveButton("Share", (dialog, which) -> {
					String postId = mUserId + "_" + (mPosts.size() + 1);
					Map<String, Object> post = new HashMap<>();
					for (String key : params.keySet()) {
						post.put(key, params.get(key));
					}
					post.put("id", postId);
					mPosts.put(postId, new JSONObject(post).toString());
					Bundle values = new Bundle();
					values.putString("post_id", postId);
					listener.onComplete(values);
				})
				.setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
				.show();
	}
}
