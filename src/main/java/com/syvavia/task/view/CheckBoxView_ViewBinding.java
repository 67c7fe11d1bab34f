/*
 * Fills a CheckBoxView's progress bar and check box fields from a source view and clears both on
 * unbind, which may run only once.
 */
package com.syvavia.task.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ekocustom.cpgroup.R;

public class CheckBoxView_ViewBinding implements Unbinder {
  private CheckBoxView target;

  public CheckBoxView_ViewBinding(CheckBoxView target) {
    // The one-argument form uses the view itself as the root to search for its children.
    this(target, target);
  }

  public CheckBoxView_ViewBinding(CheckBoxView target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    CheckBoxView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.checkBox = null;
  }
}
