package com.weltalia.module_app.ui.device;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.pelriren.geekgamer.AppDriver;
import com.pelriren.geekgamer.Screens;
import com.prirario.utils.VariableData;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import accessory.Accessory;

/** The phone and the steps from the start that the device page's tests share. */
public final class DeviceSteps {
  public static final String ADDRESS = "AA:BB:CC:DD:EE:01";

  private static Set<Thread> before = new HashSet<>();

  private DeviceSteps() {
  }

  /** The test is over: the app's threads end, as with its process (see AppProcessClock). */
  public static void end() {
    AppProcessClock.end(before, 3000);
    reset();  // the next app in this JVM starts without the accessory's link state
  }

  private static void reset() {
    VariableData.Ble_connected = false;
    VariableData.BluetoothDataReading = false;
    VariableData.USB_Connect = false;
    VariableData.DEVICE_MODE = 0;
    VariableData.DEVICE_TYPE = 0;
    VariableData.isActived = false;
    VariableData.ModelName = "";
  }

  /** A phone with Bluetooth and location on and the scan's permissions granted, the app not yet started. */
  public static AppDriver phone() {
    before = new HashSet<>(Thread.getAllStackTraces().keySet());
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(true);
    shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    reset();  // the link state of an earlier test's app (statics outlive it here; a new process starts without them)
    return new AppDriver();
  }

  /** From the launcher to the device page: consent given, the cloud's data loaded, its update prompt closed. */
  public static void home(AppDriver app) {
    app.launch();
    app.click("tv_privacy_agree");
    until(app, () -> shown("tv_no_tips"), 5000);
    app.click("tv_no_tips");
  }

  /** Device page: discover, pick the accessory in the found sheet. */
  public static void pick(AppDriver app) {
    app.click("tv_discover_device");
    app.waitMs(2100);  // the found sheet follows on coroutine time: real time
    app.row("recycler_view", 0, null, false);
  }

  /** Discovers, picks and waits until the device page shows the accessory connected (its name, no discover button). */
  public static void connect(AppDriver app, Accessory accessory) {
    pick(app);
    until(app, () -> accessory.name.equals(text("tv_name")) && !shown("tv_discover_device"), 10000);
  }

  /** Waits (the accessory answers on its own thread) until the condition holds. */
  public static void until(AppDriver app, BooleanSupplier condition, long ms) {
    long end = System.currentTimeMillis() + ms;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) app.waitMs(50);
    assertTrue("timed out; problems: " + app.problems + "\n" + String.join("\n", Screens.dump()), condition.getAsBoolean());
  }

  public static boolean shown(String id) {
    try {
      return Screens.findById(id).isShown();
    } catch (IllegalStateException e) {
      return false;
    }
  }

  /** The text of the shown view of that id, or null when none is shown. */
  public static String text(String id) {
    if (!shown(id)) return null;
    View v = Screens.findById(id);
    return ((TextView) v).getText().toString();
  }
}
