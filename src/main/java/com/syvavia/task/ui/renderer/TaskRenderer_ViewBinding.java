/*
 * Wires a TaskRenderer to the views of one task row. The constructor looks up each required child
 * of the given source view by id, stores it in the matching renderer field, and attaches debounced
 * click listeners. Those listeners forward taps on the check box, the whole row and the trash
 * button to the renderer's onCheckBoxClick, onTaskClick and onTrashClick. The binding keeps its
 * own references to those three clickable views so that unbind can detach their listeners after
 * nulling every renderer field. unbind may run only once per binding; a second call throws.
 */
package com.syvavia.task.ui.renderer;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.syvavia.eko.R;
import com.syvavia.feature.authorized.avatar.view.AvatarView;
import com.syvavia.task.view.CheckBoxTaskView;

public class TaskRenderer_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the binding as already released.
   */
  private TaskRenderer target;

  /**
   * Kept only so unbind can remove the click listener from the check box view; the two view fields
   * below serve the same purpose for the row and the trash button.
   */
  private View checkBoxView;

  private View taskItemParentView;

  private View taskTrashButtonView;

  public TaskRenderer_ViewBinding(final TaskRenderer target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted text names the field in that error, so a layout change fails at bind time rather than
    // as a later null.
    target.taskTitleTextView = Utils.findRequiredViewAsType(source, R.id.task_title_textview, "field 'taskTitleTextView'", TextView.class);
    target.avatarContainer = Utils.findRequiredViewAsType(source, R.id.task_avatar_container, "field 'avatarContainer'", RelativeLayout.class);
    target.avatarViewFirst = Utils.findRequiredViewAsType(source, R.id.avatar_view_first, "field 'avatarViewFirst'", AvatarView.class);
    target.avatarViewSecond = Utils.findRequiredViewAsType(source, R.id.avatar_view_second, "field 'avatarViewSecond'", AvatarView.class);
    target.moreAssigneeTextView = Utils.findRequiredViewAsType(source, R.id.task_more_avatar_textview, "field 'moreAssigneeTextView'", TextView.class);
    target.moreAssigneeContainer = Utils.findRequiredView(source, R.id.task_more_avatar_container, "field 'moreAssigneeContainer'");
    target.taskPriorityView = Utils.findRequiredViewAsType(source, R.id.task_priority_view, "field 'taskPriorityView'", LinearLayout.class);
    target.taskPriorityIcon = Utils.findRequiredViewAsType(source, R.id.task_priority_icon, "field 'taskPriorityIcon'", ImageView.class);
    target.taskPriorityText = Utils.findRequiredViewAsType(source, R.id.task_priority_text, "field 'taskPriorityText'", TextView.class);
    target.dueDateView = Utils.findRequiredViewAsType(source, R.id.due_date_view, "field 'dueDateView'", LinearLayout.class);
    target.dueDateIcon = Utils.findRequiredViewAsType(source, R.id.due_date_icon, "field 'dueDateIcon'", ImageView.class);
    target.dueDateTextView = Utils.findRequiredViewAsType(source, R.id.due_date_text, "field 'dueDateTextView'", TextView.class);
    target.checklistView = Utils.findRequiredViewAsType(source, R.id.checklist_view, "field 'checklistView'", LinearLayout.class);
    target.checklistViewIcon = Utils.findRequiredViewAsType(source, R.id.checklist_view_icon, "field 'checklistViewIcon'", ImageView.class);
    target.checklistCountText = Utils.findRequiredViewAsType(source, R.id.checklist_count_text, "field 'checklistCountText'", TextView.class);
    // The check box is fetched once as a plain View and then cast, so the field and the click
    // listener share one instance; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.checkbox_view, "field 'checkBox' and method 'onCheckBoxClick'");
    target.checkBox = Utils.castView(view, R.id.checkbox_view, "field 'checkBox'", CheckBoxTaskView.class);
    checkBoxView = view;
    // Debounced listeners ignore a tap that follows another too closely, so a quick double tap on
    // the check box calls onCheckBoxClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckBoxClick();
      }
    });
    // This id comes from a different resource class than the other lookups, so the row layout must
    // include that module's line view.
    target.lineView = Utils.findRequiredViewAsType(source, com.syvavia.workflow.R.id.line_view, "field 'lineView'", FrameLayout.class);
    target.taskStatusView = Utils.findRequiredViewAsType(source, R.id.task_status_view, "field 'taskStatusView'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.task_swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
    target.taskStorage = Utils.findRequiredViewAsType(source, R.id.task_storage_text_view, "field 'taskStorage'", TextView.class);
    target.taskStorageUnderStatus = Utils.findRequiredViewAsType(source, R.id.task_storage_text_view_under_status, "field 'taskStorageUnderStatus'", TextView.class);
    // The row container has no renderer field; it is looked up only to receive the tap that calls
    // onTaskClick.
    view = Utils.findRequiredView(source, R.id.task_item_parent_view, "method 'onTaskClick'");
    taskItemParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaskClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.task_trash_button, "method 'onTrashClick'");
    taskTrashButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrashClick();
      }
    });
  }

  @Override
  public void unbind() {
    TaskRenderer target = this.target;
    // Reading the field into a local first lets the null check reject a second unbind before
    // anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Renderer fields are nulled so the renderer holds no views after release, then each stored
    // clickable view loses its listener, which also drops that listener's reference to the
    // renderer.
    target.taskTitleTextView = null;
    target.avatarContainer = null;
    target.avatarViewFirst = null;
    target.avatarViewSecond = null;
    target.moreAssigneeTextView = null;
    target.moreAssigneeContainer = null;
    target.taskPriorityView = null;
    target.taskPriorityIcon = null;
    target.taskPriorityText = null;
    target.dueDateView = null;
    target.dueDateIcon = null;
    target.dueDateTextView = null;
    target.checklistView = null;
    target.checklistViewIcon = null;
    target.checklistCountText = null;
    target.checkBox = null;
    target.lineView = null;
    target.taskStatusView = null;
    target.swipeLayout = null;
    target.taskStorage = null;
    target.taskStorageUnderStatus = null;

    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    taskItemParentView.setOnClickListener(null);
    taskItemParentView = null;
    taskTrashButtonView.setOnClickListener(null);
    taskTrashButtonView = null;
  }
}
