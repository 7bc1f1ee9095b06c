/*
 * Shows a logo with a fade animation on a themed background, then after 3.5 seconds opens
 * MenuScene and closes itself. The theme index comes from the "value" entry of "MyPref" and is
 * applied before the layout is inflated. The delay runs on a separate thread kept in a field so
 * onDestroy can interrupt it.
 */
package com.ElriNo.General;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.ElriNo.MoralStories.BestkahaniyanInUrdu.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * Theme index 0 to 5; index 0 and unknown values keep the layout's own background.
     */
    int themeIndex;
    SharedPreferences preferences;
    /**
     * Kept so onDestroy can reach the running delay.
     */
    Thread timer;

    /**
     * No branch for index 0, so the green theme uses the background declared in the layout.
     */
    private void applyThemeBackground() {
        if (themeIndex == 1) {
            findViewById(R.id.backgroundview).setEnabled(false);
            findViewById(R.id.backgroundview).setBackgroundResource(R.drawable.bgred);
        }
        if (themeIndex == 2) {
            findViewById(R.id.backgroundview).setEnabled(false);
            findViewById(R.id.backgroundview).setBackgroundResource(R.drawable.bgblue);
        }
        if (themeIndex == 3) {
            findViewById(R.id.backgroundview).setEnabled(false);
            findViewById(R.id.backgroundview).setBackgroundResource(R.drawable.bgyellow);
        }
        if (themeIndex == 4) {

            findViewById(R.id.backgroundview).setEnabled(false);
            findViewById(R.id.backgroundview).setBackgroundResource(R.drawable.bgblack);
        }
        if (themeIndex == 5) {

            findViewById(R.id.backgroundview).setEnabled(false);
            findViewById(R.id.backgroundview).setBackgroundResource(R.drawable.bgpink);
        }
    }

    private void loadThemePreference() {
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        themeIndex = preferences.getInt("value", 0);

        if (themeIndex == 0) {
            setTheme(R.style.AppThemeGreen);
        }
        if (themeIndex == 1) {
            setTheme(R.style.AppThemeRed);
        }
        if (themeIndex == 2) {
            setTheme(R.style.AppThemeBlue);
        }
        if (themeIndex == 3) {
            setTheme(R.style.AppThemeYellow);
        }
        if (themeIndex == 4) {
            setTheme(R.style.AppThemeBlack);

        }
        if (themeIndex == 5) {
            setTheme(R.style.AppThemePink);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadThemePreference();
        // The layout must exist before the logo and backgroundview lookups below.
        setContentView(R.layout.activity_splash);
        ImageView logo = (ImageView) findViewById(R.id.logo);

        final Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade);
        logo.startAnimation(animation);

        applyThemeBackground();

        // Waiting here rather than on the main thread keeps the fade animation running during the
        // delay.
        timer = new Thread(){
            public void run(){

                try
                {
                    // 3500 ms; an interrupt ends the sleep early and jumps to the catch, skipping
                    // the lines below.
                    sleep(3500);
                    Intent intent = new Intent(getApplicationContext(),MenuScene.class);
                    startActivity(intent);
                    // Removes the splash from the back stack, so pressing back in the menu does
                    // not return here.
                    finish();
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                // The thread was built without a Runnable, so Thread.run here has nothing to run.
                super.run();
            }
        };
        timer.start();

    }

    @Override
    protected void onDestroy() {
        // A splash that is left before its delay ends opens no menu.
        timer.interrupt();
        super.onDestroy();
    }
}
