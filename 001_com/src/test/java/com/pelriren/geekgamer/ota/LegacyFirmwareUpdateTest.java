package com.pelriren.geekgamer.ota;

import static com.pelriren.geekgamer.ota.FirmwareUpdateTest.startConnected;
import static com.pelriren.geekgamer.ota.FirmwareUpdateTest.text;
import static com.pelriren.geekgamer.ota.FirmwareUpdateTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.LocationManager;

import com.galbemex.RealTimeSystemClock;
import com.pelriren.geekgamer.AppDriver;
import com.pelriren.geekgamer.activity.OTAUpdateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import accessory.Accessory;

/** The 3.0 firmware update, OTAUpdateActivity's history → a release → JieLi flash → the restarted device's version. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealTimeSystemClock.class)
public class LegacyFirmwareUpdateTest {
  @BeforeClass
  public static void cloud() throws Exception {
    AppDriver.startCloud();
  }

  @Test
  public void aHistoryReleaseIsFlashedAndTheNewVersionShows() {
    AppDriver app = new AppDriver();
    Accessory accessory = startConnected(app);
    // paired with the phone and connected by its system too, which connects it again after a restart
    shadowOf(accessory.getDevice()).setBondState(BluetoothDevice.BOND_BONDED);
    accessory.systemLink(true);
    // this accessory's updates ask for location on
    shadowOf(app.app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    app.top().startActivity(new Intent(app.top(), OTAUpdateActivity.class));
    app.settle();
    assertEquals(OTAUpdateActivity.class, app.top().getClass());

    app.click("tv_view_historyVersion");
    waitFor(app, () -> "4019".equals(text("tv_version_code")));
    app.row("history_version_recyclerview", 0, "tv_firmware_update", false);
    // the accessory restarts with the new firmware; the system connects it again, the app links it and reads its version
    waitFor(app, () -> "4019".equals(text("tv_current_version")));
    assertEquals(4019, accessory.firmwareVersion);
  }
}
