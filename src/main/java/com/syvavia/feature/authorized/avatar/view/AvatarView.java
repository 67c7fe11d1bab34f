package com.syvavia.feature.authorized.avatar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.syvavia.contacts.model.Contact;
import com.syvavia.contacts.model.Contacts;
import com.syvavia.eko.R;

/**
 * A contact's initials in a circle; the circle gets an online ring while the contact is online
 * (the activated state of its background).
 */
public class AvatarView extends AppCompatTextView {

  public AvatarView(Context context) {
    this(context, null);
  }

  public AvatarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setGravity(Gravity.CENTER);
    setBackgroundResource(R.drawable.bg_avatar);
  }

  public void withContact(Contact contact) {
    final StringBuilder initials = new StringBuilder();
    for (String word : contact.getName(Contacts.getNameSettings()).split("\\s+")) {
      if (!word.isEmpty() && initials.length() < 2) {
        initials.appendCodePoint(Character.toUpperCase(word.codePointAt(0)));
      }
    }
    setText(initials);
  }

  public void showOnline(boolean online) {
    setActivated(online);
  }
}
