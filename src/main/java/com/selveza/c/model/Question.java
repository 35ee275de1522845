/*
 * Holds one multiple-choice question read from JSON: the question text, one correct answer and
 * three wrong ones, all required, plus optional image and sound names. Answers are handed out as a
 * freshly shuffled list, and a caller tells the right one by comparing against getCorrectAnswer.
 */
package com.selveza.c.model;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class Question {

    private String question;
    private String correctAnswer;
    private String wrongAnswer1;
    private String wrongAnswer2;
    private String wrongAnswer3;
    private String image;
    private String sound;

    /**
     * The five text keys are read first; a missing one is printed and stops the reads, leaving
     * later fields, image and sound included, null.
     */
    public Question(JSONObject resource) {
        try {
            this.question = resource.getString("pregunta");
            this.correctAnswer = resource.getString("respuestaCorrecta");
            this.wrongAnswer1 = resource.getString("respuesta2");
            this.wrongAnswer2 = resource.getString("respuesta3");
            this.wrongAnswer3 = resource.getString("respuesta4");
            if (resource.has("imagenPregunta")) {
                this.image = resource.getString("imagenPregunta");
            }
            if (resource.has("sonidoPregunta")) {
                this.sound = resource.getString("sonidoPregunta");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new four-element list on each call and shuffles it with the default random source,
     * so two calls can return different orders; identical answer strings stay as separate entries.
     */
    public ArrayList<String> getShuffledAnswers() {
        ArrayList<String> answers = new ArrayList<String>();
        answers.add(correctAnswer);
        answers.add(wrongAnswer1);
        answers.add(wrongAnswer2);
        answers.add(wrongAnswer3);
        Collections.shuffle(answers);
        return answers;
    }

    public String getQuestion() {
        return question;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public String getImage() {
        return image;
    }

    public String getSound() {
        return sound;
    }

    /**
     * Equality rests on the question text alone, so two questions with the same text but different
     * answers are equal.
     */
    @Override
    public boolean equals(Object o) {
        boolean isEquals = false;
        if (null != o && o.getClass().getName().equals(this.getClass().getName())) {
            Question preg = (Question) o;
            isEquals = preg.getQuestion().equals(this.getQuestion());
        }
        return isEquals;
    }

    @Override
    public String toString() {
        return "PreguntasRespuestas [pregunta=" + question
                + ", respuestaCorrecta=" + correctAnswer + ", respuesta2="
                + wrongAnswer1 + ", respuesta3=" + wrongAnswer2
                + ", respuesta4=" + wrongAnswer3 + "]";
    }

}
