package garlerix.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares text through Android's share sheet.
 */
public class GarleRixShareSDKWrapper {
    private Activity activity;

    /** A text share needs no storage, so the listener is never asked for that permission. */
    public static GarleRixShareSDKWrapper Initialize(Activity activity, GarleRixShareSDKWrapperListener listener) {
        GarleRixShareSDKWrapper wrapper = new GarleRixShareSDKWrapper();
        wrapper.activity = activity;
        return wrapper;
    }

    /** The game's share buttons all share text the same way, whatever the button index type. */
    public void shareContent(int type, final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, text);
                activity.startActivity(Intent.createChooser(send, null));
            }
        });
    }
}
