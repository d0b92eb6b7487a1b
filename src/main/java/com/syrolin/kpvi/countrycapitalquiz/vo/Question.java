package com.syrolin.kpvi.countrycapitalquiz.vo;

import java.util.ArrayList;

/**
 * One question: a country, its capital and four options. Once answered, userAnswer holds the
 * pick, answered whether it was right and answerTime the time taken in ms.
 */
public class Question {
    /**
     * The question text shown to the player.
     */
    private String country;
    /**
     * Stored title-cased; "SANTIAGO" in the file comes back as "Santiago".
     */
    private String capital;
    /**
     * Final; callers fill the list through getOptions, so the returned list is the live one.
     */
    private final ArrayList<String> options = new ArrayList<>();
    private String quizType;
    private String userAnswer;
    /**
     * Stays false after a wrong answer, though the question still enters the history.
     */
    private boolean answered;
    /**
     * Below 1000 the results show ms, at 1000 or more s.
     */
    private int answerTime;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCapital() {
        return capital;
    }

    public void setCapital(String capital) {
        this.capital = capital;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public void setQuizType(String quizType) {
        this.quizType = quizType;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }
}
