/*
 * Drives the app's entry screens under Robolectric. The splash fades in its logo and starts the
 * menu unless back is pressed first, and the menu's icons open their screens with a spaced title.
 * On the menu, back closes the drawer and then needs a second press within three seconds to leave.
 * Every drawer item and the share option must start the expected intent. Each screen is opened
 * through Screens from the intent the screen before it started, so it receives the extras a real
 * tap would give it.
 */
package com.ElriNo.General;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.ElriNo.MoralStories.BestkahaniyanInUrdu.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest {

    @Test
    public void splashOpensTheMenu() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(shadowOf((View) splash.findViewById(R.id.logo)).getAnimations().get(0) instanceof AlphaAnimation);
        // Polls up to 60 times, 100 ms apart (about six seconds), until the splash has started an
        // activity.
        for (int i = 0; i < 60 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
        }
        // Screens.started fails unless the started intent names MenuScene, and the menu is then
        // opened from that intent.
        Screens.open(MenuScene.class, Screens.started(MenuScene.class));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringTheSplashOpensNoMenuAndLeavingTheMenuLetsItGo() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back during the splash, followed by its destruction, must cancel the menu start: four
        // seconds later no activity has been started.
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        Thread.sleep(4000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        ActivityController<MenuScene> menu = Robolectric.buildActivity(MenuScene.class).setup();
        menu.pause().stop().destroy();
        // Once the menu is destroyed, getInstance must no longer return it.
        assertNotSame(menu.get(), MenuScene.getInstance());
    }

    @Test
    public void iconsOpenTheirScreensWithTheirLabels() {
        MenuScene menu = Screens.open(MenuScene.class, new Intent());
        assertTrue((menu.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        QuranPakSurah surahs = Screens.tap(menu, R.id.icon_3, QuranPakSurah.class);
        // Screen titles carry three leading spaces.
        assertEquals("   Quran Pak Surah", surahs.getTitle().toString());
        BookReadingActivity book = Screens.tap(menu, R.id.icon_14, BookReadingActivity.class);
        assertEquals("   Qufal", book.getTitle().toString());
        // Icon 14 leaves bookIndex at 11, so icon numbers are not book indexes.
        assertEquals(11, menu.bookIndex);
    }

    @Test
    public void backTwiceWithinThreeSecondsLeavesTheMenu() {
        MenuScene menu = Screens.open(MenuScene.class, new Intent());
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layoutSSS);
        drawer.openDrawer(GravityCompat.START, false);

        menu.onBackPressed();
        Screens.settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the drawer and shows this toast; the menu stays.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());

        // After three seconds the earlier press no longer counts, so the next press is again a
        // first press and only the one after it finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        menu.onBackPressed();
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    /** Each drawer item of a screen sends its intent, and the drawer closes. */
    private static void drawerItemsSendTheirIntents(Activity screen, int drawerId, int navigationId) {
        DrawerLayout drawer = screen.findViewById(drawerId);
        Menu items = ((NavigationView) screen.findViewById(navigationId)).getMenu();
        String store = "https://play.google.com/store/apps/";
        int[] ids = {R.id.nav_email, R.id.nav_moreApps, R.id.nav_privacyPolicy, R.id.nav_rate, R.id.nav_share};
        // Expected fragments, in the same order as ids; the share text is matched by its part that
        // starts on a new line.
        String[] sent = {"mailto:", store + "developer?id=", "https://privacypolicy.example/",
                store + "details?id=com.ElriNo", "\n" + store + "details?id=com.ElriNo"};
        for (int i = 0; i < ids.length; i++) {
            // The drawer is reopened for each item because the previous item closed it.
            drawer.openDrawer(GravityCompat.START, false);
            items.performIdentifierAction(ids[i], 0);
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Items that go through a chooser wrap the real intent in EXTRA_INTENT, so it is
            // unwrapped before it is checked.
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            }
            // Intents with a data URI are checked by that URI, and the share intent by its
            // EXTRA_TEXT.
            String target = intent.getData() != null ? intent.getData().toString() : intent.getStringExtra(Intent.EXTRA_TEXT);
            // Passing target as the message shows what was actually sent when the check fails.
            assertTrue(target, target.contains(sent[i]));
            Screens.settle(drawer);
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        }
    }

    @Test
    public void toggleOpensTheDrawerAndEachItemSendsItsIntent() {
        MenuScene menu = Screens.open(MenuScene.class, new Intent());
        DrawerLayout drawer = menu.findViewById(R.id.drawer_layoutSSS);
        Toolbar toolbar = menu.findViewById(R.id.toolbarSSS);
        // The navigation toggle is found by its type among the toolbar's children and clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Screens.settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        drawerItemsSendTheirIntents(menu, R.id.drawer_layoutSSS, R.id.nav_viewSSS);
        // The reading screens use their own drawer and navigation view ids, so they are passed in
        // here.
        drawerItemsSendTheirIntents(Screens.tap(menu, R.id.icon_8, BookReadingActivity.class), R.id.drawer_layoutS, R.id.nav_viewS);
        QuranPakSurah surahs = Screens.tap(menu, R.id.icon_3, QuranPakSurah.class);
        drawerItemsSendTheirIntents(Screens.tap(surahs, R.id.icon_9_surah, TextReadingActivity.class), R.id.drawer_layoutS, R.id.nav_viewS);
    }

    @Test
    public void shareFromTheOptionsMenuOfEachMainScreen() {
        MenuScene menu = Screens.open(MenuScene.class, new Intent());
        QuranPakSurah surahs = Screens.tap(menu, R.id.icon_3, QuranPakSurah.class);
        Activity[] screens = {menu, surahs, Screens.tap(menu, R.id.icon_5, BookReadingActivity.class),
                Screens.tap(surahs, R.id.icon_2_surah, TextReadingActivity.class)};
        for (Activity screen : screens) {
            // option_1 is the share item in each screen's options menu.
            shadowOf(screen).clickMenuItem(R.id.option_1);
            Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The chooser wraps the SEND intent, which is checked for plain text that carries this
            // app's store id.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.ElriNo.MoralStories.BestkahaniyanInUrdu"));
        }
    }
}
