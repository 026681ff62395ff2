/*
 * Wraps a Facebook session for the app and reports every operation's outcome through the shared
 * static status field m_Result, which callers poll rather than receiving callbacks. Each operation
 * first sets the status to in-progress. Its listener inner classes later overwrite it with
 * success, cancel or error. The constructor must run before any other call, since it creates the
 * static Facebook object that every method uses. For login to finish, the hosting activity must
 * pass its results to onActivityResult. A feed post reports success only after the async follow-up
 * request for the new post completes.
 */
package com.ixvitor.maplelive.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseDialogListener;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

import org.json.JSONObject;

public class FacebookManager {
	public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	public static final int FACEBOOK_AUTH_CODE = 32665;
	
	public final static int FBD_PROGRESS	= 0;
	public final static int FBD_SUCCES		= 1;
	public final static int FBD_CANCEL		= 2;
	public final static int FBD_ERR			= 3;
	public final static int FBD_NONE		= -1;
	
	public static boolean D = true;
	
	public static boolean mCheckFacebookLogin =false;
	/**
	 * Volatile because listener callbacks may write it on another thread while game code polls it.
	 */
	public static volatile int m_Result = FBD_NONE;
	public static String mFacebookUserID = null;
	public static String mFacebookUserName = null;
	private static Facebook mFacebook;
	
	private Activity mActivity;
	private ViewController mViewController;
	private AsyncFacebookRunner mAsyncRunner;
	private int m_ID;
	
	/**
	 * Each new instance replaces the shared static Facebook object and clears the login flag.
	 */
	public FacebookManager(Activity context, ViewController viewc) {
		mActivity = context;
		mViewController = viewc;
		mCheckFacebookLogin = false;
		
		mFacebook = new Facebook(FACEBOOK_APP_ID);
		mAsyncRunner = new AsyncFacebookRunner(mFacebook);
	}
	
	public void setId(int id) {
		m_ID = id;
	}
	
	public static boolean CheckLogined() {
		return mCheckFacebookLogin;
	}
	
	/**
	 * Reads once and resets, so each outcome is seen a single time: after a login succeeds, the
	 * first call returns 1 and the next returns -1.
	 */
	public static int GetFacebookResult() {
		int ret = m_Result;
		m_Result = FBD_NONE;
		return ret;
	}
	
	public static String GetFacebookID() {
		return mFacebookUserID;
	}
	
	public static String GetFacebookName() {
		return mFacebookUserName;
	}
	
	/*===================================
	* Facebook log in, log out, feed
	*===================================*/
	public static void getMyInfo() {
		// Runs a blocking "me" request on the calling thread and stores the id and name only if
		// both are non-empty.
		try {
			m_Result = FBD_PROGRESS;
			// A response missing "id" or "name" makes getString throw, which the catch blocks
			// below turn into FBD_ERR.
			JSONObject json = Util.parseJson(mFacebook.request( "me"));
			if((json.getString("id") == null || json.getString("id").equals("")) ||
				(json.getString("name") == null || json.getString("name").equals("")))
				m_Result = FBD_ERR;
			else {
				mFacebookUserID = json.getString("id");
				mFacebookUserName = json.getString("name");
				m_Result = FBD_SUCCES;
			}
		} catch (FacebookError e) {
			m_Result = FBD_ERR;
			e.printStackTrace();
		} catch (Exception e) {			
			m_Result = FBD_ERR;
			e.printStackTrace();
		}	
	}
	
	public void login() {
		try {
			m_Result = FBD_PROGRESS;
			// The outcome arrives later through AuthorizeListener; only a synchronous exception is
			// reported here.
			mFacebook.authorize(mActivity, new String[] { "read_stream, publish_stream, offline_access" }, new AuthorizeListener());
		} catch (Exception e) {
			m_Result = FBD_ERR;
		}

	}
	
	public void logout() {
		m_Result = FBD_PROGRESS;
		try {
			mFacebook.logout(mActivity);
			// Cleared only after logout returns without throwing, so a failed logout leaves the
			// login flag unchanged.
			mCheckFacebookLogin = false;
			m_Result = FBD_SUCCES;
		} catch (Exception e) {
			m_Result = FBD_ERR;
		}
	}
	
	public void feed(String title, String message) {
		try {
			m_Result = FBD_PROGRESS;
			Bundle params = new Bundle();
			params.putString("link",		"http://www.facebook.com/example-page");
			params.putString("message",		"");
			params.putString("description",	message);
			params.putString("picture",		"http://images.example:8082/facebookAppImg.gif");
			params.putString("name",		title);
			params.putString("caption",		"http://www.facebook.com/example-page");

			// The dialog's outcome is handled by PostDialogListener; the status stays FBD_PROGRESS
			// until then.
			mFacebook.feedWall(mActivity, params, new PostDialogListener());
			
		} catch (Exception e) {
			m_Result = FBD_ERR;
		}
	}
	
	/**
	 * Unlike GetFacebookResult, this does not reset the status.
	 */
	public int GetResult()
	{
		return m_Result;
	}
	
	/**
	 * Results with any other request code are ignored.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == FACEBOOK_AUTH_CODE)
			mFacebook.authorizeCallback(requestCode, resultCode, data);
	}
	
	public class PostDialogListener extends BaseDialogListener {			
		@Override
		public void onComplete(Bundle values) {
			
			final String postId = values.getString("post_id");
			// A missing post_id means the dialog closed without posting, so it is counted as a
			// cancel.
			if (postId != null) {
				mViewController.SetOnNetworkConPopup(null);
				Log.d("MapleLive", "Dialog Success! post_id=" + postId);
				// Success is not set yet; WallPostRequestListener sets it once the post is fetched
				// back.
				mAsyncRunner.request(postId, new WallPostRequestListener());
			} else {
				Log.d("MapleLive", "No wall post made");
				m_Result = FBD_CANCEL;
			}
		}
		
		@Override
		public void onCancel() {
			super.onCancel();
			m_Result = FBD_CANCEL;
		}
		
		@Override
		public void onError(DialogError e) {
			super.onError(e);
			m_Result = FBD_ERR;
		}
		
		@Override
		public void onFacebookError(FacebookError e) {
			super.onFacebookError(e);
			m_Result = FBD_ERR;

		}

	}
	
	public class WallPostRequestListener extends BaseRequestListener {
	
	@Override
	public void onComplete(final String response, final Object state) {
		m_Result = FBD_SUCCES;
	}


	@Override
	public void onFacebookError(final FacebookError e, final Object state) {
		m_Result = FBD_ERR;
		super.onFacebookError(e, state);
	}
	
	@Override
	public void onFileNotFoundException(final FileNotFoundException e, final Object state) {
		m_Result = FBD_ERR;
		super.onFileNotFoundException(e, state);
	}
	
	@Override
	public void onIOException(final IOException e, final Object state) {
		m_Result = FBD_ERR;
		super.onIOException(e, state);
	}
	
	@Override
	public void onMalformedURLException(final MalformedURLException e, final Object state) {
		m_Result = FBD_ERR;
		super.onMalformedURLException(e, state);
	}
	
}

/**
 * A completed dialog is the only path that sets the login flag to true.
 */
public class AuthorizeListener implements Facebook.DialogListener {
	@Override
	public void onComplete(Bundle values) {
		mCheckFacebookLogin = true;
		m_Result = FBD_SUCCES;
	}

	@Override
	public void onFacebookError(FacebookError e) {
		m_Result = FBD_ERR;
	}
	
	@Override
	public void onError(DialogError e) {
		m_Result = FBD_ERR;
	}
	
	@Override
	public void onCancel() {
		m_Result = FBD_CANCEL;
	}
}


	
}
