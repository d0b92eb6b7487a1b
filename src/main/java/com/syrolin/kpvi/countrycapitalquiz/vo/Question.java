package com.syrolin.kpvi.countrycapitalquiz.vo;

import java.util.ArrayList;

/**
 * One question: a country, its capital and four options. Once answered, flag holds the pick,
 * answered whether it was right and level the time taken in ms.
 */
public class Question {
    private String country;
    private String capital;
    private final ArrayList<String> options = new ArrayList<>();
    private String hint;
    private String flag;
    private boolean answered;
    private int level;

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

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public boolean isAnswered() {
        return answered;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
