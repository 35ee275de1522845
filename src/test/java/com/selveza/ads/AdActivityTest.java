/*
 * Tests the dialog and ad helpers of an image screen. The cookie notice is delayed and stops
 * appearing once its neutral button is pressed. The exit dialog dismisses on no and goes home on
 * yes. With the StartApp switch on, the banner and interstitial come from StartApp. The static
 * switch is reset after each test.
 */
package com.selveza.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import com.milevo.main.Modulo_imagen_uno_activity_1;
import com.startapp.android.publish.banner.Banner;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

	private final Modulo_imagen_uno_activity_1 screen = Robolectric.setupActivity(Modulo_imagen_uno_activity_1.class);

	@After
	public void resetAdNetwork() {
		// useStartApp is static and shared by every test in the run, so leaving it true would send
		// later interstitials through StartApp.
		AdManager.useStartApp = false;
	}

	@Test
	public void cookieNoticeShowsLaterUntilOkIsPressedOnce() {
		Dialog before = ShadowDialog.getLatestDialog();
		screen.showCookieNotice();
		// The notice is posted rather than shown at once, so right after the call the latest
		// dialog is unchanged; idling 250 ms lets it appear.
		assertSame(before, ShadowDialog.getLatestDialog());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cookies", shadowOf(notice).getTitle());
		assertTrue(notice.isShowing());
		assertFalse(shadowOf(notice).isCancelable());

		// Until the neutral button is pressed, each call shows a new notice.
		screen.showCookieNotice();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() != notice);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog last = ShadowAlertDialog.getLatestAlertDialog();
		// Once the button has been pressed, a later call shows nothing new.
		screen.showCookieNotice();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		assertSame(last, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void exitDialogYesGoesHomeAndNoDismisses() {
		screen.showExitDialog(screen);
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only dismisses; the positive one must start an ACTION_MAIN intent
		// with CATEGORY_HOME.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertNull(shadowOf(screen).getNextStartedActivity());

		screen.showExitDialog(screen);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent home = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void startAppBannerAndInterstitialWhenStartAppIsOn() {
		LinearLayout layout = new LinearLayout(screen);
		screen.addStartAppBanner(layout, screen);
		assertTrue(layout.getChildAt(0) instanceof Banner);

		// With the switch on, showInterstitial must open the "StartApp" dialog instead of the
		// "Interstitial" one.
		AdManager.useStartApp = true;
		screen.showInterstitial(screen);
		assertEquals("StartApp", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}
}
