/*
 * Drives showPolicy and aboutMe and inspects the dialogs they raise. The dialogs appear only after
 * main-looper work, so nextDialog polls until a new one is showing. In simplified Chinese the
 * policy is a gate that needs an answer: accept sends policyDidClosed to the native side, and
 * decline ends the process. Other locales pass the gate at once. Stopping MakerServer before start
 * exercises the server-down texts of both dialogs.
 */
package com.pelvevia.stars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import garlerix.utils.AboutMeDialog;
import garlerix.utils.PrivacyPolicyDialog;
import stubserver.MakerServer;

/** The privacy-policy gate and the about dialog, on the maker's stand-in server. */
public class PolicyAndAboutTest extends GameTest {
    /**
     * waitFor idles the main looper between checks. Comparing with previous by identity matters
     * because the latest dialog stays the earlier one until the new one shows; passing null waits
     * for the first dialog.
     */
    static AlertDialog nextDialog(AlertDialog previous) throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog() != previous);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String page(AlertDialog dialog) {
        // Returns the HTML that the dialog's WebView was given through loadDataWithBaseURL. A page
        // loaded by URL would not appear here.
        WebView page = dialog.findViewById(R.id.page);
        return shadowOf(page).getLastLoadDataWithBaseURL().data;
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click lets the button's handler, and whatever it posts, run before the
        // next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void simplifiedChineseGateNeedsAnAnswer() throws Exception {
        PuzzleNumbers game = start(Locale.SIMPLIFIED_CHINESE);
        game.showPolicy("policy");
        AlertDialog gate = nextDialog(null);
        assertTrue(gate instanceof PrivacyPolicyDialog);
        assertTrue(page(gate).contains("本游戏仅为展示广告"));
        // Neither back nor a touch outside can close the gate, so only the buttons answer it.
        assertFalse(shadowOf(gate).isCancelable());
        assertFalse(shadowOf(gate).isCancelableOnTouchOutside());
        // Nothing reaches the native side while the gate is still open.
        assertEquals(Collections.emptyList(), gameReceived());
        click(gate, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("policyDidClosed"), gameReceived());

        game.showPolicy("policy");
        AlertDialog again = nextDialog(gate);
        // A second showPolicy raises a new gate. Declining it ends the process with status 0.
        assertExits(() -> click(again, AlertDialog.BUTTON_NEGATIVE));
    }

    @Test
    public void gateWithTheServerDownLetsThePlayerOnAndSaysSo() throws Exception {
        MakerServer.stop();
        start(Locale.SIMPLIFIED_CHINESE).showPolicy("policy");
        AlertDialog error = nextDialog(null);
        // With the server down, policyDidClosed is already sent when the error dialog appears. The
        // positive button adds nothing more, as the second check shows.
        assertEquals(Collections.singletonList("policyDidClosed"), gameReceived());
        assertTrue(page(error).contains("抱歉，服务器无响应"));
        assertFalse(shadowOf(error).isCancelable());
        click(error, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("policyDidClosed"), gameReceived());
    }

    @Test
    public void otherLocalesPassTheGateAtOnce() throws Exception {
        start(Locale.US).showPolicy("policy");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("policyDidClosed"), gameReceived());
        // In a non-Chinese locale no dialog is ever created.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aboutShowsThePageTheContactAndTheReadOnlyPolicy() throws Exception {
        start(Locale.US).aboutMe();
        AlertDialog about = nextDialog(null);
        assertTrue(about instanceof AboutMeDialog);
        WebView page = about.findViewById(R.id.page);
        // The about page is loaded by URL rather than as data, so getLastLoadedUrl is checked. Its
        // path differs by locale; compare the Chinese test below.
        assertEquals("http://www.gamedev.example/en/pages/aboutme.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("邮箱：support@gamedev.example", ((TextView) about.findViewById(R.id.contact)).getText().toString());

        about.findViewById(R.id.privacy_policy).performClick();
        AlertDialog policy = nextDialog(about);
        assertNotSame(about, policy);
        // The policy opens as a second dialog on top of the about dialog, which stays showing.
        assertTrue(about.isShowing());
        assertTrue(page(policy).contains("sells none of your personal data"));
        // Opened from the about dialog, the policy can only be read: its decline button is gone.
        assertEquals(View.GONE, policy.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void chineseAboutWithTheServerDownShowsTheSorryText() throws Exception {
        MakerServer.stop();
        start(Locale.SIMPLIFIED_CHINESE).aboutMe();
        AlertDialog about = nextDialog(null);
        WebView page = about.findViewById(R.id.page);
        // Even with the server down, the about dialog still loads its page by URL; only the policy
        // inside it falls back to the error text.
        assertEquals("http://www.gamedev.example/cn/pages/aboutme_taptap.html", shadowOf(page).getLastLoadedUrl());
        about.findViewById(R.id.privacy_policy).performClick();
        assertTrue(page(nextDialog(about)).contains("抱歉，服务器无响应，请稍后再试"));
    }
}
