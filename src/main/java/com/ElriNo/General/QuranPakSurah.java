/*
 * Shows a grid of fourteen surah icons, each paired with a label, and opens the reading screen for
 * the one tapped. onCreate loads the stored theme index before the layout is inflated, applies the
 * matching action bar colour and background after it, registers itself as the shared instance and
 * wires every icon to onClick. A tap records the label text and the surah number in fields, then
 * starts TextReadingActivity with the label as its "key" extra. That screen reads surahNumber back
 * through getInstance, so the number must be set before the start call. Theme indexes 0 to 5 are
 * stored under "value" in the "MyPref" preferences.
 */
package com.ElriNo.General;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ElriNo.MoralStories.BestkahaniyanInUrdu.R;

public class QuranPakSurah extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to the running screen by onCreate through setInstance; TextReadingActivity reads
     * surahNumber through it to learn which icon was tapped.
     */
    private static QuranPakSurah instance;
    SharedPreferences preferences;
    /**
     * Number 1 to 14 of the last tapped icon; it stays 0 until a tap, and the reading screen picks
     * its text from it.
     */
    int surahNumber;
    /**
     * Label text of the tapped icon, sent to the reading screen as its title extra.
     */
    String surahName;
    TextView selectedTextView;
    Intent intent;
    /**
     * Theme index read from preferences; 0 to 5 select a style and background, and any other value
     * leaves both unchanged.
     */
    int themeIndex;

    /**
     * Passes the label under "key", which TextReadingActivity turns into its title; the intent is
     * kept in a field and replaced on every tap.
     */
    private void openTextReading()
    {
        intent = new Intent(this, TextReadingActivity.class);
        intent.putExtra("key",surahName);
        startActivity(intent);
    }

    /**
     * Returns the stored instance, or, when none has been stored yet, a plain object made with new
     * whose surahNumber is 0, which matches no text in the reading screen.
     */
    public static QuranPakSurah getInstance(){
        if(instance==null)
        {
            instance = new QuranPakSurah();
        }
        return instance;
    }

    public static void setInstance(QuranPakSurah activity){
        instance = activity;
    }

    /**
     * Must run after setContentView because it looks up backgroundview in the inflated layout.
     * Each index sets the action bar to a colour resource and swaps the background drawable; the
     * ifs are independent but at most one matches, e.g. index 2 gives BlueLight2 and bgblue.
     */
    private void applyThemeBackground() {
        if (themeIndex == 0) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
            findViewById(R.id.backgroundview).setEnabled(false);
            findViewById(R.id.backgroundview).setBackgroundResource(R.drawable.background);

        }
        if (themeIndex == 1) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.RedLight)));
            findViewById(R.id.backgroundview).setEnabled(false);
            findViewById(R.id.backgroundview).setBackgroundResource(R.drawable.bgred);
        }
        if (themeIndex == 2) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.BlueLight2)));
            findViewById(R.id.backgroundview).setEnabled(false);
            findViewById(R.id.backgroundview).setBackgroundResource(R.drawable.bgblue);
        }
        if (themeIndex == 3) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.YellowLight)));
            findViewById(R.id.backgroundview).setEnabled(false);
            findViewById(R.id.backgroundview).setBackgroundResource(R.drawable.bgyellow);
        }
        if (themeIndex == 4) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.BlackLight)));
            findViewById(R.id.backgroundview).setEnabled(false);
            findViewById(R.id.backgroundview).setBackgroundResource(R.drawable.bgblack);
        }
        if (themeIndex == 5) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.PinkLight)));
            findViewById(R.id.backgroundview).setEnabled(false);
            findViewById(R.id.backgroundview).setBackgroundResource(R.drawable.bgpink);
        }
    }

    /**
     * Reads the index, using 0 when nothing is stored, and calls setTheme; it runs before
     * setContentView so the chosen style applies to the views being inflated.
     */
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

    /**
     * Every case keeps the same order: read the label, store the number, then open the reader.
     * Adding an icon needs a case here, a listener in onCreate and a text branch in
     * TextReadingActivity.setupSurahText.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.icon_1_surah:
                selectedTextView = (TextView)findViewById(R.id.icon_1_text_surah);
                surahName = selectedTextView.getText().toString();
                // Set before openTextReading so the number is in place when the reading screen
                // reads it from the shared instance.
                surahNumber = 1;
                openTextReading();
                break;

            case R.id.icon_2_surah:
                selectedTextView = (TextView)findViewById(R.id.icon_2_text_surah);
                surahName = selectedTextView.getText().toString();
                surahNumber = 2;
                openTextReading();
                break;

            case R.id.icon_3_surah:
                selectedTextView = (TextView)findViewById(R.id.icon_3_text_surah);
                surahName = selectedTextView.getText().toString();
                surahNumber = 3;
                openTextReading();
                break;


            case R.id.icon_4_surah:
                selectedTextView = (TextView)findViewById(R.id.icon_4_text_surah);
                surahName = selectedTextView.getText().toString();
                surahNumber = 4;
                openTextReading();
                break;

            case R.id.icon_5_surah:

                selectedTextView = (TextView)findViewById(R.id.icon_5_text_surah);
                surahName = selectedTextView.getText().toString();
                surahNumber = 5;
                openTextReading();
                break;

            case R.id.icon_6_surah:
                selectedTextView = (TextView)findViewById(R.id.icon_6_text_surah);
                surahName = selectedTextView.getText().toString();
                surahNumber = 6;
                openTextReading();
                break;

            case R.id.icon_7_surah:
                selectedTextView = (TextView)findViewById(R.id.icon_7_text_surah);
                surahName = selectedTextView.getText().toString();
                surahNumber = 7;
                openTextReading();
                break;


            case R.id.icon_8_surah:
                selectedTextView = (TextView)findViewById(R.id.icon_8_text_surah);
                surahName = selectedTextView.getText().toString();
                surahNumber = 8;
                openTextReading();
                break;

            case R.id.icon_9_surah:

                selectedTextView = (TextView)findViewById(R.id.icon_9_text_surah);
                surahName = selectedTextView.getText().toString();
                surahNumber = 9;
                openTextReading();
                break;

            case R.id.icon_10_surah:
                selectedTextView = (TextView)findViewById(R.id.icon_10_text_surah);
                surahName = selectedTextView.getText().toString();
                surahNumber = 10;
                openTextReading();
                break;

            case R.id.icon_11_surah:
                selectedTextView = (TextView)findViewById(R.id.icon_11_text_surah);
                surahName = selectedTextView.getText().toString();
                surahNumber = 11;
                openTextReading();
                break;


            case R.id.icon_12_surah:
                selectedTextView = (TextView)findViewById(R.id.icon_12_text_surah);
                surahName = selectedTextView.getText().toString();
                surahNumber = 12;
                openTextReading();
                break;

            case R.id.icon_13_surah:

                selectedTextView = (TextView)findViewById(R.id.icon_13_text_surah);
                surahName = selectedTextView.getText().toString();
                surahNumber = 13;
                openTextReading();
                break;

            case R.id.icon_14_surah:
                selectedTextView = (TextView)findViewById(R.id.icon_14_text_surah);
                surahName = selectedTextView.getText().toString();
                surahNumber = 14;
                openTextReading();
                break;


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme first, layout second, because setTheme has to come before inflation to take
        // effect.
        loadThemePreference();
        setContentView(R.layout.activity_quran_pak_surah);

        // Makes this screen the one that getInstance returns to the reading screen.
        setInstance(this);

        // getSupportActionBar is used without a null check, so the chosen style must supply an
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String Title = " ";
        String Name = "";

        // The starting intent must carry extras holding "key", since getExtras is dereferenced
        // directly.
        String getValue = super.getIntent().getExtras().getString("key");
        // With Title " " and Name "", the format joins a space, a separator space, nothing,
        // another space and the value, so a value "X" becomes a title of three spaces then "X".
        String titleValue = String.format(  "%s %s %s", Title, Name, getValue);
        setTitle(titleValue);

        applyThemeBackground();

        ImageView surahOne = (ImageView)findViewById(R.id.icon_1_surah);
        ImageView surahTwo = (ImageView)findViewById(R.id.icon_2_surah);
        ImageView surahThree = (ImageView)findViewById(R.id.icon_3_surah);
        ImageView surahFour = (ImageView)findViewById(R.id.icon_4_surah);
        ImageView surahFive = (ImageView)findViewById(R.id.icon_5_surah);
        ImageView surahSix = (ImageView)findViewById(R.id.icon_6_surah);
        ImageView surahSeven = (ImageView)findViewById(R.id.icon_7_surah);
        ImageView surahEight = (ImageView)findViewById(R.id.icon_8_surah);
        ImageView surahNine = (ImageView)findViewById(R.id.icon_9_surah);
        ImageView surahTen = (ImageView)findViewById(R.id.icon_10_surah);
        ImageView surahEleven = (ImageView)findViewById(R.id.icon_11_surah);
        ImageView surahTwelve = (ImageView)findViewById(R.id.icon_12_surah);
        ImageView surahThirteen = (ImageView)findViewById(R.id.icon_13_surah);
        ImageView surahFourteen = (ImageView)findViewById(R.id.icon_14_surah);

        // All fourteen icons share this activity as their listener; onClick tells them apart by
        // view id.
        surahOne.setOnClickListener(this);
        surahTwo.setOnClickListener(this);
        surahThree.setOnClickListener(this);
        surahFour.setOnClickListener(this);
        surahFive.setOnClickListener(this);
        surahSix.setOnClickListener(this);
        surahSeven.setOnClickListener(this);
        surahEight.setOnClickListener(this);
        surahNine.setOnClickListener(this);
        surahTen.setOnClickListener(this);
        surahEleven.setOnClickListener(this);
        surahTwelve.setOnClickListener(this);
        surahThirteen.setOnClickListener(this);
        surahFourteen.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.example_menu, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // The share action is handed to MenuScene's stored instance; the event still goes on to
        // super, whose result is returned.
        if (id == R.id.option_1) {
            MenuScene.getInstance().shareApp();
        }
        return super.onOptionsItemSelected(item);
    }

}
