/*
 * Tests the app's push setup on the Pushy SDK against a local stub Pushy server. It covers
 * registering on start, listening to activity starts, re-checking the token on a later start,
 * logging failures, and turning a push broadcast into a notification. setUp creates the stub once
 * as a static shared by all tests, makes HttpsURLConnection trust it, clears the SDK's cached
 * settings, grants the permissions the SDK uses and plants a Timber tree that records log lines.
 * start points the SDK at a server URL and attaches a PushyContentProvider by hand. started counts
 * finished provider starts by reading the lifecycle callbacks registered on the Application.
 */
package com.syvavia.services.push;

import static android.Manifest.permission.ACCESS_NETWORK_STATE;
import static android.Manifest.permission.INTERNET;
import static android.Manifest.permission.RECEIVE_BOOT_COMPLETED;
import static android.Manifest.permission.WAKE_LOCK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.os.Looper;

import com.syvavia.services.push.pushy.PushyContentProvider;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import me.pushy.sdk.Pushy;
import me.pushy.sdk.util.PushySingleton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.PushyServer;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

  /**
   * Static so the server and the socket factory installed with it carry over from one test to the
   * next.
   */
  private static PushyServer server;
  private final Application app = RuntimeEnvironment.getApplication();
  /**
   * A copy-on-write list, because log lines may arrive from other threads while the test thread
   * streams over them.
   */
  private final List<String> logs = new CopyOnWriteArrayList<>();
  private final Timber.Tree recorder = new Timber.Tree() {
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
      logs.add(tag + ": " + message);
    }
  };

  @Before
  public void setUp() throws Exception {
    if (server == null) {
      server = new PushyServer();
      // Set only when the server is created, since every later HttpsURLConnection in the process
      // picks up this default factory.
      HttpsURLConnection.setDefaultSSLSocketFactory(server.trustingSocketFactory());
    }
    Field settings = PushySingleton.class.getDeclaredField("mSettings"); // else the last test's app's
    // Nulling the static by reflection makes the SDK load its settings again for this test's
    // Application.
    settings.setAccessible(true);
    settings.set(null, null);
    shadowOf(app).grantPermissions(INTERNET, WAKE_LOCK, ACCESS_NETWORK_STATE, RECEIVE_BOOT_COMPLETED);
    Timber.plant(recorder);
  }

  @After
  public void tearDown() {
    Timber.uproot(recorder);
  }

  /** App start: the host gives the app's own providers the Application (Robolectric installs none). */
  private void start(String pushyApi) {
    Pushy.setEnterpriseConfig(pushyApi, null, app);
    new PushyContentProvider().attachInfo(app, null);
  }

  /**
   * Unlike FormHost.await, this one idles the whole main looper each round and asserts once at the
   * end, after at most 15 seconds.
   */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    long deadline = System.currentTimeMillis() + 15000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(20);
    }
    assertTrue(condition.getAsBoolean());
  }

  /** How many started providers have come to the end of their start: their callback is registered. */
  private long started() {
    // Reflection failures become an AssertionError, so they fail the test instead of being
    // declared.
    try {
      Field f = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
      f.setAccessible(true);
      return ((List<?>) f.get(app)).stream().filter(c -> c instanceof PushyContentProvider.Callback).count();
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void startRegistersListensAndChecksTokenOnNextStart() throws Exception {
    start(server.url());
    await(() -> started() == 1);
    String token = Pushy.getDeviceCredentials(app).token;
    assertTrue(Pushy.isRegistered(app));
    // After the first start the device is registered, and the stub holds the device's auth key
    // under the issued token.
    assertEquals(server.devices.get(token), Pushy.getDeviceCredentials(app).authKey);

    JobScheduler jobs = app.getSystemService(JobScheduler.class);
    // Jobs scheduled during registration are cancelled first, so the one pending job counted after
    // an activity is created comes from the activity-start callback.
    jobs.cancelAll();
    Robolectric.buildActivity(Activity.class).create();
    assertEquals(1, jobs.getAllPendingJobs().size());

    // A second provider start with the stored credentials doesn't register again. The stub sees
    // one authorization check for the existing token, and the token stays the same.
    new PushyContentProvider().attachInfo(app, null);
    await(() -> started() == 2);
    assertEquals(Collections.singletonList(token), server.authorized);
    assertEquals(token, Pushy.getDeviceCredentials(app).token);
  }

  @Test
  public void serverDownLogsErrorAndStillListensToActivities() throws Exception {
    int port;
    // Binding port 0 and closing the socket leaves a loopback port with no listener, so
    // registration can't connect.
    try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      port = closed.getLocalPort();
    }
    start("https://127.0.0.1:" + port);
    await(() -> started() == 1);
    // Registration fails and logs a line containing PushyNetworkException. The await on started()
    // above shows the callback was still registered.
    assertFalse(Pushy.isRegistered(app));
    assertTrue(logs.stream().anyMatch(l -> l.contains("PushyNetworkException")));
  }

  @Test
  public void pushIsLoggedAndNotified() {
    // An explicit broadcast to the app's own package with action pushy.me. Its title and message
    // extras become the notification's title and text, and the receiver logs the intent under its
    // tag.
    app.sendBroadcast(new Intent("pushy.me").setPackage(app.getPackageName())
        .putExtra("title", "New form").putExtra("message", "Leave request from Ann"));
    shadowOf(Looper.getMainLooper()).idle();
    Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
    assertEquals("New form", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
    assertEquals("Leave request from Ann", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
    assertTrue(logs.stream().anyMatch(l -> l.startsWith("PushyPushReceiver: Intent { act=pushy.me")));
  }
}
