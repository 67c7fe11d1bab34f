/*
 * A layout-backed empty-state view: each constructor inflates the empty-stage layout into this
 * view and binds its message text and icon. setEmptyStage then fills them from a MediaType's
 * message resource, and show toggles the whole view.
 */
package com.syvavia.chatv2.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvavia.Home.EmptyStageInterface;
import com.syvavia.chatv2.model.MediaType;
import com.ekocustom.cpgroup.R;

public class MediaEmptyView extends RelativeLayout implements EmptyStageInterface {

    @BindView(R.id.empty_stage_msg)
    TextView emptyStageMessage;
    @BindView(R.id.empty_stage_icon)
    ImageView emptyStageIcon;


    public MediaEmptyView(Context context) {
        super(context);
        init();
    }

    public MediaEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MediaEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MediaEmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Inflation must come before binding, since ButterKnife.bind looks up the two child views by
     * id inside the layout that was just attached to this view.
     */
    private void init() {
        inflate(getContext(), com.syvavia.eko.R.layout.recent_empty_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * The type must be non-null, because its string resource is read directly.
     */
    public void setEmptyStage(MediaType type) {
        final int empty = type.getEmptyStageStringRes();

        // The icon is always the media drawable and only the message depends on the type.
        setEmptyStageLayout(com.syvavia.eko.R.drawable.media, empty, VISIBLE);
    }

    @Override
    public void setEmptyStageVisibility(int visibility) {

    }

    @Override
    public void setEmptyStageLayout(int icon, int message, int visibility) {
        emptyStageIcon.setImageResource(icon);
        emptyStageMessage.setText(message);
        setEmptyStageVisibility(visibility);
    }

    /**
     * GONE is used rather than INVISIBLE, so a hidden view takes no space in its parent.
     */
    public void show(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }


}
