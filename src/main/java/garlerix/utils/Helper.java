package garlerix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Collections;
import java.util.Locale;

/**
 * Locale, channel, network and expiry queries, and the small UI helpers the delegate uses.
 */
public class Helper {
    private static String TAG = "GarleRixHelper";

    /** The manifest meta-data that names the distribution channel. */
    static final String CHANNEL_META_DATA = "channel_id";

    /** Chinese in simplified script: zh with CN, or Hans. */
    public static boolean isSimpleChinese() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage().equals("zh")
                && (locale.getScript().equals("Hans") || (locale.getScript().isEmpty() && locale.getCountry().equals("CN")));
    }

    /** Chinese in traditional script: zh with TW, HK or MO, or Hant. */
    public static boolean isTraditionalChinese() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return locale.getLanguage().equals("zh")
                && (locale.getScript().equals("Hant") || (locale.getScript().isEmpty()
                && (country.equals("TW") || country.equals("HK") || country.equals("MO"))));
    }

    /** The channel the manifest gives as integer meta-data; 0 when it gives none. */
    public static int getChannelId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? 0 : metaData.getInt(CHANNEL_META_DATA, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void showMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The build's expiry check: once today is after the given date ("2024-10-1" form), the build
     * has expired and the process ends. A date that can't be read counts as expired.
     */
    public static void CheckValid(String date) {
        boolean expired;
        try {
            expired = LocalDate.now().isAfter(LocalDate.parse(date, DateTimeFormatter.ofPattern("y-M-d")));
        } catch (DateTimeParseException e) {
            expired = true;
        }
        if (expired) {
            Log.d(TAG, "this build expired after " + date);
            System.exit(0);
        }
    }

    /** Opens the maker's site in a browser. */
    public static void more(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gamedev.example/")));
    }

    /** Whether the machine has a network interface that is up and not loopback. */
    public static boolean isConnectedInternet() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                    return true;
                }
            }
        } catch (SocketException e) {
            Log.d(TAG, "isConnectedInternet: " + e);
        }
        return false;
    }
}
