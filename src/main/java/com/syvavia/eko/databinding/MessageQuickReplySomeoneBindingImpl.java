/*
 * Gives typed fields for the views of a quick-reply message layout, found once in the inflated
 * tree when the binding is built. It declares no binding variables, so setVariable stores nothing
 * and executeBindings only swaps the dirty flags. Those flags are guarded by synchronized(this)
 * and record whether a rebind is pending: invalidateAll sets them and hasPendingBindings reports
 * them.
 */
package com.syvavia.eko.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.syvavia.eko.R;
import com.syvavia.feature.authorized.avatar.view.AvatarView;
import com.syvavia.thread_.view.InMessageReplyToView;
import com.syvavia.thread_.view.LinkPreviewView;

public class MessageQuickReplySomeoneBindingImpl extends MessageQuickReplySomeoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slots 0 to 3 have no entry here,
        // and the constructor clears the tags of four views after lookup.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message_text_container, 4);
        sViewsWithIds.put(R.id.translation_text_container, 5);
        sViewsWithIds.put(R.id.message_container, 6);
        // Two ids come from other R classes but share this one map; SparseIntArray.put replaces on
        // a repeated key, so two equal ids would leave only the later slot.
        sViewsWithIds.put(com.ekocustom.cpgroup.R.id.avatar, 7);
        sViewsWithIds.put(R.id.message_box, 8);
        sViewsWithIds.put(R.id.name_container, 9);
        sViewsWithIds.put(R.id.name, 10);
        sViewsWithIds.put(com.syvavia.R.id.title, 11);
        sViewsWithIds.put(R.id.bubble, 12);
        sViewsWithIds.put(R.id.reply_to_view, 13);
        sViewsWithIds.put(R.id.link_preview, 14);
        sViewsWithIds.put(R.id.time, 15);
        sViewsWithIds.put(R.id.quick_reply_message_bubble_filler, 16);
        sViewsWithIds.put(R.id.quick_reply_menu_container, 17);
        sViewsWithIds.put(R.id.message_forwarding_checkbox, 18);
    }

    public MessageQuickReplySomeoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size, the highest slot 18 plus one; adding a slot above 18 needs this
        // count raised as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private MessageQuickReplySomeoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of locally observed fields. Each bindings[n] is cast to the type of
        // the matching superclass parameter, so the argument order must match that constructor,
        // and a slot given the wrong type fails with ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (com.syvavia.feature.authorized.avatar.view.AvatarView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.syvavia.thread_.view.LinkPreviewView) bindings[14]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.CheckBox) bindings[18]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[16]
            , (android.widget.LinearLayout) bindings[0]
            , (com.syvavia.thread_.view.InMessageReplyToView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[5]
            );
        // Tags on these views are cleared once lookup is done, and setRootTag then ties the root
        // view to this binding.
        this.ack.setTag(null);
        this.bubbleMessage.setTag(null);
        this.quickReplyMessageContainer.setTag(null);
        this.translationBubble.setTag(null);
        setRootTag(root);
        // Sets the single dirty flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is flag 0, the only flag; requestRebind runs after the lock is released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so a fresh binding reports pending until
            // executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variable id while keeping nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every field change returns false and triggers no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under one lock, so an invalidateAll that lands during the
        // swap is not cleared unseen.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
