/*
 * Connects a ContactRenderer to its inflated row. The constructor looks up the avatar, name, title
 * and action views, stores them in the renderer's fields and wires clicks on the action icon and
 * on the row layout to the renderer's handlers. unbind reverses all of this exactly once: it nulls
 * the fields and removes both listeners.
 */
package com.syvavia.contacts.renderer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavia.eko.R;
import com.syvavia.feature.authorized.avatar.view.AvatarView;

public class ContactRenderer_ViewBinding implements Unbinder {
    private ContactRenderer target;

    private View contactActionImageView;

    private View contactLayoutView;

    public ContactRenderer_ViewBinding(ContactRenderer target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent from the layout or has another type,
        // so a layout change fails here at bind time.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.contact_avatar_image_view, "field 'avatar'", AvatarView.class);
        target.name = Utils.findRequiredViewAsType(source, com.ekocustom.cpgroup.R.id.contact_name_text_view, "field 'name'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, com.ekocustom.cpgroup.R.id.contact_title_text_view, "field 'title'", TextView.class);
        // The action view is both a field and a click target. It is kept in contactActionImageView
        // so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.contact_action_image_view, "field 'action' and method 'onContactOptionClick'");
        target.action = Utils.castView(view, R.id.contact_action_image_view, "field 'action'", ImageView.class);
        this.contactActionImageView = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, which
        // keeps a double tap from opening two popups.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContactOptionClick();
            }
        });
        // The row layout is only a click target and is stored in no renderer field.
        view = Utils.findRequiredView(source, R.id.contact_layout, "method 'onContactClick'");
        this.contactLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContactClick();
            }
        });
    }

    @Override
    public void unbind() {
        ContactRenderer target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.title = null;
        target.action = null;

        // Removing the listeners stops the views from keeping a reference to the renderer after
        // unbinding.
        contactActionImageView.setOnClickListener(null);
        this.contactActionImageView = null;
        contactLayoutView.setOnClickListener(null);
        this.contactLayoutView = null;
    }
}
