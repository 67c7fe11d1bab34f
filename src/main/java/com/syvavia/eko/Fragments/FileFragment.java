package com.syvavia.eko.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvavia.App.EkoFragment;

/**
 * A file page of the image viewer: the file message whose id ("mid") is in the arguments.
 */
public class FileFragment extends EkoFragment {

  private static final String EXTRA_MESSAGE_ID = "mid";

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    final TextView textView = new TextView(inflater.getContext());
    textView.setText(requireArguments().getString(EXTRA_MESSAGE_ID));
    return textView;
  }
}
