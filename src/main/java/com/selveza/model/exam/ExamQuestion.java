/*
 * Holds one exam question read from JSON: its text, four options under keys "a" to "d", and image
 * and sound names, all seven required. Options come back in key order through getAnswer1 to
 * getAnswer4, and equality compares question text only.
 */
package com.selveza.model.exam;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamQuestion {

    private String question;
    private String optionA;
    private String optionB;
    private String optionC;
    private String optionD;
    private String image;
    private String sound;

    /**
     * Keys are read in order and the first missing one is printed and stops the rest; a question
     * without "imagenPregunta" thus also leaves its sound null, even when "sonidoPregunta" is
     * present.
     */
    public ExamQuestion(JSONObject resource) {
        try {
            this.question = resource.getString("pregunta");
            this.optionA = resource.getString("a");
            this.optionB = resource.getString("b");
            this.optionC = resource.getString("c");
            this.optionD = resource.getString("d");
            this.image = resource.getString("imagenPregunta");
            this.sound = resource.getString("sonidoPregunta");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getQuestionText() {
        return question;
    }

    public String getAnswer1() {
        return optionA;
    }

    public String getAnswer2() {
        return optionB;
    }

    public String getAnswer3() {
        return optionC;
    }

    public String getAnswer4() {
        return optionD;
    }

    public String getImageName() {
        return image;
    }

    public String getSoundName() {
        return sound;
    }

    /**
     * Two questions with the same text but different options are equal; the class check is by
     * name, so objects of any other class, subclasses included, never are.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEquals = false;
        if (null != o && o.getClass().getName().equals(this.getClass().getName())) {
            ExamQuestion preg = (ExamQuestion) o;
            isEquals = preg.getQuestionText().equals(this.getQuestionText());
        }
        return isEquals;
    }

    @Override
    public String toString() {
        return "Preguntas [pregunta=" + question + ", a=" + optionA
                + ", b=" + optionB + ", c=" + optionC + ", d=" + optionD
                + ", imagenPregunta=" + image + ", sonidoPregunta=" + sound
                + "]";
    }

}
