// Stand-in for the host framework's LoadingDialog: one progress dialog at a time.
package com.quicksdk.utility;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog {
    private static final LoadingDialog instance = new LoadingDialog();

    private ProgressDialog dialog;

    public static LoadingDialog getInstance() {
        return instance;
    }

    public void show(Activity activity) {
        dismiss();
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...");
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
