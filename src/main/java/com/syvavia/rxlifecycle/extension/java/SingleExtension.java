package com.syvavia.rxlifecycle.extension.java;

import com.syvavia.rxlifecycle.extension.ViewEvent;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * Java callers' form of untilLifecycleEnd for Singles: fails with CancellationException when the
 * screen is destroyed.
 */
public final class SingleExtension {

  private SingleExtension() {
  }

  public static <T> LifecycleTransformer<T> untilLifecycleEnd(LifecycleProvider<ViewEvent> provider) {
    return provider.bindUntilEvent(ViewEvent.DESTROY);
  }
}
