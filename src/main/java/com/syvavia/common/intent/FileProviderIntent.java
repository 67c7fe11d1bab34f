package com.syvavia.common.intent;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Opens the system picker for any openable file; the static getters read the picked file's
 * details from the content resolver (file: uris from the file itself).
 */
public class FileProviderIntent extends Intent {

  public static final int REQUEST_CODE = 7001;

  public FileProviderIntent() {
    super(Intent.ACTION_GET_CONTENT);
    setType("*/*");
    addCategory(Intent.CATEGORY_OPENABLE);
  }

  public static Uri getUri(Intent data) {
    return data.getData();
  }

  public static String getMimeType(ContentResolver resolver, Uri uri) {
    String type = resolver.getType(uri);
    if (type != null) {
      return type;
    }
    return MimeTypeMap.getSingleton()
        .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
  }

  /** The size in bytes; Integer.MAX_VALUE for a file too large for an int. */
  public static int getSize(ContentResolver resolver, Uri uri) {
    long size = 0;
    if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
      size = new File(uri.getPath()).length();
    } else {
      try (Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.SIZE}, null, null,
          null)) {
        size = cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : 0;
      }
    }
    return (int) Math.min(size, Integer.MAX_VALUE);
  }

  public static String getName(ContentResolver resolver, Uri uri) {
    if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
      return uri.getLastPathSegment();
    }
    try (Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null,
        null)) {
      return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : uri.getLastPathSegment();
    }
  }
}
