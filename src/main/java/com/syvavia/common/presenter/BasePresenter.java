package com.syvavia.common.presenter;

import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * A presenter for view V, whose subscriptions end with the lifecycle of events E.
 */
public class BasePresenter<V, E> {
  private final V view;
  private final LifecycleProvider<E> lifecycleProvider;

  public BasePresenter(V view, LifecycleProvider<E> lifecycleProvider) {
    this.view = view;
    this.lifecycleProvider = lifecycleProvider;
  }

  public V getView() {
    return view;
  }

  public LifecycleProvider<E> getLifecycleProvider() {
    return lifecycleProvider;
  }
}
