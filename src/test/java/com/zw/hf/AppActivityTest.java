/*
 * Drives AppActivity and its WeChat entry activities under Robolectric and checks their effects
 * through what the SDK classes log, the toasts shown and the dialogs opened. The helpers logged
 * and lastLog read ShadowLog by tag. lastLog first idles the main looper, so work that AppActivity
 * queues instead of running inline is done before the check. Any test that checks a result of
 * queued work must go through lastLog or an explicit idle.
 */
package com.zw.hf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.tencent.mm.sdk.modelbase.BaseResp;

import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The jobs of AppActivity and its WeChat entries, with the SDK stand-ins from stubs/. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
	/**
	 * True if any line logged under the tag has exactly this message; nothing queued is run first,
	 * so it sees only what was logged inline.
	 */
	static boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
	}

	/** Runs what was posted to the activity's thread, then gives the tag's last log line. */
	static String lastLog(String tag) {
		shadowOf(Looper.getMainLooper()).idle();
		// With no line logged under the tag, get(-1) throws IndexOutOfBoundsException and fails
		// the test.
		return ShadowLog.getLogsForTag(tag).get(ShadowLog.getLogsForTag(tag).size() - 1).msg;
	}

	@Test
	public void launchRegistersWeChatInitialisesPayAndMakesDeviceId() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		assertSame(activity, AppActivity.getInstance());
		assertTrue(logged("WXAPI", "registerApp " + AppActivity.WXAppID));
		assertTrue(logged("EgamePay", "init com.zw.hf.AppActivity"));
		assertTrue(logged("DCAgent", "setReportMode 1"));
		// UUID.fromString throws on text not in UUID form, so this call is the assertion.
		UUID.fromString(AppActivity.getDeviceUUID());
	}

	/**
	 * All three inputs of the id are set before the activity is created, because it is read during
	 * launch.
	 */
	private static String deviceIdFor(String androidId) {
		Context context = RuntimeEnvironment.getApplication();
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
		TelephonyManager tm = context.getSystemService(TelephonyManager.class);
		shadowOf(tm).setDeviceId("356938035643809");
		shadowOf(tm).setSimSerialNumber("8986001234567890123");
		Robolectric.setupActivity(AppActivity.class);
		return AppActivity.getDeviceUUID();
	}

	@Test
	public void deviceIdComesFromAndroidIdDeviceIdAndSimSerial() {
		String id = deviceIdFor("9774d56d682e549c");
		// The high half is the android id hash, sign-extended from int to long, and the low half
		// packs the device id hash above the SIM serial hash. The mask matters: a SIM hash of -1
		// would otherwise widen to all 64 bits set and wipe out the device id half, while masked
		// it gives 0x00000000ffffffff.
		assertEquals(new UUID("9774d56d682e549c".hashCode(),
				((long) "356938035643809".hashCode() << 32) | ("8986001234567890123".hashCode() & 0xffffffffL)).toString(), id);
		assertNotEquals(id, deviceIdFor("1234567890abcdef"));
	}

	@Test
	public void networkCheckFollowsTheActiveNetwork() {
		Robolectric.setupActivity(AppActivity.class);
		ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(AppActivity.isNetConnect());
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(AppActivity.isNetConnect());
	}

	@Test
	public void sessionIsReportedOnResumePauseAndDestroy() {
		// setup runs create, start and resume, so one full lifecycle ending in destroy yields all
		// three reports.
		Robolectric.buildActivity(AppActivity.class).setup().pause().stop().destroy();
		assertTrue(logged("DCAgent", "onResume com.zw.hf.AppActivity"));
		assertTrue(logged("DCAgent", "onPause com.zw.hf.AppActivity"));
		assertTrue(logged("DCAgent", "onKillProcessOrExit"));
	}

	@Test
	public void unpaidPurchaseReportsFailure() {
		Robolectric.setupActivity(AppActivity.class).purchase(3, 2);
		// EgamePay here answers every payment with payFailed, so this purchase ends in the failure
		// toast.
		assertEquals("pay toolsAlias=TOOL3", lastLog("EgamePay"));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void idsOneToSevenMapToToolAliasesAndOthersToEmpty() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		activity.purchase(7, 1);
		assertEquals("pay toolsAlias=TOOL7", lastLog("EgamePay"));
		activity.purchase(8, 1);
		// The alias is empty, not the word null that string concatenation of a null would have
		// logged, so ids outside 1 to 7 map to an empty string.
		assertEquals("pay toolsAlias=", lastLog("EgamePay"));
	}

	@Test
	public void moreGamesReachesEgamePayOnTheActivityThread() {
		Robolectric.setupActivity(AppActivity.class).MoreGame();
		// Nothing is logged before idling, so MoreGame queues its call; lastLog then runs the
		// queue.
		assertFalse(logged("EgamePay", "moreGame com.zw.hf.AppActivity"));
		assertEquals("moreGame com.zw.hf.AppActivity", lastLog("EgamePay"));
	}

	@Test
	public void exitConfirmFinishesOnlyOnExit() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		// Cancel comes first, because a click on Exit leaves the activity finishing and would hide
		// a later Cancel's result.
		for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
			activity.BackGame();
			shadowOf(Looper.getMainLooper()).idle();
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(button == DialogInterface.BUTTON_POSITIVE, activity.isFinishing());
		}
	}

	@Test
	public void shareSendsWebpageRequestThroughRegisteredApi() {
		Robolectric.setupActivity(AppActivity.class).weShare("New record: 120");
		String sent = lastLog("WXAPI");
		// The pattern accepts any digits as the transaction and any nonzero thumbnail size. It
		// fixes scene 1, the same text as title and description, and the app id registered at
		// launch.
		assertTrue(sent, sent.matches("sendReq app=" + AppActivity.WXAppID + " transaction=\\d+ scene=1"
				+ " title=New record: 120 description=New record: 120"
				+ " url=http://www.studio.example/game/index.html thumb=[1-9]\\d* bytes"));
	}

	private static void answer(Class<? extends Activity> entry, int errCode, String toast) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry).putExtra("errCode", errCode);
		// The entry finishes during create alone, and its toast must be the latest one shown.
		assertTrue(Robolectric.buildActivity(entry, intent).create().get().isFinishing());
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eachShareResponseGivesItsToastAndCloses() {
		answer(com.zw.hf.wxapi.WXEntryActivity.class, BaseResp.ErrCode.ERR_OK, "发送成功");
		answer(com.zw.hf.wxapi.WXEntryActivity.class, BaseResp.ErrCode.ERR_USER_CANCEL, "发送取消");
		answer(com.zw.hf.wxapi.WXEntryActivity.class, BaseResp.ErrCode.ERR_AUTH_DENIED, "发送被拒绝");
		// -1 matches none of the named codes, so this checks the fallback toast.
		answer(com.zw.hf.wxapi.WXEntryActivity.class, -1, "发送返回");
	}

	@Test
	public void engineTemplateEntryReportsTheSameWay() {
		answer(org.cocos2dx.cpp.wxapi.WXEntryActivity.class, BaseResp.ErrCode.ERR_USER_CANCEL, "发送取消");
	}
}
