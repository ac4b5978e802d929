// Stand-in for the BLE game-controller accessory (a device): the controller of Controller behind Robolectric's Bluetooth shadows.
package accessory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.bluetooth.le.ScanRecord;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowBluetoothManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * One accessory: it advertises a name and manufacturer data ("ZJ" + model), takes the GATT
 * connection with the app's service and characteristics, and answers each frame
 * (A5 LEN TYPE .. SUM) from its own state: model (E2), mode and device type (E1), mouse/screen mode
 * (B7), config CRC (D0), version (0B), hand (E3), MTU (E4), config rotation (B6), config write
 * (C0 header, C1 frames, B4 commit); firmware written to the OTA characteristic (JieLi as is,
 * Beken as info and blocks on the block characteristic) boots at the next firmware read
 * (Controller.applyOta), or, a JieLi image whose first line gives its length, once it is all in:
 * the accessory restarts, drops the link and is found again with the new version. Its GATT
 * callbacks arrive on its own thread, as from a device. Start: {@code new Accessory(adapter, addr).advertise()}.
 */
public class Accessory extends Controller implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    public static final UUID SERVICE = UUID.fromString("00003700-0000-0000-694C-2E7261736543");
    public static final UUID WRITE = UUID.fromString("00003701-0000-0000-694C-2E7261736543");
    public static final UUID NOTIFY = UUID.fromString("00003702-0000-0000-694C-2E7261736543");
    public static final UUID OTA_SERVICE = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_WRITE = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb");
    public static final UUID OTA_NOTIFY = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb");
    public static final UUID INFO_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID HARDWARE = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private volatile Thread linkThread;
    private final ExecutorService link = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "accessory-link");
        t.setDaemon(true);
        linkThread = t;
        return t;
    });
    private final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattService otaService = new BluetoothGattService(OTA_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattService infoService = new BluetoothGattService(INFO_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    private final BluetoothGattCharacteristic notifyChar;
    private final BluetoothGattCharacteristic firmwareChar;
    private final BluetoothGattCharacteristic hardwareChar;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    public Accessory(BluetoothAdapter adapter, String address) {
        this.adapter = adapter;
        this.device = adapter.getRemoteDevice(address);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        notifyChar = notifying(NOTIFY);
        service.addCharacteristic(write);
        service.addCharacteristic(notifyChar);
        otaService.addCharacteristic(new BluetoothGattCharacteristic(OTA_WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        // the OTA notify characteristic also takes the Beken image blocks
        otaService.addCharacteristic(notifying(OTA_NOTIFY, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE));
        firmwareChar = new BluetoothGattCharacteristic(FIRMWARE, BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        hardwareChar = new BluetoothGattCharacteristic(HARDWARE, BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ);
        infoService.addCharacteristic(firmwareChar);
        infoService.addCharacteristic(hardwareChar);
        ShadowBluetoothDevice sd = shadowOf(device);
        sd.setName(name);
        sd.setGattConnectionInterceptor(this);
    }

    private static BluetoothGattCharacteristic notifying(UUID uuid) {
        return notifying(uuid, 0);
    }

    private static BluetoothGattCharacteristic notifying(UUID uuid, int moreProperties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | moreProperties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public boolean isConnected() {
        return gatt != null;
    }

    /**
     * Advertises: the scan result is kept for scans started later and handed to those running.
     */
    public void advertise() {
        shadowOf(device).setName(name);
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        byte[] modelBytes = model.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        adv.write(2); adv.write(0x01); adv.write(0x06);
        adv.write(nameBytes.length + 1); adv.write(0x09); adv.write(nameBytes, 0, nameBytes.length);
        adv.write(modelBytes.length + 3); adv.write(0xFF);
        adv.write(companyId & 0xFF); adv.write((companyId >> 8) & 0xFF);
        adv.write(modelBytes, 0, modelBytes.length);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(adv.toByteArray()), -55, 0L);
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        scanner.addScanResult(result);
        for (ShadowBluetoothLeScanner.ScanParams p : scanner.getActiveScans()) {
            if (p.scanCallback() != null && (p.scanFilters() == null || p.scanFilters().stream().anyMatch(f -> f.matches(result)))) {
                p.scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        }
    }

    /**
     * The accessory drops the link.
     */
    public void disconnect() {
        BluetoothGatt g = gatt;
        if (g != null) {
            link.execute(() -> shadowOf(g).notifyDisconnection(device.getAddress()));
        }
    }

    @Override
    public void onNewGattConnection(BluetoothGatt g) {
        gatt = g;
        ShadowBluetoothGatt sg = shadowOf(g);
        app = sg.getGattCallback();
        firmwareChar.setValue(String.valueOf(firmwareVersion).getBytes(StandardCharsets.UTF_8));
        hardwareChar.setValue(hardwareVersion.getBytes(StandardCharsets.UTF_8));
        sg.addDiscoverableService(service);
        sg.addDiscoverableService(otaService);
        sg.addDiscoverableService(infoService);
        sg.allowCharacteristicNotification(notifyChar);
        sg.allowCharacteristicNotification(otaService.getCharacteristic(OTA_NOTIFY));
        sg.setGattCallback(new Tap());
        link.execute(() -> sg.notifyConnection(device.getAddress()));
    }

    /** Sends a frame (A5 LEN type payload SUM) on the notify characteristic. */
    @Override
    protected void send(byte[] value) {
        notifyApp(value);
    }

    /**
     * Boots the new image and drops the link; its advertising goes on (the scan result is kept). A bonded accessory
     * the system had linked is linked again by the system once the app has seen the drop.
     */
    @Override
    protected void restart() {
        super.restart();
        disconnect();
        link.execute(() -> link.execute(() -> {  // after the app's side of the drop, which the drop queues
            if (systemLinked) systemLink(true);
        }));
    }

    /** Linked by the phone's system (its Bluetooth settings), beside the app's own GATT connection. */
    private volatile boolean systemLinked;

    /**
     * The phone's system links the accessory or loses it: BluetoothManager lists it among the connected GATT
     * devices or not, and ACTION_ACL_CONNECTED / ACTION_ACL_DISCONNECTED is sent.
     */
    public void systemLink(boolean linked) {
        systemLinked = linked;
        List<?> known = ReflectionHelpers.getStaticField(ShadowBluetoothManager.class, "bleDevices");
        known.removeIf(d -> device.equals(ReflectionHelpers.callInstanceMethod(d, "device")));
        Application app = RuntimeEnvironment.getApplication();
        if (linked) {
            shadowOf(app.getSystemService(BluetoothManager.class)).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
        }
        Intent acl = new Intent(linked ? BluetoothDevice.ACTION_ACL_CONNECTED : BluetoothDevice.ACTION_ACL_DISCONNECTED);
        acl.putExtra(BluetoothDevice.EXTRA_DEVICE, device);
        app.sendBroadcast(acl);
    }

    /** Set once the link has dropped after a restart that asks for a new bond: the phone pairs the accessory again. */
    public volatile boolean pairing;

    @Override
    protected void pairAgain() {
        if (systemLinked) systemLink(false);  // its old bond is gone: the system does not link it again by itself
        link.execute(() -> {  // after the drop that restart() queued
            shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
            pairing = true;
        });
    }

    @Override
    protected void renamed() {
        shadowOf(device).setName(name);
    }

    /** Sends a frame (A5 LEN type payload SUM) on the notify characteristic. */
    public void notifyApp(byte[] value) {
        Runnable r = () -> {
            BluetoothGattCallback cb = app;
            if (cb == null || gatt == null) return;
            notifyChar.setValue(value);
            cb.onCharacteristicChanged(gatt, notifyChar, value);
        };
        // an answer leaves right after the command it answers; other events queue on the link
        if (Thread.currentThread() == linkThread) {
            r.run();
        } else {
            link.execute(r);
        }
    }

    private class Tap extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
            if (state == 0) gatt = null;
            link.execute(() -> app.onConnectionStateChange(g, status, state));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            link.execute(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            link.execute(() -> app.onMtuChanged(g, Math.min(mtu, maxMtu), status));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] v = Arrays.copyOf(c.getValue(), c.getValue().length);
            link.execute(() -> app.onCharacteristicWrite(g, c, status));
            if (c.getUuid().equals(WRITE)) {
                link.execute(() -> onCommand(v));
            } else if (c.getUuid().equals(OTA_WRITE)) {
                onOtaData(v);
            } else if (c.getUuid().equals(OTA_NOTIFY)) {
                onOtaBlock(v);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            link.execute(() -> app.onDescriptorWrite(g, d, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] v, int s) {
            if (c.getUuid().equals(FIRMWARE) && applyOta()) {
                byte[] now = String.valueOf(firmwareVersion).getBytes(StandardCharsets.UTF_8);
                c.setValue(now);
                link.execute(() -> app.onCharacteristicRead(g, c, now, s));
                return;
            }
            link.execute(() -> app.onCharacteristicRead(g, c, v, s));
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int s) {
            link.execute(() -> app.onReadRemoteRssi(g, rssi, s));
        }
    }

    /**
     * The phone's scanner as the radio gives it: a scan starts, and the advertisements heard are
     * handed over, on a later turn of the main thread, not inside startScan (Robolectric's scanner
     * hands them over at once).
     */
    @Implements(BluetoothLeScanner.class)
    public static class ScannerShadow extends ShadowBluetoothLeScanner {
        @Implementation
        @Override
        protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
            new Handler(Looper.getMainLooper()).post(() -> super.startScan(filters, settings, callback));
        }
    }
}
