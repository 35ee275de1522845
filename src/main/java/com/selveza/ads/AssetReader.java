package com.selveza.ads;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

//Lee el texto completo de un fichero de assets
public class AssetReader {

	/**
	 * Returns the whole asset as UTF-8 text, or null when it cannot be read.
	 */
	public static String readText(Context context, String fileName) {
		try {
			InputStream is = context.getAssets().open(fileName);
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = is.read(buffer); n != -1; n = is.read(buffer)) {
				text.write(buffer, 0, n);
			}
			is.close();
			return text.toString("UTF-8");
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
