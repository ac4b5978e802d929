package com.pelriren.geekgamer.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pelriren.geekgamer.xnew.ota.OTAHelper;
import com.prirario.utils.VariableData;
import com.weltalia.library_base.api.aliyun.OTABean;
import com.weltalia.module_app.ui.device.deviceOTA.DeviceOTAUiState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** Which release the 4.0 update offers and which chips it flashes (versions are HHLL: BLE HH, MCU LL). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtaVersionRulesTest {
  @Test
  public void onlyANewerReleaseEnablesUpgrade() {
    assertTrue(page(3919, 4019).getCanUpgrade());
    assertFalse(page(4019, 4019).getCanUpgrade());
    assertFalse(page(4019, 3919).getCanUpgrade());
  }

  @Test
  public void theChipsToFlashFollowTheVersionParts() {
    OTAHelper ota = OTAHelper.INSTANCE;
    VariableData.BleFirmwareVersion = "3919";
    ota.setOTAVersion(bean(4019, "v/a.bin", ""));
    assertTrue(ota.getIsBleUpgrade());
    assertFalse(ota.getIsMcuUpgrade());
    assertEquals(2, ota.getStepCount());

    // the same version: nothing to flash
    VariableData.BleFirmwareVersion = "4019";
    ota.setOTAVersion(bean(4019, "v/a.bin", "v/m.bin"));
    assertFalse(ota.getIsBleUpgrade());
    assertFalse(ota.getIsMcuUpgrade());

    // both parts newer, with an MCU image: MCU first, then BLE, four steps
    VariableData.BleFirmwareVersion = "3918";
    ota.setOTAVersion(bean(4019, "v/a.bin", "v/m.bin"));
    assertTrue(ota.getIsBleUpgrade());
    assertTrue(ota.getIsMcuUpgrade());
    assertEquals(4, ota.getStepCount());

    // a device that reports no version gets the BLE image
    VariableData.BleFirmwareVersion = "";
    ota.setOTAVersion(bean(4019, "v/a.bin", "v/m.bin"));
    assertTrue(ota.getIsBleUpgrade());
    assertFalse(ota.getIsMcuUpgrade());
  }

  private static DeviceOTAUiState page(int current, int latest) {
    return new DeviceOTAUiState(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
        current, latest, "", false);
  }

  private static OTABean bean(int version, String ble, String mcu) {
    return new OTABean(version, ble, "", mcu, "", "");
  }
}
