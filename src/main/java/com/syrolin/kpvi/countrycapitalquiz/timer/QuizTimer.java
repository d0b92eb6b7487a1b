/*
 * Drives the countdown for one question. Each tick stores the remaining time, scales it to a 0–100
 * progress value and shows the seconds left, rounded up. When the countdown runs out, it asks the
 * activity for the next question. stopTimer cancels the countdown and writes the elapsed time into
 * the activity's answerTime. That time comes from the last tick, not from the exact moment of the
 * stop.
 */
package com.syrolin.kpvi.countrycapitalquiz.timer;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.syrolin.kpvi.countrycapitalquiz.MainActivity;

/**
 * Counts a question's time down on the progress bar (100 to 0) and in the time-remaining text.
 */
public class QuizTimer extends CountDownTimer {
    private final ProgressBar progressBar;
    private final TextView timeRemainingView;
    private final long millisInFuture;
    private final MainActivity activity;
    /**
     * Starts at the full duration, so a stop before the first tick reports 0 ms taken.
     */
    private long millisLeft;

    public QuizTimer(Context context, ProgressBar progressBar, TextView timeRemainingView, long millisInFuture, long countDownInterval, MainActivity activity) {
        super(millisInFuture, countDownInterval);
        this.progressBar = progressBar;
        this.timeRemainingView = timeRemainingView;
        this.millisInFuture = millisInFuture;
        this.millisLeft = millisInFuture;
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        millisLeft = millisUntilFinished;
        // Example: 7,500 of 10,000 ms left gives progress 75. The multiply comes before the
        // divide, so the long division does not truncate to 0.
        progressBar.setProgress((int) (millisUntilFinished * 100 / millisInFuture));
        // Adding 999 before dividing rounds up: 7,001 ms shows 8 and 7,000 ms shows 7.
        timeRemainingView.setText(String.valueOf((millisUntilFinished + 999) / 1000));
    }

    @Override
    public void onFinish() {
        activity.nextQuestion();
    }

    public void resetProgress() {
        progressBar.setProgress(100);
        // Shows whole seconds rounded down, e.g. 10,000 ms shows 10.
        timeRemainingView.setText(String.valueOf(millisInFuture / 1000));
    }

    /**
     * Stops the countdown and hands the time taken so far, in ms, to the activity.
     */
    public void stopTimer() {
        cancel();
        // Example: a 10,000 ms countdown that last ticked at 7,600 ms gives answerTime 2,400.
        activity.answerTime = (int) (millisInFuture - millisLeft);
    }
}
