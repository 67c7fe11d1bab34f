/*
 * Supplies a pager with one page per URL, using three parallel lists. URLs alone set the page
 * count. When both the id list and the type list are non-empty, each position's type picks either
 * a file page keyed by message id or an image page keyed by URL. Each page is a new fragment whose
 * arguments carry what it needs, so getItem may run again for a position after a page is
 * destroyed.
 */
package com.syvavia.eko.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.syvavia.App.EkoFragment;
import com.syvavia.Models.MessageType;
import com.syvavia.eko.Fragments.FileFragment;
import com.syvavia.eko.Fragments.ImageFragment;

import java.util.List;

public class ImageViewerPagerAdapter extends FragmentStatePagerAdapter {

  private final List<String> mImageUrls;
  private final List<String> mIds;
  private final List<String> mTypes;
  private final boolean mShowThumbnail;

  public ImageViewerPagerAdapter(FragmentManager fragmentManager, List<String> imageUrls, List<String> ids, List<String> types, final boolean showThumbnail) {
    super(fragmentManager);
    mImageUrls = imageUrls;
    mShowThumbnail = showThumbnail;
    mIds = ids;
    mTypes = types;
  }

  @Override
  public int getCount() {
    // The count follows the URL list only, so non-empty id and type lists must be at least as
    // long, or get(position) below throws IndexOutOfBoundsException.
    return mImageUrls.size();
  }

  @Override
  public Fragment getItem(final int position) {
    EkoFragment fragment;
    final Bundle args = new Bundle();
    String messageId = null;
    MessageType messageType = null;
    // If either list is empty, messageType stays null and the page falls to the image branch, even
    // when the other list has entries.
    if(!mTypes.isEmpty() && !mIds.isEmpty()) {
      messageType = MessageType.fromApiString(mTypes.get(position));
      messageId = mIds.get(position);
    }
    // Calling equals on the constant lets a null messageType reach the else branch instead of
    // throwing.
    if(MessageType.FILE.equals(messageType)) {
      // A file page gets only the message id, not the URL.
      args.putString("mid",messageId);
      fragment = new FileFragment();
      fragment.setArguments(args);
    } else {
      args.putString("com.ekocustom.cpgroup.intent.extra.image.id", mImageUrls.get(position));
      args.putBoolean("com.ekocustom.cpgroup.intent.extra.show.thumbnail", mShowThumbnail);
      fragment = new ImageFragment();
      fragment.setArguments(args);
    }
    return fragment;
  }
}
