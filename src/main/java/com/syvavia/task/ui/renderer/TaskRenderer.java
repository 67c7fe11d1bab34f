/*
 * Inflates view_task for a task row and holds the row's subviews as ButterKnife-bound fields. Taps
 * on the check box, the row body and the trash button become OnTaskClickListener calls carrying
 * getContent(), the task id.
 */
package com.syvavia.task.ui.renderer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.syvavia.common.renderer.BaseRenderer;
import com.syvavia.eko.R;
import com.syvavia.feature.authorized.avatar.view.AvatarView;
import com.syvavia.task.view.CheckBoxTaskView;

/**
 * A task row; its content is the task id. The list fills the row's views and gets its clicks
 * through the listener it sets.
 */
public class TaskRenderer extends BaseRenderer<String> {

    /**
     * Has one callback per tappable part of the row; each receives the id of the task the row
     * shows at the moment of the tap.
     */
    public interface OnTaskClickListener {
        void onCheckBoxClick(String taskId);

        void onTaskClick(String taskId);

        void onTrashClick(String taskId);
    }

    /**
     * Holds at most one listener: a later call replaces it, and null stops forwarding.
     */
    public void setOnTaskClickListener(OnTaskClickListener taskClickListener) {
        this.taskClickListener = taskClickListener;
    }

    @OnClick(R.id.checkbox_view)
    public void onCheckBoxClick() {
        // Without a listener the tap is dropped, so taps before setOnTaskClickListener have no
        // effect.
        if (taskClickListener != null) {
            taskClickListener.onCheckBoxClick(getContent());
        }
    }

    @OnClick(R.id.task_item_parent_view)
    public void onTaskClick() {
        if (taskClickListener != null) {
            taskClickListener.onTaskClick(getContent());
        }
    }

    @OnClick(R.id.task_trash_button)
    public void onTrashClick() {
        if (taskClickListener != null) {
            taskClickListener.onTrashClick(getContent());
        }
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the list adds the
        // returned view itself.
        return inflater.inflate(R.layout.view_task, parent, false);
    }

    @Override
    public void render() {
    }

    /**
     * ButterKnife assigns each annotated field the view with that id in the row's layout. The
     * fields stay null until binding runs, and binding fails if the layout lacks one of them.
     */
    @BindView(R.id.task_title_textview)
    TextView taskTitleTextView;
    @BindView(R.id.task_avatar_container)
    RelativeLayout avatarContainer;
    @BindView(R.id.avatar_view_first)
    AvatarView avatarViewFirst;
    @BindView(R.id.avatar_view_second)
    AvatarView avatarViewSecond;
    @BindView(R.id.task_more_avatar_textview)
    TextView moreAssigneeTextView;
    @BindView(R.id.task_more_avatar_container)
    View moreAssigneeContainer;
    @BindView(R.id.task_priority_view)
    LinearLayout taskPriorityView;
    @BindView(R.id.task_priority_icon)
    ImageView taskPriorityIcon;
    @BindView(R.id.task_priority_text)
    TextView taskPriorityText;
    @BindView(R.id.due_date_view)
    LinearLayout dueDateView;
    @BindView(R.id.due_date_icon)
    ImageView dueDateIcon;
    @BindView(R.id.due_date_text)
    TextView dueDateTextView;
    @BindView(R.id.checklist_view)
    LinearLayout checklistView;
    @BindView(R.id.checklist_view_icon)
    ImageView checklistViewIcon;
    @BindView(R.id.checklist_count_text)
    TextView checklistCountText;
    @BindView(R.id.checkbox_view)
    CheckBoxTaskView checkBox;
    /**
     * The id comes from the com.syvavia.workflow R class rather than the app's R.
     */
    @BindView(com.syvavia.workflow.R.id.line_view)
    FrameLayout lineView;
    @BindView(R.id.task_status_view)
    LinearLayout taskStatusView;
    @BindView(R.id.task_swipe_layout)
    SwipeLayout swipeLayout;
    @BindView(R.id.task_storage_text_view)
    TextView taskStorage;
    @BindView(R.id.task_storage_text_view_under_status)
    TextView taskStorageUnderStatus;

    private OnTaskClickListener taskClickListener;
}
