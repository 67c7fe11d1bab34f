/*
 * Checks that the app's $EventAccessorMap and ly.img.android's share one map object. It also
 * checks that the map holds 16 entries and that a module's accessor class is stored with itself as
 * the key.
 */
package com.syvavia.eko.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EventAccessorMapTest {

  @Test
  public void loadsEveryModuleMapIntoTheSharedOne() {
    assertSame(ly.img.android.events.$EventAccessorMap.classAccessorsMap, $EventAccessorMap.classAccessorsMap);
    assertEquals(16, $EventAccessorMap.classAccessorsMap.size());
    assertSame(ly.img.android.pesdk.ui.adjustment.events.$EventAccessorMap.class,
        $EventAccessorMap.classAccessorsMap.get(ly.img.android.pesdk.ui.adjustment.events.$EventAccessorMap.class));
  }
}
