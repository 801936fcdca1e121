package garlerix.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The healthy-play tip for players in mainland China: shown when created and again whenever the
 * game comes back.
 */
public class SimpleAntiAddiction {
    private static final String DEFAULT_TIP = "抵制不良游戏，拒绝盗版游戏。注意自我保护，谨防受骗上当。适度游戏益脑，沉迷游戏伤身。合理安排时间，享受健康生活。";

    private final AlertDialog mDialog;

    private SimpleAntiAddiction(Activity activity, String tip) {
        mDialog = new AlertDialog.Builder(activity)
                .setMessage(tip == null ? DEFAULT_TIP : tip)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /** tip null means the default tip. */
    public static SimpleAntiAddiction InitializeWithTip(Activity activity, String tip) {
        SimpleAntiAddiction antiAddiction = new SimpleAntiAddiction(activity, tip);
        antiAddiction.mDialog.show();
        return antiAddiction;
    }

    public void onResume() {
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
}
