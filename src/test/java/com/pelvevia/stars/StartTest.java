/*
 * Checks what a launcher start sets up. The placement table that PuzzleNumbers gives its delegate
 * is flattened by describe into one comparable string and differs by locale. The window is checked
 * for landscape orientation, short-edge cutout mode and the immersive system-UI flags.
 */
package com.pelvevia.stars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import garlerix.ads.GarleRixAdsWrapper.AdsInfo;
import garlerix.ads.GarleRixAdsWrapper.PlacementInfo;

public class StartTest extends GameTest {
    /**
     * Each placement becomes its name, type, delay (truncated to int) and the platform of each of
     * its ads, and entries are joined by "; ". For example, kOpen of type Open with delay 0 and
     * ads admob and om gives "kOpen Open 0 admob om".
     */
    static String describe(List<PlacementInfo> placements) {
        List<String> parts = new ArrayList<>();
        for (PlacementInfo placement : placements) {
            StringBuilder part = new StringBuilder(placement.name + " " + placement.type + " " + (int) placement.delay);
            for (AdsInfo ads : placement.adsList) {
                part.append(" ").append(ads.platform);
            }
            parts.add(part.toString());
        }
        return String.join("; ", parts);
    }

    @Test
    public void launcherStartsTheGameInLandscapeWithTheEnglishTable() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Uses the intent from the manifest's launcher entry, so the test fails if another
        // activity becomes the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(PuzzleNumbers.class.getName(), launch.getComponent().getClassName());
        PuzzleNumbers game = Robolectric.buildActivity(PuzzleNumbers.class, launch).setup().get();

        // The US table has delay 0 for every placement; the ads are compared in list order.
        assertEquals("kOpen Open 0 admob om; kGameOver_Static Interstial_static 0 admob; "
                + "kGameOver_Video Interstial_video 0 admob om; kRewardVideo Rewords_video 0 admob om",
                describe(field(delegate(game), "mPlacementList")));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, game.getRequestedOrientation());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                game.getWindow().getAttributes().layoutInDisplayCutoutMode);
        int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Masking limits the check to three flags, so other flags the game sets do not matter.
        assertEquals(immersive, game.getWindow().getDecorView().getSystemUiVisibility() & immersive);
    }

    @Test
    public void simplifiedChineseGetsItsOwnTable() throws Exception {
        PuzzleNumbers game = start(Locale.SIMPLIFIED_CHINESE);
        // The simplified Chinese table has different delays from the US table and its own
        // platforms in its own order.
        assertEquals("kOpen Open 99999 admob om; kGameOver_Static Interstial_static 99999 admobile; "
                + "kGameOver_Video Interstial_video 99999 om admobile; kRewardVideo Rewords_video 99999 om admobile",
                describe(field(delegate(game), "mPlacementList")));
    }
}
