/*
 * Lifecycle events are pushed into a BehaviorSubject from onCreate and onDestroy, and
 * bindUntilEvent builds its transformer on that subject, so a stream composed with it ends when
 * the chosen event arrives; only CREATE and DESTROY are ever pushed.
 */
package com.syvavia.eko.Activities;

import android.os.Bundle;

import com.syvavia.rxlifecycle.extension.ViewEvent;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the newer screens: BaseActivity's pin-lock re-checks, and a lifecycle that Rx
 * subscriptions end with (ViewEvent.DESTROY).
 */
public class BaseActivityV2 extends BaseActivity implements LifecycleProvider<ViewEvent> {

  private final BehaviorSubject<ViewEvent> lifecycle = BehaviorSubject.create();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    lifecycle.onNext(ViewEvent.CREATE);
  }

  @Override
  protected void onDestroy() {
    // DESTROY goes out before super.onDestroy, so bound streams end before the activity tears
    // down.
    lifecycle.onNext(ViewEvent.DESTROY);
    super.onDestroy();
  }

  @Override
  public Observable<ViewEvent> lifecycle() {
    // hide() lets callers observe events without being able to push their own.
    return lifecycle.hide();
  }

  @Override
  public <T> LifecycleTransformer<T> bindUntilEvent(ViewEvent event) {
    return RxLifecycle.bindUntilEvent(lifecycle, event);
  }

  @Override
  public <T> LifecycleTransformer<T> bindToLifecycle() {
    return bindUntilEvent(ViewEvent.DESTROY);
  }
}
