package com.syvavia.rxlifecycle.extension.java;

import com.syvavia.rxlifecycle.extension.ViewEvent;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Java callers' form of untilLifecycleEnd for Observables: completes when the screen is destroyed.
 */
public final class ObservableExtension {

  private ObservableExtension() {
  }

  public static <T> LifecycleTransformer<T> untilLifecycleEnd(LifecycleProvider<ViewEvent> provider) {
    return provider.bindUntilEvent(ViewEvent.DESTROY);
  }
}
