/*
 * Reads a JSON asset once, in the constructor, and turns its "lista" array into ListItem objects
 * on request. Parsing errors in the constructor are only printed. In that case jsonItems stays
 * null and loadItems returns an empty list.
 */
package com.selveza.quiz;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import com.selveza.c.slide.ListItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

//Clase que carga los objetos de las listas desde el json
public class ItemLoader {
    
        private final Context context;
        private JSONObject jsonItems;
        
        public ItemLoader(String fileName, Context activityContext) {
            this.context = activityContext;
            String json = readAsset(fileName);
            JSONTokener jsonParser= new JSONTokener(json);
            try {
                jsonItems = new JSONObject(jsonParser);					
				}
            catch (JSONException e) {
                e.printStackTrace();
            }
            
        }
        //Lee el json del assets
        public String readAsset(String fileName) {
            String json = null;

            try (InputStream is = context.getAssets().open(fileName)) {
                    // Uses available() as the full asset size and reads it with a single read call
                    // into a buffer of that size.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    json = new String(buffer, "UTF-8");             

            } catch (IOException ex) {
                    ex.printStackTrace();
                    return null;
            }

            return json;
            }		
        //Carga los items de la lista parseando el json
        public ArrayList<ListItem> loadItems() throws JSONException {

            ArrayList<ListItem> listaItems = new ArrayList<ListItem>();			
            // Guards against a failed parse in the constructor by returning an empty list rather
            // than throwing.
            if (jsonItems!=null) {
                    // Throws JSONException to the caller when "lista" is missing or is not an
                    // array.
                    JSONArray listaJson = jsonItems.getJSONArray("lista");					
                    for (int i = 0; i < listaJson.length(); i++) {							
                            JSONObject item= listaJson.getJSONObject(i);
                            listaItems.add(new ListItem(item));
                    }//fin for			
            }
            return listaItems;
        }
    
}
