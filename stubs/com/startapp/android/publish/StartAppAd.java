package com.startapp.android.publish;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK's interstitial (the SDK is not served as a package). Ad
 * services are not rebuilt here: loading reports this ad as received at once, with no network,
 * and showing it opens a plain placeholder dialog.
 */
public class StartAppAd extends Ad {

	private final Context context;

	public StartAppAd(Context context) {
		this.context = context;
	}

	public void loadAd(AdEventListener listener) {
		listener.onReceiveAd(this);
	}

	public void showAd() {
		new AlertDialog.Builder(context)
				.setTitle("StartApp")
				.setMessage("Ad placeholder")
				.setPositiveButton("Close", null)
				.show();
	}
}
