package com.syvavia.form;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.syvavia.App.EkoSpiceService;
import com.syvavia.common.dialog.ConfirmDialogFragment;
import com.syvavia.core.model.auth.AuthConfig;
import com.syvavia.core.model.auth.AuthRegion;
import com.syvavia.signin.serverconfig.SignInServerConfigDomain;

import java.util.function.BooleanSupplier;

import net.gotev.uploadservice.UploadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.AppServer;

/** The host's part for the form screen: app server, spice service, upload service, dialogs. */
final class FormHost {
  static final Application app = RuntimeEnvironment.getApplication();

  static AppServer start() throws Exception {
    AppServer server = new AppServer();
    saveServer(server.url());
    ComponentName cn = new ComponentName(app, EkoSpiceService.class);
    shadowOf(app.getPackageManager()).addServiceIfNotPresent(cn);
    shadowOf(app).setComponentNameAndServiceForBindService(cn,
        Robolectric.setupService(EkoSpiceService.class).onBind(null));
    return server;
  }

  /** Saves the app server's address as the server config, as the sign-in screen does. */
  static void saveServer(String http) {
    AuthConfig cfg = new AuthConfig();
    cfg.setHttp(http);
    new SignInServerConfigDomain().getSave().execute(new AuthRegion("stub", cfg)).blockingAwait();
  }

  /** Runs main-looper tasks one by one, and started upload services, until done. */
  static void await(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 15000;
    while (!done.getAsBoolean()) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      if (!shadowOf(Looper.getMainLooper()).isIdle()) {
        shadowOf(Looper.getMainLooper()).runOneTask();
        continue;
      }
      runStartedServices();
      Thread.sleep(20);
    }
  }

  /** Runs the upload services started so far, as Android would. */
  static void runStartedServices() {
    for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
      if (UploadService.class.getName().equals(i.getComponent().getClassName())) {
        Robolectric.buildService(UploadService.class, i).create().startCommand(0, 1);
      }
    }
  }

  /** Text of the dialog shown last, or null. */
  static String dialogText(FragmentActivity activity) {
    shadowOf(Looper.getMainLooper()).idle();
    Fragment f = activity.getSupportFragmentManager().findFragmentByTag(ConfirmDialogFragment.TAG);
    return f == null ? null : String.valueOf(f.requireArguments().getCharSequence(Intent.EXTRA_TEXT));
  }
}
