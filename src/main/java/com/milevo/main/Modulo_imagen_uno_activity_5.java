/*
 * Shows one screen of text and an image in a WebView below a banner ad. onCreate sets the ad
 * identifiers, fills the banner slot, opens a progress dialog and loads a shared HTML page from
 * the assets. The page takes this screen's text asset and image string from the WebInterface
 * bridge. When the page finishes the dialog closes, and onPageLoaded does nothing here.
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

public class Modulo_imagen_uno_activity_5 extends AdActivity {

/**
 * Banner container found in the layout and handed to addAd.
 */
LinearLayout bannerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modulo_imagen_uno_activity_5);
		
		// Must stay before addAd so the identifiers are already set when the banner slot is passed
		// on.
		configureAds();
		setupViews();
		bannerLayout = findViewById(R.id.hueco_banner);
		addAd(bannerLayout);
		setupData();

		// Mostrar ProgressDialog de carga
		final ProgressDialog progressDialog = ProgressDialog.show(this, "Cargando",	"cargando texto e imagenes", true);

		// Opciones de WebView
		WebView mWebView = findViewById(R.id.webView1);
		mWebView.loadUrl("file:///android_asset/webview/modulo_imagen_uno_html.html");
		WebSettings webSettings = mWebView.getSettings();
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		mWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		webSettings.setJavaScriptEnabled(true);
		// Bound under the name Android, which page scripts use to call the annotated methods.
		mWebView.addJavascriptInterface(new WebInterface(), "Android");
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// After one dismiss isShowing is false, so later onPageFinished calls leave
				// onPageLoaded alone.
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
					onPageLoaded();
				}
			}
		});
		setupExtras();
		
		saveLaunchActivity();
	}

	public void setupViews() {
		
	}

	public void setupData() {
		
	}

	/** Clase para pasar textos e imagenes desde Java a la webview */
	private class WebInterface {

		// Cargar texto
		@JavascriptInterface
		public String getTexto() {
			return AssetReader.readText(Modulo_imagen_uno_activity_5.this,
					"textos/textviewwebview5");
		}
		// Cargar imagen
		@JavascriptInterface
		public String getImagen() {
			// Uses string resource imagen_6, one above this activity's number.
			return getResources().getString(R.string.imagen_6);
		}
		
		// Compara el modo fijo "ajustar" con "rellenar"; siempre devuelve false
		@JavascriptInterface
		public boolean isPosition() {
			return "ajustar".equals("rellenar");
		}
	}
	
	public void configureAds() {
		// Ad identifiers are read from string resources, with six going to setAdConfig and four to
		// saveAdKeys.
		setAdConfig(getResources().getString(R.string.id_banner1),
				getResources().getString(R.string.id_inters1),
				getResources().getString(R.string.tapjoy_id1),
				getResources().getString(R.string.tapjoy_secretkey1),
				getResources().getString(R.string.startapp_developerid1),
				getResources().getString(R.string.startapp_appid1));
		saveAdKeys(
				getResources().getString(R.string.airpush_appid1),
				getResources().getString(R.string.airpush_key1),
				getResources().getString(R.string.tappx_key1),
				getResources().getString(R.string.mobilecore_hash1));
	}

	public void setupExtras() {
	}

	public void onPageLoaded() {
	}

	// Otros metodos basicos
	@Override
	public void onBackPressed() {
		// Ends the activity without running the default back handling.
		this.finish();
	}
}
