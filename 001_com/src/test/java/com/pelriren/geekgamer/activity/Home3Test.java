package com.pelriren.geekgamer.activity;

import static com.pelriren.geekgamer.activity.Home3.shown;
import static com.pelriren.geekgamer.activity.Home3.str;
import static com.pelriren.geekgamer.activity.Home3.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.galbemex.RealTimeSystemClock;
import com.pelriren.geekgamer.AppDriver;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.Screens;
import com.pelriren.geekgamer.adapter.GameItem;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import accessory.Accessory;

/**
 * The 3.0 home from the start: connection state (a bonded accessory the system connects is linked), notice bar,
 * games (add, pin, delete), navigation.
 */
@Config(shadows = RealTimeSystemClock.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class Home3Test {
  @BeforeClass
  public static void cloud() throws Exception {
    AppDriver.startCloud();
  }

  @Test
  public void homeShowsTheAccessoryTheNoticeAndTheGames() {
    AppDriver boot = new AppDriver();
    boot.installApp("com.example.alpha", "Alpha");
    boot.installApp("com.example.beta", "Beta");
    Accessory accessory = Home3.plugIn(boot.app);
    shadowOf(accessory.getDevice()).setBondState(BluetoothDevice.BOND_BONDED);
    AppDriver app = Home3.open();
    assertEquals(str(R.string.device_disconnect), text("tv_device_connected"));

    // the notice of this maker (none of the named ones: "other"), in English
    Home3.waitFor(app, () -> text("main_notification_bar_title").equals("Firmware news"));
    assertEquals("New firmware for your controller", text("main_notification_bar_content"));

    // paired with the phone before: the user connects it in the system's Bluetooth settings, which the row opens
    app.click("ll_device_connectstate");
    assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, app.outside.get(app.outside.size() - 1).getAction());
    accessory.systemLink(true);
    Home3.waitFor(app, () -> text("tv_device_connected").equals(str(R.string.device_connect)));
    assertTrue(text("tv_device_connectname").endsWith("ZJ-ZY Pad"));
    assertEquals(str(R.string.km_device), text("tv_device_type"));
    assertEquals(str(R.string.direct_play_mode), text("tv_play_mode"));

    // add two games through the add-game page, then pin the second and delete the first
    addGame(app, "com.example.alpha");
    addGame(app, "com.example.beta");
    assertEquals("[com.example.alpha, com.example.beta]", games());
    longPressRow(app, 1);
    app.click("tv_toTop");
    assertEquals("[com.example.beta, com.example.alpha]", games());
    longPressRow(app, 1);
    app.click("tv_delete");
    assertEquals("[com.example.beta]", games());

    // navigation: settings and the mode page
    app.click("iv_home_setting");
    assertEquals(SettingActivity.class, app.top().getClass());
    app.back();
    app.click("ll_play_mode");
    assertEquals(SelectModeActivity.class, app.top().getClass());
  }

  /** The notice is chosen by the phone's maker, in Chinese for zh-CN. */
  @Test
  public void noticeFollowsTheMakerAndTheLanguage() {
    Locale before = Locale.getDefault();
    Locale.setDefault(Locale.CHINA);
    try {
      ShadowBuild.setManufacturer("HUAWEI");
      AppDriver app = Home3.open();
      Home3.waitFor(app, () -> text("main_notification_bar_title").equals("华为手机须知"));
      assertEquals("请在设置中允许悬浮窗", text("main_notification_bar_content"));
    } finally {
      Locale.setDefault(before);
    }
  }

  private static void addGame(AppDriver app, String pkg) {
    ListView home = (ListView) Screens.findById("lv_show_my_game");
    app.row("lv_show_my_game", home.getCount() - 1, null, false);
    assertEquals(AddGameActivity.class, app.top().getClass());
    Home3.waitFor(app, () -> !shown("iv_rotate"));
    ListView list = (ListView) Screens.findById("lv_show_my_game");
    int n = 0;
    while (!((GameItem) list.getAdapter().getItem(n)).pkn.equals(pkg)) n++;
    app.row("lv_show_my_game", n, "bt_game_item", false);
    assertEquals(HomeActivity.class, app.top().getClass());
  }

  private static String games() {
    ListView home = (ListView) Screens.findById("lv_show_my_game");
    StringBuilder b = new StringBuilder("[");
    for (int i = 0; i < home.getCount() - 1; i++) {
      b.append(i == 0 ? "" : ", ").append(((GameItem) home.getAdapter().getItem(i)).pkn);
    }
    return b.append(']').toString();
  }

  /** A long press on a row the screen shows: the touch reaches the list, then its long-press listener fires. */
  private static void longPressRow(AppDriver app, int n) {
    ListView list = (ListView) Screens.findById("lv_show_my_game");
    View row = list.getChildAt(n - list.getFirstVisiblePosition());
    long t = SystemClock.uptimeMillis();
    float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
    list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    list.getOnItemLongClickListener().onItemLongClick(list, row, n, list.getItemIdAtPosition(n));
    list.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_CANCEL, x, y, 0));
    app.settle();
  }
}
