/*
 * Builds and reads the extras for an image viewer intent. Builder methods store URLs, message ids,
 * types, a start position and a delete flag, each returning this for chaining. Static getters read
 * them back, using an empty list or 0 as defaults. The class is abstract, so a subclass chooses
 * the target activity.
 */
package com.syvavia.eko.intent;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class ImageViewerIntent extends EkoIntent {

  private static final String EXTRA_IMAGE_URLS = "com.ekocustom.cpgroup.intent.extra.image.urls";
  private static final String EXTRA_START_POSITION = "com.ekocustom.cpgroup.intent.extra.start.position";
  private static final String EXTRA_MESSAGE_IDS = "com.ekocustom.cpgroup.intent.extra.message.ids";
  private static final String EXTRA_MESSAGE_TYPES = "com.ekocustom.cpgroup.intent.extra.message.types";
  public static final String EXTRA_CAN_DELETE = "com.ekocustom.cpgroup.intent.extra.canDelete";

  /**
   * Holds the running URL list, and each add puts the whole list again; for example, add("a") and
   * then add(["b","c"]) leaves the extra holding ["a","b","c"].
   */
  private ArrayList<String> mImageUrls = new ArrayList<>();

  protected ImageViewerIntent(Context packageContext, Class<?> cls) {
    super(packageContext, cls);
  }

  public ImageViewerIntent addIds(List<String> ids) {
    // Lists.newArrayList builds the ArrayList that putStringArrayListExtra needs and throws on a
    // null argument; a second call replaces the stored ids rather than appending to them.
    putStringArrayListExtra(EXTRA_MESSAGE_IDS, Lists.newArrayList(ids));
    return this;
  }

  public ImageViewerIntent addTypes(List<String> types) {
    putStringArrayListExtra(EXTRA_MESSAGE_TYPES, Lists.newArrayList(types));
    return this;
  }

  public ImageViewerIntent add(String url) {
    mImageUrls.add(url);
    putStringArrayListExtra(EXTRA_IMAGE_URLS, mImageUrls);
    return this;
  }

  public ImageViewerIntent add(Collection<String> urls) {
    mImageUrls.addAll(urls);
    putStringArrayListExtra(EXTRA_IMAGE_URLS, mImageUrls);
    return this;
  }

  public ImageViewerIntent startAt(int index) {
    putExtra(EXTRA_START_POSITION, index);
    return this;
  }

  public ImageViewerIntent canDelete(boolean canDelete) {
    putExtra(EXTRA_CAN_DELETE, canDelete);
    return this;
  }

  @NonNull
  public static List<String> getIds(Intent intent) {
    ArrayList<String> ids = intent.getStringArrayListExtra(EXTRA_MESSAGE_IDS);
    // A missing extra yields a fresh empty list, never null; the pager adapter treats an empty id
    // or type list as having no per-item types.
    return ids == null ? new ArrayList<String>() : ids;
  }

  @NonNull
  public static List<String> getTypes(Intent intent) {
    ArrayList<String> types = intent.getStringArrayListExtra(EXTRA_MESSAGE_TYPES);
    return types == null ? new ArrayList<String>() : types;
  }

  @NonNull
  public static List<String> getImageUrls(Intent intent) {
    ArrayList<String> imageUrls = intent.getStringArrayListExtra(EXTRA_IMAGE_URLS);
    return imageUrls == null ? new ArrayList<String>() : imageUrls;
  }

  public static int getStartPosition(Intent intent) {
    // Defaults to 0, the first image, when startAt was never called.
    return intent.getIntExtra(EXTRA_START_POSITION, 0);
  }
}
