package com.pelriren.geekgamer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.galbemex.RealTimeSystemClock;
import com.geekgamer.adb.StandInAdbd;

import accessory.Controller;
import accessory.UsbController;

/**
 * The start command: boots the app from its manifest under Robolectric, opens the launcher
 * activity and plays a script of user actions. After each step it prints the visible windows
 * with view ids and texts, and saves a PNG of the screen into the output folder.
 *
 * <p>-Dstart.script=FILE or -Dstart.actions="a; b; c"; -Dstart.out=DIR (default target/start).
 * Not a test of the suite: its name matches none of surefire's includes, and it is skipped
 * without a script or actions.
 *
 * <pre>
 * click ID | longclick ID | tap ID (a finger's down and up at the view's centre) | type ID TEXT
 * code ID CONTACT (types the check code the cloud stand-in sent to CONTACT, waiting for it as for the SMS)
 * paste ID (types the text the app put on the clipboard into view ID)
 * row LIST N [CHILD_ID] | longrow LIST N [CHILD_ID] (a finger's down at the row, then its long press)
 * back | rotate (while another app is in front, the app's screen takes the turn when front brings it back)
 * wait MS | broadcast ACTION [KEY=VALUE ...] | app PACKAGE LABEL | qualifiers Q
 * relaunch (the app is closed from the recents and opened again: the 3.0/4.0 toggle takes effect)
 * accessory [ADDRESS] [MODEL or TYPE] [ios] (the BLE accessory stand-in advertises; ios: set to iOS mode on the controller)
 * bluetooth connect (in the phone's Bluetooth settings the user connects the plugged-in accessory: it is bonded if it
 * was not, and the system connects it; a bonded accessory that restarts is connected again by the system) | grant PERMISSION... (e.g. BLUETOOTH_SCAN)
 * deny PERMISSION... (the user taps Deny when the app asks; other requests are allowed)
 * overlay on|off (display over other apps) | battery on|off (battery optimisation ignored) | developer on|off
 * (developer options and USB debugging)
 * front PACKAGE (that app comes to the front) | usageaccess on|off (this app's usage access)
 * usb (the controller stand-in plugged in over USB) | touch ACTION CONTACT X Y (the accessory's touch packet:
 * 1 down, 2 move, 3 up; X, Y 0..4095) | key USAGE (the controller's key press and release: HID keyboard usage,
 * e.g. 4 for A or 0x2C for space) | adbd [PAIRING_CODE] (the ADB daemon stand-in; it starts the helper server,
 * whose output shows here; without a code its port is kept as the pairing window does, with one it asks for that code
 * before it pairs, as the phone's wireless debugging does) | screen FILE.png (what the display shows: the
 * helper server's screen capture reads it)
 * shot FILE.png | dump; each report also prints the toasts shown since the last one
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTimeSystemClock.class, UsbController.ManagerShadow.class, UsbController.ConnectionShadow.class, UsbController.RequestShadow.class, accessory.Accessory.ScannerShadow.class})
public class StartRun {
  private AppDriver driver;
  private Controller controller;
  private final Map<Controller, Integer> reported = new HashMap<>();
  private File out;
  private int step;
  private int toasts;

  @Test
  public void run() throws Exception {
    List<String> lines = new ArrayList<>();
    String script = System.getProperty("start.script");
    String actions = System.getProperty("start.actions");
    if (script != null && !script.isEmpty()) lines.addAll(Files.readAllLines(new File(script).toPath()));
    if (actions != null && !actions.isEmpty()) lines.addAll(Arrays.asList(actions.split(";")));
    Assume.assumeTrue("no -Dstart.script or -Dstart.actions given", (script != null && !script.isEmpty()) || (actions != null && !actions.isEmpty()));
    out = new File(System.getProperty("start.out", "target/start"));
    out.mkdirs();
    if (System.getProperty("devicehost.frames") == null) {
      new File(out, "screen.png").delete();  // a dark screen until a screen action
      System.setProperty("devicehost.frames", new File(out, "screen.png").getAbsolutePath());
    }
    System.out.println("START   cloud stand-in at " + AppDriver.startCloud());

    driver = new AppDriver();
    // lines before the first action (app, qualifiers) set up the phone; then the launcher opens
    int i = 0;
    for (; i < lines.size(); i++) {
      String line = lines.get(i).trim();
      if (line.isEmpty() || line.startsWith("#")) continue;
      if (!line.matches("(app|qualifiers|accessory|grant|deny|adbd)\\b.*")) break;
      play(line, false);
    }
    System.out.println("START > launch " + RuntimeEnvironment.getApplication().getPackageName());
    try {
      driver.launch();
    } catch (Throwable t) {
      System.out.println("START ! " + t);
      t.printStackTrace(System.out);
    }
    report("launch");
    for (; i < lines.size(); i++) {
      String line = lines.get(i).trim();
      if (line.isEmpty() || line.startsWith("#")) continue;
      play(line, true);
    }
    System.out.println("START done; PNGs in " + out.getAbsolutePath());
  }

  private void play(String line, boolean show) throws Exception {
    System.out.println("START > " + line);
    String[] w = line.split("\\s+");
    String cmd = w[0];
    try {
      switch (cmd) {
        case "click": driver.click(w[1]); break;
        case "longclick": driver.longClick(w[1]); break;
        case "tap": driver.tap(w[1]); break;
        case "code": driver.type(w[1], driver.checkCode(w[2])); break;
        case "paste": driver.type(w[1], driver.clipboard()); break;
        case "type": driver.type(w[1], line.split("\\s+", 3).length > 2 ? line.split("\\s+", 3)[2] : ""); break;
        case "row":
        case "longrow":
          driver.row(w[1], Integer.parseInt(w[2]), w.length > 3 ? w[3] : null, cmd.equals("longrow"));
          break;
        case "back": driver.back(); break;
        case "rotate": driver.rotate(); break;
        case "relaunch": driver.top().finish(); driver.settle(); driver.launch(); break;
        case "wait": driver.waitMs(Long.parseLong(w[1])); break;
        case "broadcast": driver.broadcast(w[1], Arrays.copyOfRange(w, 2, w.length)); break;
        case "app": driver.installApp(w[1], line.split("\\s+", 3)[2]); break;
        case "qualifiers": RuntimeEnvironment.setQualifiers(w[1]); break;
        case "accessory": {
          List<String> a = new ArrayList<>(Arrays.asList(w).subList(1, w.length));
          boolean ios = a.remove("ios");  // the user set the controller to iOS mode
          accessory.Accessory plugged = driver.plugInAccessory(a.isEmpty() ? "AA:BB:CC:DD:EE:01" : a.get(0), a.size() > 1 ? a.get(1) : null);
          if (ios) plugged.mode = com.pelriren.geekgamerbluetoothnative.utils.JavaParserBLEData.BT_IOS_MT_MODE;
          controller = plugged;
          break;
        }
        case "bluetooth": driver.bluetoothConnect(); break;
        case "usb":
          UsbController usb = new UsbController(RuntimeEnvironment.getApplication());
          usb.attach();
          controller = usb;
          break;
        case "touch": controller.touch(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])); break;
        case "key":
          controller.pressKey(Integer.decode(w[1]));
          driver.waitMs(200);  // the link's report reaches the app, as the user's press takes a moment
          break;
        case "adbd":
          StandInAdbd device = AppDriver.startAdbd(w.length > 1 ? w[1] : null);
          // the device ends with the run, also when the app ends it (System.exit): the daemon and its helper server
          Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
              device.close();
            } catch (java.io.IOException e) {
              // already closed
            }
          }));
          break;
        case "screen": {
          Path screen = new File(System.getProperty("devicehost.frames")).toPath();
          File image = new File(w[1]).isAbsolute() ? new File(w[1]) : new File("..", w[1]);  // from the project folder
          Path tmp = Files.copy(image.toPath(), screen.resolveSibling("screen.tmp"), StandardCopyOption.REPLACE_EXISTING);
          Files.move(tmp, screen, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
          break;
        }
        case "grant":
          for (int k = 1; k < w.length; k++) {
            org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(w[k].contains(".") ? w[k] : "android.permission." + w[k]);
          }
          break;
        case "deny":
          for (int k = 1; k < w.length; k++) driver.denied.add(w[k].contains(".") ? w[k] : "android.permission." + w[k]);
          break;
        case "front": driver.front(w[1]); break;
        case "usageaccess": driver.usageAccess(!"off".equals(w[1])); break;
        case "overlay": driver.overlay(!"off".equals(w[1])); break;
        case "battery": driver.battery(!"off".equals(w[1])); break;
        case "developer": driver.developer(!"off".equals(w[1])); break;
        case "shot":
          System.out.println("START   wrote " + Screens.savePng(Screens.screen(), new File(out, w[1])));
          return;
        case "dump":
          for (String t : Screens.dump()) System.out.println("START   " + t);
          return;
        default: throw new IllegalArgumentException("unknown action: " + line);
      }
    } catch (Throwable t) {
      System.out.println("START ! " + t);
      t.printStackTrace(System.out);
    }
    if (show) report(cmd + (w.length > 1 ? "-" + w[1] : ""));
  }

  private void report(String name) throws Exception {
    for (String p : driver.problems) System.out.println("START ! " + p);
    driver.problems.clear();
    List<android.widget.Toast> shown = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
    for (android.widget.Toast t : shown.subList(toasts, shown.size())) {
      Object text = t.getView() instanceof android.widget.TextView ? ((android.widget.TextView) t.getView()).getText()
          : org.robolectric.util.ReflectionHelpers.getField(org.robolectric.shadow.api.Shadow.extract(t), "text");
      System.out.println("START   toast \"" + text + "\"");
    }
    toasts = shown.size();
    if (controller != null) {
      List<byte[]> got = new ArrayList<>(controller.received);
      for (byte[] cmd : got.subList(reported.getOrDefault(controller, 0), got.size())) {
        StringBuilder hex = new StringBuilder();
        for (int k = 0; k < Math.min(cmd.length, 12); k++) hex.append(String.format(" %02X", cmd[k]));
        System.out.println("START   accessory got" + hex + (cmd.length > 12 ? " .." : ""));
      }
      reported.put(controller, got.size());
    }
    System.out.println("START   top: " + (driver.top() == null ? "-" : driver.top().getClass().getName()));
    for (String t : Screens.dump()) System.out.println("START   " + t);
    String file = String.format("%02d-%s.png", step++, name.replaceAll("[^A-Za-z0-9_.-]", "_"));
    System.out.println("START   png " + Screens.savePng(Screens.screen(), new File(out, file)));
  }
}
