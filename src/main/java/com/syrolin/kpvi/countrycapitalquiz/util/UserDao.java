/*
 * Room DAO for the User table: reads a stored user, and saves one by replacing any row with the
 * same id.
 */
package com.syrolin.kpvi.countrycapitalquiz.util;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import com.syrolin.kpvi.countrycapitalquiz.vo.User;

@Dao
public interface UserDao {
    /**
     * LIMIT 1 returns at most one row; with an empty table, Room returns null.
     */
    @Query("SELECT * FROM User LIMIT 1")
    User getUser();

    /**
     * Replaces the stored row of the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void save(User user);
}
