package com.syvavia.chatv2.model;

import com.syvavia.eko.R;

/**
 * Kinds of media a chat lists, each with the message shown when it has none.
 */
public enum MediaType {
  MEDIA(R.string.media_empty_media),
  FILE(R.string.media_empty_file),
  LINK(R.string.media_empty_link);

  private final int emptyStageStringRes;

  MediaType(int emptyStageStringRes) {
    this.emptyStageStringRes = emptyStageStringRes;
  }

  public int getEmptyStageStringRes() {
    return emptyStageStringRes;
  }
}
