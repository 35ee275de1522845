package com.startapp.android.publish.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the StartApp ad SDK's banner view (the SDK is not served as a package): a plain
 * placeholder that shows where the banner goes.
 */
public class Banner extends TextView {

	public Banner(Context context) {
		super(context);
		setText("StartApp banner");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0x99, 0x33, 0x66));
		setMinHeight(50);
	}
}
