package cn.com.heaton.blelibrary.ota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import accessory.Accessory;
import accessory.Bench;
import cn.com.heaton.blelibrary.Interface.BKOtaUpdateListener;
import cn.com.heaton.blelibrary.ble.AppBle;
import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleDevice;
import cn.com.heaton.blelibrary.ble.BluetoothLeService;

/**
 * A Beken update: the image info with the image's CRC16, then 20-byte blocks (index, 16 bytes,
 * CRC16) that the device checks; it boots the image and reports its version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BekenOtaTest {
    private static final String ADDRESS = "AA:BB:CC:DD:EE:0B";

    @Test
    public void theDeviceTakesTheBlocksAndBootsTheImage() {
        Application app = RuntimeEnvironment.getApplication();
        Accessory accessory = Bench.plugInAccessory(app, ADDRESS);
        BluetoothLeService service = Bench.bindable(app, BluetoothLeService.class);
        AtomicBoolean ready = new AtomicBoolean();
        Ble<BleDevice> ble = AppBle.open(app, () -> ready.set(true));
        BleDevice device = new BleDevice(accessory.getDevice());
        ble.connect(device);
        waitFor(ready);

        // 16 header bytes (length in 4-byte words at 6..7, version at 8..11), then the firmware
        byte[] image = new byte[96];
        byte[] body = "ZJ-ZY test firmware 4020\nbody".getBytes(StandardCharsets.UTF_8);
        System.arraycopy(body, 0, image, 16, body.length);
        image[6] = (byte) (image.length / 4);
        image[8] = 0x20;
        AtomicBoolean done = new AtomicBoolean();
        BKOtaManager manager = new BKOtaManager();
        manager.setUpdateListener(new BKOtaUpdateListener() {
            @Override public void onPreUpdate(int total) { }
            @Override public void onUpdating(int progress) { }
            @Override public void onUpdateComplete() { done.set(true); }
            @Override public void onUpdateFailed(BKBleOtaUpdater updater) { }
        });
        manager.startOtaUpdate(manager.getBKBleOtaUpdater(), device, ble, image);
        waitFor(done);

        AtomicReference<String> version = new AtomicReference<>();
        BluetoothGattCharacteristic firmware = service.getConnectedGatt(ADDRESS)
                .getService(Accessory.INFO_SERVICE).getCharacteristic(Accessory.FIRMWARE);
        assertTrue(service.readCharacteristic(ADDRESS, firmware, c -> version.set(new String(c.getValue()))));
        assertEquals("4020", version.get());
    }

    private static void waitFor(AtomicBoolean flag) {
        for (int i = 0; i < 250 && !flag.get(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(flag.get());
    }
}
