/*
 * Collects the look and rules of a quiz: page, question and answer backgrounds, question and
 * answer fonts, the correct and incorrect popups, a result title, a question limit and a
 * random-order flag. Each part comes from a required key of one JSON object, with construction
 * delegated to Background, Font and PopupMessage.
 */
package com.selveza.c.model;

import org.json.JSONException;
import org.json.JSONObject;

public class QuizProperties {

    private Background background;
    private Background questionBackground;
    private Background answerBackground;
    private Font questionFont;
    private Font answerFont;
    private String resultTitle;
    private PopupMessage correctMessage;
    private PopupMessage incorrectMessage;

    /**
     * Stays -1 when the no-argument constructor is used or the JSON reads stop before
     * "num_maximo_preg"; setNumQuestions can replace it.
     */
    private int maxQuestions = -1;
    private boolean randomize = false;

    /**
     * Leaves every object field null.
     */
    public QuizProperties() {}

    /**
     * Every key is required and read in this order; the first missing one is printed and leaves it
     * and all later fields at their initial values, null for objects.
     */
    public QuizProperties(JSONObject resource) {
        try {
            this.background = new Background(resource.getJSONObject("fondo"));
            this.questionBackground = new Background(resource.getJSONObject("fondoPregunta"));
            this.answerBackground = new Background(resource.getJSONObject("fondoRespuesta"));
            this.questionFont = new Font(resource.getJSONObject("fuentePregunta"));
            this.answerFont = new Font(resource.getJSONObject("fuenteRespuesta"));
            this.correctMessage = new PopupMessage(resource.getJSONObject("mensajeCorrecto"));
            this.incorrectMessage = new PopupMessage(resource.getJSONObject("mensajeIncorrecto"));
            this.resultTitle = resource.getString("tituloResultado");
            this.maxQuestions = resource.getInt("num_maximo_preg");
            this.randomize = resource.getBoolean("aleatorio_preg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Background getBackground() {
        return background;
    }

    public Background getQuestionBackground() {
        return questionBackground;
    }

    public Background getAnswerBackground() {
        return answerBackground;
    }

    public Font getQuestionFont() {
        return questionFont;
    }

    public Font getAnswerFont() {
        return answerFont;
    }

    public PopupMessage getCorrectMessage() {
        return correctMessage;
    }

    public PopupMessage getIncorrectMessage() {
        return incorrectMessage;
    }

    public String getResultTitle() {
        return resultTitle;
    }

    public int getNumQuestions() {
        return maxQuestions;
    }

    public void setNumQuestions(int maxQuestions) {
        this.maxQuestions = maxQuestions;
    }

    public boolean isRandom() {
        return randomize;
    }
}
