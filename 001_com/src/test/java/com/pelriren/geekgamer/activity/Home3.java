package com.pelriren.geekgamer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.pelriren.geekgamer.AppDriver;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.Screens;
import com.pelriren.geekgamer.application.GeekGamer;
import com.prirario.utils.VariableData;

import java.util.function.BooleanSupplier;

import accessory.Accessory;
import accessory.Bench;
import cn.com.heaton.blelibrary.ble.BleDevice;
import cn.com.heaton.blelibrary.ble.BluetoothLeService;

/** Test steps shared by the 3.0 screen tests: the start to the 3.0 home, the accessory's link. */
final class Home3 {
  static final String ADDRESS = "AA:BB:CC:DD:EE:31";

  private Home3() {}

  /** Starts the app, agrees, sets the My tab's toggle to 3.0 and starts it again: the 3.0 home. */
  static AppDriver open() {
    // a new process: the device state of an earlier run is gone
    VariableData.Ble_connected = false;
    VariableData.USB_Connect = false;
    VariableData.BleFirmwareVersion = "";
    VariableData.ModelName = "";
    VariableData.DEVICE_TYPE = -1;
    VariableData.DEVICE_MODE = 0;
    VariableData.USB_MODE = 0;
    VariableData.SUM_MODE = 7;
    VariableData.DEV_ATT = 0;
    VariableData.LR_Handle_type = 1;
    VariableData.isActived = false;
    AppDriver app = new AppDriver();
    Bench.bindable(app.app, BluetoothLeService.class);
    app.launch();
    app.click("tv_privacy_agree");
    app.click("myFragment");
    app.click("tv_appmodel");
    assertEquals("3.0", text("tv_appmodel"));
    app.top().finish();
    app.settle();
    app.launch();
    assertEquals(HomeActivity.class, app.top().getClass());
    return app;
  }

  static Accessory plugIn(Application app) {
    return Bench.plugInAccessory(app, ADDRESS);
  }

  /** Connects the accessory through the app's BLE service, as the device pages do, and waits for its data. */
  static void connect(AppDriver app, Accessory accessory) {
    GeekGamer.getInstance().getBtmservice().connectDeviceGatt(new BleDevice(accessory.getDevice()), null);
    waitFor(app, () -> text("tv_device_connected").equals(str(R.string.device_connect)));
  }

  /** Waits up to 20 s of real time (the machine may be busy) for the app to get there. */
  static void waitFor(AppDriver app, BooleanSupplier done) {
    long end = System.currentTimeMillis() + 20000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) app.waitMs(25);
    app.waitMs(50);
    assertTrue("timed out", done.getAsBoolean());
  }

  static String text(String id) {
    return ((TextView) Screens.findById(id)).getText().toString();
  }

  static boolean shown(String id) {
    try {
      return Screens.findById(id).isShown();
    } catch (IllegalStateException e) {
      return false;
    }
  }

  static String str(int res) {
    return GeekGamer.getInstance().getString(res);
  }

  static View view(String id) {
    return Screens.findById(id);
  }
}
