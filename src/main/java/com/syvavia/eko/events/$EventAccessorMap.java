/*
 * Exposes one class-to-class map and, on first use of this class, initializes sixteen module
 * classes that share this class's simple name. The public field refers to the base events module's
 * map object itself rather than a copy, so entries placed there by any module are visible through
 * it.
 */
package com.syvavia.eko.events;

import java.util.HashMap;

public final class $EventAccessorMap {
  /**
   * Field initializers run before the static block below, so the base module's class is already
   * loaded when that block starts.
   */
  public static final HashMap<Class<?>, Class<?>> classAccessorsMap = ly.img.android.events.$EventAccessorMap.classAccessorsMap;


  // Touching each module's accessor map forces its class to load.
  static {
    // The size() results are discarded; the calls are kept only for their class-loading effect,
    // and they run in this listed order.
    ly.img.android.pesdk.ui.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.backend.adjustment.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.backend.brush.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.ui.sticker.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.ui.all.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.ui.brush.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.ui.focus.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.ui.filter.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.backend.sticker.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.ui.text.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.ui.transform.events.$EventAccessorMap.classAccessorsMap.size();
    // The base module is already loaded by the field above, so this call adds no further
    // initialization.
    ly.img.android.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.backend.filter.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.backend.focus.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.backend.text.events.$EventAccessorMap.classAccessorsMap.size();
    ly.img.android.pesdk.ui.adjustment.events.$EventAccessorMap.classAccessorsMap.size();
  }

}
