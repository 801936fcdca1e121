/*
 * A dialog that shows a policy page from an HTML string. Type 1 has a single OK button that just
 * closes it. Any other type adds OK and cancel buttons wired to onConfirm and onCancel. The
 * callback is read at click time, so it may be set after construction.
 */
package garlerix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.pelvevia.stars.R;

/**
 * Shows a privacy-policy page given as HTML. Type 1 is read-only with one button that closes it;
 * the other types (0, the policy gate, and -1, its error form) ask to confirm or cancel.
 */
public class PrivacyPolicyDialog extends AlertDialog {
    public interface OnResultCallback {
        void onConfirm();

        void onCancel();
    }

    private OnResultCallback mCallback = null;

    public PrivacyPolicyDialog(Activity activity, String html, int type) {
        super(activity);
        WebView page = new WebView(activity);
        page.setId(R.id.page);
        // A null base URL means the HTML is loaded with no page origin.
        page.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        setView(page);
        // For type 1, OK has no listener; the dialog closes and no callback runs.
        if (type == 1) {
            setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), (OnClickListener) null);
            return;
        }
        // Reached for every type other than 1, not only 0 and -1.
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mCallback != null) {
                    mCallback.onConfirm();
                }
            }
        });
        setButton(BUTTON_NEGATIVE, activity.getString(android.R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mCallback != null) {
                    mCallback.onCancel();
                }
            }
        });
    }

    /**
     * A null callback leaves the buttons closing the dialog without reporting anything.
     */
    public void setOnResultCallback(OnResultCallback callback) {
        mCallback = callback;
    }
}
