/*
 * Holds one result band read from optional JSON keys: a text, an image and sound name, and an int
 * rank that getScore returns.
 */
package com.selveza.model.exam;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamResult {

    private String result;
    private String resultImage;
    private String resultSound;
    private int rank;

    /**
     * Leaves the strings null and the rank 0.
     */
    public ExamResult() { }

    /**
     * Each key is checked before reading, so a missing one keeps its default; a present key of the
     * wrong type throws and skips the reads after it, so a non-numeric "rango" leaves image and
     * sound null.
     */
    public ExamResult(JSONObject resource) {
        try {
            if (resource.has("resultado")) {
                this.result = resource.getString("resultado");
            }
            if (resource.has("rango")) {
                this.rank = resource.getInt("rango");
            }
            if (resource.has("imagenResultado")) {
                this.resultImage = resource.getString("imagenResultado");
            }
            if (resource.has("sonidoResultado")) {
                this.resultSound = resource.getString("sonidoResultado");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getText() {
        return result;
    }

    public int getScore() {
        return rank;
    }

    public String getImageName() {
        return resultImage;
    }

    public String getSoundName() {
        return resultSound;
    }

    @Override
    public String toString() {
        return "Resultados [resultado=" + result + ", imagenResultado="
                + resultImage + ", sonidoResultado=" + resultSound
                + ", rango=" + rank + "]";
    }

}
