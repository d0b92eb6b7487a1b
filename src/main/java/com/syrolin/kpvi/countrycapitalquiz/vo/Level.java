/*
 * Room entity and Serializable value for a quiz level, keyed by id, with a title, a target score
 * and a flag that marks the final level. Every field except that flag is set once, in the
 * constructor.
 */
package com.syrolin.kpvi.countrycapitalquiz.vo;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

/**
 * A quiz level: its title and the score needed to clear it.
 */
@Entity
public class Level implements Serializable {
    @PrimaryKey
    private final int id;
    private final String title;
    private final int score;
    /**
     * Public and changeable, unlike the other fields; the seed data sets it only for level 3.
     */
    public boolean isLastLevel;

    public Level(int id, String title, int score, boolean isLastLevel) {
        this.id = id;
        this.title = title;
        this.score = score;
        this.isLastLevel = isLastLevel;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getScore() {
        return score;
    }
}
