/*
 * ButterKnife binding for MediaEmptyView: the constructor assigns the message and icon fields by
 * id lookup in a source view, and unbind nulls them again.
 */
package com.syvavia.chatv2.ui.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ekocustom.cpgroup.R;

public class MediaEmptyView_ViewBinding implements Unbinder {
  private MediaEmptyView target;

  /**
   * The view serves as both target and source, so the lookups search the view's own inflated
   * children.
   */
  public MediaEmptyView_ViewBinding(MediaEmptyView target) {
    this(target, target);
  }

  public MediaEmptyView_ViewBinding(MediaEmptyView target, View source) {
    this.target = target;

    target.emptyStageMessage = Utils.findRequiredViewAsType(source, R.id.empty_stage_msg, "field 'emptyStageMessage'", TextView.class);
    target.emptyStageIcon = Utils.findRequiredViewAsType(source, R.id.empty_stage_icon, "field 'emptyStageIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    MediaEmptyView target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyStageMessage = null;
    target.emptyStageIcon = null;
  }
}
