package com.syvavia.rx;

import io.reactivex.disposables.Disposable;

import rx.Subscriber;

import timber.log.Timber;

/**
 * Observer for both RxJava 1 chains (a Subscriber: onCompleted) and RxJava 2 ones (an Observer:
 * onComplete). Subclasses override what they need; errors are logged.
 */
public class BaseObserver<T> extends Subscriber<T> implements io.reactivex.Observer<T> {

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(T t) {
  }

  @Override
  public void onError(Throwable t) {
    Timber.e(t);
  }

  @Override
  public void onCompleted() {
  }

  @Override
  public void onComplete() {
    onCompleted();
  }
}
