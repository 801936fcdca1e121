/*
 * Checks how the ads config is chosen by locale and channel, and what happens when fetching or
 * parsing the config fails. It also checks the order in which ads are created in each placement,
 * the interval, delay and count limits on game-over interstitials, and how rewarded-video closes
 * are reported. Each test starts the game with a locale, lets the ads start, then compares
 * placements through describe or reads a placement's count and ad list directly.
 */
package com.pelvevia.stars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.openmediation.sdk.video.RewardedVideoAd;
import com.openmediation.sdk.video.RewardedVideoListener;

import garlerix.ads.GarleRixAds;
import garlerix.ads.GarleRixAdsWrapper;
import stubserver.MakerServer;

/** The ads config, the ads' creation and the open ad, the game-over interstitials, the rewarded video. */
public class AdsTest extends GameTest {
    /**
     * Gives each test a fresh folder, used to serve a malformed config file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Each placement's interval, delay, maxCount and sort, and its ads' classes in order. */
    static String describe(GarleRixAdsWrapper wrapper) throws Exception {
        // Placements come from the delegate's mPlacementList, so the order matches what the
        // delegate holds.
        List<String> parts = new ArrayList<>();
        for (GarleRixAdsWrapper.PlacementInfo info : GameTest.<List<GarleRixAdsWrapper.PlacementInfo>>field(delegate((PuzzleNumbers) wrapper.activity), "mPlacementList")) {
            // interval and delay are cast to int for printing, so 20.0 appears as "20". The format
            // is "name interval/delay/maxCount/sort".
            StringBuilder part = new StringBuilder(info.name + " " + (int) info.interval + "/" + (int) info.delay + "/" + info.maxCount + "/" + info.sort);
            for (GarleRixAds ads : wrapper.findPlacement(info.name).adsList) {
                part.append(" ").append(ads.getClass().getSimpleName());
            }
            parts.add(part.toString());
        }
        return String.join("; ", parts);
    }

    @Test
    public void englishNodeAppliesAndAdsAreCreatedInPriorityOrderThenTheOpenAdShows() throws Exception {
        GarleRixAdsWrapper wrapper = startAds(start(Locale.US));
        // Under the English node the open placement holds GarleRixOMOpen followed by
        // GarleRixGoogleOpen, and the game-over placements each hold one Google interstitial.
        assertEquals("kOpen 0/0/50/0 GarleRixOMOpen GarleRixGoogleOpen; "
                + "kGameOver_Static 20/0/2/0 GarleRixGoogleInterstitial; "
                + "kGameOver_Video 30/0/40/0 GarleRixGoogleInterstitial; "
                + "kRewardVideo 0/0/60/0 GarleRixOMRewardVideo GarleRixGoogleRewardsVideo", describe(wrapper));
        // The open ad (Google, first by priority) was shown and went to the end of the list.
        GarleRixAdsWrapper.Placement open = wrapper.findPlacement("kOpen");
        assertEquals(1, open.count);
        // Index 1 is now the Google open ad. Its Show cleared loadedAd, so it reports not loaded.
        assertFalse(open.adsList.get(1).IsLoaded());
    }

    @Test
    public void simplifiedChineseTakesTheChineseNode() throws Exception {
        GarleRixAdsWrapper wrapper = startAds(start(Locale.SIMPLIFIED_CHINESE));
        // The Chinese node sets delays (10 for the interstitials, 20 for the rewarded video) and
        // puts the Mintegrate ads in the game-over and rewarded placements.
        assertEquals("kOpen 0/0/30/0 GarleRixOMOpen GarleRixGoogleOpen; "
                + "kGameOver_Static 20/10/2/0 GarleRixMintegrateInterstitial; "
                + "kGameOver_Video 30/10/40/0 GarleRixMintegrateInterstitial; "
                + "kRewardVideo 0/20/60/0 GarleRixMintegrateRewardsVideo GarleRixOMRewardVideo", describe(wrapper));
    }

    @Test
    public void channelTwoTakesTheTianyiNodeSortedAscending() throws Exception {
        // Setting channel_id meta-data to 2 makes Helper.getChannelId return 2, which selects this
        // node.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.pelvevia.stars").applicationInfo.metaData.putInt("channel_id", 2);
        GarleRixAdsWrapper wrapper = startAds(start(Locale.US));
        // With sort 1 the rewarded placement lists the Google ad before the OpenMediation one, the
        // reverse of the English order.
        assertEquals("kOpen 0/0/20/1 GarleRixOMOpen GarleRixGoogleOpen; "
                + "kGameOver_Static 40/0/5/1 GarleRixGoogleInterstitial; "
                + "kGameOver_Video 50/0/10/1 GarleRixGoogleInterstitial; "
                + "kRewardVideo 0/0/70/1 GarleRixGoogleRewardsVideo GarleRixOMRewardVideo", describe(wrapper));
    }

    /**
     * Every maxCount here is 100 and the game-over intervals are 180 and 360, unlike any served
     * node, so matching this string shows that nothing from the server was applied.
     */
    static final String BUILT_IN_ENGLISH = "kOpen 0/0/100/0 GarleRixOMOpen GarleRixGoogleOpen; "
            + "kGameOver_Static 180/0/100/0 GarleRixGoogleInterstitial; "
            + "kGameOver_Video 360/0/100/0 GarleRixGoogleInterstitial; "
            + "kRewardVideo 0/0/100/0 GarleRixOMRewardVideo GarleRixGoogleRewardsVideo";

    @Test
    public void failedRequestOrMalformedConfigKeepsTheBuiltInValues() throws Exception {
        // With no server running, the request fails and the toast reads " Ads Failed".
        MakerServer.stop();
        assertEquals(BUILT_IN_ENGLISH, describe(startAds(start(Locale.US))));
        assertEquals(" Ads Failed", ShadowToast.getTextOfLatestToast());

        File root = folder.newFolder();
        new File(root, "www.adconfig.example").mkdir();
        // The served JSON is cut off after an open bracket, so parsing throws and the toast starts
        // with " Ads Exception".
        Files.write(new File(root, "www.adconfig.example/ads_config_default.json").toPath(), "{\"english_android\": [".getBytes());
        MakerServer.start(root);
        assertEquals(BUILT_IN_ENGLISH, describe(startAds(start(Locale.US))));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(" Ads Exception"));
    }

    @Test
    public void gameOverInterstitialsKeepIntervalFallBackAndStopAtMaxCount() throws Exception {
        PuzzleNumbers game = start(Locale.US);
        GarleRixAdsWrapper wrapper = startAds(game);
        GarleRixAdsWrapper.Placement video = wrapper.findPlacement("kGameOver_Video");
        GarleRixAdsWrapper.Placement still = wrapper.findPlacement("kGameOver_Static");

        // The first call comes before the interval has passed, so both counts stay 0.
        game.displayInterstitial(3);
        assertEquals("0 0", video.count + " " + still.count);
        ticks(3);
        game.displayInterstitial(3);
        // Once enough ticks have passed, the video placement shows first.
        assertEquals("1 0", video.count + " " + still.count);
        ticks(3);
        game.displayInterstitial(3);
        // The Google interstitial that just showed cleared its ad and has no new one yet, so the
        // same call falls back to the static placement.
        assertEquals("video not ready: the static one shows", "1 1", video.count + " " + still.count);
        // By now the video ad has finished reloading.
        assertTrue(video.adsList.get(0).IsLoaded());

        ticks(2);
        // The static interval has not yet passed since its last showing, so only one of these two
        // calls raises the count to 2, which is its maxCount.
        game.displayInterstitial(4);
        game.displayInterstitial(4);
        assertEquals(2, still.count);
        ticks(2);
        game.displayInterstitial(4);
        assertEquals(2, still.count);
        // At maxCount the placement is refused before Load is called, so the ad that last showed
        // stays unloaded.
        assertFalse("refused before asking the ad to load", still.adsList.get(0).IsLoaded());
    }

    @Test
    public void rewardedVideoTellsTheGameOnItsThread() throws Exception {
        PuzzleNumbers game = start(Locale.US);
        startAds(game);
        assertTrue(game.isRewardBasedVideoReady());
        assertTrue(game.askForShowRewardBasedVideo());
        // Nothing has reached the game straight after the call, so the close is delivered later
        // rather than within askForShowRewardBasedVideo.
        assertEquals(Collections.emptyList(), gameReceived());
        waitFor(() -> !gameReceived().isEmpty());
        assertEquals(Collections.singletonList("RewardBasedVideoAdDidClose Rewarded"), gameReceived());
    }

    @Test
    public void rewardedVideoClosedBeforeItsRewardIsNoReward() throws Exception {
        PuzzleNumbers game = start(Locale.US);
        startAds(game);
        // The player closes the OpenMediation video early: the SDK sends no reward event.
        Field sdkListener = RewardedVideoAd.class.getDeclaredField("listener");
        sdkListener.setAccessible(true);
        // The field is static, so it is read and written with a null target.
        Object listener = sdkListener.get(null);
        // The proxy drops only onRewardedVideoAdRewarded and forwards every other call to the
        // original listener, so a close arrives with no reward first.
        sdkListener.set(null, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {RewardedVideoListener.class},
                (proxy, method, args) -> method.getName().equals("onRewardedVideoAdRewarded") ? null : method.invoke(listener, args)));
        assertTrue(game.askForShowRewardBasedVideo());
        waitFor(() -> !gameReceived().isEmpty());
        // A close without a reward is reported as "Cancel".
        assertEquals(Collections.singletonList("RewardBasedVideoAdDidClose Cancel"), gameReceived());
    }

    @Test
    public void simplifiedChineseAdsWaitForTheDelayThenMintegrateShows() throws Exception {
        PuzzleNumbers game = start(Locale.SIMPLIFIED_CHINESE);
        GarleRixAdsWrapper wrapper = startAds(game);
        // During the Chinese node's delay the rewarded video is not ready and the interstitial
        // call shows nothing.
        assertFalse(game.isRewardBasedVideoReady());
        game.displayInterstitial(4);
        assertEquals(0, wrapper.findPlacement("kGameOver_Static").count);

        ticks(2);
        game.displayInterstitial(4);
        assertEquals(1, wrapper.findPlacement("kGameOver_Static").count);
        assertTrue(game.isRewardBasedVideoReady());
        assertTrue(game.askForShowRewardBasedVideo());
        waitFor(() -> !gameReceived().isEmpty());
        assertEquals(Collections.singletonList("RewardBasedVideoAdDidClose Rewarded"), gameReceived());
        // No onShowFail log under that tag shows that the video was shown once and did not fail.
        assertFalse("shown once", ShadowLog.getLogsForTag("GarleRixAdsMobileRewardsVideo").stream().anyMatch(log -> log.msg.startsWith("onShowFail")));
        // The Mintegrate ad that showed has moved to index 1, the end of the two-ad list.
        assertEquals("GarleRixMintegrateRewardsVideo", wrapper.findPlacement("kRewardVideo").adsList.get(1).getClass().getSimpleName());
    }
}
