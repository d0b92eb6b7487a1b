/*
 * Room entity and Serializable holder of the player's state: a fixed id, the level id reached and
 * a score. The last two can be changed through setters.
 */
package com.syrolin.kpvi.countrycapitalquiz.vo;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.Serializable;

/**
 * The player: the level reached and the score of the last session.
 */
@Entity
public class User implements Serializable {
    /**
     * The first-run user gets id 1, and saving another User with that id replaces the row.
     */
    @PrimaryKey
    private final int id;
    /**
     * Refers to a Level by its id; a new user starts at 1.
     */
    private int levelId;
    private int score;

    public User(int id, int levelId, int score) {
        this.id = id;
        this.levelId = levelId;
        this.score = score;
    }

    public int getId() {
        return id;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
