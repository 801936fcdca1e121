package com.pelvevia.stars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import garlerix.ads.GarleRixAdsWrapper;
import garlerix.ads.GarleRixAdsWrapperListener;
import garlerix.delegate.GarleRixDelegate;
import stubserver.MakerServer;

/**
 * What the tests share: the game started as the launcher starts it, the stand-in servers, the
 * game's side of the native bridge (the cocos2dcpp stand-in logs each call), and the steps that
 * initializeSDK takes behind its expiry check, which ends the process today.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    @Before
    public void serveAndSpeakEnglish() throws Exception {
        Locale.setDefault(Locale.US);
        MakerServer.start(MakerServer.defaultRoot());
    }

    @After
    public void stopServer() {
        MakerServer.stop();
    }

    /** The game that start launched last, to drive its lifecycle. */
    static ActivityController<PuzzleNumbers> controller;

    static PuzzleNumbers start(Locale locale) {
        Locale.setDefault(locale);
        controller = Robolectric.buildActivity(PuzzleNumbers.class).setup();
        return controller.get();
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    static void setField(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    static GarleRixDelegate delegate(PuzzleNumbers game) throws Exception {
        return field(game, "mGarleRixDelegate");
    }

    /**
     * Builds the ads wrapper as initializeSDK does after its check, from the delegate's own
     * placement list and callback, hands it to the delegate and waits until the ads are created.
     */
    static GarleRixAdsWrapper startAds(PuzzleNumbers game) throws Exception {
        GarleRixDelegate delegate = delegate(game);
        List<GarleRixAdsWrapper.PlacementInfo> placements = field(delegate, "mPlacementList");
        final GarleRixDelegate.OnResultCallback callback = field(delegate, "mCallback");
        final GarleRixAdsWrapper wrapper = GarleRixAdsWrapper.Initialize(game, placements, new GarleRixAdsWrapperListener() {
            @Override
            public void OnInitializeSDK() {
                callback.onInitializeAds();
            }

            @Override
            public void OnCreateAdsInPlacement(GarleRixAdsWrapper.AdsInfo adsInfo, GarleRixAdsWrapper.PlacementInfo placementInfo, GarleRixAdsWrapper adsWrapper) {
                callback.onCreateAdsInPlacement(adsInfo, placementInfo, adsWrapper);
            }

            @Override
            public void OnDisplayOpenAds() {
                callback.onDisplayOpenAds();
            }

            @Override
            public void OnRewardAdsClosed(String placementName, boolean rewarded) {
                callback.onRewardAdsClosed(placementName, rewarded);
            }
        });
        setField(delegate, "mGarleRixAdsWrapper", wrapper);
        waitFor(() -> wrapper.activity != null);
        return wrapper;
    }

    /** Runs the main looper (the UI and the GL thread here) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("timed out");
    }

    /** Lets the ads wrapper's 10 s ticks pass. */
    static void ticks(int count) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10L * count));
    }

    /** What the native game has received so far, one "Name argument" line a call. */
    static List<String> gameReceived() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dcpp")) {
            calls.add(item.msg);
        }
        return calls;
    }

    static void assertExits(Runnable action) {
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            action.run();
            fail("the process should have ended");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
