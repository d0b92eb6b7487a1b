/*
 * Shows the user's current level number, the level's title and its target score, all read once
 * from the Room database in onCreate, and startQuiz opens MainActivity to play that level.
 */
package com.syrolin.kpvi.countrycapitalquiz;

import android.arch.persistence.room.Room;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.syrolin.kpvi.countrycapitalquiz.vo.Level;
import com.syrolin.kpvi.countrycapitalquiz.vo.User;
import com.syrolin.kpvi.countrycapitalquiz.util.AppDatabase;
import com.syrolin.kpvi.countrycapitalquiz.util.CommonDbUtil;
import com.syrolin.kpvi.countrycapitalquiz.util.Constants;

public class LevelViewActivity extends AppCompatActivity {

    TextView levelTitleView;
    TextView levelView;
    TextView levelMaxScoreView;
    AppDatabase database = null;

    public void findViews(){
        levelView = (TextView)findViewById(R.id.level);
        levelTitleView = (TextView)findViewById(R.id.levelTitle);
        levelMaxScoreView = (TextView)findViewById(R.id.levelMaxScore);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_view);
        findViews();

        // Main-thread queries are allowed so the two reads below run synchronously here; the
        // database is closed right after them, so this activity must not query it later.
        database = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, Constants.databaseName).allowMainThreadQueries().build();

        User user = new CommonDbUtil(getApplicationContext()).getUser();
        Level userLevel = database.levelDao().getLevel(user.getLevelId());
        database.close();

        // The level number comes from the user record, while the title and target score come from
        // the Level row with that id.
        levelView.setText("Level " + String.valueOf(user.getLevelId()));
        levelTitleView.setText(userLevel.getTitle());
        levelMaxScoreView.setText(String.valueOf(userLevel.getScore()));

    }


    /**
     * Opens the quiz without extras, so MainActivity plays the user's stored level rather than a
     * retake.
     */
    public void startQuiz(View view){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
