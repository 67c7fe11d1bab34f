package com.syvavia.Models;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A 12-byte id written as 24 hex digits, as the app server's ids are: 4 bytes of seconds, 5
 * random bytes fixed per process, and a 3-byte counter.
 */
public final class ObjectId {
  private static final byte[] RANDOM = new byte[5];
  private static final AtomicInteger COUNTER;

  static {
    SecureRandom random = new SecureRandom();
    random.nextBytes(RANDOM);
    COUNTER = new AtomicInteger(random.nextInt());
  }

  private final String hex;

  private ObjectId(String hex) {
    this.hex = hex;
  }

  public static ObjectId get() {
    StringBuilder sb = new StringBuilder(24);
    sb.append(String.format("%08x", (int) (System.currentTimeMillis() / 1000)));
    for (byte b : RANDOM) {
      sb.append(String.format("%02x", b));
    }
    sb.append(String.format("%06x", COUNTER.getAndIncrement() & 0xffffff));
    return new ObjectId(sb.toString());
  }

  @Override
  public String toString() {
    return hex;
  }
}
