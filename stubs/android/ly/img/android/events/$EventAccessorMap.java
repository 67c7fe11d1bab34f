/*
 * Stand-in for the photo-editor SDK's (img.ly PhotoEditor SDK, not served here) shared event accessor
 * map: every module's map, when its class loads, puts its entries here.
 */
package ly.img.android.events;

import java.util.HashMap;

public final class $EventAccessorMap {
  public static final HashMap<Class<?>, Class<?>> classAccessorsMap = new HashMap<>();

  static {
    classAccessorsMap.put($EventAccessorMap.class, $EventAccessorMap.class);
  }
}
