package cn.com.heaton.blelibrary.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import accessory.Bench;
import cn.com.heaton.blelibrary.Interface.BKOtaUpdateListener;
import cn.com.heaton.blelibrary.ble.AppBle;
import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleDevice;
import cn.com.heaton.blelibrary.ble.BluetoothLeService;

/**
 * A Beken update that fails hands its updater to the failure screen, whose retry runs it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BKOtaRetryTest {
    private final List<BKBleOtaUpdater> failed = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void aFailedUpdateCarriesItsUpdaterSoRetryRunsAgain() {
        Application app = RuntimeEnvironment.getApplication();
        Bench.bindable(app, BluetoothLeService.class);
        Ble<BleDevice> ble = AppBle.open(app, () -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // the device is gone: the first write of the update fails
        BleDevice device = new BleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("AA:BB:CC:DD:EE:03"));
        BKOtaManager manager = new BKOtaManager();
        manager.setUpdateListener(new BKOtaUpdateListener() {
            @Override public void onPreUpdate(int total) { }
            @Override public void onUpdating(int progress) { }
            @Override public void onUpdateComplete() { }
            @Override public void onUpdateFailed(BKBleOtaUpdater updater) { failed.add(updater); }
        });
        BKBleOtaUpdater updater = manager.getBKBleOtaUpdater();
        manager.startOtaUpdate(updater, device, ble, new byte[64]);
        waitForFailures(1);
        assertSame(updater, failed.get(0));

        manager.retryUpdate(failed.get(0));
        waitForFailures(2);
        assertEquals(2, failed.size());
    }

    private void waitForFailures(int n) {
        for (int i = 0; i < 200 && failed.size() < n; i++) {
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
