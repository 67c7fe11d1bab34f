package com.syvavia.App;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialogs: a subclass fills an AlertDialog builder in onBuildDialog, and may
 * adjust the created dialog in onPrepareDialog.
 */
public abstract class SimpleEkoDialogFragment extends DialogFragment {

  /**
   * DialogFragment puts its own dismiss listener on the dialog, replacing the builder's; the
   * builder's one is kept here and called from onDismiss.
   */
  private DialogInterface.OnDismissListener builderDismissListener;

  @NonNull @Override public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()) {
      @Override public AlertDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        builderDismissListener = listener;
        return this;
      }
    };
    // getLayoutInflater() would come back here, so the inflater is taken from the dialog's context.
    final Context context = builder.getContext();
    onBuildDialog(savedInstanceState, builder, LayoutInflater.from(context));
    final AlertDialog dialog = builder.create();
    onPrepareDialog(dialog);
    return dialog;
  }

  protected abstract void onBuildDialog(Bundle savedInstanceState, AlertDialog.Builder builder,
      LayoutInflater inflater);

  protected void onPrepareDialog(AlertDialog dialog) {
  }

  @Override public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
    if (builderDismissListener != null) {
      builderDismissListener.onDismiss(dialog);
    }
  }
}
