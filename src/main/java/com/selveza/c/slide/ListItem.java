/*
 * Describes one list entry: its text, a target name, an event flag, a position, a font and a
 * background, either with fixed defaults or read from optional JSON keys.
 */
package com.selveza.c.slide;

import com.selveza.c.model.Background;
import com.selveza.c.model.Font;

import org.json.JSONException;
import org.json.JSONObject;

public class ListItem {

	private String text;
	private String target;
	private boolean event;
	private int position;
	private Font font;
	private Background background;

	/**
	 * font is never set here, so getTextStyle() returns null.
	 */
	public ListItem(){
		this.text = "Empty text";
		this.target = "";
		this.event = false;
		this.position = 0;
		this.background = new Background(Background.BackgroundType.Default);
	}

	/**
	 * Unlike the no-argument constructor, this one sets nothing for a null resource or absent
	 * keys, so text, target, font and background stay null; a wrongly typed key throws to the
	 * caller.
	 */
	public ListItem(JSONObject resource) throws JSONException {
		if (null != resource) {
			if (resource.has("texto")) {
				this.text = resource.getString("texto");
			}
			if (resource.has("doGo")) {
				this.target = resource.getString("doGo");
			}
			if (resource.has("evento")) {
				this.event = resource.getBoolean("evento");
			}
			if (resource.has("posicion")) {
				this.position = resource.getInt("posicion");
			}
			if (resource.has("fondo")) {
				this.background = new Background(resource.getJSONObject("fondo"));
			}
			if (resource.has("fuente")) {
				this.font = new Font(resource.getJSONObject("fuente"));
			}
		}
	}

	public String getText() {
		return text;
	}

	public String getActivityName() {
		return target;
	}

	/**
	 * Returns the "evento" flag, false when not given.
	 */
	public boolean hasActivity() {
		return event;
	}

	public Font getTextStyle() {
		return font;
	}

	public Background getBackground() { return background; }

}
