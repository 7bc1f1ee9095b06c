/*
 * Drives the reading screens under Robolectric. A book opens at its saved page and a swipe moves
 * and saves the page, and the surah screens show their text and count pages as it scrolls. The
 * theme buttons store a choice that every later screen applies, and back on a reading screen first
 * shows the interstitial ad. Screens are opened through Screens from the intent the screen before
 * them started, and each test reads its position from the page label.
 */
package com.ElriNo.General;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ElriNo.MoralStories.BestkahaniyanInUrdu.R;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    private static String pageNumber(Activity screen) {
        // The label reads "Page Number : n / total", with n counted from 1.
        return ((TextView) screen.findViewById(R.id.pagenumber)).getText().toString();
    }

    /**
     * Drags 200 pixels upward (y 300 to 100) in 100 ms, beyond the touch slop, which the PDF view
     * takes as one page forward.
     */
    private static void swipeUp(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void bookOpensAtItsPageAndSavesEachPage() {
        MenuScene menu = Screens.open(MenuScene.class, new Intent());
        BookReadingActivity book = Screens.tap(menu, R.id.icon_1, BookReadingActivity.class);
        // On a fresh run, icon 1's book opens at page 1 of 6, and the swipe moves it to page 2.
        assertEquals("Page Number : 1 / 6", pageNumber(book));
        swipeUp(book.findViewById(R.id.pdf_book));
        assertEquals("Page Number : 2 / 6", pageNumber(book));

        // Icon 2's book opens at the page just saved (2), while icon 1's opens at page 1 again.
        assertEquals("Page Number : 2 / 6", pageNumber(Screens.tap(menu, R.id.icon_2, BookReadingActivity.class)));
        assertEquals("Page Number : 1 / 6", pageNumber(Screens.tap(menu, R.id.icon_1, BookReadingActivity.class)));

        QuranPakSurah surahs = Screens.tap(menu, R.id.icon_3, QuranPakSurah.class);
        // After surah 5 is opened, the Azan book of 14 pages opens at page 5.
        Screens.tap(surahs, R.id.icon_5_surah, TextReadingActivity.class);
        BookReadingActivity azan = Screens.tap(menu, R.id.icon_4, BookReadingActivity.class);
        assertEquals("   Azan", azan.getTitle().toString());
        assertEquals("Page Number : 5 / 14", pageNumber(azan));
    }

    @Test
    public void surahIconsOpenTheirTextAndScrollingCountsPages() throws Exception {
        MenuScene menu = Screens.open(MenuScene.class, new Intent());
        QuranPakSurah surahs = Screens.tap(menu, R.id.icon_3, QuranPakSurah.class);
        // The surah list shows an up arrow in its action bar.
        assertTrue((surahs.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        TextReadingActivity last = Screens.tap(surahs, R.id.icon_14_surah, TextReadingActivity.class);
        assertEquals("   Surah 14", last.getTitle().toString());
        assertTrue(((TextView) last.findViewById(R.id.textReading)).getText().toString().startsWith("Surah 14\n"));
        // The bismillah icon is hidden for surah 14 and shown for surah 1.
        assertEquals(View.INVISIBLE, last.findViewById(R.id.icon_bismillah).getVisibility());

        TextReadingActivity first = Screens.tap(surahs, R.id.icon_1_surah, TextReadingActivity.class);
        assertTrue(((TextView) first.findViewById(R.id.textReading)).getText().toString().startsWith("Surah 1\n"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.icon_bismillah).getVisibility());
        ScrollView scroll = first.findViewById(R.id.scrolling);
        // Scrolling 1200 pixels down must land on page 2, as checked at the end.
        scroll.scrollTo(0, 1200);
        // The window's next frame tells the scroll listeners; nothing draws frames here.
        Method frame = ViewTreeObserver.class.getDeclaredMethod("dispatchOnScrollChanged");
        // dispatchOnScrollChanged is not public, so it is reached by reflection and made
        // accessible.
        frame.setAccessible(true);
        frame.invoke(scroll.getViewTreeObserver());
        String second = pageNumber(first);
        // The last part page counts: at the end the page is the total, never above it.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        frame.invoke(scroll.getViewTreeObserver());
        String end = pageNumber(first);
        // The backreference \1 requires the page and the total to be the same number.
        assertTrue(end, end.matches("Page Number : (\\d+) / \\1"));
        // The total comes from the end label's last word, so the test fixes no page count.
        assertEquals("Page Number : 2 / " + end.substring(end.lastIndexOf(' ') + 1), second);
    }

    private static int createdFrom(android.graphics.drawable.Drawable drawable) {
        // The drawable resource that this background was inflated from.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private static int primaryColour(Activity screen) {
        TypedValue value = new TypedValue();
        // Passing true follows references, so data holds the colour value itself.
        screen.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    @Test
    public void themeButtonsStoreTheThemeThatEveryScreenApplies() {
        MenuScene menu = Screens.open(MenuScene.class, new Intent());
        QuranPakSurah surahs = Screens.tap(menu, R.id.icon_3, QuranPakSurah.class);
        TextReadingActivity text = Screens.tap(surahs, R.id.icon_1_surah, TextReadingActivity.class);
        // This theme button finishes the screen and stores 2 under "value" in "MyPref", which the
        // next screens turn into the blue theme asserted below.
        text.findViewById(R.id.material_design_floating_action_menu_item2).performClick();
        assertTrue(text.isFinishing());
        assertEquals(2, text.getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("value", -1));

        // The theme button started a MenuScene, and the menu opened from that intent shows the
        // blue colour and drawables.
        MenuScene blue = Screens.open(MenuScene.class, Screens.started(MenuScene.class));
        assertEquals(blue.getColor(R.color.BlueLight2), primaryColour(blue));
        assertEquals(R.drawable.toolbarblue, createdFrom(blue.findViewById(R.id.toolbarSSS).getBackground()));
        assertEquals(R.drawable.bgblue, createdFrom(blue.findViewById(R.id.backgroundview).getBackground()));
        SplashActivity splash = Screens.open(SplashActivity.class, new Intent());
        assertEquals(R.drawable.bgblue, createdFrom(splash.findViewById(R.id.backgroundview).getBackground()));
        surahs = Screens.tap(blue, R.id.icon_3, QuranPakSurah.class);
        assertEquals(R.drawable.bgblue, createdFrom(surahs.findViewById(R.id.backgroundview).getBackground()));
        text = Screens.tap(surahs, R.id.icon_1_surah, TextReadingActivity.class);
        // The text area keeps bgborder, while only the page bar takes the theme's toolbar
        // drawable.
        assertEquals(R.drawable.bgborder, createdFrom(text.findViewById(R.id.backgroundview44).getBackground()));
        assertEquals(R.drawable.toolbarblue, createdFrom(text.findViewById(R.id.bottompagenumber).getBackground()));

        BookReadingActivity book = Screens.tap(blue, R.id.icon_6, BookReadingActivity.class);
        assertEquals(R.drawable.bgblue, createdFrom(book.findViewById(R.id.backgroundview).getBackground()));
        // The item6 button switches back to colorPrimary and the plain background.
        book.findViewById(R.id.material_design_floating_action_menu_item6).performClick();
        MenuScene green = Screens.open(MenuScene.class, Screens.started(MenuScene.class));
        assertEquals(green.getColor(R.color.colorPrimary), primaryColour(green));
        assertEquals(R.drawable.background, createdFrom(green.findViewById(R.id.backgroundview).getBackground()));
    }

    /** Back shows the loaded interstitial, which loads again, then closes the open drawer or leaves. */
    private static void backShowsTheInterstitialFirst(Activity screen) throws Exception {
        // Reads the private interstitialAd field, so every screen passed in must declare a field
        // by this name.
        Field field = screen.getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        InterstitialAd interstitial = (InterstitialAd) field.get(screen);
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layoutS);
        drawer.openDrawer(GravityCompat.START, false);
        // The ad has already loaded once the screen was opened.
        assertTrue(interstitial.isLoaded());

        screen.onBackPressed();
        // Showing the ad uses up its load; once the drawer has settled, a new load has completed.
        assertFalse(interstitial.isLoaded());
        Screens.settle(drawer);
        assertTrue(interstitial.isLoaded());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only shows the ad and closes the drawer.
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        // The second back press, with no drawer open, leaves the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOnTheReadingScreensShowsTheInterstitial() throws Exception {
        MenuScene menu = Screens.open(MenuScene.class, new Intent());
        backShowsTheInterstitialFirst(Screens.tap(menu, R.id.icon_7, BookReadingActivity.class));
        QuranPakSurah surahs = Screens.tap(menu, R.id.icon_3, QuranPakSurah.class);
        backShowsTheInterstitialFirst(Screens.tap(surahs, R.id.icon_3_surah, TextReadingActivity.class));
    }
}
