// Stand-in for the Android support library's AlertDialog: hands on to the framework AlertDialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Holds a framework AlertDialog built by the framework builder.
 */
public class AlertDialog {

    private final android.app.AlertDialog dialog;

    AlertDialog(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    /**
     * Builder under the single-letter names its caller uses.
     */
    public static class Builder {

        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder(Context context, int theme) {
            builder = new android.app.AlertDialog.Builder(context, theme);
        }

        /** Icon. */
        public Builder a(int iconId) {
            builder.setIcon(iconId);
            return this;
        }

        /** Title. */
        public Builder a(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /** Message. */
        public Builder b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder a(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** Positive button. */
        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** Negative button. */
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /** Neutral button. */
        public Builder c(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNeutralButton(text, listener);
            return this;
        }

        /** Builds the dialog. */
        public AlertDialog b() {
            return new AlertDialog(builder.create());
        }
    }
}
