/*
 * Launches the activity that the manifest marks as launcher, as Android would. It then makes the
 * game's calls through AppActivity in order: purchase, share, WeChat's answer, more games and
 * exit. Logs and toasts are printed to standard output. Each step is followed by settle, so queued
 * work runs and its toast is printed before the next call.
 */
package com.zw.hf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game under Robolectric: Android launches the manifest's launcher activity, then the
 * calls that the game's native code makes through JNI follow. Run: mvn -q test -Dtest=Play
 * [-Dplay.id=3 -Dplay.kind=1 -Dplay.text=... -Dplay.resp=0]
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * Counts the toasts seen so far. If two toasts appear between settles, only the latest is
	 * printed, but the count still moves past both.
	 */
	private int toastsShown;

	private void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		if (ShadowToast.shownToastCount() > toastsShown) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			toastsShown = ShadowToast.shownToastCount();
		}
	}

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		// The launcher is resolved from the manifest, so changing the launcher class changes what
		// starts here.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
		// The launched activity must be AppActivity, which getInstance returns; otherwise the cast
		// fails.
		AppActivity game = (AppActivity) AppActivity.getInstance();

		game.purchase(Integer.getInteger("play.id", 3), Integer.getInteger("play.kind", 1));
		settle();
		game.weShare(System.getProperty("play.text", "I scored 120!"));
		settle();
		// WeChat answers by starting the entry activity with its response code.
		Robolectric.buildActivity(com.zw.hf.wxapi.WXEntryActivity.class, new Intent()
				.putExtra("errCode", Integer.getInteger("play.resp", 0))).create();
		settle();
		game.MoreGame();
		settle();
		game.BackGame();
		settle();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		System.out.println("finishing: " + game.isFinishing());
		// Runs the rest of the lifecycle so that the pause and exit reports are logged too.
		controller.pause().stop().destroy();
	}
}
