/*
 * Robolectric tests of the result flow. They play a session to its end, then check the saved
 * level, the result texts, the next-level and retake buttons, back handling, the last-level case
 * and the format of answer times. The saved level is read back from the database through
 * CommonDbUtil. Some tests also call showResult directly with an answer history built by hand.
 */
package com.syrolin.kpvi.countrycapitalquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syrolin.kpvi.countrycapitalquiz.util.CommonDbUtil;
import com.syrolin.kpvi.countrycapitalquiz.util.CommonUtil;
import com.syrolin.kpvi.countrycapitalquiz.vo.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    /** Answers every question, all right or all wrong, until the result screen opens. */
    private static ResultActivity result(MainActivity quiz, boolean right) {
        // Loops until the quiz starts another activity, so the number of rounds depends on when
        // the session ends, not on a fixed count. Each round waits for the options, answers, then
        // waits out the next-question delay.
        while (shadowOf(quiz).peekNextStartedActivity() == null) {
            Screens.wait(1200);
            Screens.answer(quiz, right);
            Screens.wait(1500);
        }
        return (ResultActivity) Screens.next(quiz);
    }

    /**
     * A new CommonDbUtil reads the user that the quiz saved to the database.
     */
    private static int savedLevel() {
        return new CommonDbUtil(RuntimeEnvironment.getApplication()).getUser().getLevelId();
    }

    private static MainActivity quiz(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void passingRaisesTheLevelAndShowsTheSuccess() {
        MainActivity quiz = Screens.quiz();
        ResultActivity result = result(quiz, true);

        assertEquals(2, savedLevel());
        // With every answer right, the level is finished before the tenth question.
        assertTrue(quiz.questionsAnswered < 10);
        assertEquals(String.valueOf(quiz.user.getScore()), Screens.text(result, R.id.resultScore));
        assertEquals(CommonUtil.getScoreMessage(quiz.user, quiz.userLevel), Screens.text(result, R.id.scoreMessage));
        assertEquals("Congratulations!", Screens.text(result, R.id.resultMessage));
        assertEquals("Level completed", Screens.text(result, R.id.resultStatus));
        // The intent extras carry the formatted times, and the result screen adds the label in
        // front of them.
        assertEquals("Fastest answer: " + result.getIntent().getStringExtra("FASTEST_ANSWER_TIME"), Screens.text(result, R.id.fastestAnswerTime));
        assertEquals("Slowest answer: " + result.getIntent().getStringExtra("SLOWEST_ANSWER_TIME"), Screens.text(result, R.id.slowestAnswerTime));
        // Answers here take well under a second, so the fastest time is shown in ms.
        assertTrue(Screens.text(result, R.id.fastestAnswerTime).endsWith(" ms"));

        result.nextLevelButton.performClick();
        MainActivity next = (MainActivity) Screens.next(result);
        assertEquals("Level 2", next.levelView.getText().toString());
        assertEquals(2, next.userLevel.getId());
    }

    @Test
    public void failingKeepsTheLevelAndBackStaysOnTheResult() {
        ResultActivity result = result(Screens.quiz(), false);

        assertEquals(1, savedLevel());
        assertEquals("0", Screens.text(result, R.id.resultScore));
        // The score message is shown inside double quotes.
        assertEquals("\"Better luck next time.\"", Screens.text(result, R.id.scoreMessage));
        assertEquals("Opps!", Screens.text(result, R.id.resultMessage));
        assertEquals("Level in-complete", Screens.text(result, R.id.resultStatus));
        assertEquals(View.GONE, result.nextLevelButton.getVisibility());
        // With no right answers there are no times, and each is shown as a dash.
        assertEquals("Fastest answer: -", Screens.text(result, R.id.fastestAnswerTime));
        assertEquals("Slowest answer: -", Screens.text(result, R.id.slowestAnswerTime));

        result.onBackPressed();
        // Back on the result screen does not finish it.
        assertFalse(result.isFinishing());
    }

    @Test
    public void retakeRunsTheSameLevelAgain() {
        ResultActivity result = result(Screens.quiz(), true);
        result.findViewById(R.id.retake).performClick();
        Intent retake = shadowOf(result).peekNextStartedActivity();
        // The retake intent is flagged as a retake, and the quiz it starts runs level 1 again,
        // even though passing saved level 2.
        assertTrue(retake.getBooleanExtra("IS_RETAKE_TEST", false));

        MainActivity quiz = (MainActivity) Screens.next(result);
        assertEquals(1, quiz.userLevel.getId());
        assertEquals("Level 1", quiz.levelView.getText().toString());
    }

    @Test
    public void theLevelStaysOnTheLastLevelAndOnARetake() {
        // Level 3 is the last seeded level, so a passing score must not raise it.
        Screens.storeUser(3);
        MainActivity quiz = quiz(new Intent());
        quiz.user.setScore(1000);
        // showResult is called directly with a score of 1000, above every seeded target score.
        quiz.showResult(null);
        assertEquals(3, savedLevel());
        ResultActivity result = (ResultActivity) Screens.next(quiz);
        assertEquals("Congratulations!", Screens.text(result, R.id.resultMessage));
        assertEquals(View.GONE, result.nextLevelButton.getVisibility());

        Screens.storeUser(1);
        // A retake of level 1 with a passing score leaves the saved level at 1.
        quiz = quiz(new Intent().putExtra("IS_RETAKE_TEST", true).putExtra("RETAKE_TEST_LEVEL", 1));
        quiz.user.setScore(1000);
        quiz.showResult(null);
        assertEquals(1, savedLevel());
    }

    /**
     * Replaces the answer history with answered questions of the given times, shows the result,
     * and returns the intent it started. Reading the intent consumes it, so the next call sees
     * only its own.
     */
    private static Intent resultOf(MainActivity quiz, int... times) {
        quiz.answerHistory.clear();
        for (int time : times) {
            Question question = new Question();
            question.setAnswered(true);
            question.setAnswerTime(time);
            quiz.answerHistory.add(question);
        }
        quiz.showResult(null);
        return shadowOf(quiz).getNextStartedActivity();
    }

    @Test
    public void answerTimesShowInMillisecondsOrSecondsForEachResult() {
        MainActivity quiz = quiz(new Intent());
        // 850 ms is under a second and shown in ms; 2,500 ms is above a second and shown as 2.5 s.
        // Both have one decimal place.
        Intent first = resultOf(quiz, 2500, 850, 1250);
        assertEquals("850.0 ms", first.getStringExtra("FASTEST_ANSWER_TIME"));
        assertEquals("2.5 s", first.getStringExtra("SLOWEST_ANSWER_TIME"));

        // The second call checks that the values come from the new history, not the first one.
        Intent second = resultOf(quiz, 400, 900);
        assertEquals("400.0 ms", second.getStringExtra("FASTEST_ANSWER_TIME"));
        assertEquals("900.0 ms", second.getStringExtra("SLOWEST_ANSWER_TIME"));
    }
}
