/*
 * Stand-in for com.anotherdev's RoboSpice Rx bridge (not served): runs a request through the
 * given (served) SpiceManager and hands its result to an RxJava 1 Observable.
 */
package com.anotherdev.android.robospice;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;

import rx.Observable;

public final class RoboSpice {
  private final SpiceManager spiceManager;

  private RoboSpice(SpiceManager spiceManager) {
    this.spiceManager = spiceManager;
  }

  public static RoboSpice with(SpiceManager spiceManager) {
    return new RoboSpice(spiceManager);
  }

  public <T> Execution<T> execute(SpiceRequest<T> request) {
    return new Execution<>(spiceManager, request);
  }

  public static final class Execution<T> {
    private final SpiceManager spiceManager;
    private final SpiceRequest<T> request;

    Execution(SpiceManager spiceManager, SpiceRequest<T> request) {
      this.spiceManager = spiceManager;
      this.request = request;
    }

    /** One result or the request's failure, delivered on the main thread unless unsubscribed. */
    public Observable<T> asObservable() {
      return Observable.unsafeCreate(subscriber -> spiceManager.execute(request, new RequestListener<T>() {
        @Override
        public void onRequestFailure(SpiceException e) {
          if (!subscriber.isUnsubscribed()) subscriber.onError(e);
        }

        @Override
        public void onRequestSuccess(T result) {
          if (subscriber.isUnsubscribed()) return;
          subscriber.onNext(result);
          subscriber.onCompleted();
        }
      }));
    }
  }
}
