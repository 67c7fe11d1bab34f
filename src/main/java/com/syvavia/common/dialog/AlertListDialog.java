/*
 * A dialog fragment that shows a titled list of keyed strings and reports the tapped one through
 * an Rx observable. The Builder collects the items and wraps the list with Parceler into the
 * arguments bundle along with the title. onBuildDialog unwraps them to fill the list. A tap emits
 * the chosen item and completes the subject, while a dismissal only completes it, so result()
 * yields either one item or nothing.
 */
package com.syvavia.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.syvavia.App.SimpleEkoDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;
import org.parceler.Parcels;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class AlertListDialog extends SimpleEkoDialogFragment {

  private static final String TAG = AlertListDialog.class.getName();
  private static final String EXTRA_TITLE = "com.ekocustom.cpgroup.intent.extra.title";
  private static final String EXTRA_ITEMS = "com.ekocustom.cpgroup.intent.extra.items";

  /**
   * AsyncSubject emits only its last value and only on completion, so even a late subscriber to
   * result() receives the tapped item.
   */
  private final AsyncSubject<ItemListData> selection = AsyncSubject.create();

  public static Builder builder() {
    return new Builder();
  }

  public static ItemListData createItem(final int key, final String data) {
    return new ItemListData(key, data);
  }

  @Override protected void onBuildDialog(Bundle savedInstanceState, AlertDialog.Builder builder,
      LayoutInflater inflater) {

    final Bundle arguments = getArguments();
    final CharSequence title = arguments.getCharSequence(EXTRA_TITLE, "");

    final List<ItemListData> itemListData = Parcels.unwrap(arguments.getParcelable(EXTRA_ITEMS));
    // The rows can take ItemListData directly because it is a CharSequence whose toString returns
    // data.
    final ItemListData[] itemArray =
        itemListData.toArray(new ItemListData[itemListData.size()]);

    builder.setTitle(title).setItems(itemArray, new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialogInterface, int i) {
        // The index i is the tapped row's position in itemArray. Completing here makes the later
        // completion in onDismiss a no-op.
        selection.onNext(itemArray[i]);
        selection.onCompleted();
      }
    });
  }

  public AlertListDialog show(final FragmentManager fm) {
    show(fm, TAG);
    return this;
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);

    // Completes on dismissal so subscribers finish even when no item was chosen.
    selection.onCompleted();
  }

  public Observable<ItemListData> result() {
    return selection.asObservable();
  }

  public static class Builder {

    private final Bundle bundle = new Bundle();
    private final ArrayList<ItemListData> arrayList = new ArrayList<>();

    private Builder() {
    }

    public Builder setTitle(final String title) {
      bundle.putCharSequence(EXTRA_TITLE, title);
      return this;
    }

    public Builder addItem(final ItemListData item) {
      arrayList.add(item);
      return this;
    }

    public Builder addItem(final List<ItemListData> item) {
      arrayList.addAll(item);
      return this;
    }

    public AlertListDialog build() {
      Parcelable wrapped = Parcels.wrap(arrayList);
      bundle.putParcelable(EXTRA_ITEMS, wrapped);

      final AlertListDialog dialog = new AlertListDialog();
      dialog.setArguments(bundle);
      return dialog;
    }
  }

  @Parcel
  public static class ItemListData implements CharSequence {
    String data;
    int key;

    @ParcelConstructor private ItemListData(int key, String data) {
      this.key = key;
      this.data = data;
    }

    public int getKey() {
      return key;
    }

    public void setKey(int key) {
      this.key = key;
    }

    public String getData() {
      return data;
    }

    public void setData(String data) {
      this.data = data;
    }

    /**
     * The CharSequence methods delegate to data, so an item created with a null string throws
     * here.
     */
    @Override public int length() {
      return data.length();
    }

    @Override public char charAt(int i) {
      return data.charAt(i);
    }

    @Override public CharSequence subSequence(int i, int i1) {
      return data.subSequence(i, i1);
    }

    @Override public String toString() {
      return data;
    }
  }
}
