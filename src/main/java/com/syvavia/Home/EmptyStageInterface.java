package com.syvavia.Home;

/**
 * A view that shows an empty state: an icon and a message.
 */
public interface EmptyStageInterface {

  void setEmptyStageVisibility(int visibility);

  void setEmptyStageLayout(int icon, int message, int visibility);
}
