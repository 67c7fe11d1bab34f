/*
 * A confirmation dialog whose title, message, optional item list, button labels and cancelability
 * travel in the arguments bundle filled by the Builder. onBuildDialog reads these values, falling
 * back to string resources for missing button labels. It routes each choice into one of two
 * AsyncSubjects: item taps feed itemClicked, and the buttons and dismissal feed confirmation with
 * true or false. onPrepareDialog tints both buttons once the dialog is shown. Callers build the
 * dialog, show it, then subscribe to result, confirm or itemClicked.
 */
package com.syvavia.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.syvavia.App.SimpleEkoDialogFragment;
import com.syvavia.core.service.rxsocket.BackendErrorType;
import com.syvavia.util.Colors;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class ConfirmDialogFragment extends SimpleEkoDialogFragment {

  public static final String TAG = ConfirmDialogFragment.class.getName();

  //<editor-fold desc="Intents">
  private static final String EXTRA_TITLE = "android.intent.extra.TITLE";
  private static final String EXTRA_TEXT = "android.intent.extra.TEXT";
  private static final String EXTRA_CONFIRM = "com.ekocustom.cpgroup.intent.extra.confirm";
  private static final String EXTRA_CANCEL = "com.ekocustom.cpgroup.intent.extra.cancel";
  private static final String EXTRA_ITEMS = "com.ekocustom.cpgroup.intent.extra.items";
  private static final String EXTRA_CANCELABLE = "com.ekocustom.cpgroup.intent.extra.cancelable";
  //</editor-fold>

  private final Bundle NO_ARGUMENT = new Bundle();
  private final AsyncSubject<Item> itemClicked = AsyncSubject.create();
  /**
   * Each subject delivers only the value pending when it completes. The first onNext/onCompleted
   * pair therefore decides the outcome, and values sent after completion are dropped.
   */
  private final AsyncSubject<Boolean> confirmation = AsyncSubject.create();

  /**
   * Resolves the error type's four string resource ids through the context. It returns a Builder,
   * so callers can still change it before build().
   */
  public static Builder fromBackendErrorType(final Context context,
      final BackendErrorType type) {

    return new Builder().setTitle(context.getString(type.getTitle()))
        .setText(context.getString(type.getDescription()))
        .setConfirmText(context.getString(type.getPositiveButtonTitle()))
        .setCancelText(context.getString(type.getNegativeButtonTitle()));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override protected void onBuildDialog(Bundle savedInstanceState, AlertDialog.Builder builder,
      LayoutInflater inflater) {

    final Bundle arguments = getNonNullArguments();

    final CharSequence title = arguments.getCharSequence(EXTRA_TITLE, "");
    final CharSequence message = arguments.getCharSequence(EXTRA_TEXT);
    // This is null when the builder set no items.
    final CharSequence[] items = arguments.getCharSequenceArray(EXTRA_ITEMS);
    final CharSequence confirm =
        arguments.getCharSequence(EXTRA_CONFIRM, getString(com.syvavia.eko.R.string.general_default_dialog_confirm));
    final CharSequence cancel =
        arguments.getCharSequence(EXTRA_CANCEL, getString(com.syvavia.eko.R.string.general_default_dialog_cancel));

    // The dialog stays cancelable unless the builder turned that off.
    setCancelable(arguments.getBoolean(EXTRA_CANCELABLE, true));

    builder.setTitle(title)
        .setMessage(message)
        .setItems(items, (dialogInterface, i) -> {
          // Pairs the tapped row index with its text so subscribers get both.
          final CharSequence item = items != null ? items[i] : null;
          itemClicked.onNext(new Item(i, item));
          itemClicked.onCompleted();
        })
        .setOnDismissListener(dialogInterface -> {
          confirmation.onNext(false);
          confirmation.onCompleted();
        })
        .setPositiveButton(confirm, (dialogInterface, i) -> {
          confirmation.onNext(true);
          confirmation.onCompleted();
        })
        .setNegativeButton(cancel, (dialogInterface, i) -> {
          confirmation.onNext(false);
          confirmation.onCompleted();
        });
  }

  /**
   * Falls back to an empty bundle so every read in onBuildDialog returns its default when no
   * arguments were set.
   */
  private Bundle getNonNullArguments() {
    final Bundle args = getArguments();
    return args != null ? args : NO_ARGUMENT;
  }

  @Override
  protected void onPrepareDialog(AlertDialog dialog) {
    super.onPrepareDialog(dialog);
    // Dialog buttons are only available once the dialog is shown, so the tint is applied in the
    // show listener rather than directly here.
    dialog.setOnShowListener((di) -> {
      final int colorTint = Colors.INSTANCE.action();
      final Button buttonPositive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
      final Button buttonNegative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
      buttonPositive.setTextColor(colorTint);
      buttonNegative.setTextColor(colorTint);
    });
  }

  public ConfirmDialogFragment show(FragmentManager fm) {
    show(fm, TAG);
    return this;
  }

  /**
   * commitAllowingStateLoss lets this run after the host has saved its state. The cost is that the
   * dialog may be lost if that state is later restored.
   */
  public ConfirmDialogFragment showWithCommitAllowingStateLoss(FragmentManager fm) {
    FragmentTransaction ft = fm.beginTransaction();
    ft.add(this, TAG);
    ft.commitAllowingStateLoss();
    return this;
  }

  public Observable<Item> itemClicked() {
    return itemClicked.asObservable();
  }

  public Observable<Boolean> result() {
    return confirmation.asObservable();
  }

  /**
   * Emits only when the result is true, from the positive button. A false result completes without
   * any value.
   */
  public Observable<Boolean> confirm() {
    return result().filter(confirmed -> confirmed);
  }

  public static class Builder {

    private final Bundle bundle = new Bundle();

    private Builder() {
    }

    private Builder putCharSequence(final String name, final CharSequence data) {
      bundle.putCharSequence(name, data);
      return this;
    }

    private Builder putBoolean(final String name, final boolean value) {
      bundle.putBoolean(name, value);
      return this;
    }

    public Builder setTitle(final CharSequence title) {
      return putCharSequence(EXTRA_TITLE, title);
    }

    public Builder setText(final CharSequence text) {
      return putCharSequence(EXTRA_TEXT, text);
    }

    /**
     * The positions reported by itemClicked() index into this array.
     */
    public Builder setItems(final CharSequence[] items) {
      bundle.putCharSequenceArray(EXTRA_ITEMS, items);
      return this;
    }

    public Builder setConfirmText(final CharSequence confirm) {
      return putCharSequence(EXTRA_CONFIRM, confirm);
    }

    public Builder setCancelText(final CharSequence cancel) {
      return putCharSequence(EXTRA_CANCEL, cancel);
    }

    public Builder setCancelable(boolean cancelable) {
      return putBoolean(EXTRA_CANCELABLE, cancelable);
    }

    public ConfirmDialogFragment build() {

      final ConfirmDialogFragment instance = new ConfirmDialogFragment();
      instance.setArguments(bundle);
      return instance;
    }
  }

  /**
   * Container of item identified by position and set by {@link Builder#setItems(CharSequence[])}
   * and returned by {@link ConfirmDialogFragment#itemClicked()}.
   */
  public static class Item {
    private final int position;
    private final CharSequence item;

    private Item(int position, CharSequence item) {
      this.position = position;
      this.item = item;
    }

    public int getPosition() {
      return position;
    }

    public CharSequence getItem() {
      return item;
    }
  }
}
