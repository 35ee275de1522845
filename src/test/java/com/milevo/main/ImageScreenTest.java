/*
 * Runs each of the nineteen image screens, numbered 0 to 18, under Robolectric. For each screen it
 * checks the HTML page loaded into the web view and the text and image the "Android" JavaScript
 * bridge returns. It then checks the banner, the loading dialog that closes when the page
 * finishes, the interstitial that only some screens show, and that back finishes the screen.
 */
package com.milevo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.LinearLayout;
import android.webkit.WebView;

import com.selveza.ads.AssetReader;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ImageScreenTest {

	/**
	 * Screen numbers whose page-finished callback must open a dialog newer than the loading one;
	 * every other screen must leave the loading dialog as the latest.
	 */
	private static final List<Integer> WITH_INTERSTITIAL = Arrays.asList(0, 3, 6, 9, 11, 14, 17);

	@Test
	public void eachScreenShowsItsTextAndImageThenItsInterstitial() throws Exception {
		for (int n = 0; n < 19; n++) {
			Class<? extends Activity> screen = Class.forName("com.milevo.main.Modulo_imagen_uno_activity_" + n)
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			WebView webView = (WebView) activity.findViewById(R.id.webView1);
			assertEquals("file:///android_asset/webview/modulo_imagen_uno_html.html",
					shadowOf(webView).getLastLoadedUrl());

			Object bridge = shadowOf(webView).getJavascriptInterface("Android");
			// Screen 0 reads the asset with no suffix and screen n the one ending in n, so screen
			// 5 reads "textviewwebview5".
			String text = AssetReader.readText(activity, "textos/textviewwebview" + (n == 0 ? "" : n));
			assertTrue(text.contains("</p>"));
			assertEquals(text, call(bridge, "getTexto"));
			// Image string names count from 1, so screen 0 must return "imagen_1" and screen 18
			// "imagen_19".
			assertEquals(activity.getString(activity.getResources().getIdentifier("imagen_" + (n + 1), "string",
					activity.getPackageName())), call(bridge, "getImagen"));
			assertEquals(false, call(bridge, "isPosition"));
			assertTrue(((LinearLayout) activity.findViewById(R.id.hueco_banner)).getChildCount() > 0);

			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading instanceof ProgressDialog && loading.isShowing());
			shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
			assertFalse(loading.isShowing());
			assertEquals("screen " + n, WITH_INTERSTITIAL.contains(n), ShadowDialog.getLatestDialog() != loading);

			activity.onBackPressed();
			assertTrue(activity.isFinishing());
		}
	}

	/**
	 * Looks up a public no-argument method by name on the bridge's run-time class; setAccessible
	 * lets the call go through even when that class itself isn't public.
	 */
	private static Object call(Object bridge, String name) throws Exception {
		Method method = bridge.getClass().getMethod(name);
		method.setAccessible(true);
		return method.invoke(bridge);
	}
}
