/*
 * Checks the sign-in server-config screen: it shows the saved server address, lists the selectable
 * servers in a spinner, saves the chosen one through the shared-preferences wrapper and then
 * finishes. open builds the activity and idles the main looper so posted work has filled the
 * views. saveItem selects a position, clicks save and idles again so the save lands before the
 * assertions read preferences.
 */
package com.syvavia.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvavia.data.preferences.EkoSharedPreferencesSingleWrapper;
import com.syvavia.eko.R;
import com.syvavia.signin.serverconfig.SignInServerConfigActivity;
import com.syvavia.signin.serverconfig.SignInServerConfigDomain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInServerConfigTest {

  private final SharedPreferences prefs = EkoSharedPreferencesSingleWrapper.INSTANCE.getPreferences();

  private SignInServerConfigActivity open() {
    SignInServerConfigActivity activity = Robolectric.buildActivity(SignInServerConfigActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static String current(SignInServerConfigActivity activity) {
    return ((TextView) activity.findViewById(R.id.sign_in_server_config_current)).getText().toString();
  }

  private static void saveItem(SignInServerConfigActivity activity, int position) {
    ((Spinner) activity.findViewById(R.id.sign_in_server_config_spinner)).setSelection(position);
    activity.findViewById(R.id.sign_in_server_config_save).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void showsCurrentSavesPickedServerAndShowsItWhenReopened() {
    // A leftover STARTUP_PARAMS value must be removed when a server is saved.
    prefs.edit().putString(SignInServerConfigDomain.STARTUP_PARAMS, "old").commit();
    SignInServerConfigActivity activity = open();
    assertTrue(current(activity).contains("https://app-h1.example"));
    Spinner spinner = activity.findViewById(R.id.sign_in_server_config_spinner);
    // Four entries, with "KR-Prod" at position 2, the one saved below.
    assertEquals(4, spinner.getCount());
    assertEquals("KR-Prod", spinner.getItemAtPosition(2));

    saveItem(activity, 2);
    assertFalse(prefs.contains(SignInServerConfigDomain.STARTUP_PARAMS));
    assertEquals("https://app-kr.example", EkoSharedPreferencesSingleWrapper.INSTANCE.authConfig().getHttp());
    assertTrue(activity.isFinishing());
    // A fresh activity reads the saved config back into its current-server text.
    assertTrue(current(open()).contains("https://app-kr.example"));
  }

  @Test
  public void failingReadStillBuildsSpinnerWithDefault() {
    // An auth config that isn't JSON makes the read fail. The current text is then empty, yet the
    // spinner is still built, and saving position 0 writes the first server's address.
    prefs.edit().putString("auth.config", "not json").commit();
    SignInServerConfigActivity activity = open();
    assertEquals("", current(activity));
    saveItem(activity, 0);
    assertEquals("https://app-h1.example", EkoSharedPreferencesSingleWrapper.INSTANCE.authConfig().getHttp());
  }
}
