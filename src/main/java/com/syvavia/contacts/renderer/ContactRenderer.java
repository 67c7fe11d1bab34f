/*
 * Renders one contact row and handles taps on it. setUpView resolves the text colors and the
 * user's own id once per view. render then fills in the name and position with search-term
 * highlighting, the avatar and online state, and shows the action icon only when the row can act.
 * A tap on the row opens the contact profile unless the contact is a proxy. A tap on the action
 * icon shows a popup whose add or remove favorites entry is passed to the favorite listener.
 * Subclasses can add menu items through onCreateOptionsMenu and handle them in
 * onOptionsItemSelected.
 */
package com.syvavia.contacts.renderer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvavia.common.renderer.BaseRenderer;
import com.syvavia.common.view.PopupMenus;
import com.syvavia.common.view.TextViews;
import com.syvavia.contacts.model.Contact;
import com.syvavia.contacts.model.Contacts;
import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper;
import com.syvavia.eko.R;
import com.syvavia.eko.Utils.Res;
import com.syvavia.feature.authorized.avatar.view.AvatarView;
import com.syvavia.presentation.profile.contactprofile.ContactProfileActivity;
import com.syvavia.search.view.OnFavoriteContactClickListener;
import com.google.common.base.Objects;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Renders a contact.
 */
public class ContactRenderer extends BaseRenderer<Contact> {
    /**
     * The highlight text is split once here into the terms that render highlights in the name and
     * position.
     */
    public ContactRenderer(String highlightText) {
        super();
        this.highlightTerms = TextViews.splitOnWhitespace(highlightText);
    }

    public ContactRenderer() {
        this("");
    }

    @OnClick(R.id.contact_action_image_view)
    public void onContactOptionClick() {
        String contactId = getContent().get_id();
        // The popup is anchored on the action icon that was tapped.
        PopupMenu popupMenu = PopupMenus.create(getContext(), action);
        // Contacts.isContact picks the menu: a contact id gets the remove-favorites menu, and any
        // other id gets the add-favorites menu.
        PopupMenus.addMenu(popupMenu, Contacts.isContact(contactId) ?
                                      R.menu.menu_contacts_remove_favorites : R.menu.menu_contacts_add_favorites);
        // Runs after the favorites menu is added, so subclass items are appended below it.
        this.onCreateOptionsMenu(popupMenu);
        popupMenu.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            // Selection goes through the overridable method so subclasses can handle their own
            // item ids.
            return onOptionsItemSelected(item, id);
        });
        popupMenu.show();
    }

    protected void onCreateOptionsMenu(PopupMenu popupMenu) {
    }

    /**
     * Logs the chosen item and forwards a favorites choice to the listener. It returns true for
     * every item, so every click is reported as handled.
     */
    protected boolean onOptionsItemSelected(MenuItem menuItem, int id) {
        Timber.tag(getClass().getName()).i("onMenuItemClick: id: %s menu: %s", Res.idToEntryName(id), menuItem);
        String contactId = getContent().get_id();

        // Both add and remove call the same callback with only the contact id, so the listener
        // decides the direction. With no listener set, the choice does nothing.
        if (this.favoriteContactClickListener != null && (id == R.id.menu_contacts_add_favorites || id == R.id.menu_contacts_remove_favorites)) {
            this.favoriteContactClickListener.onFavoriteButtonClicked(contactId);
        }

        return true;
    }

    /**
     * Replaces the terms. The change shows only on the next render.
     */
    public void setHighlightTerms(List<String> terms) {
        this.highlightTerms = terms;
    }

    @OnClick(R.id.contact_layout)
    public void onContactClick() {
        Contact content = getContent();
        // Proxy contacts open no profile.
        if (!Contacts.isProxy(content)) {
            ContactProfileActivity.startInstance(getContext(), content.get_id());
        }
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent adds the view itself.
        return inflater.inflate(R.layout.view_contact, parent, false);
    }

    @Override
    protected void setUpView(View view) {
        super.setUpView(view);

        Context context = view.getContext();
        // The colors are resolved once per view here, so render does no resource lookups.
        this.primaryTextColor = ContextCompat.getColor(context, R.color.primary_text);
        this.secondaryTextColor = ContextCompat.getColor(context, R.color.secondary_text);
        this.proxyColor = ContextCompat.getColor(context, R.color.transparent);
        this.highlightColor = ContextCompat.getColor(context, R.color.AppPrimaryColor);
        // Cached at setup, so isSelf compares against the id stored when the view was set up.
        this.myUserId = EkoSharedPreferencesSingleWrapper.INSTANCE.myUserId();
    }

    @Override
    public void render() {
        Contact contact = getContent();
        boolean isProxy = Contacts.isProxy(contact);
        int nameTextColor;
        int positionTextColor;

        // A proxy gets the transparent color over a placeholder background, so only the
        // placeholder shape shows.
        if (isProxy) {
            nameTextColor = this.proxyColor;
            positionTextColor = this.proxyColor;
            this.name.setBackgroundResource(R.drawable.bg_contact_preview);
            this.title.setBackgroundResource(R.drawable.bg_contact_preview);
        }
        else {
            nameTextColor = this.primaryTextColor;
            positionTextColor = this.secondaryTextColor;
            // Resource 0 clears a placeholder background left by an earlier proxy render of this
            // view.
            this.name.setBackgroundResource(0);
            this.title.setBackgroundResource(0);
        }

        // Only the first match of the terms is drawn in highlightColor.
        TextViews.setTextAndHighlightFirstMatch(name, contact.getName(Contacts.getNameSettings()), highlightColor, highlightTerms);
        name.setTextColor(nameTextColor);
        TextViews.setTextAndHighlightFirstMatch(title, contact.getPosition(), highlightColor, highlightTerms);
        title.setTextColor(positionTextColor);
        avatar.withContact(contact);
        avatar.showOnline(contact.isOnline());
        // Proxies and the user's own row get no action icon, so the favorites menu can't be opened
        // for them.
        action.setVisibility(isProxy || isSelf() ? View.GONE : View.VISIBLE);
    }

    protected boolean isSelf() {
        // Objects.equal is null-safe. If both ids are null, the row counts as self.
        return Objects.equal(this.myUserId, this.getContent().get_id());
    }

    public void setFavoriteContactClickListener(OnFavoriteContactClickListener favoriteContactClickListener) {
        this.favoriteContactClickListener = favoriteContactClickListener;
    }

    @BindView(R.id.contact_avatar_image_view)
    protected AvatarView avatar;
    @BindView(com.ekocustom.cpgroup.R.id.contact_name_text_view)
    protected TextView name;
    @BindView(com.ekocustom.cpgroup.R.id.contact_title_text_view)
    protected TextView title;
    @BindView(R.id.contact_action_image_view)
    protected ImageView action;

    /**
     * Stays null until set, and favorites choices are dropped while it is null.
     */
    private OnFavoriteContactClickListener favoriteContactClickListener;
    private int primaryTextColor;
    private int secondaryTextColor;
    private int proxyColor;
    private int highlightColor;

    private String myUserId;

    /**
     * Starts as an empty list so render works before any terms are given.
     */
    private List<String> highlightTerms = Collections.emptyList();
}
