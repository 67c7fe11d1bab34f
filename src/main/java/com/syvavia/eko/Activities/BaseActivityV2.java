package com.syvavia.eko.Activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvavia.crypto.PinLock;
import com.syvavia.rxlifecycle.extension.ViewEvent;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the newer screens: the same pin-lock re-checks as BaseActivity, and a lifecycle that Rx
 * subscriptions end with (ViewEvent.DESTROY).
 */
public class BaseActivityV2 extends AppCompatActivity implements LifecycleProvider<ViewEvent> {

  private final BehaviorSubject<ViewEvent> lifecycle = BehaviorSubject.create();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    lifecycle.onNext(ViewEvent.CREATE);
  }

  @Override
  protected void onResume() {
    super.onResume();
    PinLock.recheckWithActivity(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    PinLock.recheckWithRequestCode(this, requestCode);
  }

  @Override
  protected void onDestroy() {
    lifecycle.onNext(ViewEvent.DESTROY);
    super.onDestroy();
  }

  @Override
  public Observable<ViewEvent> lifecycle() {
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
