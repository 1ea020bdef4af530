/*
 * Shadows EgamePay.pay so that it answers through paySuccess or payCancel, which the SDK class on
 * the classpath never does. The test then checks AppActivity's toast for each answer. The static
 * cancel flag chooses the answer on each pay call.
 */
package com.zw.hf;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** Paid and cancelled answers, which only a test gives in place of the billing stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayOutcomeTest.ShadowEgamePay.class)
public class PayOutcomeTest {
	@Implements(EgamePay.class)
	public static class ShadowEgamePay {
		/**
		 * Starts false, so it is set only after the first purchase, and that purchase takes
		 * paySuccess.
		 */
		static boolean cancel;

		@Implementation
		protected static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
			if (cancel) {
				listener.payCancel(params);
			} else {
				listener.paySuccess(params);
			}
		}
	}

	@Test
	public void paidAndCancelledPurchasesShowTheirToasts() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		activity.purchase(5, 1);
		// Idling runs anything the listener queued on the main looper before the toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
		ShadowEgamePay.cancel = true;
		activity.purchase(5, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消购买", ShadowToast.getTextOfLatestToast());
	}
}
