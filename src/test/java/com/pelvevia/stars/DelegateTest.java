/*
 * Tests the game activity's delegate calls, started under Robolectric with the locale each test
 * needs, because start sets the default locale before launch. initializeSDK ends the process, so
 * the first test reaches the callback behind its check through reflection instead. Other tests
 * drive the lifecycle through the shared controller, read what the native side received through
 * gameReceived, or inspect intents and window flags.
 */
package com.pelvevia.stars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import garlerix.delegate.GarleRixDelegate;
import garlerix.utils.Helper;
import garlerix.utils.SimpleAntiAddiction;

/** The expiry check, and the delegate's calls that need no server or ads. */
public class DelegateTest extends GameTest {
    @Test
    public void initializeSdkEndsTheExpiredBuildBeforeTheGameHearsAnything() throws Exception {
        PuzzleNumbers game = start(Locale.US);
        // assertExits traps System.exit and expects status 0; the empty list that follows shows
        // that nothing reached the native side before the exit.
        assertExits(game::initializeSDK);
        assertEquals(Collections.emptyList(), gameReceived());

        // With a date far ahead the check returns normally, so the test can go on to call the
        // callback that initializeSDK would reach after it.
        Helper.CheckValid("2999-1-1");
        GarleRixDelegate.OnResultCallback behindTheCheck = field(delegate(game), "mCallback");
        behindTheCheck.onInitializeSDK();
        // The list comparison also checks the order: SetMoreButton with 0 first, then
        // SetShareButton with 1.
        assertEquals(java.util.Arrays.asList("SetMoreButton 0", "SetShareButton 1"), gameReceived());
    }

    @Test
    public void antiAddictionTipShowsWhenCreatedAndAgainOnResume() throws Exception {
        PuzzleNumbers game = start(Locale.SIMPLIFIED_CHINESE);
        // InitializeWithTip shows its dialog at once. Storing it in the delegate is what lets the
        // resume below show it again.
        setField(delegate(game), "mSimpleAntiAddiction", SimpleAntiAddiction.InitializeWithTip(game, null));
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(tip.isShowing());
        // The expected text is simplified Chinese, matching the locale given to start.
        assertTrue(shadowOf(tip).getMessage().toString().contains("沉迷游戏伤身"));

        tip.dismiss();
        // The same dismissed dialog object must be showing again after pause and resume, so the
        // resume reshows it rather than building a new one.
        controller.pause().resume();
        assertTrue(tip.isShowing());
    }

    @Test
    public void moreOpensTheMakersSite() {
        PuzzleNumbers game = start(Locale.US);
        game.more();
        // getNextStartedActivity returns the intent that more() passed to startActivity. Its data
        // string is compared exactly, including the trailing slash.
        Intent site = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.gamedev.example/", site.getDataString());
    }

    @Test
    public void localeQueriesFollowLanguageScriptAndRegion() {
        PuzzleNumbers game = start(Locale.US);
        assertFalse(game.isSimpleChinese() || game.isTraditionChinese());
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        assertTrue(game.isSimpleChinese() && !game.isTraditionChinese());
        Locale.setDefault(Locale.forLanguageTag("zh-HK"));
        assertTrue(game.isTraditionChinese() && !game.isSimpleChinese());
        Locale.setDefault(Locale.forLanguageTag("zh-Hans-HK"));
        assertTrue(game.isSimpleChinese() && !game.isTraditionChinese());
        Locale.setDefault(Locale.forLanguageTag("zh-Hant-CN"));
        assertTrue(game.isTraditionChinese() && !game.isSimpleChinese());
    }

    @Test
    public void channelIdComesFromTheManifest() {
        // The expected 1 is the channel that the test build's manifest declares.
        assertEquals(1, start(Locale.US).getChannelId());
    }

    @Test
    public void connectedMeansAnInterfaceUpBesidesLoopback() throws Exception {
        // The expectation is computed from this machine's own interfaces, so the test holds with
        // or without a network: it is true once any interface is up and is not loopback.
        boolean expected = false;
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            expected |= networkInterface.isUp() && !networkInterface.isLoopback();
        }
        assertEquals(expected, start(Locale.US).isConnectedInternet());
    }

    @Test
    public void backKeyEndsTheGameOnlyOnASecondPressWithinOneSecond() throws Exception {
        PuzzleNumbers game = start(Locale.US);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press is consumed (onKeyDown returns true) and does not exit.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // Waiting past one second makes the first press stale. onBackPressed then counts as a
        // fresh first press, and the key-down right after it ends the process.
        Thread.sleep(1100);
        game.onBackPressed();
        assertExits(() -> game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void hideBarAndFocusHideTheSystemBars() {
        PuzzleNumbers game = start(Locale.US);
        View decor = game.getWindow().getDecorView();
        // Clearing the flags first proves that hideBar sets them, rather than the launch having
        // left them set.
        decor.setSystemUiVisibility(0);
        game.hideBar();
        int hidden = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        assertEquals(hidden, decor.getSystemUiVisibility());

        // Losing focus leaves the flags as they were; gaining focus reapplies them and adds
        // LAYOUT_FULLSCREEN.
        game.onWindowFocusChanged(false);
        assertEquals(hidden, decor.getSystemUiVisibility());
        game.onWindowFocusChanged(true);
        assertEquals(hidden | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, decor.getSystemUiVisibility());
    }
}
