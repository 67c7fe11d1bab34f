/*
 * Stand-in for the photo-editor SDK's (img.ly PhotoEditor SDK, not served here) event accessor map of
 * module ly.img.android.pesdk.backend.text.events: loading it puts its entries into the shared map.
 */
package ly.img.android.pesdk.backend.text.events;

import java.util.HashMap;

public final class $EventAccessorMap {
  public static final HashMap<Class<?>, Class<?>> classAccessorsMap = new HashMap<>();

  static {
    classAccessorsMap.put($EventAccessorMap.class, $EventAccessorMap.class);
    ly.img.android.events.$EventAccessorMap.classAccessorsMap.putAll(classAccessorsMap);
  }
}
