package com.startapp.android.publish;

/**
 * Stand-in for the StartApp ad SDK's load listener (the SDK is not served as a package).
 */
public interface AdEventListener {

	void onReceiveAd(Ad ad);

	void onFailedToReceiveAd(Ad ad);
}
