/*
 * Checks what tapping rows of the list screen starts. Each real row must start the activity its
 * item names in the app package. A row whose "evento" is false, or whose activity name has no
 * class, must start nothing.
 */
package com.milevo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.selveza.c.slide.ListItem;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {

	/**
	 * JUnit builds a new test instance per method, so each test gets a fresh activity and list.
	 */
	private final Modulo_lista_0 activity = Robolectric.setupActivity(Modulo_lista_0.class);
	private final ListView list = (ListView) activity.findViewById(R.id.lv_lista);

	@Test
	public void tappingARowOpensTheActivityItsItemNames() {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			ListItem item = (ListItem) list.getAdapter().getItem(i);
			// The view may be null since the click goes to the listener with position and id;
			// getNextStartedActivity pops the intent, so each loop only sees its own tap.
			list.performItemClick(null, i, i);
			assertEquals(activity.getPackageName() + "." + item.getActivityName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void rowsWithoutEventOrWithAnUnknownNameOpenNothing() throws Exception {
		ArrayList<ListItem> items = new ArrayList<ListItem>();
		items.add(new ListItem(new JSONObject("{\"texto\":\"a\",\"doGo\":\"Modulo_test_uno_activity_0\",\"evento\":false,"
				+ "\"fondo\":{\"tipo\":\"default\",\"contenido\":\"\",\"esquinas\":false},\"fuente\":{}}")));
		items.add(new ListItem(new JSONObject("{\"texto\":\"b\",\"doGo\":\"NoSuchActivity\",\"evento\":true,"
				+ "\"fondo\":{\"tipo\":\"default\",\"contenido\":\"\",\"esquinas\":false},\"fuente\":{}}")));
		// The activity's inner adapter class replaces the real rows with these two items, so both
		// taps reach its own click handling.
		list.setAdapter(activity.new ItemAdapter(activity, items));
		list.performItemClick(null, 0, 0);
		list.performItemClick(null, 1, 1);
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
