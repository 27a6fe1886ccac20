// Small replacement for the SpotsDialog library (not served here): a plain AlertDialog that shows
// the message.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * build() gives a plain AlertDialog showing only the message, without the real library's animated
 * spots.
 */
public class SpotsDialog {
    public static class Builder {
        private Context context;
        private String message;
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            return new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable).create();
        }
    }
}
