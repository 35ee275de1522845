/*
 * Describes a popup message: its title, display title, text, fonts, button look and text, and a
 * show-correct flag that defaults to true, all read from optional JSON keys. Nested Font and
 * Background objects are built from sub-objects, and the getters fill in empty strings or a
 * default title where a key was absent. The nested enum maps the "tipo" string to a correct or
 * incorrect kind, which also picks that default title.
 */
package com.selveza.c.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupMessage {

    private String title;
    private String displayTitle;
    private String text;
    private MessageType type;
    private Font font;
    private Font buttonFont;
    private Background buttonBackground;
    private String buttonText;
    private boolean showCorrect = true;

    /**
     * Keys are read in a fixed order and a JSONException ends the reads; if it comes before
     * "textoBoton", buttonText stays null instead of "Continuar".
     */
    public PopupMessage(JSONObject resource) {
        try {
            if (resource.has("titulo")) {
                this.title = resource.getString("titulo");
            }
            if (resource.has("titulo_mostrar")) {
                this.displayTitle = resource.getString("titulo_mostrar");
            }
            if (resource.has("fuente")) {
                this.font = new Font(resource.getJSONObject("fuente"));
            }
            if (resource.has("mostrarCorrecto")) {
                this.showCorrect = resource.getBoolean("mostrarCorrecto");
            }
            if (resource.has("texto")) {
                this.text = resource.getString("texto");
            }
            if (resource.has("tipo")) {
                this.type = MessageType.fromValue(resource.getString("tipo"));
            }
            if (resource.has("fuenteBoton")) {
                this.buttonFont = new Font(resource.getJSONObject("fuenteBoton"));
            }
            if (resource.has("fondoBoton")) {
                this.buttonBackground = new Background(resource.getJSONObject("fondoBoton"));
            }
            if (resource.has("textoBoton")) {
                this.buttonText = resource.getString("textoBoton");
            } else {
                this.buttonText = "Continuar";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * An absent "texto" gives an empty string rather than null.
     */
    public String getText() {
        return null != text ? text : "";
    }

    public Font getFont() {
        return font;
    }

    public boolean isShowCorrect() {
        return showCorrect;
    }

    public String getButtonText() {
        return buttonText;
    }

    public Font getButtonFont() {
        return buttonFont;
    }

    public Background getButtonBackground() {
        return buttonBackground;
    }

    /**
     * Without "titulo" the title follows the type: Incorrecto gives "Incorrecto", while Correcto
     * or no "tipo" at all gives "Correcto".
     */
    public String getTitle() {
        return null != title ? title : type == MessageType.Incorrecto ? "Incorrecto" : "Correcto";
    }

    public String getDisplayTitle() {
        return null != displayTitle ? displayTitle : "";
    }

    @Override
    public String toString() {
        return "MensajeEmergente{" +
                "texto=" + text +
                ", tipo=" + type +
                ", fuente=" + font +
                ", mostrarCorrecto=" + showCorrect +
                '}';
    }

    public enum MessageType {
        Correcto("correcto"), Incorrecto("incorrecto");

        public String value;

        MessageType(String value) {
            this.value = value;
        }

        /**
         * Only an exact "correcto" yields Correcto; any other string, such as "Correcto" with a
         * capital, yields Incorrecto.
         */
        public static MessageType fromValue(String value) {
            return value.equals(Correcto.value) ? Correcto : Incorrecto;
        }
    }

}
