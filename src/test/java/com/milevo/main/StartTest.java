/*
 * Starts the app the way the launcher does: it resolves the launch intent through the package
 * manager and builds that activity. Its list must match the "lista" array of the ModuloLista
 * asset, one row per item, each with its text, font size, colour, style, underline and background.
 * It then checks the banner, and that startup saved the launcher class name and four ad keys from
 * string resources into the "localPreferences" preferences.
 */
package com.milevo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, as Android does it: the launcher intent resolved through the package manager. Run
 * alone (mvn -B test -Dtest=StartTest) it prints what the launcher screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsOneStyledRowPerListItem() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		InputStream in = context.getAssets().open("modulos/ModuloLista");
		// The "\A" delimiter matches only at the start of input, so next() returns the whole asset
		// as one string.
		JSONArray items = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("lista");
		ListView list = (ListView) activity.findViewById(R.id.lv_lista);
		ListAdapter adapter = list.getAdapter();
		assertEquals(items.length(), adapter.getCount());
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build a fresh row for each position.
			TextView row = (TextView) adapter.getView(i, null, list);
			System.out.println("row " + (i + 1) + ": " + row.getText());
			JSONObject item = items.getJSONObject(i);
			JSONObject font = item.getJSONObject("fuente");
			JSONObject background = item.getJSONObject("fondo");
			assertEquals(item.getString("texto"), row.getText().toString());
			assertEquals(font.getInt("fontSize"), row.getTextSize(), 0.01f);
			assertEquals(Color.parseColor(font.getString("color")), row.getCurrentTextColor());
			// A missing flag counts as false through optBoolean; both flags set give BOLD |
			// ITALIC, which equals Typeface.BOLD_ITALIC.
			int style = (font.optBoolean("isNegrita") ? Typeface.BOLD : 0)
					| (font.optBoolean("isCursiva") ? Typeface.ITALIC : 0);
			assertEquals(style, row.getTypeface().getStyle());
			// Underlining must be exactly one UnderlineSpan over the text; text that isn't Spanned
			// counts as not underlined.
			assertEquals(font.optBoolean("isSubrayado"), row.getText() instanceof Spanned
					&& ((Spanned) row.getText()).getSpans(0, row.length(), UnderlineSpan.class).length == 1);
			// A "color" background must be a ColorDrawable of that colour; any other type names a
			// drawable resource in "contenido", matched by the id the drawable was created from.
			if (background.getString("tipo").equals("color"))
				assertEquals(Color.parseColor(background.getString("contenido")),
						((ColorDrawable) row.getBackground()).getColor());
			else
				assertEquals(context.getResources().getIdentifier(background.getString("contenido"), "drawable",
						context.getPackageName()), shadowOf(row.getBackground()).getCreatedFromResId());
		}

		assertTrue(((LinearLayout) activity.findViewById(R.id.hueco_banner)).getChildCount() > 0);
		SharedPreferences prefs = context.getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
		assertEquals(Modulo_lista_0.class.getName(), prefs.getString("clase", null));
		assertEquals(context.getString(R.string.airpush_key1), prefs.getString("airpush_apikey", null));
		assertEquals(context.getString(R.string.airpush_appid1), prefs.getString("airpush_appid", null));
		assertEquals(context.getString(R.string.tappx_key1), prefs.getString("tappx_key", null));
		assertEquals(context.getString(R.string.mobilecore_hash1), prefs.getString("mobilecore_hash", null));
	}
}
