package com.syvavia.eko.Fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvavia.App.EkoFragment;

/**
 * One image page of the image viewer. Its arguments hold the image url and whether the page shows
 * a thumbnail (cropped to fill) rather than the whole image.
 */
public class ImageFragment extends EkoFragment {

  private static final String EXTRA_IMAGE_ID = "com.ekocustom.cpgroup.intent.extra.image.id";
  private static final String EXTRA_SHOW_THUMBNAIL = "com.ekocustom.cpgroup.intent.extra.show.thumbnail";

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    final Bundle arguments = requireArguments();
    final String url = arguments.getString(EXTRA_IMAGE_ID);
    final ImageView imageView = new ImageView(inflater.getContext());
    imageView.setContentDescription(url);
    imageView.setScaleType(arguments.getBoolean(EXTRA_SHOW_THUMBNAIL)
        ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_CENTER);
    // Local images (files, content and resources) are shown directly.
    final Uri uri = url == null ? null : Uri.parse(url);
    if (uri != null && !"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
      imageView.setImageURI(uri);
    }
    return imageView;
  }
}
