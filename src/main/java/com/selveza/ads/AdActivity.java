/*
 * Base activity for ad-driven screens: subclasses call its helpers to show a first-run cookie
 * notice, an exit prompt, banners and interstitials. The network keys live in static fields, so
 * every instance shares them once setAdConfig or saveAdKeys has run. The StartApp paths read
 * startAppId and startAppKey, so one of those setters must run before them. The cookie flag, the
 * launch class name and the ad keys all go to the same "localPreferences" file.
 */
package com.selveza.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

public class AdActivity extends Activity {

	/**
	 * Static and shared by all subclasses; each stays null until setAdConfig or saveAdKeys assigns
	 * it, and nothing here reads it back from preferences.
	 */
	public static String primaryAdKey, primaryAdSecret, tappxKey,
			secondaryAdKey, secondaryAdSecret, startAppKey, startAppId,
			airpushAppId, airpushApiKey, mobileCoreHash;

	private Activity currentActivity;

	SharedPreferences preferences;

	protected void showCookieNotice() {
		final SharedPreferences prefs = getSharedPreferences(
				"localPreferences", MODE_MULTI_PROCESS);

		final Handler handler = new Handler();
		// The check runs 250 ms after the call. The flag only turns false when OK is pressed, so
		// each call shows the dialog again until the user acknowledges it.
		handler.postDelayed(new Runnable() {
			public void run() {
				if (prefs.getBoolean("isFirstRun", true)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							AdActivity.this);
					// Not cancelable, so the back key cannot close the notice without setting the
					// flag.
					builder.setCancelable(false);
					builder.setTitle("Cookies");
					String html = "We use device identifiers to personalise content and ads, to provide social media features and to analyse our traffic. We also share such identifiers and other information from your device with our social media, advertising and analytics partners.<br/> "
							+ "<a href=\""
							+ "http://www.google.com/intl/es/policies/privacy/partners"
							+ "\">See details</a>";

					final TextView tv = new TextView(AdActivity.this);
					// Html.fromHtml turns the anchor into a link span, and LinkMovementMethod
					// makes that span respond to taps.
					tv.setText(Html.fromHtml(html));
					tv.setMovementMethod(LinkMovementMethod.getInstance());
					tv.setPadding(5, 0, 5, 0);
					builder.setView(tv);
					builder.setNeutralButton("OK",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// commit writes synchronously, so the flag is stored before
									// the dialog closes.
									prefs.edit().putBoolean("isFirstRun", false)
											.commit();

								}
							});
					builder.show();
				}

			}
		}, 250);

	}

	public void showExitDialog(final Context context) {
		// Muestra un dialogo preguntando si se quiere salir de la aplicacion;
		// al aceptar se vuelve a la pantalla de inicio

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);

		builder.setMessage("Do you want to Exit?");
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Sends the user to the home screen instead of calling finish, so this
						// activity stays in its task's back stack.
						Intent startMain = new Intent(Intent.ACTION_MAIN);
						startMain.addCategory(Intent.CATEGORY_HOME);
						startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(startMain);
					}
				});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.show();
	}

	// Guarda en las preferencias el nombre de la activity de lanzamiento de la app

	public void saveLaunchActivity() {
		preferences = getSharedPreferences("localPreferences",
				MODE_MULTI_PROCESS);
		// Needs the package to declare a launcher activity, because the call chain dereferences
		// the returned intent and its component directly.
		String launchClass = getPackageManager().getLaunchIntentForPackage(getPackageName())
				.getComponent().getClassName();		
		preferences.edit().putString("clase", launchClass).commit();
	}

	public void addStartAppBanner(LinearLayout layout, Context context) {
		// Initialises the SDK on every call with the static StartApp keys, so setAdConfig must
		// have stored them first.
		StartAppSDK.init(context, startAppId, startAppKey, false);
		Banner startAppBanner = new Banner(context);
		layout.addView(startAppBanner);
	}

	// Agrega un banner al layout
	public void addAd(LinearLayout layout) {
		AdManager.getInstance(this).addBanner(layout);
	}

	// Muestra un anuncio intersticial; si esta activado StartApp se usa su anuncio
	public void showInterstitial(Activity clase) {
		// When StartApp is used, this value is replaced at once by showStartAppAd with the same
		// activity. Otherwise the clase argument is the activity passed to AdManager.
		currentActivity = this;
		
		if (!AdManager.useStartApp)
			AdManager.getInstance(clase).showInterstitial();
		else
			showStartAppAd(currentActivity);

	}

	public void showStartAppAd(Activity clase) {
		final StartAppAd startAppAd = new StartAppAd(clase);
		currentActivity=clase;
		StartAppSDK.init(currentActivity, startAppId, startAppKey, false);
		// The ad shows only after a successful load. A failed load is ignored, so nothing is shown
		// and there is no retry.
		startAppAd.loadAd(new AdEventListener() {

			@Override
			public void onReceiveAd(Ad ad) {
				startAppAd.showAd();

			}

			@Override
			public void onFailedToReceiveAd(Ad ad) {

			}
		});

	}

	// Guarda las keys de los ads
	public void setAdConfig(String adKey1, String adSecret1, String adKey2,
			String adSecret2, String sAppId, String sAppKey) {
		// Keeps the values in memory only; unlike saveAdKeys, nothing is written to preferences.
		primaryAdKey = adKey1;
		primaryAdSecret = adSecret1;
		secondaryAdKey = adKey2;
		secondaryAdSecret = adSecret2;
		startAppKey = sAppKey;
		startAppId = sAppId;
	}

	public void saveAdKeys(String sAppId, String aApiKey, String tappkey,
			String mobCoreHash) {
		airpushApiKey = aApiKey;
		airpushAppId = sAppId;
		tappxKey = tappkey;
		mobileCoreHash = mobCoreHash;
		SharedPreferences localPrefs = getSharedPreferences(
				"localPreferences", MODE_MULTI_PROCESS);
		// Each key gets its own edit and commit, so four synchronous writes happen in a row.
		localPrefs.edit().putString("airpush_apikey", aApiKey).commit();
		localPrefs.edit().putString("airpush_appid", sAppId).commit();
		localPrefs.edit().putString("tappx_key", tappkey).commit();
		localPrefs.edit().putString("mobilecore_hash", mobCoreHash).commit();
	}

}
