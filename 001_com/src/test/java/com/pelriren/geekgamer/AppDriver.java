package com.pelriren.geekgamer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import java.lang.reflect.Method;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * Plays Android's part for the app under Robolectric: starts the activities and services the app
 * asks for, hands activity results back to their callers, finishes activities, and carries out
 * user actions (click, long-click, type, list rows, back, rotate, broadcasts).
 */
public class AppDriver {
  /** One activity of the back stack and who started it for a result. */
  static final class Entry {
    final ActivityController<? extends Activity> controller;
    final Entry caller;
    final int requestCode;

    Entry(ActivityController<? extends Activity> controller, Entry caller, int requestCode) {
      this.controller = controller;
      this.caller = caller;
      this.requestCode = requestCode;
    }

    Activity activity() {
      return controller.get();
    }
  }

  public final Application app = RuntimeEnvironment.getApplication();
  final List<Entry> stack = new ArrayList<>();
  /** The app in front as the last front action named it (null: none named, this app's own screens). */
  private String frontPackage;
  final List<ServiceController<? extends Service>> services = new ArrayList<>();
  /** Problems met while starting what the app asked for (a service that failed to create, ...). */
  public final List<String> problems = new ArrayList<>();
  /** The threads that ran before this driver: the app's own threads are the others. */
  private final Set<Thread> threadsBefore = new HashSet<>(Thread.getAllStackTraces().keySet());
  /** Activity starts for other apps (a game's launch intent, settings, ...): not opened here. */
  public final List<Intent> outside = new ArrayList<>();
  final List<accessory.Accessory> accessories = new ArrayList<>();
  private final Set<String> bonded = new HashSet<>();
  /** Runtime permissions the user denies when the app asks (the others are allowed). */
  public final Set<String> denied = new HashSet<>();
  /** The console from the cloud stand-in's start on (its check codes, as an SMS gateway sends them). */
  private static StringBuffer console;
  private static final java.util.Map<String, Integer> codesRead = new java.util.HashMap<>();

  public AppDriver() {
    // The BLE library's service is only bound (by the Ble manager of BlueToothManagerService);
    // Robolectric's bindService creates no service and hands out no binder unless one is set.
    bindable(cn.com.heaton.blelibrary.ble.BluetoothLeService.class);
  }

  private void bindable(Class<? extends Service> cls) {
    ServiceController<? extends Service> sc = Robolectric.buildService(cls, new Intent(app, cls)).create();
    services.add(sc);
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, cls), sc.get().onBind(new Intent(app, cls)));
  }

  /**
   * Switches the phone's Bluetooth on and lets the accessory stand-in advertise at the address;
   * a bond the app asks for is made and announced as Android does (bonding, then bonded).
   */
  public accessory.Accessory plugInAccessory(String address) {
    return plugInAccessory(address, null);
  }

  /** The same, for an accessory of another model or device type (a number), or null for the pad. */
  public accessory.Accessory plugInAccessory(String address, String modelOrType) {
    accessory.Accessory a = accessory.Bench.plugInAccessory(app, address, modelOrType);
    shadowOf(a.getDevice()).setCreatedBond(true);
    accessories.add(a);
    return a;
  }

  private boolean bonds() {
    boolean changed = false;
    for (accessory.Accessory a : accessories) {
      BluetoothDevice d = a.getDevice();
      if (a.pairing) {  // the accessory asked to be paired again: Android bonds it anew
        a.pairing = false;
        bonded.remove(d.getAddress());
      }
      if (d.getBondState() != BluetoothDevice.BOND_BONDED || !bonded.add(d.getAddress())) continue;
      changed = true;
      for (int[] step : new int[][] {{BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING}, {BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_BONDED}}) {
        Intent i = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        i.putExtra(BluetoothDevice.EXTRA_DEVICE, d);
        i.putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, step[0]);
        i.putExtra(BluetoothDevice.EXTRA_BOND_STATE, step[1]);
        app.sendBroadcast(i);
      }
    }
    return changed;
  }

  /**
   * Starts the cloud stand-in (user, config-share, file store) on a free port of 127.0.0.1, serving
   * -Dstart.cloud.data (default ../stubs/cloud-data), and points the app's cloud.base_url at it.
   * Returns the base URL.
   */
  public static String startCloud() throws java.io.IOException {
    java.io.File data = new java.io.File(System.getProperty("start.cloud.data", "../stubs/cloud-data"));
    if (console == null) {
      java.io.PrintStream out = System.out;
      StringBuffer kept = console = new StringBuffer();
      System.setOut(new java.io.PrintStream(new java.io.OutputStream() {
        @Override public void write(int b) {
          kept.append((char) b);
          out.write(b);
        }
      }, true));
    }
    String base = "http://127.0.0.1:" + cloud.CloudServer.start(0, data) + "/";
    System.setProperty("cloud.base_url", base);
    return base;
  }

  /**
   * Starts the ADB daemon stand-in on a free port: the app's AI client has it start the helper server (002 under
   * its host, on this class path less 001's classes). Without a pairing code its port is kept as the pairing window
   * does; with one, it asks for that code before it pairs and the pairing window finds it.
   */
  public static com.geekgamer.adb.StandInAdbd startAdbd(String pairingCode) throws java.io.IOException {
    String cp = java.util.stream.Stream.of(System.getProperty("java.class.path").split(java.io.File.pathSeparator))
        .filter(e -> !new java.io.File(e).getAbsolutePath().contains("001_com" + java.io.File.separator + "target"))
        .collect(java.util.stream.Collectors.joining(java.io.File.pathSeparator));
    com.geekgamer.adb.StandInAdbd adbd = com.geekgamer.adb.StandInAdbd.start(0, pairingCode, cp);
    if (pairingCode == null) {
      com.prirario.utils.SPUtils.getInstance("ini", RuntimeEnvironment.getApplication()).put("ActivatePort", adbd.getPort());
    }
    return adbd;
  }

  /** The text the app put on the clipboard. */
  public String clipboard() {
    android.content.ClipData clip = app.getSystemService(android.content.ClipboardManager.class).getPrimaryClip();
    return clip == null ? "" : String.valueOf(clip.getItemAt(0).getText());
  }

  /**
   * In the phone's Bluetooth settings the user connects each plugged-in accessory: the system links it, and one
   * not bonded yet is bonded then (its link comes up before the bond is made, as on a phone).
   */
  public void bluetoothConnect() {
    for (accessory.Accessory a : accessories) {
      a.systemLink(true);
      settle();
      shadowOf(a.getDevice()).setBondState(BluetoothDevice.BOND_BONDED);
    }
    settle();
  }

  /** Starts the package's launcher activity, as the home screen would. */
  public void launch() {
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    if (intent == null) throw new IllegalStateException("no launcher activity in the manifest");
    start(intent, null, -1);
    settle();
  }

  public Activity top() {
    return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity();
  }

  public List<Activity> activities() {
    List<Activity> out = new ArrayList<>();
    for (Entry e : stack) out.add(e.activity());
    return out;
  }

  public List<Service> services() {
    List<Service> out = new ArrayList<>();
    for (ServiceController<? extends Service> s : services) out.add(s.get());
    return out;
  }

  private void start(Intent intent, Entry caller, int requestCode) {
    Class<? extends Activity> cls;
    try {
      cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    } catch (ClassNotFoundException e) {
      problems.add("no activity class " + intent.getComponent());
      return;
    }
    Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
    if (below != null && !below.activity().isFinishing()) {
      below.controller.pause();
      below.controller.stop();
      below.activity().getWindow().getDecorView().setVisibility(View.INVISIBLE);
    }
    ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
    stack.add(new Entry(c, caller, requestCode));
    c.setup().visible();
  }

  /**
   * Runs the main looper and carries out what the app asked of the system until nothing is left:
   * started services, started activities, finished activities with their results.
   */
  public void settle() {
    for (int round = 0; round < 50; round++) {
      ShadowLooper.idleMainLooper();
      boolean changed = startServices();
      changed |= bonds();
      changed |= startActivities();
      changed |= finishActivities();
      if (!changed) return;
    }
    problems.add("the app kept starting or finishing activities (50 rounds)");
  }

  private boolean startServices() {
    boolean changed = false;
    Intent i;
    while ((i = shadowOf(app).getNextStartedService()) != null) {
      changed = true;
      String name = i.getComponent() == null ? String.valueOf(i) : i.getComponent().getClassName();
      boolean running = false;
      for (ServiceController<? extends Service> s : services) {
        if (s.get().getClass().getName().equals(name)) {
          s.startCommand(0, services.size() + 1);
          running = true;
        }
      }
      if (running) continue;
      try {
        Class<? extends Service> cls = Class.forName(name).asSubclass(Service.class);
        ServiceController<? extends Service> sc = Robolectric.buildService(cls, i);
        services.add(sc);
        sc.create().startCommand(0, services.size());
      } catch (Throwable t) {
        problems.add("service " + name + " failed: " + t);
      }
    }
    return changed;
  }

  /** The system's permission dialog and the user's Allow (Deny for those denied): the permissions granted, the answer to the activity. */
  private void answerPermissions(Activity a, Intent request, int requestCode) {
    String[] names = request.getStringArrayExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
    int[] results = new int[names.length];
    for (int k = 0; k < names.length; k++) {
      if (denied.contains(names[k])) results[k] = android.content.pm.PackageManager.PERMISSION_DENIED;
      else shadowOf(app).grantPermissions(names[k]);
    }
    shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, new Intent()
        .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
        .putExtra(android.content.pm.PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
  }

  private boolean startActivities() {
    boolean changed = false;
    ShadowActivity.IntentForResult r;
    while ((r = nextStartedActivity()) != null) {
      changed = true;
      Entry caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
      Intent intent = r.intent;
      if (android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && caller != null) {
        answerPermissions(caller.activity(), intent, r.requestCode);
        continue;
      }
      if (intent.getComponent() == null) {
        android.content.pm.ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
        if (ri == null || !app.getPackageName().equals(ri.activityInfo.packageName)) {
          outside.add(intent);
          problems.add("outside intent not opened: " + intent);
          continue;
        }
        intent.setComponent(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
      }
      if (!app.getPackageName().equals(intent.getComponent().getPackageName())) {
        outside.add(intent);
        problems.add("outside activity not opened: " + intent);
        continue;
      }
      start(intent, r.requestCode >= 0 ? caller : null, r.requestCode);
    }
    return changed;
  }

  /** The next activity start the app asked for (from an activity or another context), or null. */
  private ShadowActivity.IntentForResult nextStartedActivity() {
    try {
      Object si = Shadow.extract(InstrumentationRegistry.getInstrumentation());
      Method m = si.getClass().getDeclaredMethod("getNextStartedActivityForResult");
      m.setAccessible(true);
      ShadowActivity.IntentForResult r = (ShadowActivity.IntentForResult) m.invoke(si);
      if (r != null) shadowOf(app).getNextStartedActivity();  // the same start, in the plain list
      return r;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private boolean finishActivities() {
    boolean changed = false;
    for (int i = stack.size() - 1; i >= 0; i--) {
      Entry e = stack.get(i);
      Activity a = e.activity();
      if (!a.isFinishing() && !a.isDestroyed()) continue;
      changed = true;
      boolean wasTop = i == stack.size() - 1;
      stack.remove(i);
      ShadowActivity sa = shadowOf(a);
      if (!a.isDestroyed()) {
        e.controller.pause();
      }
      if (e.caller != null && stack.contains(e.caller)) {
        shadowOf(e.caller.activity()).internalCallDispatchActivityResult(null, e.requestCode, sa.getResultCode(), sa.getResultIntent());
      }
      if (wasTop && !stack.isEmpty()) {
        Entry now = stack.get(stack.size() - 1);
        if (!now.activity().isFinishing()) {
          now.activity().getWindow().getDecorView().setVisibility(View.VISIBLE);
          now.controller.restart().resume().topActivityResumed(true);
        }
      }
      if (!a.isDestroyed()) {
        e.controller.stop().destroy();
      }
    }
    return changed;
  }

  // ---- user actions ----

  public void click(String id) {
    View v = Screens.findById(id);
    if (!v.performClick() && !(v instanceof android.widget.Checkable)) problems.add(id + " took no click");  // a box ticks without a listener
    settle();
  }

  public void longClick(String id) {
    View v = Screens.findById(id);
    if (!v.performLongClick()) problems.add(id + " took no long click");
    settle();
  }

  /** A finger's tap on the view: down and up at its centre, through its window. */
  public void tap(String id) {
    touch(Screens.findById(id), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    settle();
  }

  /** Touch events at the view's centre, dispatched through its window's root as the screen's touches are. */
  private static void touch(View v, int... actions) {
    int[] at = new int[2];
    v.getLocationInWindow(at);
    long down = SystemClock.uptimeMillis();
    for (int action : actions) {
      v.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
    }
  }

  /** Waits as the user waits for the SMS (the app runs on) for a new check code the cloud stand-in sent to contact. */
  public String checkCode(String contact) {
    java.util.regex.Pattern p = java.util.regex.Pattern.compile("\\[cloud\\] check code for " + java.util.regex.Pattern.quote(contact) + ": (\\d+)");
    for (int t = 0; t < 600; t++) {
      List<String> codes = new ArrayList<>();
      for (java.util.regex.Matcher m = p.matcher(console); m.find();) codes.add(m.group(1));
      if (codes.size() > codesRead.getOrDefault(contact, 0)) {
        codesRead.put(contact, codes.size());
        return codes.get(codes.size() - 1);
      }
      waitMs(50);
    }
    throw new IllegalStateException("no check code for " + contact + " came in 30 s");
  }

  public void type(String id, String text) {
    View v = Screens.findById(id);
    v.requestFocus();
    ((TextView) v).setText(text);
    settle();
  }

  /** Clicks (or long-clicks) row n of a list; with childId, the view of that id inside the row. */
  public void row(String listId, int n, String childId, boolean longClick) {
    View list = Screens.findById(listId);
    View rowView;
    if (list instanceof RecyclerView) {
      RecyclerView rv = (RecyclerView) list;
      rv.scrollToPosition(n);
      rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
      rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
      RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
      if (h == null) throw new IllegalStateException(listId + " has no row " + n);
      rowView = h.itemView;
    } else if (list instanceof AdapterView) {
      AdapterView<?> av = (AdapterView<?>) list;
      rowView = av.getChildAt(n - av.getFirstVisiblePosition());
      if (childId == null && !longClick) {
        av.performItemClick(rowView, n, av.getItemIdAtPosition(n));
        settle();
        return;
      }
    } else {
      throw new IllegalArgumentException(listId + " is not a list");
    }
    View target = rowView;
    if (childId != null) {
      int cid = app.getResources().getIdentifier(childId, "id", app.getPackageName());
      target = rowView.findViewById(cid);
      if (target == null) throw new IllegalStateException("row " + n + " of " + listId + " has no " + childId);
    }
    if (longClick) {
      touch(target, MotionEvent.ACTION_DOWN);  // a finger's down at the row, then its long press
      target.performLongClick();
      touch(target, MotionEvent.ACTION_CANCEL);  // the long press took the gesture: no click
    } else {
      target.performClick();
    }
    settle();
  }

  /** Back key to the topmost window (a dialog, or else the top activity). */
  public void back() {
    List<View> roots = Screens.roots();
    View root = roots.get(roots.size() - 1);
    long t = SystemClock.uptimeMillis();
    root.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
    root.dispatchKeyEvent(new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    settle();
  }

  /**
   * Turns the phone: portrait to landscape or back; the services see it, and so does the top activity
   * unless another app is in front (a stopped activity takes the turn when it is shown again, see front).
   */
  public void rotate() {
    boolean land = app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    RuntimeEnvironment.setQualifiers(land ? "+port" : "+land");
    Configuration config = app.getResources().getConfiguration();
    if (!stack.isEmpty() && (frontPackage == null || frontPackage.equals(app.getPackageName()))) configureTop(config);
    for (ServiceController<? extends Service> s : services) {
      s.get().onConfigurationChanged(config);
    }
    settle();
  }

  private void configureTop(Configuration config) {
    ActivityController<? extends Activity> c = stack.get(stack.size() - 1).controller;
    Activity before = c.get();
    c.configurationChange(config);
    if (c.get() != before) c.visible();  // recreated, as an activity without configChanges is
  }

  /** Lets time pass: the main looper's clock and real time (for the app's background threads). */
  public void waitMs(long ms) {
    long end = System.currentTimeMillis() + ms;
    // both clocks pass ms: a slow round (a busy machine) would otherwise leave the looper behind
    for (long looper = 0; looper < ms || System.currentTimeMillis() < end; looper += 50) {
      ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
      try {
        Thread.sleep(Math.min(50, Math.max(1, end - System.currentTimeMillis())));
      } catch (InterruptedException e) {
        Thread.currentThread().interrupt();
        return;
      }
      settle();
    }
  }

  /** Sends a broadcast; extras k=v (whole numbers as int, true/false as boolean, else text). */
  public void broadcast(String action, String... extras) {
    Intent i = new Intent(action);
    for (String kv : extras) {
      int eq = kv.indexOf('=');
      if (eq < 0) continue;
      String k = kv.substring(0, eq), v = kv.substring(eq + 1);
      if (v.matches("-?\\d{1,9}")) i.putExtra(k, Integer.parseInt(v));
      else if (v.equals("true") || v.equals("false")) i.putExtra(k, Boolean.parseBoolean(v));
      else i.putExtra(k, v);
    }
    app.sendBroadcast(i);
    settle();
  }

  /** The app comes to the front, as the usage stats tell it (the game the overlay service looks for). */
  public void front(String pkg) {
    shadowOf((android.app.usage.UsageStatsManager) app.getSystemService(android.content.Context.USAGE_STATS_SERVICE)).addEvent(
        org.robolectric.shadows.ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg)
            .setTimeStamp(System.currentTimeMillis()).setEventType(android.app.usage.UsageEvents.Event.ACTIVITY_RESUMED).build());
    frontPackage = pkg;
    Configuration config = app.getResources().getConfiguration();
    if (pkg.equals(app.getPackageName()) && !stack.isEmpty() && top().getResources().getConfiguration().orientation != config.orientation) {
      configureTop(config);  // turned while away: shown again in the phone's orientation
      settle();
    }
  }

  /** Usage access of this app (Settings, special app access): given, or never given as on a new phone. */
  public void usageAccess(boolean allowed) {
    shadowOf((android.app.AppOpsManager) app.getSystemService(android.content.Context.APP_OPS_SERVICE)).setMode(
        android.app.AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), app.getPackageName(),
        allowed ? android.app.AppOpsManager.MODE_ALLOWED : android.app.AppOpsManager.MODE_DEFAULT);
  }

  /** Display over other apps (Settings, special app access) for this app: allowed, or not as on a new phone. */
  public void overlay(boolean allowed) {
    ShadowSettings.setCanDrawOverlays(allowed);
  }

  /** Battery optimisation of this app: ignored (unrestricted), or optimised as on a new phone. */
  public void battery(boolean ignored) {
    shadowOf(app.getSystemService(android.os.PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), ignored);
  }

  /** Developer options with USB debugging: global settings (a phone answers Secure reads of them from Global). */
  public void developer(boolean on) {
    for (String name : new String[] {android.provider.Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, android.provider.Settings.Global.ADB_ENABLED}) {
      android.provider.Settings.Global.putInt(app.getContentResolver(), name, on ? 1 : 0);
      android.provider.Settings.Secure.putInt(app.getContentResolver(), name, on ? 1 : 0);
    }
  }

  /** Declares an installed app with a launcher activity (package manager of the run). */
  public void installApp(String pkg, String label) {
    PackageInfo pi = new PackageInfo();
    pi.packageName = pkg;
    pi.versionCode = 1;
    pi.versionName = "1.0";
    pi.applicationInfo = new ApplicationInfo();
    pi.applicationInfo.packageName = pkg;
    pi.applicationInfo.nonLocalizedLabel = label;
    pi.applicationInfo.name = label;
    shadowOf(app.getPackageManager()).installPackage(pi);
    ComponentName main = new ComponentName(pkg, pkg + ".MainActivity");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
    IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
    f.addCategory(Intent.CATEGORY_LAUNCHER);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, f);
  }

  /**
   * Ends the threads the app started that still run its code (the services' device polls, the AI link): they
   * loop for the app's life, and would go on beside later tests of the same JVM. For a test's end.
   */
  @SuppressWarnings("removal")
  public void endAppThreads() {
    for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
      if (threadsBefore.contains(e.getKey()) || e.getKey() == Thread.currentThread()) continue;
      for (StackTraceElement f : e.getValue()) {
        String c = f.getClassName();
        if (c.startsWith("com.pelriren.") || c.startsWith("com.galbemex.") || c.startsWith("com.weltalia.")
            || c.startsWith("com.prirario.") || c.startsWith("cn.com.heaton.")) {
          e.getKey().stop();
          break;
        }
      }
    }
  }
}
