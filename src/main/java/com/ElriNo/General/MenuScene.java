/*
 * Runs the app's main menu screen, with a color theme read from saved settings, a navigation
 * drawer, fourteen tappable icons, an ad banner and a two-press back exit. onCreate sets these up
 * in a fixed order: it reads the saved theme index and applies it with setTheme before any view
 * exists, inflates the layout, publishes this activity as the static instance, then wires the
 * drawer, icon listeners, banner and theme backgrounds. Icons open BookReadingActivity or
 * QuranPakSurah, most passing the icon's label under the extra "key" and storing a book and
 * chapter index on this object. Drawer and toolbar entries hand off to outside apps to send mail,
 * open store or policy pages, or share a link.
 */
package com.ElriNo.General;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ElriNo.MoralStories.BestkahaniyanInUrdu.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

/**
 * Registers itself as the drawer's item listener in setupDrawer, so drawer taps arrive at
 * onNavigationItemSelected below.
 */
public class MenuScene extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private AdView adView;
    /**
     * True for the three seconds after a first back press; a second press inside that window
     * exits.
     */
    boolean backpress=false;
    /**
     * Shared static handle to the live menu, set in onCreate and cleared in onDestroy only when it
     * still points here.
     */
    private static MenuScene instance=null;
    ImageView icon1,icon2,icon3;
    ImageView icon4,icon5,icon6;
    ImageView icon7,icon8,icon9;
    ImageView icon10,icon11,icon12;
    ImageView icon13,icon14;
    /**
     * The label view, title and intent fields are shared by the icon handlers and overwritten on
     * each tap, so they hold only the last tapped icon's values.
     */
    TextView iconLabel;
    Intent launchIntent;
    String selectedTitle;
    /**
     * bookIndex and chapterIndex keep what the last icon tap wrote; themeIndex is filled by
     * loadTheme and read by applyThemeColors.
     */
    int bookIndex=0,chapterIndex=0,themeIndex;
    SharedPreferences preferences;
    /**
     * Needs the layout with R.id.adView already set, so it runs after setContentView; the request
     * is a default one with no extra targeting.
     */
    private void loadAd(){
        adView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);

    }
    /**
     * Must run before applyThemeColors, which paints the toolbar field assigned here.
     */
    private void setupDrawer(){
        // The toolbar field is assigned inside this call and becomes the action bar, so the toggle
        // below can draw its drawer button on it.
        setSupportActionBar(toolbar=(Toolbar) findViewById(R.id.toolbarSSS));
        drawerLayout=findViewById(R.id.drawer_layoutSSS);
        NavigationView navigationView=findViewById(R.id.nav_viewSSS);
        navigationView.setNavigationItemSelectedListener(this);
        // The toggle links the toolbar button to the drawer and supplies the two strings used for
        // accessibility when the drawer opens or closes.
        ActionBarDrawerToggle toggle=new ActionBarDrawerToggle(
                this,drawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close
        );
        drawerLayout.addDrawerListener(toggle);
        // Aligns the button's icon with the drawer's current open or closed state; without it the
        // indicator can show the wrong state after creation.
        toggle.syncState();
    }
    /**
     * Returns whatever setInstance last stored; if nothing was stored yet, or that menu was
     * destroyed, it builds a bare MenuScene that has never gone through onCreate.
     */
    public static MenuScene getInstance() {
        if (instance == null) {
            instance = new MenuScene();
        }
        return instance;
    }
    /**
     * Any activity, or null, may be stored; onCreate stores this one and onDestroy clears it.
     */
    public static void setInstance(MenuScene newInstance) {
        instance = newInstance;
    }
    /**
     * Recolors the toolbar and both background views for indexes 1 to 5; for 0 or any other value
     * it changes nothing and the layout's own drawables stay. Needs setContentView and setupDrawer
     * done first, since it uses the toolbar field and looks up views by id.
     */
    private void applyThemeColors() {
        if(themeIndex==1)
        {
            toolbar.setBackgroundResource(R.drawable.toolbarred);
            ScrollView view1=(ScrollView)findViewById(R.id.backgroundview);
            view1.setEnabled(false);
            view1.setBackgroundResource(R.drawable.bgred);
            RelativeLayout view2=(RelativeLayout)findViewById(R.id.backgroundviewbanner);
            view2.setEnabled(false);
            view2.setBackgroundResource(R.drawable.bgred);
        }
        if(themeIndex==2)
        {
            toolbar.setBackgroundResource(R.drawable.toolbarblue);
            ScrollView view1=(ScrollView)findViewById(R.id.backgroundview);
            view1.setEnabled(false);
            view1.setBackgroundResource(R.drawable.bgblue);
            RelativeLayout view2=(RelativeLayout)findViewById(R.id.backgroundviewbanner);
            view2.setEnabled(false);
            view2.setBackgroundResource(R.drawable.bgblue);
        }
        if(themeIndex==3)
        {
            toolbar.setBackgroundResource(R.drawable.toolbaryellow);
            ScrollView view1=(ScrollView)findViewById(R.id.backgroundview);
            view1.setEnabled(false);
            view1.setBackgroundResource(R.drawable.bgyellow);
            RelativeLayout view2=(RelativeLayout)findViewById(R.id.backgroundviewbanner);
            view2.setEnabled(false);
            view2.setBackgroundResource(R.drawable.bgyellow);
        }
        if(themeIndex==4)
        {
            toolbar.setBackgroundResource(R.drawable.toolbarblack);
            ScrollView view1=(ScrollView)findViewById(R.id.backgroundview);
            view1.setEnabled(false);
            view1.setBackgroundResource(R.drawable.bgblack);
            RelativeLayout view2=(RelativeLayout)findViewById(R.id.backgroundviewbanner);
            view2.setEnabled(false);
            view2.setBackgroundResource(R.drawable.bgblack);
        }
        if(themeIndex==5)
        {
            toolbar.setBackgroundResource(R.drawable.toolbarpink);
            ScrollView view1=(ScrollView)findViewById(R.id.backgroundview);
            view1.setEnabled(false);
            view1.setBackgroundResource(R.drawable.bgpink);
            RelativeLayout view2=(RelativeLayout)findViewById(R.id.backgroundviewbanner);
            view2.setEnabled(false);
            view2.setBackgroundResource(R.drawable.bgpink);
        }
    }
    /**
     * Reads the theme index saved under "value" in the private "MyPref" settings; with nothing
     * stored it yields 0, the green theme. It must run before super.onCreate and setContentView,
     * because setTheme only affects views inflated after it.
     */
    private void loadTheme(){
        Context context = getApplicationContext();
        preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        themeIndex=preferences.getInt("value", 0);

        // Indexes 0 to 5 each pick one style; any other stored number calls no setTheme, so the
        // activity keeps its default theme, and applyThemeColors also skips it.
        if(themeIndex==0)
            setTheme(R.style.AppThemeGreen);
        if(themeIndex==1)
            setTheme(R.style.AppThemeRed);
        if(themeIndex==2)
            setTheme(R.style.AppThemeBlue);
        if(themeIndex==3)
            setTheme(R.style.AppThemeYellow);
        if(themeIndex==4)
            setTheme(R.style.AppThemeBlack);
        if(themeIndex==5)
            setTheme(R.style.AppThemePink);


    }
    /**
     * Builds a mailto URI with an empty subject, a one-space body and a fixed recipient, and shows
     * a chooser so the user picks the mail app.
     */
    public void sendEmail(){
        Intent email = new Intent(Intent.ACTION_VIEW);
        email.setData(Uri.parse("mailto:?subject=" + "" + "&body=" + " " + "&to=" + "contact@mail.example"));
        startActivity(Intent.createChooser(email, "Send mail..."));
    }
    /**
     * Opens the store's developer page directly, with no chooser; startActivity throws
     * ActivityNotFoundException if no app can view the link.
     */
    public void openMoreApps(){
        Intent moreApps=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=SampleDeveloper"));
        startActivity(moreApps);
    }
    /**
     * Must run after setContentView, since each findViewById here needs the inflated layout. Icons
     * 4 to 14 map to bookIndex = icon number minus 3, so tapping icon 9 sets bookIndex 6.
     */
    public void setupIconListeners(){
        icon1=(ImageView)findViewById(R.id.icon_1);
        icon2=(ImageView)findViewById(R.id.icon_2);
        icon3=(ImageView)findViewById(R.id.icon_3);
        icon4=(ImageView)findViewById(R.id.icon_4);
        icon5=(ImageView)findViewById(R.id.icon_5);
        icon6=(ImageView)findViewById(R.id.icon_6);
        icon7=(ImageView)findViewById(R.id.icon_7);
        icon8=(ImageView)findViewById(R.id.icon_8);
        icon9=(ImageView)findViewById(R.id.icon_9);
        icon10=(ImageView)findViewById(R.id.icon_10);
        icon11=(ImageView)findViewById(R.id.icon_11);
        icon12=(ImageView)findViewById(R.id.icon_12);
        icon13=(ImageView)findViewById(R.id.icon_13);
        icon14=(ImageView)findViewById(R.id.icon_14);
        // Icons 1 and 2 start the reader with a local intent that has no "key" extra, and differ
        // only in the chapterIndex they store: 0 and 1.
        icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                Intent launchIntent=new Intent(getApplicationContext(),BookReadingActivity.class);
                startActivity(launchIntent);
                // startActivity only queues the launch, and the new screen is created after this
                // handler returns, so these values are already stored on this object by then.
                bookIndex=0;
                chapterIndex=0;
            }
        });
        icon2.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                Intent launchIntent=new Intent(getApplicationContext(),BookReadingActivity.class);
                startActivity(launchIntent);
                bookIndex=0;
                chapterIndex=1;
            }
        });
        // Icon 3 is the only one leading to QuranPakSurah, and it leaves bookIndex and
        // chapterIndex unchanged.
        icon3.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                // The label is looked up on each tap, so any text change on the view shows up in
                // the extra sent.
                iconLabel=findViewById(R.id.icon_3_text);
                selectedTitle=iconLabel.getText().toString();
                launchIntent=new Intent(getApplicationContext(), QuranPakSurah.class);
                launchIntent.putExtra("key",selectedTitle);
                startActivity(launchIntent);
            }
        });
        // Icons 4 to 14 share this pattern: read the label, pass it as "key" to the reader, then
        // store the icon's book index; chapterIndex is left as the last tap set it.
        icon4.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconLabel=findViewById(R.id.icon_4_text);
                selectedTitle=iconLabel.getText().toString();
                launchIntent=new Intent(getApplicationContext(),BookReadingActivity.class);
                launchIntent.putExtra("key",selectedTitle);
                startActivity(launchIntent);
                bookIndex=1;
            }
        });
        icon5.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconLabel=findViewById(R.id.icon_5_text);
                selectedTitle=iconLabel.getText().toString();
                launchIntent=new Intent(getApplicationContext(),BookReadingActivity.class);
                launchIntent.putExtra("key",selectedTitle);
                startActivity(launchIntent);
                bookIndex=2;
            }
        });
        icon6.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconLabel=findViewById(R.id.icon_6_text);
                selectedTitle=iconLabel.getText().toString();
                launchIntent=new Intent(getApplicationContext(),BookReadingActivity.class);
                launchIntent.putExtra("key",selectedTitle);
                startActivity(launchIntent);
                bookIndex=3;
            }
        });
        icon7.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconLabel=findViewById(R.id.icon_7_text);
                selectedTitle=iconLabel.getText().toString();
                launchIntent=new Intent(getApplicationContext(),BookReadingActivity.class);
                launchIntent.putExtra("key",selectedTitle);
                startActivity(launchIntent);
                bookIndex=4;
            }
        });
        icon8.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconLabel=findViewById(R.id.icon_8_text);
                selectedTitle=iconLabel.getText().toString();
                launchIntent=new Intent(getApplicationContext(),BookReadingActivity.class);
                launchIntent.putExtra("key",selectedTitle);
                startActivity(launchIntent);
                bookIndex=5;
            }
        });
        icon9.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconLabel=findViewById(R.id.icon_9_text);
                selectedTitle=iconLabel.getText().toString();
                launchIntent=new Intent(getApplicationContext(),BookReadingActivity.class);
                launchIntent.putExtra("key",selectedTitle);
                startActivity(launchIntent);
                bookIndex=6;
            }
        });
        icon10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iconLabel=findViewById(R.id.icon_10_text);
                selectedTitle=iconLabel.getText().toString();
                launchIntent=new Intent(getApplicationContext(),BookReadingActivity.class);
                launchIntent.putExtra("key",selectedTitle);
                startActivity(launchIntent);
                bookIndex=7;
            }
        });
        icon11.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconLabel=findViewById(R.id.icon_11_text);
                selectedTitle=iconLabel.getText().toString();
                launchIntent=new Intent(getApplicationContext(),BookReadingActivity.class);
                launchIntent.putExtra("key",selectedTitle);
                startActivity(launchIntent);
                bookIndex=8;
            }
        });
        icon12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iconLabel=findViewById(R.id.icon_12_text);
                selectedTitle=iconLabel.getText().toString();
                launchIntent=new Intent(getApplicationContext(),BookReadingActivity.class);
                launchIntent.putExtra("key",selectedTitle);
                startActivity(launchIntent);
                bookIndex=9;


            }
        });
        icon13.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconLabel=findViewById(R.id.icon_13_text);
                selectedTitle=iconLabel.getText().toString();
                launchIntent=new Intent(getApplicationContext(),BookReadingActivity.class);
                launchIntent.putExtra("key",selectedTitle);
                startActivity(launchIntent);
                bookIndex=10;
            }
        });
        icon14.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void onClick(View view) {
                iconLabel=findViewById(R.id.icon_14_text);
                selectedTitle=iconLabel.getText().toString();
                launchIntent=new Intent(getApplicationContext(),BookReadingActivity.class);
                launchIntent.putExtra("key",selectedTitle);
                startActivity(launchIntent);
                // Icon 14 gives the highest index, 14 - 3 = 11.
                bookIndex=11;
            }
        });
    }
    public void openPrivacyPolicy(){
        Intent privacyPolicy=new Intent(Intent.ACTION_VIEW,Uri.parse("https://privacypolicy.example/privacy-policy.html"));
        startActivity(privacyPolicy);
    }
    /**
     * The store link is built from the fixed package id string, which matches the package of the
     * imported R class.
     */
    public void rateApp(){
        Intent rateApp=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+ "com.ElriNo.MoralStories.BestkahaniyanInUrdu"));
        startActivity(rateApp);
    }
    /**
     * Sends plain text holding a recommendation line and the store link, and shows a chooser of
     * apps that accept ACTION_SEND.
     */
    public void shareApp(){
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
        String sAux = "\nLet me recommend you this application\n\n";
        sAux = sAux + "https://play.google.com/store/apps/details?id="+"com.ElriNo.MoralStories.BestkahaniyanInUrdu"+"\n\n";
        i.putExtra(Intent.EXTRA_TEXT, sAux);
        startActivity(Intent.createChooser(i, "choose one"));
    }

    /**
     * Ids not listed in the switch do nothing, yet the drawer still closes and true is returned,
     * which marks the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()){
            case R.id.nav_email:sendEmail();break;
            case R.id.nav_moreApps:openMoreApps();break;
            case R.id.nav_privacyPolicy:openPrivacyPolicy();break;
            case R.id.nav_rate:rateApp();break;
            case R.id.nav_share:shareApp();break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * With the flag set, a press calls super, which finishes the activity; otherwise the first
     * press closes an open drawer, sets the flag, shows a hint and schedules the flag's reset.
     */
    public void onBackPressed() {
        if(backpress)
        {
            super.onBackPressed();
            return;
        }
        // Even when this press only closes the drawer, the flag is set below, so a second press
        // within three seconds exits.
        if(drawerLayout.isDrawerOpen(GravityCompat.START))
        {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        this.backpress = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The handler takes the looper of the calling thread, the main thread here, and clears the
        // flag after 3000 ms; a press at 1 s exits, one at 4 s starts the cycle over.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backpress=false;
            }
        }, 3000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Placed before super.onCreate so the chosen style is set before the window and its views
        // are built.
        loadTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_scene);
        // Keep the screen on while the menu is shown
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Published before the remaining setup, so getInstance returns this activity and no longer
        // builds a new one.
        setInstance(this);
        setupDrawer();
        setupIconListeners();
        loadAd();
        // Last, because it needs the toolbar from setupDrawer and the views from setContentView.
        applyThemeColors();
    }
    @Override
    protected void onDestroy() {
        // Lets a destroyed menu go; a newer menu that is already published stays.
        if (instance == this) setInstance(null);
        super.onDestroy();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.example_menu, menu);
        return true;
    }

    /**
     * A back key with the drawer open closes it here and still reaches super, so the press
     * continues on to the normal back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only option_1 has an action, sharing the app; every item, including option_1, is then also
     * passed to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.option_1:
                shareApp();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
