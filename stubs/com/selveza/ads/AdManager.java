package com.selveza.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the front of the app's ad networks (the ones whose keys setAdConfig and saveAdKeys
 * store). Ad services are not rebuilt here: the banner is a plain placeholder view and the
 * interstitial a plain placeholder dialog, so the calling code runs. No network is used.
 */
public class AdManager {

	/** When true, AdActivity.showInterstitial goes through StartApp instead. */
	public static boolean useStartApp = false;

	private final Activity activity;

	private AdManager(Activity activity) {
		this.activity = activity;
	}

	public static AdManager getInstance(Activity activity) {
		return new AdManager(activity);
	}

	public void addBanner(LinearLayout layout) {
		TextView banner = new TextView(activity);
		banner.setText("Ad banner");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.rgb(0x33, 0x66, 0x99));
		banner.setMinHeight(50);
		layout.addView(banner);
	}

	public void showInterstitial() {
		new AlertDialog.Builder(activity)
				.setTitle("Interstitial")
				.setMessage("Ad placeholder")
				.setPositiveButton("Close", null)
				.show();
	}
}
