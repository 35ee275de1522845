/*
 * Shows a menu list with an ad banner. An ItemLoader reads the entries from the
 * "modulos/ModuloLista" asset. Each entry is drawn by ItemAdapter as a 70dp, centred TextView
 * styled from its Font and Background. Tapping an entry that names an activity opens it by
 * reflection, with the class name resolved against the app package. The empty hooks run in a fixed
 * order before the list is filled.
 */
package com.milevo.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selveza.ads.AdActivity;
import com.selveza.quiz.ItemLoader;
import com.selveza.c.slide.ListItem;
import com.selveza.c.model.Background;
import com.selveza.c.model.Font;

import java.util.ArrayList;

import org.json.JSONException;

public class Modulo_lista_0 extends AdActivity implements AdapterView.OnItemClickListener{

	private ItemLoader listLoader;
	private ListView listView;
	LinearLayout bannerLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modulo_lista_0);

		configureAds();
		initExtras();
		bannerLayout = findViewById(R.id.hueco_banner);
		addAd(bannerLayout);
		initData();
		prepareContent();
		initViews();		
		saveLaunchActivity();
		this.listView = findViewById(R.id.lv_lista);
		listLoader = new ItemLoader("modulos/ModuloLista",this);

		// If the JSON fails to parse, the error is only printed and no adapter or click listener
		// is set, so the list stays empty.
		try {
			ArrayList<ListItem> items = listLoader.loadItems();
		    ItemAdapter adapter = new ItemAdapter(this, items);
		    listView.setAdapter(adapter);
		    listView.setOnItemClickListener(this);
		} catch (JSONException ex) {
			ex.printStackTrace();
		}
	}
	
	public void initExtras(){

	}
	
	public void initViews(){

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

	public void initData(){

	}	

	public void prepareContent(){

	}	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The cast holds because the adapter holds only ListItem objects.
		ListItem select = (ListItem) parent.getItemAtPosition(position);
	    if (select.hasActivity()) {
	    	// For example, with package name com.milevo.main and an activity name of
	    	// Modulo_imagen_uno_activity_9, the class com.milevo.main.Modulo_imagen_uno_activity_9
	    	// is loaded and started.
	    	try {
	    		// the item names the activity class to open, relative to the app package
	    		Class<?> clazz = Class.forName(this.getPackageName()+"."+select.getActivityName());
				Intent newActivity = new Intent(this,clazz);
				startActivity(newActivity);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}	    	
		}
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	public class ItemAdapter extends ArrayAdapter<ListItem> {
		private final ArrayList<ListItem> items;
		private Context context;
        private float rowHeight;
		public ItemAdapter(Context context, ArrayList<ListItem> items) {
		    super(context, 0, items);
		    this.items = items;
		    this.context = context;
		    // Converts 70dp to pixels once per adapter. On a screen with density 2.0 this gives
		    // 140px.
		    rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, context.getResources().getDisplayMetrics());
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new TextView is built for each row, with the pixel height rounded to an int, e.g.
			// 157.5 becomes 158.
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Math.round(rowHeight));
			TextView tvText = new TextView(context);	
			tvText.setLayoutParams(layoutParams);
			tvText.setGravity(Gravity.CENTER);
			tvText.setText(items.get(position).getText());
			applyTextStyle(tvText, items.get(position).getTextStyle());
			applyTextBackground(tvText, items.get(position).getBackground());
		    return tvText;
		}

		private void applyTextStyle(TextView textView, Font style){
	
			Typeface typeface;
			
			// With no family set, the default normal typeface is used. Otherwise the font is
			// loaded from assets/fonts/ plus the family name.
			if(style.getFamily()!=null)
				typeface = Typeface.createFromAsset(getAssets(), "fonts/" + style.getFamily());
			else
				typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
			
			textView.setTypeface(typeface);
	
			// Later calls override earlier ones. Bold alone gives BOLD, italic alone gives ITALIC,
			// and both end as BOLD_ITALIC.
			if(style.isBold())
				textView.setTypeface(typeface, Typeface.BOLD);
			if(style.isItalic()) 
				textView.setTypeface(typeface, Typeface.ITALIC);
			if(style.isItalic()&&style.isBold())
				textView.setTypeface(typeface, Typeface.BOLD_ITALIC);
			// The size is read as scaled pixels (sp), the default unit of setTextSize.
			textView.setTextSize(style.getSize());
			// This must run after getView sets the text, because it wraps the current text in a
			// span covering all of it.
			if(style.isUnderline()){
				SpannableString spanString = new SpannableString(textView.getText().toString());
	     		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
	     		textView.setText(spanString);
			}
			// Color.parseColor throws IllegalArgumentException if the colour string is not one it
			// can parse.
			textView.setTextColor(Color.parseColor(style.getColor()));
		}
	
		private void applyTextBackground(TextView textView, Background background){
	
			// An image background is looked up by drawable name, and getIdentifier returns 0 if no
			// drawable has that name. Any other background type leaves the view's background
			// unchanged.
			if(background.getType()==Background.BackgroundType.Image)
				textView.setBackgroundResource(context.getResources().getIdentifier(background.getValue(), "drawable", context.getPackageName()));
			else if(background.getType()==Background.BackgroundType.Color)
				textView.setBackgroundColor(Color.parseColor(background.getValue()));
		}

	}
}
