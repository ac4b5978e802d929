// Stand-in for the BLE game-controller accessory (a device): answers the app's frames behind Robolectric's Bluetooth shadows.
package accessory;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.bluetooth.le.ScanRecord;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * One accessory: it advertises a name and manufacturer data ("ZJ" + model), takes the GATT
 * connection with the app's service and characteristics, and answers each frame
 * (A5 LEN TYPE .. SUM) from its own state: model (E2), mode and device type (E1), mouse/screen mode
 * (B7), config CRC (D0), version (0B), hand (E3), MTU (E4), config rotation (B6), config write
 * (C0 header, C1 frames, B4 commit). Its GATT callbacks arrive on its own thread, as from a
 * device. Start: {@code new Accessory(adapter, addr).advertise()}.
 */
public class Accessory implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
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

    // state the app reads and changes
    public String name = "ZJ-ZY Pad";
    public String model = "ZJ-ZY";
    public int companyId = 0x0102;
    public int firmwareVersion = 3919;
    public String hardwareVersion = "1.0";
    public int mode = 0x12;          // the Android MT mode byte of JavaParserBLEData
    public int deviceType = 0;
    public int sumMode = 7;
    public int devAtt = 0;
    public int b7Mode = 0;
    public int hand = 1;
    public int zkmVersion = 0x21;
    public int mcuOtaType = 0;
    public int maxMtu = 512;
    public int configCrc = 0;
    public byte[] config;            // the key bytes of the last committed config
    public final List<byte[]> received = Collections.synchronizedList(new ArrayList<>());

    private final BluetoothAdapter adapter;
    private final BluetoothDevice device;
    private final ExecutorService link = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "accessory-link");
        t.setDaemon(true);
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
    private byte[] pendingHeader;
    private int pendingCrc;
    private int pendingFrames;
    private int pendingKeyBytes;
    private ByteArrayOutputStream pendingData;
    private boolean configFrameError;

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
        otaService.addCharacteristic(notifying(OTA_NOTIFY));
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
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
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

    /** A key press and release of a keyboard usage (type 01). */
    public void pressKey(int usage) {
        notifyApp(frame(0x01, new byte[]{0, 0, 0, 0, 0, 0, 0, (byte) usage, 0, 0, 0, 0, 0, 0}));
        notifyApp(frame(0x01, new byte[14]));
    }

    /** Touch groups (type 08): each {action<<4|contact, x(12 bit), y(12 bit)} in 4 bytes. */
    public void touch(int action, int contact, int x, int y) {
        byte[] group = {(byte) ((action << 4) | contact), (byte) (x >> 4), (byte) (((x & 0x0F) << 4) | (y >> 8)), (byte) y};
        byte[] payload = new byte[13];
        System.arraycopy(group, 0, payload, 0, 4);
        notifyApp(frame(0x08, payload));
    }

    /** Sends a frame (A5 LEN type payload SUM) on the notify characteristic. */
    public void notifyApp(byte[] value) {
        link.execute(() -> {
            BluetoothGattCallback cb = app;
            if (cb == null || gatt == null) return;
            notifyChar.setValue(value);
            cb.onCharacteristicChanged(gatt, notifyChar, value);
        });
    }

    public static byte[] frame(int type, byte[] payload) {
        byte[] f = new byte[payload.length + 4];
        f[0] = (byte) 0xA5;
        f[1] = (byte) f.length;
        f[2] = (byte) type;
        System.arraycopy(payload, 0, f, 3, payload.length);
        f[f.length - 1] = sum(f, f.length - 1);
        return f;
    }

    static byte sum(byte[] b, int len) {
        int s = 0;
        for (int i = 0; i < len; i++) s += b[i] & 0xFF;
        return (byte) s;
    }

    private static int le(byte[] b, int off, int n) {
        int v = 0;
        for (int i = 0; i < n; i++) v |= (b[off + i] & 0xFF) << (8 * i);
        return v;
    }

    /** What the accessory does with one written frame. */
    protected void onCommand(byte[] cmd) {
        if (cmd.length < 4 || (cmd[0] & 0xFF) != 0xA5 || (cmd[1] & 0xFF) != cmd.length || sum(cmd, cmd.length - 1) != cmd[cmd.length - 1]) {
            if (cmd.length >= 3 && (cmd[2] & 0xFF) == 0xC1) configFrameError = true;
            return;
        }
        int type = cmd[2] & 0xFF;
        switch (type) {
            case 0xE2: {
                byte[] p = new byte[12];
                p[2] = (byte) mcuOtaType;
                byte[] m = model.getBytes(StandardCharsets.UTF_8);
                System.arraycopy(m, 0, p, 3, Math.min(8, m.length));
                notifyApp(frame(0xE2, p));
                break;
            }
            case 0xB7:
                if (cmd.length == 5) b7Mode = cmd[3] & 0xFF;
                notifyApp(frame(0xB7, new byte[]{(byte) b7Mode}));
                break;
            case 0xE1:
                if (cmd.length == 6) mode = cmd[3] & 0xFF;
                notifyApp(frame(0xE1, new byte[]{(byte) mode, (byte) deviceType, (byte) sumMode, (byte) devAtt}));
                break;
            case 0xD0: {
                byte[] p = new byte[16];
                p[11] = (byte) configCrc;
                p[12] = (byte) (configCrc >> 8);
                p[13] = (byte) (configCrc >> 16);
                p[14] = (byte) (configCrc >> 24);
                notifyApp(frame(0xD0, p));
                break;
            }
            case 0x0B:
                notifyApp(frame(0x0B, new byte[]{(byte) zkmVersion}));
                break;
            case 0xE3:
                if (cmd.length == 5) hand = cmd[3] & 0xFF;
                notifyApp(frame(0xE3, new byte[]{(byte) hand}));
                break;
            case 0xE4:
                notifyApp(frame(0xE4, new byte[]{64, 64, 64, 64, 64, 64}));
                break;
            case 0xB6:
                notifyApp(frame(0xB6, new byte[]{0, 0}));
                break;
            case 0xC0:
                pendingHeader = cmd;
                pendingCrc = le(cmd, 10, 4);
                pendingKeyBytes = le(cmd, 21, 2);
                pendingFrames = cmd[23] & 0xFF;
                pendingData = new ByteArrayOutputStream();
                configFrameError = false;
                notifyApp(frame(0xC0, new byte[]{0}));
                break;
            case 0xC1:
                if (pendingData == null) {
                    notifyApp(frame(0xC1, new byte[]{1}));
                    break;
                }
                if ((cmd[3] & 0xFF) != receivedFrames) configFrameError = true;
                pendingData.write(cmd, 4, cmd.length - 5);
                receivedFrames++;
                if (receivedFrames == pendingFrames) {
                    boolean ok = !configFrameError && pendingData.size() == pendingKeyBytes;
                    notifyApp(frame(0xC1, new byte[]{(byte) (ok ? 0 : 1)}));
                    if (!ok) {
                        pendingData = new ByteArrayOutputStream();
                        receivedFrames = 0;
                        configFrameError = false;
                    }
                }
                break;
            case 0xB4:
                if (cmd[3] == 1 && pendingData != null && receivedFrames == pendingFrames) {
                    config = pendingData.toByteArray();
                    configCrc = pendingCrc;
                    pendingData = null;
                    receivedFrames = 0;
                    notifyApp(frame(0xB4, new byte[]{1}));
                } else {
                    notifyApp(frame(0xB4, new byte[]{0}));
                }
                break;
            case 0x06: {
                int end = 3;
                while (end < cmd.length - 1 && cmd[end] != 0) end++;
                name = new String(cmd, 3, end - 3, StandardCharsets.UTF_8);
                shadowOf(device).setName(name);
                break;
            }
            case 0xB2:
            case 0x05:
            case 0xB3:
                break;
            default:
                notifyApp(frame(0xFF, new byte[]{(byte) type}));
                break;
        }
    }

    private int receivedFrames;

    /** The header of the config being written (C0 frame), for tests. */
    public byte[] getPendingHeader() {
        return pendingHeader;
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
                received.add(v);
                link.execute(() -> onCommand(v));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            link.execute(() -> app.onDescriptorWrite(g, d, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] v, int s) {
            link.execute(() -> app.onCharacteristicRead(g, c, v, s));
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int s) {
            link.execute(() -> app.onReadRemoteRssi(g, rssi, s));
        }
    }
}
