/*
 * Shows the outcome of a quiz round from intent extras: the score, a message from
 * CommonUtil.getScoreMessage, the fastest and slowest answer times, and a success or failure view
 * chosen by comparing the score with the level's target. An interstitial ad starts loading in
 * onCreate. retakeTest and startQuiz both open MainActivity, either at once or after the loaded ad
 * is closed.
 */
package com.syrolin.kpvi.countrycapitalquiz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syrolin.kpvi.countrycapitalquiz.vo.Level;
import com.syrolin.kpvi.countrycapitalquiz.vo.User;
import com.syrolin.kpvi.countrycapitalquiz.util.CommonUtil;

public class ResultActivity extends AppCompatActivity {

    TextView messageView, statusView;
    ImageView resultImageView;

    TextView scoreView = null;
    TextView scoreMessageView = null;
    Button nextLevelButton = null;

    InterstitialAd interstitialAd;

    CommonUtil quizData;
    Level userLevel;
    final String tag = "ResultActivity";

    /**
     * Empty, so the system back button does nothing here and only the screen's buttons lead away.
     */
    @Override
    public void onBackPressed() {
    }

    private void showFailure(Level userLevel){
        messageView.setText("Opps!");
        statusView.setText("Level in-complete");
        resultImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_badluck));
    }

    private void showSuccess(Level userLevel){
        messageView.setText("Congratulations!");
        statusView.setText("Level completed");
        resultImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_winner));

        // The next-level button appears only on success, and only when this level is not the last
        // one.
        if(!userLevel.isLastLevel){
            nextLevelButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        scoreView = (TextView)findViewById(R.id.resultScore);
        nextLevelButton = (Button)findViewById(R.id.nextLevel);
        scoreMessageView = (TextView)findViewById(R.id.scoreMessage);

        messageView = (TextView)findViewById(R.id.resultMessage);
        statusView = (TextView)findViewById(R.id.resultStatus);
        resultImageView = (ImageView)findViewById(R.id.resultImage);
        ((TextView)findViewById(R.id.fastestAnswerTime)).setText(getString(R.string.fastest_answer, getIntent().getStringExtra("FASTEST_ANSWER_TIME")));
        ((TextView)findViewById(R.id.slowestAnswerTime)).setText(getString(R.string.slowest_answer, getIntent().getStringExtra("SLOWEST_ANSWER_TIME")));

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Both objects arrive as serializable extras from MainActivity.showResult, so the score
        // shown is the attempt's final score.
        User user = (User)getIntent().getSerializableExtra("user");

        this.userLevel = (Level)getIntent().getSerializableExtra("userLevel");
        scoreView.setText(String.valueOf(user.getScore()));

        String message = CommonUtil.getScoreMessage(user, userLevel);

        scoreMessageView.setText(message);

        quizData = new CommonUtil(getApplicationContext());

        // This is the same test MainActivity uses to advance the level, so reaching the target
        // exactly counts as success.
        if(user.getScore() >= userLevel.getScore()){
            showSuccess(userLevel);
        }else{
            showFailure(userLevel);
        }
    }


    public void retakeTest(View view){

        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("IS_RETAKE_TEST", true);
        // The level just played is sent back, so MainActivity loads that level instead of the
        // user's stored one and does not advance the user.
        intent.putExtra("RETAKE_TEST_LEVEL", userLevel.getId());

        // The listener is replaced on each tap, so closing the ad starts whichever activity the
        // latest tap asked for.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(intent);
            }
        });

        // If the ad has not loaded yet, the quiz opens at once and the listener set above is not
        // used.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else{
            startActivity(intent);
        }
    }

    public void startQuiz(View view){

        Intent intent = new Intent(this, MainActivity.class);

        // Starts a round on the user's stored level; like retakeTest, it waits for the ad to close
        // when one is loaded.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(intent);
            }
        });


        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else{
            startActivity(intent);
        }
    }

}
