/*
 * Supplies the dialog this fragment shows. A dialog already stored in the dialog field is returned
 * as is; otherwise an AlertDialog is built once from the host activity and reused. Cancel events
 * go to an optional listener.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A basic DialogFragment that manages and shows an AlertDialog.
 */
public class AlertDialogFragment extends DialogFragment {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    public AlertDialogFragment() {}

    @Override
    public final void onCancel(DialogInterface dialog) {
        // When no listener is set, the cancel is dropped.
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialog);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog tempDialog = this.dialog;
        if (tempDialog == null) {
            setShowsDialog(false);
            // The built AlertDialog is kept in alertDialog, so later calls return the same
            // instance. The activity is null-checked before the builder uses it.
            if (this.alertDialog == null) {
                Activity activity = getActivity();
                UploadUtils.checkNotNull(activity);
                this.alertDialog = new AlertDialog.Builder(activity).create();
            }
            return this.alertDialog;
        }
        return tempDialog;
    }

    public AlertDialogFragment(int unused) {}
}
