/*
 * Displays the text of one surah in a scrolling view, with a drawer, a banner and an interstitial
 * ad, theme buttons and a live page counter. onCreate applies the stored theme before inflating,
 * sets the title from the "key" extra, loads ads, builds the drawer, then themes the toolbar and
 * wires the buttons, which needs the toolbar the drawer step assigns. The surah is chosen by
 * reading surahNumber from QuranPakSurah's shared instance, so that screen must have stored it
 * first. Theme buttons write a new index to the shared preferences and reopen MenuScene; drawer
 * and share actions are forwarded to MenuScene's stored instance.
 */
package com.ElriNo.General;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ElriNo.MoralStories.BestkahaniyanInUrdu.R;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

public class TextReadingActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    Toolbar toolbar;

    TextView titleView;
    /**
     * Bottom label rewritten on every scroll with the current and total page.
     */
    TextView pageNumberView;
    ScrollView scrollView;
    int themeIndex;
    SharedPreferences preferences;
    /**
     * Created in loadThemePreference and used by the theme buttons to store a new index.
     */
    SharedPreferences.Editor preferencesEditor;
    private AdView adView;
    private DrawerLayout drawerLayout;
    /**
     * Loaded once during setup and again after each close, so a later back press may find a ready
     * ad.
     */
    private InterstitialAd interstitialAd;


    /**
     * Sets up the interstitial first, which also initializes the ads SDK, then requests a banner
     * for adView.
     */
    private void loadAds() {

        setupInterstitialAd();

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }

    /**
     * Makes the toolbar the action bar and links it to the drawer; must run before
     * setupThemeAndMenu, which reads the toolbar field assigned here.
     */
    private void setupNavigationDrawer() {

        toolbar = findViewById(R.id.toolbarS);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layoutS);
        NavigationView navigationView = findViewById(R.id.nav_viewS);
        navigationView.setNavigationItemSelectedListener(this);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Makes the toggle icon match the drawer's present open or closed state.
        toggle.syncState();

    }

    private void setupInterstitialAd() {

        // Initialization comes before the interstitial is created and loaded.
        MobileAds.initialize(this, getString(R.string.app_ad_unit_id));
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.Interstial_ad_unit_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {

            // Load results need no handling here, because showInterstitialAd checks isLoaded
            // itself.
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdClosed() {
                // Requests the next ad as soon as one is dismissed, so a later back press has a
                // fresh one to show.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdLoaded() {

            }
        });
    }

    /**
     * Chooses the text by the number stored on QuranPakSurah's instance: 1 to 14 each map to one
     * SurahTexts method, and any other value, such as the 0 of a fresh instance, leaves the
     * layout's text in place. Number 14 also hides the bismillah image, which stays visible for 1
     * to 13.
     */
    private void setupSurahText() {

        ImageView bismillahImage = findViewById(R.id.icon_bismillah);
        TextView surahText = findViewById(R.id.textReading);
        SurahTexts holder = new SurahTexts();
        if (QuranPakSurah.getInstance().surahNumber == 1) { surahText.setText(holder.surahText1()); }
        if (QuranPakSurah.getInstance().surahNumber == 2) { surahText.setText(holder.surahText2()); }
        if (QuranPakSurah.getInstance().surahNumber == 3) { surahText.setText(holder.surahText3()); }
        if (QuranPakSurah.getInstance().surahNumber == 4) { surahText.setText(holder.surahText4()); }
        if (QuranPakSurah.getInstance().surahNumber == 5) { surahText.setText(holder.surahText5()); }
        if (QuranPakSurah.getInstance().surahNumber == 6) { surahText.setText(holder.surahText6()); }
        if (QuranPakSurah.getInstance().surahNumber == 7) { surahText.setText(holder.surahText7()); }
        if (QuranPakSurah.getInstance().surahNumber == 8) { surahText.setText(holder.surahText8()); }
        if (QuranPakSurah.getInstance().surahNumber == 9) { surahText.setText(holder.surahText9()); }
        if (QuranPakSurah.getInstance().surahNumber == 10) { surahText.setText(holder.surahText10()); }
        if (QuranPakSurah.getInstance().surahNumber == 11) { surahText.setText(holder.surahText11()); }
        if (QuranPakSurah.getInstance().surahNumber == 12) { surahText.setText(holder.surahText12()); }
        if (QuranPakSurah.getInstance().surahNumber == 13) { surahText.setText(holder.surahText13()); }
        if (QuranPakSurah.getInstance().surahNumber == 14) { bismillahImage.setVisibility(View.INVISIBLE);
            surahText.setText(holder.surahText14()); }
    }

    /**
     * Only indexes 1 to 5 restyle the toolbar, the page bar and the background border; index 0
     * keeps the layout's look. Buttons 1 to 5 then store indexes 1 to 5, and button 6 stores 0.
     */
    private void setupThemeAndMenu() {

        if (themeIndex == 1) {
            toolbar.setBackgroundResource(R.drawable.toolbarred);
            findViewById(R.id.backgroundview44).setEnabled(false);
            findViewById(R.id.backgroundview44).setBackgroundResource(R.drawable.bgborder);
            findViewById(R.id.bottompagenumber).setEnabled(false);
            findViewById(R.id.bottompagenumber).setBackgroundResource(R.drawable.toolbarred);
        }
        if (themeIndex == 2) {
            toolbar.setBackgroundResource(R.drawable.toolbarblue);
            findViewById(R.id.backgroundview44).setEnabled(false);
            findViewById(R.id.backgroundview44).setBackgroundResource(R.drawable.bgborder);
            findViewById(R.id.bottompagenumber).setEnabled(false);
            findViewById(R.id.bottompagenumber).setBackgroundResource(R.drawable.toolbarblue);
        }
        if (themeIndex == 3) {
            toolbar.setBackgroundResource(R.drawable.toolbaryellow);
            findViewById(R.id.backgroundview44).setEnabled(false);
            findViewById(R.id.backgroundview44).setBackgroundResource(R.drawable.bgborder);
            findViewById(R.id.bottompagenumber).setEnabled(false);
            findViewById(R.id.bottompagenumber).setBackgroundResource(R.drawable.toolbaryellow);
        }
        if (themeIndex == 4) {
            toolbar.setBackgroundResource(R.drawable.toolbarblack);
            findViewById(R.id.backgroundview44).setEnabled(false);
            findViewById(R.id.backgroundview44).setBackgroundResource(R.drawable.bgborder);
            findViewById(R.id.bottompagenumber).setEnabled(false);
            findViewById(R.id.bottompagenumber).setBackgroundResource(R.drawable.toolbarblack);
        }
        if (themeIndex == 5) {
            toolbar.setBackgroundResource(R.drawable.toolbarpink);
            findViewById(R.id.backgroundview44).setEnabled(false);
            findViewById(R.id.backgroundview44).setBackgroundResource(R.drawable.bgborder);
            findViewById(R.id.bottompagenumber).setEnabled(false);
            findViewById(R.id.bottompagenumber).setBackgroundResource(R.drawable.toolbarpink);
        }
        FloatingActionButton fab1 = findViewById(R.id.material_design_floating_action_menu_item1);
        FloatingActionButton fab2 = findViewById(R.id.material_design_floating_action_menu_item2);
        FloatingActionButton fab3 = findViewById(R.id.material_design_floating_action_menu_item3);
        FloatingActionButton fab4 = findViewById(R.id.material_design_floating_action_menu_item4);
        FloatingActionButton fab5 = findViewById(R.id.material_design_floating_action_menu_item5);
        FloatingActionButton fab6 = findViewById(R.id.material_design_floating_action_menu_item6);

        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit saves the value before returning, then MenuScene is opened and this
                // screen finished; the screens shown here read the new index in
                // loadThemePreference on their next onCreate.
                preferencesEditor.putInt("value", 1);
                preferencesEditor.commit();
                Intent intent = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(intent);
                finish();
            }
        });

        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferencesEditor.putInt("value", 2);
                preferencesEditor.commit();
                Intent intent = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(intent);
                finish();
            }
        });

        fab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferencesEditor.putInt("value", 3);
                preferencesEditor.commit();
                Intent intent = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(intent);
                finish();
            }
        });

        fab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferencesEditor.putInt("value", 4);
                preferencesEditor.commit();
                Intent intent = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(intent);
                finish();
            }
        });

        fab5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                preferencesEditor.putInt("value", 5);
                preferencesEditor.commit();
                Intent intent = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(intent);
                finish();
            }
        });

        fab6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Index 0 maps back to the green style in loadThemePreference.
                preferencesEditor.putInt("value", 0);
                preferencesEditor.commit();
                Intent intent = new Intent(getApplicationContext(), MenuScene.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void loadThemePreference() {
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // The editor is created here, before setupThemeAndMenu, whose button handlers use it.
        preferencesEditor = preferences.edit();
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

    public void showInterstitialAd() {
        // Does nothing when no ad is ready, so back navigation carries on without one.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadThemePreference();
        setContentView(R.layout.activity_text_reading);

        // Keeps the display from sleeping while this screen is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        String Title = " ";
        String Name = "";

        // The starting intent must carry extras; QuranPakSurah puts its tapped label under "key".
        String getValue = super.getIntent().getExtras().getString("key");
        String titleValue = String.format(  "%s %s %s", Title, Name, getValue);
        // As in QuranPakSurah, the title becomes three spaces followed by the value.
        setTitle(titleValue);

        loadAds();

        setupNavigationDrawer();

        setupThemeAndMenu();

        pageNumberView = findViewById(R.id.pagenumber);
        titleView = findViewById(R.id.title);

        // Runs after the layout exists, since it looks up the text view and the bismillah image.
        setupSurahText();

        scrollView = (ScrollView) findViewById(R.id.scrolling);
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // One page is counted as 1000 pixels of content, and a last part page counts too
                int scrollViewContentHeight = scrollView.getChildAt(0).getHeight();

                // Rounds up: a content height of 2500 gives (2500 + 999) / 1000 = 3 pages, 3000
                // gives 3, and 3001 gives 4.
                int totalPages = (scrollViewContentHeight + 999) / 1000;

                int pageStart = scrollView.getScrollY();
                // Page index from the top edge of the visible area: scrollY 1200 gives 1, and with
                // height 2500 the label reads "Page Number : 2 / 3" after the +1 below.
                int pageNumber = pageStart / 1000;

                pageNumberView.setText(String.format("%s %s / %s","Page Number :",(pageNumber+1),totalPages));
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.example_menu, menu);
        return true;
    }

    /**
     * Each drawer item forwards to the matching method on MenuScene's stored instance; the drawer
     * is closed afterwards for any item, and returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.nav_privacyPolicy:
                MenuScene.getInstance().openPrivacyPolicy();
                break;

            case R.id.nav_rate:
                MenuScene.getInstance().rateApp();
                break;

            case R.id.nav_email:
                MenuScene.getInstance().sendEmail();
                break;

            case R.id.nav_moreApps:
                MenuScene.getInstance().openMoreApps();
                break;

            case R.id.nav_share:
                MenuScene.getInstance().shareApp();
                break;
        }

        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {

        // The ad is asked to show before the back event is handled, so it may appear even when
        // back only closes the open drawer.
        showInterstitialAd();

        // An open drawer takes the back press; only with the drawer closed does the screen go
        // back.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else super.onBackPressed();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Same share hand-off as the surah list screen; the event still goes on to super.
        if (id == R.id.option_1) {
            MenuScene.getInstance().shareApp();
        }

        return super.onOptionsItemSelected(item);
    }

}
