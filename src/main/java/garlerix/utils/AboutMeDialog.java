/*
 * A dialog built in code: a WebView that loads the given URL fills the space above a contact line
 * and an in-dialog privacy-policy button, and a cancel button closes it. Both buttons report
 * through OnResultCallback, which can be set at any time after construction because it is read
 * when a button is clicked.
 */
package garlerix.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvevia.stars.R;

/**
 * The about page at a URL, the maker's contact below it, a privacy-policy button that stays in the
 * dialog, and a button that closes it.
 */
public class AboutMeDialog extends AlertDialog {
    public interface OnResultCallback {
        void onPrivatePolicy();

        void onCancel();
    }

    /**
     * While null, both buttons still work, but no callback runs.
     */
    private OnResultCallback mCallback = null;
    /**
     * Kept as a field so setContact can change the text after construction.
     */
    private final TextView mContact;

    public AboutMeDialog(Activity activity, String url) {
        super(activity);
        WebView page = new WebView(activity);
        page.setId(R.id.page);
        page.loadUrl(url);
        mContact = new TextView(activity);
        mContact.setId(R.id.contact);
        Button policy = new Button(activity);
        policy.setId(R.id.privacy_policy);
        policy.setText(R.string.privacy_policy);
        // This is a plain view rather than a dialog button, so clicking it does not dismiss the
        // dialog.
        policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    mCallback.onPrivatePolicy();
                }
            }
        });
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Height 0 with weight 1 lets the page take all the height left over after the contact
        // line and the policy button.
        layout.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(mContact);
        layout.addView(policy);
        setView(layout);
        // A dialog button dismisses the dialog after its listener runs, so onCancel is called
        // while the dialog is closing.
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
     * Can be called before or after the dialog is shown.
     */
    public void setContact(String contact) {
        mContact.setText(contact);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        mCallback = callback;
    }
}
