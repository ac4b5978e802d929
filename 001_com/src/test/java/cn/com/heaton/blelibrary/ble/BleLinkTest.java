package cn.com.heaton.blelibrary.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Looper;

import com.prirario.utils.BLEDataPackage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import accessory.Accessory;
import accessory.Bench;
import accessory.Controller;
import cn.com.heaton.blelibrary.ble.callback.BleConnCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotiftCallback;

/**
 * The link to the accessory: the Ble manager binds BluetoothLeService, connects, discovers the
 * accessory's characteristics, negotiates the MTU, turns notifications on, and frames go both ways.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleLinkTest {
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private final List<byte[]> notified = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void connectsToTheAccessoryAndExchangesFrames() {
        Application app = RuntimeEnvironment.getApplication();
        Accessory accessory = Bench.plugInAccessory(app, "AA:BB:CC:DD:EE:01");
        BluetoothLeService service = Bench.bindable(app, BluetoothLeService.class);

        Ble<BleDevice> ble = new Ble<>(app, AppBle.options(), new BleConnCallback<BleDevice>() {
            @Override public void onDeviceConnected(BleDevice d) { events.add("connected " + d.getBleAddress()); }
            @Override public void onDeviceDisConnected(BleDevice d) { events.add("disconnected"); }
            @Override public void onMtuChanged(BluetoothGatt g, int mtu) { events.add("mtu " + mtu); }
        }, new BleNotiftCallback<BleDevice>() {
            @Override public void onChanged(BluetoothGattCharacteristic c) { notified.add(c.getValue().clone()); }
            @Override public void onNotifySuccess(BluetoothGatt g) { events.add("ready"); }
        });
        // sending before anything is connected is refused, not a crash
        assertFalse(service.sendBleData("AA:BB:CC:DD:EE:01", BLEDataPackage.getDevice_info));
        assertTrue(ble.connect(new BleDevice(accessory.getDevice())));
        waitFor("ready");
        assertEquals(List.of("connected AA:BB:CC:DD:EE:01", "mtu 512", "ready"), events);
        assertEquals(509, service.getGattMtu("AA:BB:CC:DD:EE:01"));

        accessory.configCrc = 0x01020304;
        assertTrue(service.sendBleData("AA:BB:CC:DD:EE:01", BLEDataPackage.getDevice_info));
        accessory.pressKey(0x04);
        for (int i = 0; i < 100 && notified.size() < 4; i++) pause();
        byte[] info = notified.get(0);
        assertEquals((byte) 0xD0, info[2]);
        assertArrayEquals(new byte[]{4, 3, 2, 1}, java.util.Arrays.copyOfRange(info, 14, 18));
        // the answer's B3 notice comes next, then the key
        assertEquals(Controller.frame(0x01, new byte[]{0, 0, 0, 0, 0, 0, 0, 4, 0, 0, 0, 0, 0, 0})[10], notified.get(2)[10]);

        accessory.disconnect();
        waitFor("disconnected");
        assertFalse(service.isGattConnected("AA:BB:CC:DD:EE:01"));
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private void waitFor(String event) {
        for (int i = 0; i < 250 && !events.contains(event); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        assertTrue(events.toString(), events.contains(event));
    }
}
