package com.syrolin.kpvi.countrycapitalquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syrolin.kpvi.countrycapitalquiz.util.AppDatabase;
import com.syrolin.kpvi.countrycapitalquiz.util.CommonDbUtil;
import com.syrolin.kpvi.countrycapitalquiz.util.Constants;
import com.syrolin.kpvi.countrycapitalquiz.vo.User;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts screens as the app does: the manifest's launcher first, then whatever a screen starts.
 */
class Screens {
    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher intent, so this follows the manifest if the launcher screen
        // changes.
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** The screen that the given one started last. */
    static Activity next(Activity activity) {
        // Consumes the intent. A second call returns null unless another screen was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) {
        try {
            // Needs an intent with an explicit component. A class that does not exist fails the
            // test.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start and resume, as the launched screen would.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Activity levelView() {
        Activity start = launch();
        start.findViewById(R.id.startButton).performClick();
        return next(start);
    }

    /** Start screen, level view, then the quiz, each by its button. */
    static MainActivity quiz() {
        Activity levelView = levelView();
        levelView.findViewById(R.id.startButton).performClick();
        return (MainActivity) next(levelView);
    }

    /** Taps the right option, or else the first wrong one, and returns the tapped button. */
    static TextView answer(MainActivity quiz, boolean right) {
        for (TextView option : new TextView[]{quiz.option1Button, quiz.option2Button, quiz.option3Button, quiz.option4Button}) {
            // Compares button text with the capital, so it relies on both being title-cased the
            // same way.
            if (option.getText().toString().equals(quiz.currentQuestion.getCapital()) == right) {
                option.performClick();
                return option;
            }
        }
        // Reached when no button fits, e.g. asking for a wrong option on a question without one.
        throw new AssertionError("no such option");
    }

    /** Stores the user at the given level, as a later run finds it. */
    static void storeUser(int levelId) {
        Context context = RuntimeEnvironment.getApplication();
        // getUser first writes the levels and user on a first run, so the save below replaces user
        // 1.
        new CommonDbUtil(context).getUser();
        // A separate database, because getUser closed its own.
        Room.databaseBuilder(context, AppDatabase.class, Constants.databaseName).allowMainThreadQueries().build()
                .userDao().save(new User(1, levelId, 0));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void wait(int millis) {
        // Advances the main looper's clock, running posted work and timer ticks due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
