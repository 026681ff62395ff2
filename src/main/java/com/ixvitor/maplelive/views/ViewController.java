package com.ixvitor.maplelive.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

/**
 * The game's screen controller and launcher Activity. It owns the one FacebookManager and hands it
 * the log-in screen's answer.
 */
public class ViewController extends Activity {
	FacebookManager mFacebookManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFacebookManager = new FacebookManager(this, this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		mFacebookManager.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Tells the player that a network request is under way, without blocking the game; a null
	 * message shows the default text.
	 */
	public void SetOnNetworkConPopup(String message) {
		Toast.makeText(this, message != null ? message : "Connecting...", Toast.LENGTH_SHORT).show();
	}
}
