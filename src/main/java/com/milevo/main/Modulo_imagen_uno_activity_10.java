/*
 * Shows one screen of text and an image in a WebView, with an ad banner. onCreate sends ad ids
 * from string resources to the AdActivity base, gives it the banner slot, then loads a local HTML
 * page whose scripts fetch the text, the image and a flag through JsInterface. A progress dialog
 * covers the load, and onPageFinished dismisses it and calls onPageLoaded.
 */
package com.milevo.main;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.selveza.ads.AdActivity;
import com.selveza.ads.AssetReader;

public class Modulo_imagen_uno_activity_10 extends AdActivity{

    LinearLayout bannerLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modulo_imagen_uno_activity_10);
        // Ad ids reach the base class before the banner slot is handed to addAd below.
        loadAdKeys();
        setupLayout();
        bannerLayout = findViewById(R.id.hueco_banner);
        addAd(bannerLayout);
        setupData();

        
        // The last argument true makes the dialog indeterminate, and it stays up until
        // onPageFinished dismisses it.
        final ProgressDialog progressDialog = ProgressDialog.show(Modulo_imagen_uno_activity_10.this, "Cargando", "cargando texto e imagenes", true);
        final WebView webView = findViewById(R.id.webView1);
        webView.loadUrl("file:///android_asset/webview/modulo_imagen_uno_html.html");
        WebSettings settings = webView.getSettings();
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        settings.setJavaScriptEnabled(true);
        // Page scripts call the JsInterface methods through the global object named Android.
        webView.addJavascriptInterface(new JsInterface(), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished can fire more than once, so the isShowing check lets onPageLoaded
                // run only on the first finish.
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    onPageLoaded();
                }
            }
        });

       
        setupExtras();
        saveLaunchActivity();
    }
    
    
    /**
     * The WebView calls these methods on a background thread, not the UI thread.
     */
    private class JsInterface {
        @JavascriptInterface
        public String getTexto() {
            // Reads the asset textos/textviewwebview10 again on every call, since nothing is
            // cached.
            return AssetReader.readText(Modulo_imagen_uno_activity_10.this, "textos/textviewwebview10");
        }
        @JavascriptInterface
        public String getImagen() {
            // Returns the string held by resource imagen_11, not image data.
            return getResources().getString(R.string.imagen_11);
        }
        @JavascriptInterface
        public boolean isPosition() {
            // Compares two different literals, so the page always gets false.
            return "ajustar".equals("rellenar");
        }
    }
    
    //Punto de extensión para configurar la vista
    public void setupLayout(){

    }

    //Punto de extensión para inicializar datos
    public void setupData(){

    }

    /**
     * Define los identificadores de cada red publicitaria:
     * setAdConfig(banner, intersticial, tapjoy appid, tapjoy secret key,
     * startapp developerid, startapp app id)
     * y saveAdKeys(airpush appid, airpush key, tappx key, mobilecore hash)
     */
    public void loadAdKeys(){
        // Every id comes from a string resource with suffix 1, so changing networks means editing
        // resources.
        setAdConfig(getResources().getString(R.string.id_banner1),
                getResources().getString(R.string.id_inters1),
                getResources().getString(R.string.tapjoy_id1),
                getResources().getString(R.string.tapjoy_secretkey1),
                getResources().getString(R.string.startapp_developerid1),
                getResources().getString(R.string.startapp_appid1));
        saveAdKeys(getResources().getString(R.string.airpush_appid1),
                getResources().getString(R.string.airpush_key1),
                getResources().getString(R.string.tappx_key1),
                getResources().getString(R.string.mobilecore_hash1));
    }
    
    //Punto de extensión para comportamientos extra
    public void setupExtras(){

    }
    /**
     * This is empty here, so nothing runs after the dialog is dismissed.
     */
    public void onPageLoaded(){
        
   }
    @Override
    public void onBackPressed() {
        // Closes the activity directly rather than calling super.onBackPressed().
        finish();
    }
    
}
