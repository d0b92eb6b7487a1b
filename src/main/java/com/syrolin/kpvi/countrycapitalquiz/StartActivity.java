/*
 * Entry screen that forwards both the back button and the start action to an AppNavigator created
 * in onCreate.
 */
package com.syrolin.kpvi.countrycapitalquiz;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.syrolin.kpvi.countrycapitalquiz.util.AppNavigator;

public class StartActivity extends AppCompatActivity {

    AppNavigator startupHelper;

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour entirely with the helper's handleBackPress.
        startupHelper.handleBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        startupHelper = new AppNavigator(this);
    }

    /**
     * Relies on onCreate having set startupHelper before any tap arrives.
     */
    public void startQuiz(View view){
        startupHelper.openLevelView();
    }
}
