/*
 * Collects the look and rules of an exam: backgrounds and fonts for the page, questions, answers,
 * results and two buttons, texts for the title, the calculate message and both buttons, a question
 * limit and flags for random order and hidden score. Each style is built from an optional JSON
 * sub-object through Background or Font, so any of them may be null. The three rule values are
 * required and read last.
 */
package com.selveza.model.exam;

import com.selveza.c.model.Background;
import com.selveza.c.model.Font;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamProperties {

    private Background quizBackground;
    private Background questionBackground;
    private Background answerBackground;
    private Background resultsBackground;
    private Background buttonBackground;
    private Font questionFont;
    private Font answerFont;
    private Font messageFont;
    private Font buttonFont;
    private String calculateMessage;
    private String buttonText;
    private Background resultButtonBackground;
    private Font resultButtonFont;
    private int maxQuestions;
    private boolean randomize;
    private boolean hideScore;
    private Font resultsFont;
    private String titleText;
    private String resultsButtonText;

    /**
     * Leaves every style and text null, the limit 0 and both flags false.
     */
    public ExamProperties() { }

    /**
     * Optional keys are checked with has() first, so a missing one only leaves its field null; a
     * present key of the wrong type throws and skips every read after it, the three required
     * values included.
     */
    public ExamProperties(JSONObject resource) {
        try {
            if (resource.has("fondoBoton")) {
                this.buttonBackground = new Background(resource.getJSONObject("fondoBoton"));
            }
            if (resource.has("fondoCuestionario")) {
                this.quizBackground = new Background(resource.getJSONObject("fondoCuestionario"));
            }
            if (resource.has("fondoPregunta")) {
                this.questionBackground = new Background(resource.getJSONObject("fondoPregunta"));
            }
            if (resource.has("fondoRespuesta")) {
                this.answerBackground = new Background(resource.getJSONObject("fondoRespuesta"));
            }
            if (resource.has("fondoResultados")) {
                this.resultsBackground = new Background(resource.getJSONObject("fondoResultados"));
            }
            if (resource.has("fuenteBoton")) {
                this.buttonFont = new Font(resource.getJSONObject("fuenteBoton"));
            }
            if (resource.has("fuenteMensaje")) {
                this.messageFont = new Font(resource.getJSONObject("fuenteMensaje"));
            }
            if (resource.has("fuentePregunta")) {
                this.questionFont = new Font(resource.getJSONObject("fuentePregunta"));
            }
            if (resource.has("fuenteRespuesta")) {
                this.answerFont = new Font(resource.getJSONObject("fuenteRespuesta"));
            }
            if (resource.has("textoTitulo")) {
                this.titleText = resource.getString("textoTitulo");
            }
            if (resource.has("textoBotonResultados")) {
                this.resultsButtonText = resource.getString("textoBotonResultados");
            }
            if (resource.has("textoBoton")) {
                this.buttonText = resource.getString("textoBoton");
            }
            if (resource.has("mensajeCalcular")) {
                this.calculateMessage = resource.getString("mensajeCalcular");
            }
            if (resource.has("fuenteResultados")) {
                this.resultsFont = new Font(resource.getJSONObject("fuenteResultados"));
            }
            if (resource.has("fondoBotonResultado")) {
                this.resultButtonBackground = new Background(resource.getJSONObject("fondoBotonResultado"));
            }
            if (resource.has("fuenteBotonResultado")) {
                this.resultButtonFont = new Font(resource.getJSONObject("fuenteBotonResultado"));
            }
            // These three have no has() check: a missing "num_maximo_preg" skips the flags too,
            // leaving limit 0 and both false, while a missing "ocultarPuntuacion" keeps the first
            // two.
            this.maxQuestions = resource.getInt("num_maximo_preg");
            this.randomize = resource.getBoolean("aleatorio_preg");
            this.hideScore = resource.getBoolean("ocultarPuntuacion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the "fondoCuestionario" background.
     */
    public Background getPageBackground() {
        return quizBackground;
    }

    public Background getQuestionBackground() {
        return questionBackground;
    }

    public Background getAnswerBackground() {
        return answerBackground;
    }

    /**
     * Returns the "fondoResultados" background.
     */
    public Background getResultBackground() {
        return resultsBackground;
    }

    public Background getButtonBackground() {
        return buttonBackground;
    }

    public Font getQuestionStyle() {
        return questionFont;
    }

    public Font getAnswerStyle() {
        return answerFont;
    }

    /**
     * Returns the font from "fuenteMensaje", the style for the calculate message.
     */
    public Font getCalcTextStyle() {
        return messageFont;
    }

    /**
     * Returns the "fuenteBoton" font.
     */
    public Font getButtonTextStyle() {
        return buttonFont;
    }

    /**
     * Returns the "mensajeCalcular" string, null when absent.
     */
    public String getCalcMessage() {
        return calculateMessage;
    }

    /**
     * Returns the "textoBoton" string.
     */
    public String getRepeatText() {
        return buttonText;
    }

    /**
     * Returns the "fondoBotonResultado" background, not the "fondoResultados" one that
     * getResultBackground returns.
     */
    public Background getCalcButtonBackground() {
        return resultButtonBackground;
    }

    /**
     * Returns the "fuenteBotonResultado" font.
     */
    public Font getCalcButtonTextStyle() {
        return resultButtonFont;
    }

    public int getNumQuestions() {
        return maxQuestions;
    }

    /**
     * Replaces the value read from "num_maximo_preg" and accepts any int, negative included.
     */
    public void setNumQuestions(int maxQuestions) {
        this.maxQuestions = maxQuestions;
    }

    public boolean isRandom() {
        return randomize;
    }

    public boolean isHideScore() {
        return hideScore;
    }

    /**
     * Returns the "fuenteResultados" font.
     */
    public Font getResultTextStyle() {
        return resultsFont;
    }

    /**
     * Returns "textoTitulo", null when that key is absent.
     */
    public String getResultTitle() {
        return titleText;
    }

    /**
     * Returns "textoBotonResultados".
     */
    public String getCalcButtonText() {
        return resultsButtonText;
    }

    @Override
    public String toString() {
        return "PropiedadesTest [fondoCuestionario=" + quizBackground
                + ", fondoPregunta=" + questionBackground + ", fondoRespuesta="
                + answerBackground + ", fondoResultados=" + resultsBackground
                + ", fondoBoton=" + buttonBackground + ", fuentePregunta="
                + questionFont + ", fuenteRespuesta=" + answerFont
                + ", fuenteMensaje=" + messageFont + ", fuenteBoton="
                + buttonFont + "]";
    }

}
