package com.syrolin.kpvi.countrycapitalquiz.util;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.syrolin.kpvi.countrycapitalquiz.vo.Level;
import com.syrolin.kpvi.countrycapitalquiz.vo.User;

public class CommonDbUtil {
    // Ids from 1, a title and the target score; a right answer scores at most 100.
    private static final Level[] levels = {
            new Level(1, "Beginner", 300, false),
            new Level(2, "Explorer", 450, false),
            new Level(3, "Globetrotter", 600, true),
    };

    AppDatabase database;

    public CommonDbUtil(Context context) {
        // Without allowMainThreadQueries, Room throws when these queries run on the UI thread.
        database = Room.databaseBuilder(context, AppDatabase.class, Constants.databaseName).allowMainThreadQueries().build();
    }

    /**
     * Returns the stored user. On the first run there is none, so the levels are written and a
     * user starts at level 1 with score 0.
     */
    public User getUser() {
        User user = database.userDao().getUser();
        if (user == null) {
            // Levels are inserted only when no user is stored. Their ids are fixed, so a second
            // insert would hit the primary-key conflict.
            database.levelDao().insert(levels);
            user = new User(1, 1, 0);
            database.userDao().save(user);
        }
        // The database is closed on both paths, so callers build a new CommonDbUtil for each read.
        database.close();
        return user;
    }
}
