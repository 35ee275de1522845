/*
 * Shows a screen with an ad banner and a WebView that loads a bundled HTML page, with a modal
 * progress dialog up while the page loads. The page gets its content through a JavaScript bridge
 * registered as "Android", which returns text read from an asset and an image string resource.
 * When the page first finishes loading, the dialog is dismissed and onLoadComplete shows an
 * interstitial. The empty init hooks run in a fixed order around the ad and view setup.
 */
package com.milevo.main;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.selveza.ads.AdActivity;
import com.selveza.ads.AssetReader;

public class Modulo_imagen_uno_activity_9 extends AdActivity {

	LinearLayout bannerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modulo_imagen_uno_activity_9);

		configureAds();
		initExtras();
		bannerLayout = findViewById(R.id.hueco_banner);
		addAd(bannerLayout);

		initViews();

		// The dialog is shown before the load starts so onPageFinished can close it, and true
		// makes its progress indeterminate.
		final ProgressDialog progressDialog = ProgressDialog.show(Modulo_imagen_uno_activity_9.this, "Cargando", "cargando texto e imagenes", true);

		WebView myWebView = findViewById(R.id.webView1);
		myWebView.loadUrl("file:///android_asset/webview/modulo_imagen_uno_html.html");
		WebSettings webSettings = myWebView.getSettings();

		myWebView.setBackgroundColor(Color.TRANSPARENT);
		// Software rendering is paired with the transparent background so the layout behind the
		// page shows through.
		myWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);

		//permitir el uso de javascript
		webSettings.setJavaScriptEnabled(true);
		//registramos la interfaz para el puente de comunicacion
		//entre java y javascript
		myWebView.addJavascriptInterface(new JsBridge(), "Android");
		//asignamos un WebViewClient con métodos para el control de renderizado
		//de la página web
		myWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// onPageFinished can fire more than once for a single load, so this guard limits
				// dismissal and the interstitial to the first call.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
					Modulo_imagen_uno_activity_9.this.onLoadComplete();
				}
			}

		});

		initData();

		saveLaunchActivity();
	}


	public void initExtras() {

	}

	public void initViews() {

	}

	public void configureAds(){
		setAdConfig(
				getResources().getString(R.string.id_banner1),
				getResources().getString(R.string.id_inters1),
				getResources().getString(R.string.tapjoy_id1),
				getResources().getString(R.string.tapjoy_secretkey1),
				getResources().getString(R.string.startapp_developerid1),
				getResources().getString(R.string.startapp_appid1)
		);

		saveAdKeys(
				getResources().getString(R.string.airpush_appid1),
				getResources().getString(R.string.airpush_key1),
				getResources().getString(R.string.tappx_key1),
				getResources().getString(R.string.mobilecore_hash1)
		);
	}

	public void initData() {

	}

	public void onLoadComplete(){
		showInterstitial(Modulo_imagen_uno_activity_9.this);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	//Creamos una clase que define la interfaz de comunicación entre java y javascript
	private class JsBridge {

		/**
		 * Bridge methods are called from the WebView's own background thread, not the UI thread,
		 * so each one only reads assets or resources.
		 */
		@JavascriptInterface
		public String getTexto(){
			// Returns the whole asset file as one string for the page script to insert.
			return AssetReader.readText(Modulo_imagen_uno_activity_9.this,"textos/textviewwebview9");
		}

		@JavascriptInterface
		public String getImagen() {
			// Returns only the string value of the resource, not a drawable, so the page itself
			// resolves the image.
			return getResources().getString(R.string.imagen_10);
		}

		@JavascriptInterface
		public boolean isPosition() {
			return "ajustar".equals("rellenar");
		}
	}
}
