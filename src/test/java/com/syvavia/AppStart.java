/*
 * Nothing is asserted; the printed output is the result. Permissions and the HTTPS socket factory
 * are set up before the push provider is attached. Registration is polled for a bounded time, and
 * the screen is printed as a flat list of its visible text views and spinners.
 */
package com.syvavia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.syvavia.services.push.pushy.PushyContentProvider;
import com.syvavia.signin.serverconfig.SignInServerConfigActivity;

import javax.net.ssl.HttpsURLConnection;

import me.pushy.sdk.Pushy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AppServer;
import stubs.PushyServer;

/**
 * The README's start command (not part of the test suite): starts the stand-in servers, the
 * Application and PushyContentProvider, opens the launcher screen and prints what it holds.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

  @Test
  public void start() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // Both servers are closed when the block ends, even after an exception.
    try (AppServer appServer = new AppServer(); PushyServer pushy = new PushyServer()) {
      shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.WAKE_LOCK,
          Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.RECEIVE_BOOT_COMPLETED);
      // This default is JVM-wide: every HttpsURLConnection created afterwards in the run uses the
      // push server's factory.
      HttpsURLConnection.setDefaultSSLSocketFactory(pushy.trustingSocketFactory());
      Pushy.setEnterpriseConfig(pushy.url(), null, app);
      // attachInfo runs the provider's onCreate, as the host does at process start. It comes after
      // the permissions and the push config above so that the start sees them.
      new PushyContentProvider().attachInfo(app, null);
      // Polls at most 250 times at 20 ms, about 5 s, and goes on whether or not registration
      // succeeded; the printed registered flag tells which.
      for (int i = 0; i < 250 && !Pushy.isRegistered(app); i++) {
        Thread.sleep(20);
      }
      System.out.println("App server stand-in: " + appServer.url());
      System.out.println("Pushy stand-in: " + pushy.url() + ", registered: " + Pushy.isRegistered(app));

      SignInServerConfigActivity screen =
          Robolectric.buildActivity(SignInServerConfigActivity.class).setup().get();
      // setup() has already resumed the screen; idling runs the tasks still queued on the main
      // looper so the printed views reflect them.
      shadowOf(Looper.getMainLooper()).idle();
      System.out.println("Screen: " + screen.getTitle());
      print(screen.getWindow().getDecorView(), "  ");
    }
  }

  private static void print(View view, String indent) {
    // A view that is not VISIBLE is skipped together with all its children.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    String text = "";
    if (view instanceof TextView) {
      text = ": " + ((TextView) view).getText();
    } else if (view instanceof Spinner) {
      Spinner spinner = (Spinner) view;
      StringBuilder items = new StringBuilder();
      // Items are listed in order with the selected one in brackets, so items A and B with B
      // selected print as ": A [B]".
      for (int i = 0; i < spinner.getCount(); i++) {
        items.append(i == spinner.getSelectedItemPosition() ? " [" : " ").append(spinner.getItemAtPosition(i))
            .append(i == spinner.getSelectedItemPosition() ? "]" : "");
      }
      text = ":" + items;
    }
    if (!text.isEmpty()) {
      System.out.println(indent + view.getClass().getSimpleName() + text);
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        // Children get the same indent, so the output is flat, not nested.
        print(group.getChildAt(i), indent);
      }
    }
  }
}
