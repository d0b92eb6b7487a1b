/*
 * Robolectric tests of the quiz screen. Each test reaches the screen through the start screen and
 * the level screen, then moves the main looper's clock with Screens.wait so that timers and
 * delayed steps run. The tests cover the first question's layout and countdown, scoring and icons
 * for right and wrong answers, and moving on after an answer or a timeout. They also cover the
 * double-back exit, the start and restart buttons, and that pausing drops the timer while resuming
 * creates a new one.
 */
package com.syrolin.kpvi.countrycapitalquiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.syrolin.kpvi.countrycapitalquiz.timer.QuizTimer;
import com.syrolin.kpvi.countrycapitalquiz.util.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /**
     * Delay in ms that the tests wait before the options can be answered and the countdown is
     * running.
     */
    private static final int OPTIONS_SHOWN = 1200;

    private static String questionNumber(MainActivity quiz) {
        return quiz.questionNumberView.getText().toString();
    }

    /**
     * Finds an option button's icon by its position in the four-option arrays; the test fails if
     * the view is not one of the buttons.
     */
    private static View icon(MainActivity quiz, TextView option, boolean correct) {
        View[] icons = correct
                ? new View[]{quiz.option1CorrectIcon, quiz.option2CorrectIcon, quiz.option3CorrectIcon, quiz.option4CorrectIcon}
                : new View[]{quiz.option1WrongIcon, quiz.option2WrongIcon, quiz.option3WrongIcon, quiz.option4WrongIcon};
        TextView[] options = {quiz.option1Button, quiz.option2Button, quiz.option3Button, quiz.option4Button};
        for (int i = 0; i < 4; i++) {
            if (options[i] == option) return icons[i];
        }
        throw new AssertionError();
    }

    @Test
    public void showsACountryWithFourTitleCasedOptionsAndATimer() {
        MainActivity quiz = Screens.quiz();
        assertEquals("Question 1 of 10", questionNumber(quiz));
        assertEquals(quiz.currentQuestion.getCountry(), quiz.questionView.getText().toString());
        assertEquals(4, quiz.currentQuestion.getOptions().size());
        assertTrue(quiz.currentQuestion.getOptions().contains(quiz.currentQuestion.getCapital()));
        assertEquals(CommonUtil.toTitleCase(quiz.currentQuestion.getCapital()), quiz.currentQuestion.getCapital());
        assertEquals(quiz.currentQuestion.getOptions().get(0), quiz.option1Button.getText().toString());
        assertNotNull(quiz.option1Button.getBackground());

        // Moves the clock 3 s past the point where the countdown runs, so the rounded-up seconds
        // text should read 7.
        Screens.wait(OPTIONS_SHOWN + 3000);
        assertTrue(quiz.progressBar.getProgress() < 80);
        assertEquals("7", quiz.timeRemainingView.getText().toString());
    }

    @Test
    public void rightAnswerAddsTheTimeBonusAndShowsTheCorrectIcon() {
        MainActivity quiz = Screens.quiz();
        Screens.wait(OPTIONS_SHOWN + 2000);
        TextView picked = Screens.answer(quiz, true);

        // Checked as a range rather than an exact value, because answerTime comes from the last
        // tick before the tap.
        assertTrue(quiz.answerTime >= 2000 && quiz.answerTime < 2500);
        // The score starts at 0, so after one right answer it equals the bonus for that answer
        // time.
        assertEquals(CommonUtil.addBonus(0, quiz.answerTime), quiz.user.getScore());
        assertEquals(quiz.user.getScore() + "/", quiz.scoreView.getText().toString());
        assertEquals(View.VISIBLE, icon(quiz, picked, true).getVisibility());
        assertFalse(quiz.option1Button.isEnabled());
        assertEquals(1, quiz.answerHistory.size());
        assertTrue(quiz.answerHistory.get(0).isAnswered());

        // Waits out the 1,500 ms next-question delay; after it, the options are enabled again for
        // question 2.
        Screens.wait(1500);
        assertEquals("Question 2 of 10", questionNumber(quiz));
        assertTrue(quiz.option1Button.isEnabled());
    }

    @Test
    public void wrongAnswerIsMarkedVibratesAndKeepsTheScore() {
        MainActivity quiz = Screens.quiz();
        Screens.wait(OPTIONS_SHOWN);
        TextView picked = Screens.answer(quiz, false);

        assertEquals(0, quiz.user.getScore());
        assertEquals(View.VISIBLE, icon(quiz, picked, false).getVisibility());
        assertEquals(View.INVISIBLE, icon(quiz, picked, true).getVisibility());
        Vibrator vibrator = (Vibrator) quiz.getSystemService(Context.VIBRATOR_SERVICE);
        // A wrong answer vibrates the device for 100 ms.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        // answered records whether the pick was right, so a wrong answer still adds a history
        // entry, marked false.
        assertFalse(quiz.answerHistory.get(0).isAnswered());
    }

    @Test
    public void timeoutMovesOnExactlyOnce() {
        MainActivity quiz = Screens.quiz();
        // At 10,400 ms the timeout has not yet moved on; by 11,600 ms, question 2 is showing.
        Screens.wait(10400);
        assertEquals("Question 1 of 10", questionNumber(quiz));
        Screens.wait(1200);
        assertEquals("Question 2 of 10", questionNumber(quiz));
        // A timeout adds nothing to the answer history.
        assertTrue(quiz.answerHistory.isEmpty());
    }

    @Test
    public void backStaysOnceAndGoesHomeOnASecondPressWithinASecond() {
        MainActivity quiz = Screens.quiz();
        // The first press only shows a toast; a press more than a second later counts as a first
        // press again.
        quiz.onBackPressed();
        assertEquals("Please click BACK again to go to Home Page", ShadowToast.getTextOfLatestToast());
        Screens.wait(1100);
        quiz.onBackPressed();
        assertFalse(quiz.isFinishing());

        // A third press right after the second, within a second, finishes the quiz and starts the
        // start screen.
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
        assertEquals(StartActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startButtonHidesItselfAndStartsTheQuizAfterTheTransition() {
        MainActivity quiz = Screens.quiz();
        CommonUtil generator = quiz.quizGenerator;
        quiz.startButton.performClick();
        // Waits 400 ms so the transition can finish before the hidden views and the new generator
        // are checked.
        Screens.wait(400);

        assertEquals(View.GONE, quiz.startButton.getVisibility());
        assertEquals(View.GONE, quiz.levelTitleView.getVisibility());
        assertNotSame(generator, quiz.quizGenerator);
        assertEquals("Question 2 of 10", questionNumber(quiz));
    }

    @Test
    public void restartResetsTheCountersAndStartsAgain() {
        MainActivity quiz = Screens.quiz();
        Screens.wait(OPTIONS_SHOWN);
        Screens.answer(quiz, true);
        Screens.wait(1500);
        // Kept so the test can show that restart replaces the generator instead of reusing it.
        CommonUtil generator = quiz.quizGenerator;

        quiz.findViewById(R.id.restartButton).performClick();
        assertEquals("Question 1 of 10", questionNumber(quiz));
        assertNotSame(generator, quiz.quizGenerator);
    }

    @Test
    public void pauseCancelsTheTimerAndResumeStartsAFreshOne() {
        // Built with a controller instead of Screens.quiz so the test can pause and resume the
        // activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity quiz = controller.get();
        Screens.wait(OPTIONS_SHOWN);
        QuizTimer timer = quiz.countdownTimer;

        controller.pause();
        assertEquals(null, quiz.countdownTimer);
        // While paused no timer runs, so 10 s pass without moving past question 1.
        Screens.wait(10000);
        assertEquals("Question 1 of 10", questionNumber(quiz));

        controller.resume();
        assertNotNull(quiz.countdownTimer);
        assertNotSame(timer, quiz.countdownTimer);
        // The fresh timer counts a full question from the resume, so 10,100 ms later question 2 is
        // showing.
        Screens.wait(10100);
        assertEquals("Question 2 of 10", questionNumber(quiz));
    }
}
