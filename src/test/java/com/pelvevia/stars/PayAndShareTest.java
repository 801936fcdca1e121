/*
 * Tests buying and restoring remove-ads, and sharing, on the game activity. The pay and share
 * wrappers are built through reflection the way initializeSDK builds them behind its check,
 * because initializeSDK itself exits. The Qonversion library's record of paid products is a static
 * set reached through reflection. A test adds the remove-ads product before start to act as a
 * paying player, and unpaid empties the set after every test so one test's purchase cannot carry
 * into the next. Results reach the native side as log lines read through gameReceived.
 */
package com.pelvevia.stars;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.qonversion.android.sdk.Qonversion;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

import org.junit.After;
import org.junit.Test;

import garlerix.delegate.GarleRixDelegate;
import garlerix.pay.qonversion.GarleRixQonversionWrapper;
import garlerix.pay.qonversion.GarleRixQonversionWrapperListener;
import garlerix.share.GarleRixShareSDKWrapper;

/** Buying and restoring remove-ads, and sharing, set up as initializeSDK sets them up behind its check. */
public class PayAndShareTest extends GameTest {
    /**
     * The field is static, so one set is shared by every game started in this JVM. The returned
     * reference is that same set, so add and clear change what the library sees.
     */
    static Set<String> paidProducts() throws Exception {
        java.lang.reflect.Field field = Qonversion.class.getDeclaredField("paidProducts");
        field.setAccessible(true);
        @SuppressWarnings("unchecked")
        Set<String> paid = (Set<String>) field.get(null);
        return paid;
    }

    @After
    public void unpaid() throws Exception {
        paidProducts().clear();
    }

    static void startPay(PuzzleNumbers game) throws Exception {
        GarleRixDelegate delegate = delegate(game);
        final GarleRixDelegate.OnResultCallback callback = field(delegate, "mCallback");
        // The wrapper is built from the delegate's own mPay and mCallback and stored back into the
        // delegate. game.purchase and game.restore then go through it, and results reach the same
        // callback the native bridge uses.
        setField(delegate, "mGarleRixQonversionWrapper", GarleRixQonversionWrapper.Initialize(game, field(delegate, "mPay"), new GarleRixQonversionWrapperListener() {
            @Override
            public void OnPurchase(String result) {
                callback.onPurchase(result);
            }

            @Override
            public void OnRestore(String result) {
                callback.onRestore(result);
            }
        }));
    }

    static void purchaseAndRestore(PuzzleNumbers game) {
        game.purchase();
        game.restore();
        // Idling runs the work posted to the main looper, so the results are logged before the
        // caller's assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidPurchaseAndRestoreCancel() throws Exception {
        PuzzleNumbers game = start(Locale.US);
        purchaseAndRestore(game);
        // Before startPay, purchase and restore produce no output because the delegate has no pay
        // wrapper yet.
        assertEquals("nothing before the wrapper exists", Collections.emptyList(), gameReceived());
        startPay(game);
        purchaseAndRestore(game);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Unpaid, a purchase, a restore and a resume yield exactly two cancels, whereas the paid
        // case below reports on all three.
        assertEquals(Arrays.asList("PurchaseDidCancel", "PurchaseDidCancel"), gameReceived());
    }

    @Test
    public void paidPurchaseRestoreAndResumeRemoveAds() throws Exception {
        // The product id comes from the app's own string resource, so it matches what the game
        // asks for. It is added before start so the product counts as paid from the first call.
        paidProducts().add(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.sku_removeads));
        PuzzleNumbers game = start(Locale.US);
        startPay(game);
        purchaseAndRestore(game);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("AdsDidRemove", "AdsDidRemove", "AdsDidRemove"), gameReceived());
    }

    @Test
    public void shareOpensTheShareSheetWithTheText() throws Exception {
        PuzzleNumbers game = start(Locale.US);
        // The share wrapper gets an empty completion callback; only the intent it starts is
        // checked.
        setField(delegate(game), "mGarleRixShareSDKWrapper", GarleRixShareSDKWrapper.Initialize(game, () -> { }));
        game.shareContent(1, "I solved it");
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT, and the text given to
        // shareContent becomes its EXTRA_TEXT. The first argument, 1, is not checked.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("I solved it", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
