package com.pelriren.geekgamer.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import android.view.WindowManager;

import com.galbemex.AISocket.AISocketClient;
import com.galbemex.RealTimeSystemClock;
import com.pelriren.geekgamer.AppDriver;
import com.pelriren.geekgamer.FloatView.KeyBoardManager;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.Screens;
import com.pelriren.geekgamer.xnew.MainActivity;
import com.pelriren.geekgamer.application.GeekGamer;
import com.prirario.utils.FinalData;
import com.prirario.utils.KeyboardBtnBean;
import com.prirario.utils.LanguageEnvironment;
import com.prirario.utils.VariableData;
import com.weltalia.library_base.data.SharedConfigDataApi;
import com.weltalia.library_base.db.entity.MacroConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import accessory.Accessory;
import accessory.Bench;
import cn.com.heaton.blelibrary.ble.BluetoothLeService;

/**
 * The overlay service from the start, with a game in front and the accessory stand-in
 * bonded: landscape shows the floating menu and writes the config in use, the menu's refusal and
 * actions, the key-map editor, macros, the select-config window; the first-boot guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeSystemClock.class)
public class OverlayJobsTest {
  private static final String GAME = "com.example.game";
  private AppDriver app;
  private Accessory accessory;

  @BeforeClass
  public static void cloud() throws Exception {
    AppDriver.startCloud();
  }

  /**
   * The service's AI client is a process-wide singleton whose threads have no stop: end them, so
   * each test's service gets its own (and the tests after these run without them).
   */
  @After
  @SuppressWarnings("removal")
  public void endAiClient() throws Exception {
    for (Thread t : Thread.getAllStackTraces().keySet()) {
      if (t.getClass().getName().startsWith(AISocketClient.class.getName() + "$")) t.stop();
    }
    Field instance = AISocketClient.class.getDeclaredField("mInstance");
    instance.setAccessible(true);
    instance.set(null, null);
  }

  @Before
  public void start() throws Exception {
    endAiClient();
    // the app's link and game state lives in statics, from the tests before
    VariableData.screen_dir = 0;
    VariableData.isGameing = false;
    VariableData.Ble_connected = false;
    VariableData.USB_Connect = false;
    VariableData.BluetoothDataReading = false;
    VariableData.DEVICE_MODE = 0;
    VariableData.DEVICE_TYPE = -1;
    VariableData.isActived = false;
    VariableData.ModelName = "";
    VariableData.curGamePkgName = "";
    VariableData.useGcp = null;
    VariableData.mFloatViewHide = false;
    app = new AppDriver();
    accessory = Bench.plugInAccessory(app.app, "AA:BB:CC:DD:EE:01");
    Bench.bindable(app.app, BluetoothLeService.class);
    app.launch();
    app.click("tv_privacy_agree");
    app.installApp(GAME, "Game");
    app.front(GAME);
  }

  /** The system's word that the device page's bond was made: the BLE service connects. */
  private void bondAccessory() {
    Intent bond = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
    bond.putExtra(BluetoothDevice.EXTRA_DEVICE, accessory.getDevice());
    bond.putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING);
    bond.putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED);
    app.app.sendBroadcast(bond);
    // connected once the firmware version was read: the home screen tells the menu
    waitFor(() -> GeekGamer.getInstance().getFvmservice().getFloatMenuManager().mNotify);
  }

  private void waitFor(BooleanSupplier condition) {
    for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) app.waitMs(50);
    assertTrue(condition.getAsBoolean());
  }

  /** A config of mine for the game, as the key editor saves one: name, id, device type. */
  private File savedConfig(String keys) throws Exception {
    File dir = new File(FinalData.getDataPath(app.app) + FinalData.Local_Configs + "/" + GAME + "/"
        + LanguageEnvironment.getCountry() + "/" + LanguageEnvironment.getLanguage());
    dir.mkdirs();
    File f = new File(dir, "Mine 1073741824 0");
    Files.write(f.toPath(), ("{\"data_count\":1,\"keyarray\":[" + keys + "]}").getBytes(StandardCharsets.UTF_8));
    return f;
  }

  private static int overlays() {
    int n = 0;
    for (View v : Screens.roots()) {
      WindowManager.LayoutParams lp = (WindowManager.LayoutParams) v.getLayoutParams();
      if (lp.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY && lp.width != 1) n++;
    }
    return n;
  }

  @Test
  public void landscapeShowsTheMenuAndWritesTheConfigInUsePortraitHidesAll() throws Exception {
    assertNotNull(GeekGamer.getInstance().getFvmservice());
    assertTrue(app.services().contains(GeekGamer.getInstance().getFvmservice()));
    savedConfig("{\"keyname_icon\":\"ic_a\",\"pageindex\":0,\"P\":1,\"R\":0,\"X\":100,\"Y\":200,\"D\":0,\"M\":2}");
    bondAccessory();

    app.rotate();
    waitFor(() -> accessory.config != null);
    app.waitMs(1100);                    // the menu comes a second after the turn
    assertTrue(shown("iv_float_menu"));
    assertArrayEquals(new byte[]{4, 1, 2, 100, 0, (byte) 200, 0}, accessory.config);
    assertEquals(GAME, VariableData.curGamePkgName);

    app.rotate();
    assertEquals(0, overlays());
  }

  /** In landscape, the menu's key-map editor: a placeholder in the middle, selected, and the accessory's key A for it. */
  private void placeKeyA() {
    bondAccessory();
    app.rotate();
    app.waitMs(1100);                    // the menu comes a second after the turn
    app.click("iv_float_menu");
    app.click("rl_change_config");
    app.click("rv_ad_key");
    accessory.pressKey(0x04);
  }

  @Test
  public void keyPlacedFromTheAccessoryEditedAndSavedIsWrittenToIt() throws Exception {
    placeKeyA();                         // the accessory sends A: single key or direction key?
    assertTrue(Screens.findById("rv_ad_save").isShown());
    waitFor(() -> shown("tv_dialog_positive"));
    app.click("tv_dialog_positive");     // a single key
    app.click("iv_edit_keyborad_right"); // one pixel right
    app.click("rv_ad_property");
    app.click("tv_clicks");              // the keyboard-mouse accessory's panel: repeated clicks
    app.click("btn_save");
    app.click("rv_ad_save");
    app.type("edt_config_name", "Mine");
    app.click("tv_config_name_save");
    waitFor(() -> accessory.config != null);

    File saved = new File(FinalData.getDataPath(app.app) + FinalData.Local_Configs + "/" + GAME + "/"
        + LanguageEnvironment.getCountry() + "/" + LanguageEnvironment.getLanguage(), "Mine 1073741824 0");
    String json = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
    // the key the accessory sent, one pixel right of the middle, repeated clicks every 30
    assertTrue(json, json.contains("{\"keyname_icon\":\"ic_a\",\"P\":0,\"M\":8,\"X\":220,\"Y\":144,\"R\":0,\"D\":30"));
    assertArrayEquals(new byte[]{4, 0, (byte) 0x88, (byte) 220, 0, (byte) 144, 0, 0, 0, 30, 0}, accessory.config);
  }

  /** The config files' readers split their names at spaces, so the name window refuses a name with one. */
  @Test
  public void configNameWithASpaceIsRefusedNotSavedToBeLost() {
    placeKeyA();
    waitFor(() -> shown("tv_dialog_positive"));
    app.click("tv_dialog_positive");
    app.click("rv_ad_save");
    app.type("edt_config_name", "Rush B");
    app.click("tv_config_name_save");

    assertTrue(ShadowToast.showedToast(app.app.getString(R.string.edit_config_name_no_space)));
    assertTrue(shown("edt_config_name"));
    String[] saved = new File(FinalData.getDataPath(app.app) + FinalData.Local_Configs + "/" + GAME + "/"
        + LanguageEnvironment.getCountry() + "/" + LanguageEnvironment.getLanguage()).list();
    assertTrue(saved == null || saved.length == 0);
  }

  /** A deleted key is no longer the selected one that the property button opens. */
  @Test
  public void deletedKeyIsNotOpenedByThePropertyButton() {
    placeKeyA();
    waitFor(() -> shown("tv_dialog_positive"));
    app.click("tv_dialog_positive");
    app.click("rv_ad_delete");
    app.click("rv_ad_property");

    assertTrue(ShadowToast.showedToast(app.app.getString(R.string.pls_select_edit_key)));
    assertFalse(shown("btn_save"));
  }

  @Test
  public void menuRefusesWithoutUsageAccessAndItsActionsOpenTheirWindows() {
    app.usageAccess(false);
    bondAccessory();
    app.rotate();
    app.waitMs(1100);
    app.click("iv_float_menu");
    assertTrue(ShadowToast.showedToast(app.app.getString(R.string.checkusagehint)));
    assertFalse(shown("rl_show_id"));

    app.usageAccess(true);
    app.click("iv_float_menu");
    int windows = overlays();
    app.click("rl_show_id");                // the ID cover over the game
    assertEquals(windows + 1, overlays());
    app.click("rl_show_id");
    assertEquals(windows, overlays());
    app.click("rl_show_config");            // hide the keys
    assertEquals(app.app.getString(R.string.show_config), ((TextView) Screens.findById("tv_show_config")).getText().toString());

    app.click("rl_test_view");              // key test: the menu makes way for its close button
    assertFalse(shown("iv_float_menu"));
    app.click("tv_key_test_close");
    assertTrue(shown("iv_float_menu"));

    app.click("iv_float_menu");
    app.click("rl_exit_app");
    assertEquals(MainActivity.class, app.top().getClass());
    assertFalse(shown("iv_float_menu"));
  }

  @Test
  public void configChosenInTheSelectWindowIsWrittenToTheAccessory() throws Exception {
    savedConfig("{\"keyname_icon\":\"ic_a\",\"pageindex\":0,\"P\":1,\"R\":0,\"X\":100,\"Y\":200,\"D\":0,\"M\":2}");
    SharedConfigDataApi.INSTANCE.startGame(GAME, (byte) 0, "ZJ-ZY");  // the game as started from the app
    bondAccessory();
    app.rotate();
    waitFor(() -> accessory.config != null);
    app.waitMs(1100);
    accessory.config = null;

    app.click("iv_float_menu");
    app.click("rl_select_config");
    assertFalse(shown("iv_float_menu"));
    app.row("recyclerViewConfigItem", 1, null, false);   // mine
    app.waitMs(400);
    app.row("recyclerViewConfigDetail", 0, null, false);
    app.click("btn_save");
    waitFor(() -> accessory.config != null);
    assertArrayEquals(new byte[]{4, 1, 2, 100, 0, (byte) 200, 0}, accessory.config);
    assertTrue(shown("iv_float_menu"));
  }

  @Test
  public void macroStepsEditedExportedToMyMacrosAndDeletedThere() throws Exception {
    accessory.deviceType = 1;                 // a gamepad: keys are set in the fast-config window
    SharedConfigDataApi.INSTANCE.startGame(GAME, (byte) 1, "ZJ-ZY");  // the game as started from the app
    placeKeyA();
    KeyBoardManager keys = GeekGamer.getInstance().getFvmservice().getKeyBoardManager();
    waitFor(() -> keys.getKeyBtnByName("ic_a") != null);
    KeyboardBtnBean key = keys.getKeyBtnByName("ic_a");

    app.click("rv_ad_property");
    app.row("recyclerView", rowNamed("recyclerView", "基础宏"), null, false);  // basic macro
    app.click("tv_generamacro_edit");        // the macro editor: two steps
    app.click("rv_macro_add");
    app.click("rv_macro_add");
    app.click("rv_macro_save");
    assertEquals(31, key.M);
    assertEquals(2, key.childKbtns.size());

    app.click("rv_ad_property");
    app.click("tv_generamacro_export");
    app.type("et_macro_name", "Two taps");
    app.click("tv_confirm");
    List<MacroConfig> mine = new ArrayList<>();
    waitFor(() -> {
      GeekGamer.getInstance().getFvmservice().getAllMacroByPkg(all -> { mine.clear(); mine.addAll(all); });
      app.waitMs(100);
      return !mine.isEmpty();
    });
    assertEquals("Two taps", mine.get(0).getName());

    app.click("tv_generamacro_import");      // my macros, the row's menu: delete
    app.row("recyclerViewConfigItem", 1, null, false);
    app.waitMs(400);
    app.row("recyclerViewConfigDetail", 0, "iv_menu", false);
    app.click("tv_delete");
    app.click("tv_confirm");
    waitFor(() -> {
      GeekGamer.getInstance().getFvmservice().getAllMacroByPkg(all -> { mine.clear(); mine.addAll(all); });
      app.waitMs(100);
      return mine.isEmpty();
    });
  }

  /** The first-boot guide of the PUBG China game, not shown again once the user says so. */
  @Test
  public void firstBootGuideGivesWayToTheMenuAndStaysAwayWhenAsked() {
    app.front("com.tencent.tmgp.pubgmhd");
    app.rotate();
    app.waitMs(1100);
    assertTrue(shown("banner_boot"));
    assertFalse(shown("iv_float_menu"));
    app.click("banner_remind");              // don't show it again
    app.click("banner_boot");
    assertFalse(shown("banner_boot"));
    assertTrue(shown("iv_float_menu"));

    app.rotate();
    app.rotate();
    app.waitMs(1100);
    assertFalse(shown("banner_boot"));
    assertTrue(shown("iv_float_menu"));
  }

  /** A combo macro keeps its skill order only while each step stays within a block of its skill's place. */
  @Test
  public void comboSerialKeptNearTheSkillPlacesDroppedFarFromThem() {
    SharedConfigDataApi.INSTANCE.saveComboMacroCoordinate("["
        + "{\"x\":100,\"y\":100,\"w\":40,\"h\":40,\"id\":1,\"text\":\"1\",\"skill\":\"1\"},"
        + "{\"x\":200,\"y\":100,\"w\":40,\"h\":40,\"id\":2,\"text\":\"2\",\"skill\":\"2\"},"
        + "{\"x\":300,\"y\":100,\"w\":40,\"h\":40,\"id\":3,\"text\":\"3\",\"skill\":\"3\"},"
        + "{\"x\":400,\"y\":100,\"w\":40,\"h\":40,\"id\":4,\"text\":\"4\",\"skill\":\"4\"},"
        + "{\"x\":100,\"y\":250,\"w\":40,\"h\":40,\"id\":5,\"text\":\"F\",\"skill\":\"F\"},"
        + "{\"x\":250,\"y\":250,\"w\":40,\"h\":40,\"id\":6,\"text\":\"A\",\"skill\":\"A\"}]");
    assertEquals("12A", savedCombo(step(110, 90), step(200, 140), step(250, 250)));
    assertEquals("", savedCombo(step(110, 90), step(241, 100), step(250, 250)));
  }

  private static KeyboardBtnBean step(int x, int y) {
    KeyboardBtnBean b = new KeyboardBtnBean();
    b.keyNameIcon = "ic_a";
    b.X = x;
    b.Y = y;
    return b;
  }

  /** A macro key with the steps of combo 12A, opened in the macro editor and saved there. */
  private String savedCombo(KeyboardBtnBean... steps) {
    KeyboardBtnBean key = step(50, 50);
    key.serialNo = "12A";
    key.childKbtns = new java.util.Vector<>(java.util.Arrays.asList(steps));
    GeekGamer.getInstance().getFvmservice().showEditMacro(key);   // as the fast-config window's edit does
    app.settle();
    app.click("rv_macro_save");
    assertEquals(31, key.M);
    return key.serialNo;
  }

  /** Position of the row of a list whose name text is the given one. */
  private int rowNamed(String list, String name) {
    RecyclerView rv = (RecyclerView) Screens.findById(list);
    for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
      app.row(list, i, null, true);           // a long click does nothing here but bind the row
      TextView tv = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(
          app.app.getResources().getIdentifier("tv_name", "id", app.app.getPackageName()));
      if (name.contentEquals(tv.getText())) return i;
    }
    throw new AssertionError("no row " + name + " in " + list);
  }

  private static boolean shown(String id) {
    try {
      return Screens.findById(id).isShown();
    } catch (IllegalStateException e) {
      return false;
    }
  }
}
