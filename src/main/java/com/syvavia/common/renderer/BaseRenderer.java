package com.syvavia.common.renderer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Shows one content in a view; a list makes each row's view with create.
 */
public abstract class BaseRenderer<T> {

  private T content;
  private View rootView;

  /**
   * Inflates the renderer's view under parent (not attached), binds it and renders content.
   */
  public View create(T content, LayoutInflater inflater, ViewGroup parent) {
    this.content = content;
    rootView = inflate(inflater, parent);
    setUpView(rootView);
    render();
    return rootView;
  }

  public T getContent() {
    return content;
  }

  public Context getContext() {
    return rootView.getContext();
  }

  protected abstract View inflate(LayoutInflater inflater, ViewGroup parent);

  /**
   * Binds the renderer's views and click handlers (its _ViewBinding) to view.
   */
  protected void setUpView(View view) {
    ButterKnife.bind(this, view);
  }

  public abstract void render();
}
