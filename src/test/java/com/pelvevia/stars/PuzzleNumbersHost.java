package com.pelvevia.stars;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubserver.MakerServer;

/**
 * The host's part of a start, and no more: with the maker's stand-in servers up, it launches the
 * manifest's launcher activity to the resumed state and prints the log to the terminal. Not a
 * test (surefire passes it over); the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class PuzzleNumbersHost {
    @Test
    public void launch() throws Exception {
        ShadowLog.stream = System.out;
        MakerServer.start(MakerServer.defaultRoot());
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(main, launcher).setup();
        MakerServer.stop();
    }
}
