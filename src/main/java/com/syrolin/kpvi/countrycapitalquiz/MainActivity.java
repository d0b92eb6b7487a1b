/*
 * Runs one timed round of up to ten country-to-capital questions for a level loaded from a Room
 * database, then hands the outcome to ResultActivity. onCreate loads the user and either the
 * user's level or a retake level, sets the score to zero and calls startQuiz, which fetches a
 * question for showQuestion. showQuestion fills four option buttons, replaces the countdown and,
 * after a delay, animates two guidelines up from the bottom before restarting the countdown. A tap
 * goes through selectAnswerAndFetchNetQuestion, which scores and records the answer.
 * scheduleNextQuestion then either shows another question or calls showResult, which saves the
 * user and reports the fastest and slowest answer times.
 */
package com.syrolin.kpvi.countrycapitalquiz;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.constraint.Guideline;
import android.support.v7.app.AppCompatActivity;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.syrolin.kpvi.countrycapitalquiz.vo.Level;
import com.syrolin.kpvi.countrycapitalquiz.vo.Question;
import com.syrolin.kpvi.countrycapitalquiz.vo.User;
import com.syrolin.kpvi.countrycapitalquiz.timer.QuizTimer;
import com.syrolin.kpvi.countrycapitalquiz.util.AppDatabase;
import com.syrolin.kpvi.countrycapitalquiz.util.CommonDbUtil;
import com.syrolin.kpvi.countrycapitalquiz.util.CommonUtil;
import com.syrolin.kpvi.countrycapitalquiz.util.Constants;
import com.syrolin.kpvi.countrycapitalquiz.util.ViewUtil;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    QuizTimer countdownTimer;
    Animation fadeInAnimation, slideRightToLeftAnimation, slideLeftToRightAnimation, zoomInAnimation, bounceBottomToTopAnimation;
    TextView pointsLabel;
    Button startButton;
    TextView levelTitleView;
    Guideline horizontal75Guideline;
    Guideline horizontalCenterGuideline;
    Vibrator vibrator;
    android.support.v7.app.AlertDialog dialog;
    ConstraintLayout rootLayout;
    /**
     * True when the intent carried IS_RETAKE_TEST; a retake plays the level id from the intent and
     * never advances the user's level in showResult.
     */
    boolean isRetake;

    /**
     * Set by the first back press and cleared by a Handler one second later; a second press inside
     * that window leaves the quiz.
     */
    boolean backPressedOnce = false;

    TextView timeRemainingView = null;
    TextView questionNumberView= null;
    TextView option1View = null;
    TextView option2View = null;
    TextView option3View = null;
    TextView option4View = null;
    TextView option1Button = null;
    TextView option2Button = null;
    TextView option3Button = null;
    TextView option4Button = null;
    TextView questionView = null;
    CommonUtil quizGenerator = null;
    /**
     * Counts questions shown, not answered: showQuestion increments it, so it is 1 while the first
     * question is on screen, and scheduleNextQuestion stops once it reaches 10.
     */
    int questionsAnswered = 0;
    Question currentQuestion = null;

    ImageView option1WrongIcon = null;
    ImageView option2WrongIcon = null;
    ImageView option3WrongIcon = null;
    ImageView option4WrongIcon = null;
    ImageView option1CorrectIcon = null;
    ImageView option2CorrectIcon = null;
    ImageView option3CorrectIcon = null;
    ImageView option4CorrectIcon = null;

    ProgressBar progressBar = null;


    TextView scoreView = null;
    TextView levelView = null;
    TextView levelMaxScoreView = null;

    int startingScore = 0;
    /**
     * Passed to CommonUtil.addBonus and stored on each answered question; this class never writes
     * it after initialization, and the activity itself is handed to every QuizTimer it creates.
     */
    public int answerTime = 0;

    /**
     * Holds each question answered while a timer was running, in answer order, with the user's
     * answer, correctness and answer time; showResult takes the fastest and slowest times from it.
     */
    ArrayList<Question> answerHistory = new ArrayList<>();

    AppDatabase database = null;
    User user = null;
    Level userLevel = null;


    /**
     * Keeps the 75 guideline exactly 0.25 below the center one: an animated value of 0.5 gives
     * percents 0.5 and 0.75, and the start value 1.0 gives 1.0 and 1.25. The params are set back
     * on each guideline so the new percent is laid out.
     */
    private void updateGuidelines(ValueAnimator valueAnimator){
        ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams)horizontalCenterGuideline.getLayoutParams();
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams)horizontal75Guideline.getLayoutParams();

        params1.guidePercent = (Float)valueAnimator.getAnimatedValue();
        params2.guidePercent = (Float)valueAnimator.getAnimatedValue() + 0.25f;

        horizontalCenterGuideline.setLayoutParams(params1);
        horizontal75Guideline.setLayoutParams(params2);
    }

    /**
     * Disables all four options so a second tap cannot be scored, then marks right and wrong
     * choices by comparing button texts with the question's capital rather than by view identity,
     * so two buttons with the same text would both be marked.
     */
    public void showAnswerFeedback(TextView selectedView){

        ViewUtil.disableViews(option1Button, option2Button, option3Button, option4Button);

        // Cancels property animations and then has ViewUtil stop view animations, so icons still
        // animating from the previous question start from a clean state.
        option1CorrectIcon.animate().cancel();
        option2CorrectIcon.animate().cancel();
        option3CorrectIcon.animate().cancel();
        option4CorrectIcon.animate().cancel();

        ViewUtil.stopAnimation(option1CorrectIcon, option2CorrectIcon, option3CorrectIcon, option4CorrectIcon);

        // Each button whose text equals the capital gets the correct icon and the zoom-in,
        // whatever was picked, so the right answer is shown even after a wrong pick.
        if(option1Button.getText().toString().equals(currentQuestion.getCapital())){
            option1CorrectIcon.setVisibility(View.VISIBLE);
            option1CorrectIcon.startAnimation(zoomInAnimation);
        }
        if(option2Button.getText().toString().equals(currentQuestion.getCapital())){
            option2CorrectIcon.setVisibility(View.VISIBLE);
            option2CorrectIcon.startAnimation(zoomInAnimation);
        }

        if(option3Button.getText().toString().equals(currentQuestion.getCapital())){
            option3CorrectIcon.setVisibility(View.VISIBLE);
            option3CorrectIcon.startAnimation(zoomInAnimation);
        }

        if(option4Button.getText().toString().equals(currentQuestion.getCapital())){
            option4CorrectIcon.setVisibility(View.VISIBLE);
            option4CorrectIcon.startAnimation(zoomInAnimation);
        }

        // A correct pick needs nothing beyond the correct icon already shown above.
        if(selectedView.getText().toString().equals(currentQuestion.getCapital())){

        }
        else{
            // For a wrong pick, the wrong icon goes on each button whose text equals the selected
            // text, which includes the tapped option itself.
            if(option1Button.getText().toString().equals(selectedView.getText().toString()))
                option1WrongIcon.setVisibility(View.VISIBLE);
            if(option2Button.getText().toString().equals(selectedView.getText().toString()))
                option2WrongIcon.setVisibility(View.VISIBLE);
            if(option3Button.getText().toString().equals(selectedView.getText().toString()))
                option3WrongIcon.setVisibility(View.VISIBLE);
            if(option4Button.getText().toString().equals(selectedView.getText().toString()))
                option4WrongIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starting a new timer and resetting its progress first means each question begins with a
     * fresh countdown; the country name then slides in.
     */
    public void showQuestion(Question question){
        startTimer();
        countdownTimer.resetProgress();
        questionView.startAnimation(slideRightToLeftAnimation);

        questionView.setText(question.getCountry());

        // Backgrounds are reshuffled for every question; both this list and question.getOptions()
        // must have at least four entries, or get() throws.
        ArrayList<Integer> buttonIds = CommonUtil.getShuffledRippleEffectIds();

        option1Button.setBackgroundResource(buttonIds.get(0));
        option2Button.setBackgroundResource(buttonIds.get(1));
        option3Button.setBackgroundResource(buttonIds.get(2));
        option4Button.setBackgroundResource(buttonIds.get(3));

        option1Button.setText(question.getOptions().get(0));
        option2Button.setText(question.getOptions().get(1));
        option3Button.setText(question.getOptions().get(2));
        option4Button.setText(question.getOptions().get(3));

        // Incremented as the question is shown, so the label reads "Question 1 of 10" for the
        // first; the 10 matches the limit checked in scheduleNextQuestion.
        questionsAnswered++;
        questionNumberView.setText("Question "+questionsAnswered+" of 10");

        // After Constants.flipDelay the guidelines animate up, and when that animation ends the
        // countdown is replaced again, so the answer time is counted from the end of the
        // animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateQuestionOut();
            }
        }, Constants.flipDelay);

    }

    /**
     * Exact string equality against the capital decides the result; on a miss it also vibrates for
     * 100 ms when the device has a vibrator, so calling it has a side effect beyond the returned
     * flag.
     */
    public boolean isCorrectAnswer(String userAnswer){

        boolean isCorrect = false;
        if(currentQuestion.getCapital().equals(userAnswer)){
            isCorrect = true;
        }
        else{
            if(vibrator.hasVibrator())
                vibrator.vibrate(100);
        }

        return isCorrect;
    }


    /**
     * Hides the start button and title, shrinks the score labels to 13 sp and applies the
     * constraints of R.layout.activity_main to the root layout in one animated layout change.
     */
    public void addAnimationOperations(View view){
        startButton.setVisibility(View.GONE);
        levelTitleView.setVisibility(View.GONE);

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this, R.layout.activity_main);

        // On SDK 19 and above the quiz starts from the transition's end callback, below that at
        // once.
        if (Build.VERSION.SDK_INT >= 19) {
            AutoTransition transition = new AutoTransition();
            transition.setDuration(250);

            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    startQuiz(null);
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });

            // beginDelayedTransition records the current layout, so it must run before the
            // text-size changes and applyTo below for those changes to be animated.
            TransitionManager.beginDelayedTransition(rootLayout, transition);
        }
        else{
            startQuiz(null);
        }

        levelMaxScoreView.setTextSize(13);
        levelView.setTextSize(13);
        pointsLabel.setTextSize(13);
        pointsLabel.setText("Points : ");

        // Applying the cloned set is the change the transition animates; on newer SDKs its end
        // callback is what starts the quiz.
        constraintSet.applyTo(rootLayout);
    }
    /**
     * The delay is in milliseconds: 0 from nextQuestion, and Constants.nextQuestionDelay after an
     * answer so the feedback icons stay visible. Touches stay blocked for the whole delay, and the
     * flag is cleared after either branch.
     */
    public void scheduleNextQuestion(int duration){
        // block touches until the next question is shown
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        );

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Continues only while fewer than ten questions have been shown and the score is
                // still below the level's target, so reaching the target ends the round early; for
                // example, a target of 50 reached on question 6 goes straight to showResult.
                if(questionsAnswered < 10 && user.getScore() < userLevel.getScore()) {
                    currentQuestion =  quizGenerator.nextQuestion(user.getLevelId());
                    resetAnswerViews();
                    // Both guidelines go back to the bottom (percent 1) before the question is
                    // shown, so animateQuestionOut always moves them up from the same starting
                    // point.
                    horizontal75Guideline.setGuidelinePercent(1);
                    horizontalCenterGuideline.setGuidelinePercent(1);
                    showQuestion(currentQuestion);
                }
                else {
                    showResult(null);
                }

                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }, duration);
    }

    /**
     * The question argument is not read; this restarts the countdown exactly as startTimer does.
     */
    public void resetTimer(Question q){
        startTimer();
    }

    /**
     * Any running timer is cancelled before it is replaced, so each call leaves only the new
     * QuizTimer counting; the activity is passed both as context and as the last argument.
     */
    public void startTimer(){
        progressBar.setProgress(100);
        if(countdownTimer != null){
            countdownTimer.cancel();
        }
        countdownTimer = new QuizTimer(this, progressBar, timeRemainingView,
                10000L,
                10L,
                this);
        countdownTimer.start();
    }

    /**
     * Requires countdownTimer to be non-null; the answer handler checks this before calling.
     */
    public void pauseTimer(){
        countdownTimer.stopTimer();
    }


    /**
     * Animates a value from 1.0 to 0.5 over 500 ms; the overshoot interpolator carries it briefly
     * past 0.5 before it settles, and every frame goes to updateGuidelines.
     */
    public void animateQuestionOut(){
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.5f);
        animator.setDuration(500);

        animator.setInterpolator(new OvershootInterpolator());
        animator.addUpdateListener(animation -> updateGuidelines(animation));

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Replacing the countdown when the animation ends means the time the animation
                // took is not counted against the answer.
                resetTimer(currentQuestion);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        animator.start();
    }
    /**
     * Moves on at once, with no feedback delay.
     */
    public void nextQuestion(){
        scheduleNextQuestion(0);
    }

    /**
     * Re-enables the options and hides every icon; INVISIBLE keeps the icons' space in the layout,
     * so the buttons do not shift between questions.
     */
    public void resetAnswerViews(){
        ViewUtil.enableViews(option1Button, option2Button, option3Button, option4Button);

        option1CorrectIcon.setVisibility(View.INVISIBLE);
        option1CorrectIcon.clearAnimation();
        option2CorrectIcon.setVisibility(View.INVISIBLE);
        option2CorrectIcon.clearAnimation();
        option3CorrectIcon.setVisibility(View.INVISIBLE);
        option3CorrectIcon.clearAnimation();
        option4CorrectIcon.setVisibility(View.INVISIBLE);
        option4CorrectIcon.clearAnimation();

        option1WrongIcon.setVisibility(View.INVISIBLE);
        option2WrongIcon.setVisibility(View.INVISIBLE);
        option3WrongIcon.setVisibility(View.INVISIBLE);
        option4WrongIcon.setVisibility(View.INVISIBLE);

        option1CorrectIcon.animate().cancel();
        option2CorrectIcon.animate().cancel();
        option3CorrectIcon.animate().cancel();
        option4CorrectIcon.animate().cancel();

    }

    /**
     * Leaving takes two presses within one second: the first shows a toast and sets the flag, the
     * second cancels the timer, opens StartActivity and finishes this activity.
     */
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();

            if(countdownTimer != null){
                countdownTimer.cancel();
            }

            startActivity(new Intent(getApplicationContext(), StartActivity.class));
            finish();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to go to Home Page", Toast.LENGTH_SHORT).show();

        // Clears the flag after 1000 ms, so a later single press only shows the toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 1000);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViews();

        vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);

        // A retake uses the level id from the intent, defaulting to 0 when the extra is absent;
        // otherwise the user's stored level id is used.
        isRetake = getIntent().getBooleanExtra("IS_RETAKE_TEST", false);
        int retakeLevel = 0;

        if(isRetake){
            retakeLevel = getIntent().getIntExtra("RETAKE_TEST_LEVEL", 0);
        }

        // Main-thread queries are allowed so the reads here and the save in showResult run
        // synchronously; the database stays open until onDestroy.
        database = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, Constants.databaseName).allowMainThreadQueries().build();

        user = new CommonDbUtil(getApplicationContext()).getUser();

        userLevel = isRetake ? database.levelDao().getLevel(retakeLevel) : database.levelDao().getLevel(user.getLevelId());

        // Each attempt starts from a score of 0 whatever was saved before; the score view shows it
        // as "0/" beside the level's target.
        user.setScore(0);
        startingScore = user.getScore();

        scoreView.setText(String.valueOf(user.getScore()) + "/");

        levelView.setText("Level " + String.valueOf(userLevel.getId()));
        levelMaxScoreView.setText(String.valueOf(userLevel.getScore()));

        // The quiz starts here, so a timer already exists when onResume first runs and is not
        // created a second time.
        startQuiz(null);
    }

    /**
     * Cancelling and dropping the timer keeps it from firing while the activity is not in the
     * foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
            // The timer is null here only after onPause; the new timer runs a full countdown
            // rather than continuing from the time that was left.
            if(countdownTimer == null) {
                countdownTimer = new QuizTimer(this, progressBar, timeRemainingView,
                        10000L,
                        10L,
                        this);
                countdownTimer.start();
            }
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate; no query may run after this.
        super.onDestroy();
        database.close();
    }

    public void findViews(){
        timeRemainingView = (TextView)findViewById(R.id.timeRemainingCenterNew);
        questionNumberView = (TextView)findViewById(R.id.nuberOfQuestionRemaining);
        option1View = (TextView)findViewById(R.id.option1);
        option2View = (TextView)findViewById(R.id.option2);
        option3View = (TextView)findViewById(R.id.option3);
        option4View = (TextView)findViewById(R.id.option4);

        // The options are Buttons held in TextView fields; the answer handler reads their text
        // through the TextView type.
        option1Button = (Button)findViewById(R.id.option1Btn);
        option2Button = (Button)findViewById(R.id.option2Btn);
        option3Button = (Button)findViewById(R.id.option3Btn);
        option4Button = (Button)findViewById(R.id.option4Btn);

        questionView = (TextView)findViewById(R.id.question);

        option1WrongIcon = (ImageView) findViewById(R.id.option1Wrong);
        option2WrongIcon = (ImageView) findViewById(R.id.option2Wrong);
        option3WrongIcon = (ImageView) findViewById(R.id.option3Wrong);
        option4WrongIcon = (ImageView) findViewById(R.id.option4Wrong);

        option1CorrectIcon = (ImageView)findViewById(R.id.option1Correct);
        option2CorrectIcon = (ImageView)findViewById(R.id.option2Correct);
        option3CorrectIcon = (ImageView)findViewById(R.id.option3Correct);
        option4CorrectIcon = (ImageView)findViewById(R.id.option4Correct);

        progressBar = (ProgressBar) findViewById(R.id.questionProgressBar);

        // Each animation is loaded once and the same instance is reused for every question.
        fadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
        slideRightToLeftAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_to_left);
        slideLeftToRightAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_to_right);
        zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        bounceBottomToTopAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_bottom_to_top);

        scoreView = (TextView)findViewById(R.id.score);
        levelView = (TextView)findViewById(R.id.level);
        levelMaxScoreView = (TextView)findViewById(R.id.levelMaxScore);

        pointsLabel = (TextView)findViewById(R.id.scoreImage);
        levelTitleView = (TextView)findViewById(R.id.levelTitle);
        horizontal75Guideline = (Guideline)findViewById(R.id.Horizontal75);
        horizontalCenterGuideline = (Guideline)findViewById(R.id.HorizontalCenter);
        startButton = (Button)findViewById(R.id.startButton);
        rootLayout = (ConstraintLayout)findViewById(R.id.rootLayout);
    }

    /**
     * Resets the question counter and cancels the dialog if one is held, then starts over on the
     * same level.
     */
    public void restartQuiz(View view){
        startingScore = 0;
        questionsAnswered = 0;

        if(dialog != null){
            dialog.cancel();
        }
        startQuiz(null);
    }



    /**
     * A tap while no timer exists, for example after onPause dropped it, is neither scored nor
     * recorded, but the next question is still scheduled. Otherwise the countdown is stopped first
     * so it does not keep running while feedback is shown.
     */
    public void selectAnswerAndFetchNetQuestion(View view){
        if(countdownTimer != null) {
            pauseTimer();
            TextView selectedView = (TextView)view;
            String userAnswer = selectedView.getText().toString();

            showAnswerFeedback(selectedView);

            boolean isCorrect = isCorrectAnswer(userAnswer);

            if(isCorrect){
                // The new score is derived by CommonUtil.addBonus from the current score and
                // answerTime, and the label is refreshed at once.
                user.setScore(CommonUtil.addBonus(user.getScore(), answerTime));
                scoreView.setText(String.valueOf(user.getScore()) + "/");
            }

            // The question object itself is recorded with the answer, correctness and time, so
            // showResult can read its answer time.
            currentQuestion.setUserAnswer(userAnswer);
            currentQuestion.setAnswered(isCorrect);
            currentQuestion.setAnswerTime(answerTime);

            answerHistory.add(currentQuestion);
        }

        scheduleNextQuestion(Constants.nextQuestionDelay);
    }

    public void showResult(View view){

        // The user moves up one level only when the target is met, the level is not the last one
        // and this is not a retake; the user is saved in every case.
        if(user.getScore() >= userLevel.getScore() && !userLevel.isLastLevel && !isRetake)
            user.setLevelId(user.getLevelId() + 1);

        database.userDao().save(user);

        // A minimum of 10000 or a maximum of 0 is shown as "-" instead of a time.
        int minTime = CommonUtil.findMinAnswerTime(answerHistory);
        int maxTime = CommonUtil.findMaxAnswerTime(answerHistory);

        // times above one second are shown in seconds, so 2500 ms becomes 2.5 s
        double fastestTime = minTime, slowestTime = maxTime;
        String fastestUnit = Constants.timeUnitMilliseconds, slowestUnit = Constants.timeUnitMilliseconds;
        // The tests are strictly greater than 1000, so a value of exactly 1000 stays in
        // milliseconds.
        if(minTime > 1000 && minTime != 10000){
            fastestTime = (double)minTime / 1000;
            fastestUnit = Constants.timeUnitSeconds;
        }
        if(maxTime > 1000 && maxTime != 0){
            slowestTime = (double)maxTime / 1000;
            slowestUnit = Constants.timeUnitSeconds;
        }

        Intent intent = new Intent(getApplicationContext(), ResultActivity.class);

        if(minTime != 10000) {
            String minTimeString = String.valueOf(CommonUtil.roundTo(fastestTime, 2));
            intent.putExtra("FASTEST_ANSWER_TIME", minTimeString + " " + fastestUnit);
        }else{
            intent.putExtra("FASTEST_ANSWER_TIME", "-");
        }

        String maxTimeValue = "-";
        if(maxTime != 0){
            String maxTimeString = String.valueOf(CommonUtil.roundTo(slowestTime, 2));
            maxTimeValue = maxTimeString + " " + slowestUnit;
        }

        intent.putExtra("SLOWEST_ANSWER_TIME", maxTimeValue);
        // User and level travel as serializable extras; this activity is not finished, so it stays
        // on the back stack under the result screen.
        intent.putExtra("user", user);
        intent.putExtra("userLevel", userLevel);

        startActivity(intent);
    }


    /**
     * A new CommonUtil is made on each start, and the first question is fetched for the level
     * being played, which on a retake is the intent's level.
     */
    public void startQuiz(View view){

        quizGenerator = new CommonUtil(getApplicationContext());
        currentQuestion = quizGenerator.nextQuestion(userLevel.getId());
        showQuestion(currentQuestion);
    }
}
