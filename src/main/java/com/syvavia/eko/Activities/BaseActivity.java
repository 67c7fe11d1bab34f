package com.syvavia.eko.Activities;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.syvavia.crypto.PinLock;

/**
 * Base of the app's screens: the pin lock is checked again whenever the screen comes to the front,
 * except after a result for a request code that PinLock ignores or the verify screen's RESULT_OK.
 */
public class BaseActivity extends AppCompatActivity {

  @Override
  protected void onResume() {
    super.onResume();
    PinLock.recheckWithActivity(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == PinLock.REQUEST_CODE && resultCode == RESULT_OK) {
      getIntent().putExtra(PinLock.TAG, false);
    } else {
      PinLock.recheckWithRequestCode(this, requestCode);
    }
  }
}
