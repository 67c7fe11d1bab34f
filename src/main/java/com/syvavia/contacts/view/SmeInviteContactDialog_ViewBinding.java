/*
 * Binds one TextView of a dialog to the dialog's field and clears it again; the constructor looks
 * it up in source by id, and unbind nulls the field so the dialog stops holding the view.
 */
package com.syvavia.contacts.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavia.eko.R;

public class SmeInviteContactDialog_ViewBinding implements Unbinder {
  private SmeInviteContactDialog target;

  public SmeInviteContactDialog_ViewBinding(SmeInviteContactDialog target, View source) {
    this.target = target;

    target.networkCodeTextView = Utils.findRequiredViewAsType(source, R.id.sme_invite_contact_network_code_textview, "field 'networkCodeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SmeInviteContactDialog target = this.target;
    // A second unbind call throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkCodeTextView = null;
  }
}
