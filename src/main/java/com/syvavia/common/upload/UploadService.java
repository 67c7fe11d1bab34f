/*
 * Wraps one multipart upload in a cold Observable. Subscribing copies the picked content into the
 * cache directory, starts the request and gives a Delegate the emitter. The Delegate relays the
 * callbacks: progress is published per upload id, completion emits one UploadModel with the
 * response and the local path, an error fails the stream, and cancellation completes it empty.
 */
package com.syvavia.common.upload;

import android.content.Context;
import android.net.Uri;

import com.syvavia.common.intent.FileProviderIntent;
import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper;
import com.syvavia.message.UploadPercentSubject;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadStatusDelegate;

/**
 * Uploads a picked file to the app server ({http}/upload, multipart field "file") with gotev's
 * upload service. The file is first copied to cacheDir/{its name}; progress goes to
 * UploadPercentSubject; the server's answer comes as one UploadModel on the main thread.
 */
public final class UploadService {

  /** gotev holds delegates only weakly: each one stays here until its upload ends. */
  private static final Set<Delegate> RUNNING = Collections.synchronizedSet(new HashSet<>());

  private UploadService() {
  }

  public static Observable<UploadModel> upload(Context context, Uri uri, String uploadId) {
    return Observable.create(emitter -> {
      // When the provider gives no display name, getName falls back to the uri's last path
      // segment.
      File local = new File(context.getCacheDir(),
          FileProviderIntent.getName(context.getContentResolver(), uri));
      // A failed open or copy throws inside create, so the Observable errors before any request
      // starts. Both streams are closed either way.
      try (InputStream in = context.getContentResolver().openInputStream(uri);
          OutputStream out = new FileOutputStream(local)) {
        ByteStreams.copy(in, out);
      }
      // uploadId is the key onProgress publishes under, so callers can match progress to this
      // upload.
      new MultipartUploadRequest(context, uploadId,
          EkoSharedPreferencesSingleWrapper.INSTANCE.authConfig().getHttp() + "/upload")
          .addFileToUpload(local.getAbsolutePath(), "file")
          .setDelegate(new Delegate(emitter, local.getAbsolutePath()))
          .startUpload();
    });
  }

  private static final class Delegate implements UploadStatusDelegate {
    private final ObservableEmitter<UploadModel> emitter;
    private final String localPath;

    Delegate(ObservableEmitter<UploadModel> emitter, String localPath) {
      this.emitter = emitter;
      this.localPath = localPath;
      // Registered on construction, before startUpload, so the delegate is held strongly for the
      // whole upload.
      RUNNING.add(this);
    }

    @Override
    public void onProgress(Context context, UploadInfo uploadInfo) {
      UploadPercentSubject.publish(uploadInfo.getUploadId(), uploadInfo.getProgressPercent());
    }

    @Override
    public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse,
        Exception exception) {
      RUNNING.remove(this);
      // Without an exception the failure comes from the server's reply, so its code goes into the
      // message, for example "upload failed: HTTP 500".
      emitter.onError(exception != null ? exception
          : new IOException("upload failed: HTTP " + serverResponse.getHttpCode()));
    }

    @Override
    public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
      RUNNING.remove(this);
      emitter.onNext(new UploadModel(serverResponse, localPath));
      emitter.onComplete();
    }

    @Override
    public void onCancelled(Context context, UploadInfo uploadInfo) {
      RUNNING.remove(this);
      // A cancelled upload ends the stream with neither an item nor an error.
      emitter.onComplete();
    }
  }

  public static final class UploadModel {
    private final ServerResponse serverResponse;
    private final String localPath;

    UploadModel(ServerResponse serverResponse, String localPath) {
      this.serverResponse = serverResponse;
      this.localPath = localPath;
    }

    public ServerResponse getServerResponse() {
      return serverResponse;
    }

    public String getLocalPath() {
      return localPath;
    }
  }
}
