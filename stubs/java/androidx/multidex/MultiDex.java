/*
 * Stand-in for androidx.multidex (an AAR, not served as a jar here). install has nothing to do on
 * the API levels that run here (21 and later load every dex file themselves).
 */
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}
