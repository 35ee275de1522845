/*
 * Reads text styling from a JSON object in which every key is optional, falling back to size 14
 * and no bold, italic or underline when a key is absent.
 */
package com.selveza.c.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Font {

	private String family;
	private String color;
	private int fontSize = 14;
	private boolean bold;
	private boolean italic;
	private boolean underline;

	/**
	 * A key that is present but has the wrong type throws, which stops the reads after it; the
	 * exception is printed and values read earlier are kept.
	 */
	public Font(JSONObject resource) {
		try {
			if (resource.has("fuente")) {
				this.family = resource.getString("fuente");
			}
			if (resource.has("color")) {
				this.color = resource.getString("color");
			}
			if (resource.has("fontSize")) {
				this.fontSize = resource.getInt("fontSize");
			}
			if (resource.has("isNegrita")) {
				this.bold = resource.getBoolean("isNegrita");
			}
			if (resource.has("isCursiva")) {
				this.italic = resource.getBoolean("isCursiva");
			}
			if (resource.has("isSubrayado")) {
				this.underline = resource.getBoolean("isSubrayado");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getFamily() {
		return family;
	}

	public int getSize() {
		return fontSize;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public boolean isUnderline() {
		return underline;
	}

	/**
	 * A missing "color" key leaves color null, so "#000000" is returned instead.
	 */
	public String getColor() {
		return null != color ? color : "#000000";
	}
}
