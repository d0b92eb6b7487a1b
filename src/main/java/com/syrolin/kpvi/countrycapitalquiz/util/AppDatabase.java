/*
 * Declares the Room database that holds the User and Level tables at schema version 1, and gives
 * access to a DAO for each table.
 */
package com.syrolin.kpvi.countrycapitalquiz.util;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.syrolin.kpvi.countrycapitalquiz.vo.Level;
import com.syrolin.kpvi.countrycapitalquiz.vo.User;

@Database(entities = {User.class, Level.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserDao userDao();

    public abstract LevelDao levelDao();
}
