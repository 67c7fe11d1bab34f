package com.syvavia;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 asks android.os.Build for the API level in a static initialiser that fails under
 * Robolectric; it only needs to know it runs on Android.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {

  @Implementation
  protected static int resolveAndroidApiVersion() {
    return 0;
  }
}
