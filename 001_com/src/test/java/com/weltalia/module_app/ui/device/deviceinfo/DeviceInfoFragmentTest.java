package com.weltalia.module_app.ui.device.deviceinfo;

import static org.junit.Assert.assertEquals;

import com.pelriren.geekgamer.AppDriver;
import com.pelriren.geekgamer.activity.CommonQuestionActivity;
import com.pelriren.geekgamer.activity.OtherSettingActivity;
import com.prirario.utils.VariableData;
import com.weltalia.module_app.ui.device.DeviceSteps;

import com.weltalia.module_app.ui.device.AppProcessClock;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import accessory.Accessory;

/** About device shows what the connected accessory reported, and its rows open their pages. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppProcessClock.class)
public class DeviceInfoFragmentTest {
  @BeforeClass
  public static void cloud() throws Exception {
    AppDriver.startCloud();
  }

  @After
  public void end() {
    DeviceSteps.end();
  }

  @Test
  public void aboutDeviceShowsTheAccessorysValues() {
    AppDriver app = DeviceSteps.phone();
    Accessory accessory = app.plugInAccessory(DeviceSteps.ADDRESS);
    accessory.firmwareVersion = 3925;
    DeviceSteps.home(app);
    DeviceSteps.connect(app, accessory);
    DeviceSteps.until(app, () -> "3925".equals(VariableData.BleFirmwareVersion), 3000);

    app.click("tv_about_device");
    assertEquals("Keyboard and mouse ZJ-ZY Pad", DeviceSteps.text("tv_name"));
    assertEquals("ZJ-ZY", DeviceSteps.text("tv_device_model"));
    assertEquals("Direct play mode ", DeviceSteps.text("tv_current_model"));
    assertEquals("V3925", DeviceSteps.text("tv_upgrade_version"));

    app.click("rl_qa");
    assertEquals(CommonQuestionActivity.class, app.top().getClass());
    app.back();
    app.click("fl_more_play");
    assertEquals(OtherSettingActivity.class, app.top().getClass());
  }
}
