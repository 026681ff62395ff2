/*
 * Robolectric tests that drive ViewController and its FacebookManager against the in-memory
 * Facebook classes. start launches whatever the manifest names as launcher activity, logIn replies
 * to the log-in screen by hand, and click presses a dialog button and then runs pending
 * main-looper work. Each test reads outcomes through the static GetFacebookResult and
 * CheckLogined, so the order of steps within a test matters.
 */
package com.ixvitor.maplelive.views;

import static com.ixvitor.maplelive.views.FacebookManager.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Looper;

import com.google.android.vending.licensing.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewControllerTest {
	private final PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();

	/**
	 * Fails early if the launcher activity is not ViewController; setup() then runs the activity
	 * through create and resume.
	 */
	private ViewController start() {
		Intent launch = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(ViewController.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(ViewController.class, launch).setup().get();
	}

	private ViewController logIn(int resultCode, Intent answer) {
		ViewController game = start();
		game.mFacebookManager.login();
		// No log-in screen is shown: the test takes the started request and answers it, and
		// receiveResult passes the answer through ViewController.onActivityResult.
		IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(FACEBOOK_AUTH_CODE, started.requestCode);
		shadowOf(game).receiveResult(started.intent, resultCode, answer);
		return game;
	}

	private ViewController logIn() {
		// On RESULT_OK the in-memory Facebook keeps these extras as token, user id and name.
		return logIn(Activity.RESULT_OK, new Intent().putExtra("access_token", "t").putExtra("id", "42").putExtra("name", "Mia"));
	}

	private AlertDialog click(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		// AlertDialog delivers a button click through a Handler message, so the listener runs only
		// once the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void startsAndDeclaresSignaturePermission() throws Exception {
		assertNotNull(start().mFacebookManager);
		PermissionInfo info = pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0);
		assertEquals(PermissionInfo.PROTECTION_SIGNATURE, info.getProtection());
	}

	@Test
	public void logInReportsOutcomeOnce() {
		logIn(Activity.RESULT_CANCELED, null);
		// A cancelled log-in reports FBD_CANCEL and leaves no session.
		assertEquals(FBD_CANCEL, GetFacebookResult());
		assertFalse(CheckLogined());
		ViewController game = logIn();
		assertTrue(CheckLogined());
		assertEquals(FBD_SUCCES, game.mFacebookManager.GetResult());
		assertEquals(FBD_SUCCES, GetFacebookResult());
		// A second read gives FBD_NONE, so a result is handed out only once.
		assertEquals(FBD_NONE, GetFacebookResult());
	}

	@Test
	public void myInfoNeedsLogIn() {
		start();
		getMyInfo();
		assertEquals(FBD_ERR, GetFacebookResult());
		logIn();
		getMyInfo();
		// Id and name are the extras that logIn sent: 42 and Mia.
		assertEquals(FBD_SUCCES, GetFacebookResult());
		assertEquals("42", GetFacebookID());
		assertEquals("Mia", GetFacebookName());
	}

	@Test
	public void postToWall() throws Exception {
		FacebookManager facebook = logIn().mFacebookManager;
		facebook.feed("Level up", "I reached level 10");
		// Cancel comes first: the dialog's title and message are the feed arguments.
		AlertDialog dialog = click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Level up", shadowOf(dialog).getTitle());
		assertEquals("I reached level 10", shadowOf(dialog).getMessage());
		assertEquals(FBD_CANCEL, GetFacebookResult());
		facebook.feed("Level up", "again");
		click(AlertDialog.BUTTON_POSITIVE);
		assertNotNull(ShadowToast.getLatestToast());
		// Waits at most 500 × 10 ms, about 5 seconds, while the result stays FBD_PROGRESS;
		// sleeping helps only if another thread sets it.
		for (int i = 0; i < 500 && facebook.GetResult() == FBD_PROGRESS; i++) {
			Thread.sleep(10);
		}
		assertEquals(FBD_SUCCES, GetFacebookResult());
	}

	@Test
	public void logOutEndsSession() {
		logIn().mFacebookManager.logout();
		assertEquals(FBD_SUCCES, GetFacebookResult());
		assertFalse(CheckLogined());
		getMyInfo();
		assertEquals(FBD_ERR, GetFacebookResult());
	}
}
