/*
 * Holds one background setting, built either from a type with content "#ffffff" or from a JSON
 * object whose "tipo", "contenido" and "esquinas" keys give the type, the content string and the
 * rounded-corner flag.
 */
package com.selveza.c.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Background {

    private BackgroundType type;
    private String content;
    private Boolean rounded = false;

    public Background(BackgroundType type) {
        this.type = type;
        this.content = "#ffffff";
    }

    /**
     * Keys are read in order, so a missing "esquinas" leaves type and content set and rounded
     * false; the exception is printed, not thrown.
     */
    public Background(JSONObject resource) {
        try {
            this.type = BackgroundType.fromValue(resource.getString("tipo"));
            this.content = resource.getString("contenido");
            this.rounded = resource.getBoolean("esquinas");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public BackgroundType getType() {
        return type;
    }

    public String getValue() {
        return content;
    }

    public Boolean isRounded() {
        return rounded;
    }

    @Override
    public String toString() {
        return "Fondo [tipo=" + type + ", contenido=" + content + "]";
    }

    public enum BackgroundType {
        Default("default"), Color("color"), Image("image"), Transparente("transparente");

        public String value;

        BackgroundType(String value) {
            this.value = value;
        }

        /**
         * Any string other than "default", "color" or "transparente" yields Image, so "foo"
         * becomes Image.
         */
        public static BackgroundType fromValue(String value) {
            return Default.value.equals(value) ? Default
                    : Color.value.equals(value) ? Color : Transparente.value
                    .equals(value) ? Transparente : Image;
        }
    }

}
