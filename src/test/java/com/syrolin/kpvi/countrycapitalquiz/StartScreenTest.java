/*
 * Robolectric tests of the entry screens. The launcher opens the start screen, back on that screen
 * finishes it, and the level view shows the stored user's level, title and target score. On a
 * first run level 1 is seeded; otherwise a stored later level is read.
 */
package com.syrolin.kpvi.countrycapitalquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.syrolin.kpvi.countrycapitalquiz.util.CommonDbUtil;
import com.syrolin.kpvi.countrycapitalquiz.vo.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    @Test
    public void launcherOpensStartScreenWhoseButtonOpensLevelView() {
        Activity start = Screens.launch();
        assertTrue(start instanceof StartActivity);
        start.findViewById(R.id.startButton).performClick();
        assertTrue(Screens.next(start) instanceof LevelViewActivity);
    }

    @Test
    public void backOnStartScreenLeavesTheApp() {
        Activity start = Screens.launch();
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    @Test
    public void firstRunLevelViewShowsLevelOneFromTheDatabase() {
        Activity levelView = Screens.levelView();
        assertEquals("Level 1", Screens.text(levelView, R.id.level));
        assertEquals("Beginner", Screens.text(levelView, R.id.levelTitle));
        // 300 is level 1's target score in the seed data.
        assertEquals("300", Screens.text(levelView, R.id.levelMaxScore));
        // Reading the user again finds the first-run user already saved, at level 1 with score 0.
        User user = new CommonDbUtil(levelView).getUser();
        assertEquals(1, user.getLevelId());
        assertEquals(0, user.getScore());
    }

    @Test
    public void levelViewShowsTheStoredUsersLevel() {
        // Saves the user at level 2 before launching, as a later run would find it.
        Screens.storeUser(2);

        Activity levelView = Screens.levelView();
        assertEquals("Level 2", Screens.text(levelView, R.id.level));
        assertEquals("Explorer", Screens.text(levelView, R.id.levelTitle));
        assertEquals("450", Screens.text(levelView, R.id.levelMaxScore));
    }

    @Test
    public void levelViewButtonOpensTheQuiz() {
        Activity levelView = Screens.levelView();
        levelView.findViewById(R.id.startButton).performClick();
        assertTrue(Screens.next(levelView) instanceof MainActivity);
    }
}
