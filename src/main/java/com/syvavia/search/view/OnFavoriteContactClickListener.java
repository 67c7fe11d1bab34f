/*
 * Callback for a tap on a contact's favourite button, given that contact's id.
 */
package com.syvavia.search.view;

public interface OnFavoriteContactClickListener {

  void onFavoriteButtonClicked(String contactId);
}
