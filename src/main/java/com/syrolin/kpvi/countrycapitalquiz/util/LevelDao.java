/*
 * Room DAO for the Level table: looks up one level by its id, and inserts any number of levels in
 * one call.
 */
package com.syrolin.kpvi.countrycapitalquiz.util;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.syrolin.kpvi.countrycapitalquiz.vo.Level;

@Dao
public interface LevelDao {
    @Query("SELECT * FROM Level WHERE id = :id")
    Level getLevel(int id);

    @Insert
    void insert(Level... levels);
}
