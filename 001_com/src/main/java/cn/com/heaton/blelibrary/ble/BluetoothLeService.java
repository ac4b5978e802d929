/*
 * Bound Android service that connects to BLE devices, keeps one BluetoothGatt per address, and
 * turns the asynchronous GATT callbacks into blocking write, read, RSSI and descriptor calls. A
 * connect event records the gatt and posts a discovery message to the main-thread handler, which
 * arms a 3000 ms timeout and starts service discovery. On success the write and OTA
 * characteristics are picked from the configured UUID lists, and a single background thread
 * requests a 512-byte MTU, enables notifications and reports the result. Each gatt has its own
 * Lock: callers hold multiPackageLock for a whole operation and wait on writeWaitSuccessfulLock,
 * which the matching callback notifies. disconnect() wakes waiting threads and clears every
 * per-gatt map, and connect reads the options set by setBleManager.
 */
package cn.com.heaton.blelibrary.ble;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import cn.com.heaton.blelibrary.Interface.JLOtaNotifyListener;
import cn.com.heaton.blelibrary.Interface.OtaListener;
import cn.com.heaton.blelibrary.Interface.OtaNotifyListener;
import cn.com.heaton.blelibrary.ble.callback.BleConnCallback;
import cn.com.heaton.blelibrary.ble.callback.BleNotiftCallback;
import cn.com.heaton.blelibrary.ble.callback.BleReadCallback;
import cn.com.heaton.blelibrary.ble.callback.BleReadRssiCallback;
import cn.com.heaton.blelibrary.utils.Arrays;

import com.prirario.utils.HexTools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static com.galbemex.common.util.LogUtils.LOGD;
import static com.galbemex.common.util.LogUtils.LOGE;

/**
 * Service for managing connection and data communication with a GATT server hosted on a
 * given Bluetooth LE device.
 */
public class BluetoothLeService extends Service {

    private final static String TAG = "BLEService";

    /**
     * Obtained in onCreate; only getConnectedDevices uses it.
     */
    private BluetoothManager mBluetoothManager;

    /**
     * Status of the latest descriptor write from any gatt, not kept per address. Reset to
     * GATT_FAILURE on each successful discovery and checked by the discovery task after
     * notifications are enabled.
     */
    private int mWriteDescriptorStatus = -1;
    /**
     * Written by the write callback and reset on discovery; the send methods decide success from
     * mGattWriteStatus instead.
     */
    private int mWriteStatus;
    /**
     * Status of the last characteristic read that matched a pending request; readCharacteristic
     * returns whether it equals GATT_SUCCESS. Shared by all gatts.
     */
    private int mReadStauts;

    /**
     * Set by stopOta and cleared by startOta; while set, writeOtaData returns false even when the
     * write itself succeeded.
     */
    private boolean mOtaStop;

    /**
     * Set through setBleManager and invoked on connect, disconnect and MTU change; the connect and
     * disconnect paths call it directly, so it must be set before any connection is made.
     */
    private BleConnCallback mBleConnCallback;
    /**
     * Set by setDataNotifyListener; gets onNotifySuccess once notifications are enabled and
     * onChanged for frames from the configured read characteristics.
     */
    private BleNotiftCallback mBleNotiftCallback;
    /**
     * Replaced on every readRssi call, so only the latest caller's listener gets the reading.
     */
    private BleReadRssiCallback mBleReadRssiCallback;
    /**
     * Replaced on every readCharacteristic call and used by onCharacteristicRead for the matching
     * result.
     */
    private BleReadCallback mReadCallback;
    /**
     * UUID lists that decide which services and characteristics are used, plus the autoConnect
     * flag; its type is Ble.Options.
     */
    private Ble.Options mOptions;
    /**
     * Receives every change from an OTA notify characteristic, before any length or frame-type
     * filtering.
     */
    private JLOtaNotifyListener mJLOtaNotifyListener;
    /**
     * Receives accepted frames from OTA write characteristics and frames whose type byte is 0x86
     * or 0x88.
     */
    private OtaListener mOtaListener;
    /**
     * Receives accepted frames from the configured read characteristics.
     */
    private OtaNotifyListener mNotifyListener;

    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it turns notifications on at the device.
     */
    private final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Address to gatt, filled when a connect event arrives and cleared in disconnect. Every public
     * operation looks its gatt up here first.
     */
    private HashMap<String, BluetoothGatt> mGattMap = new HashMap<>();   // save gatt
    /**
     * Addresses treated as connected. disconnect removes the address before anything else, which
     * ends the retry loops in the send and read methods.
     */
    private Vector<String> mConnectedAddressList = new Vector<>();       // connected device list
    /**
     * Set to true on each accepted notification and removed on disconnect.
     */
    private HashMap<BluetoothGatt, Boolean> mDevicesConnectionStatus = new HashMap<>();
    /**
     * Characteristic used by sendBleData and multiSendBleData, chosen in onServicesDiscovered.
     */
    private HashMap<BluetoothGatt, BluetoothGattCharacteristic> mWriteCharacteristics = new HashMap<>();    // gatt:write
    /**
     * OTA write characteristic, used by writeOtaData when isWriteCha is true.
     */
    private HashMap<BluetoothGatt, BluetoothGattCharacteristic> mOtaWriteCharacteristics = new HashMap<>(); // gatt:write
    /**
     * OTA notify characteristic, used by writeOtaData when isWriteCha is false.
     */
    private HashMap<BluetoothGatt, BluetoothGattCharacteristic> mOtaNotifyCharacteristics = new HashMap<>();// gatt:notify
    /**
     * Type byte of the last accepted notification per gatt, used to drop a repeated reply of the
     * same filtered type.
     */
    private HashMap<BluetoothGatt, Integer> onCharacteristicChangedTypes = new HashMap<>();             // onCharacteristicChanged type
    /**
     * Type bytes (byte 2) of frames sent and not yet answered. A notification whose type is
     * outside the fixed list is delivered only if it matches an entry here, and it removes one
     * entry. Created when the gatt connects.
     */
    private HashMap<BluetoothGatt, Vector<Integer>> mWriteTypes = new HashMap<>();                      // save send type, such as HashMap<gatt,[8b]>
    /**
     * Characteristic of the pending read; onCharacteristicRead ignores results for any other UUID.
     */
    private HashMap<BluetoothGatt, BluetoothGattCharacteristic> mRequestReadTypes = new HashMap<>();    // save char
    /**
     * Usable payload per gatt (reported MTU minus 3), read and written under requestMtuLock.
     */
    private HashMap<BluetoothGatt, Integer> mGattMTUs = new HashMap<>();                                // different gatt has different mtu
    /**
     * Concurrent map because callbacks write it on the Bluetooth callback thread while the calling
     * thread reads it in isWriteSuccess.
     */
    private ConcurrentHashMap<BluetoothGatt, Integer> mGattWriteStatus = new ConcurrentHashMap<>();     // last write status of each gatt

    /**
     * Handler message codes; the timeout message carries the address so it can be removed for one
     * device.
     */
    private static final int GATT_DISCOVERY = 0, GATT_DISCOVERY_TIMEOUT = 1;

    /* multiPackageLock---(writeWaitSuccessfulLock)---requestMtuLock */
    class Lock {
        // add for multi send data
        public final Object multiPackageLock = new Object();
        /**
         * Monitor a caller waits on after starting one GATT request; the write, descriptor write,
         * read and RSSI callbacks and disconnect notify it. The caller holds it from issuing the
         * request until wait() releases it, so a callback cannot notify before the caller is
         * waiting. multiPackageLock, taken first, keeps whole operations on the same gatt from
         * interleaving.
         */
        public final Object writeWaitSuccessfulLock = new Object();   // wait write successful
        /**
         * Guards mGattMTUs and carries the MTU wait, released by onMtuChanged or disconnect.
         */
        public final Object requestMtuLock = new Object();
    }

    /**
     * One worker runs the MTU request and notification setup after each discovery, keeping those
     * blocking waits off the callback thread; setups for different gatts run one after another.
     */
    private ExecutorService mSingleThread = Executors.newSingleThreadExecutor();
    /**
     * One Lock per gatt, created in the discovery task and removed in disconnect. get, put and
     * remove are synchronized because callbacks, the worker and callers reach it from different
     * threads. Every operation returns early when no Lock exists, that is before discovery
     * finished or after disconnect.
     */
    private HashMap<BluetoothGatt, Lock> lockMap = new HashMap<BluetoothGatt, Lock>() {       // HashMap<gatt,Lock>
        @Override
        public synchronized Lock get(Object key) {
            return super.get(key);
        }

        @Override
        public synchronized Lock put(BluetoothGatt key, Lock value) {
            return super.put(key, value);
        }

        @Override
        public synchronized Lock remove(Object key) {
            return super.remove(key);
        }
    };
    /**
     * Result of the latest setCharacteristicNotification per gatt; the discovery task sets it
     * false, enables notifications, then checks it.
     */
    private HashMap<BluetoothGatt, Boolean> notifyStatus = new HashMap<>();                   // 保存设置通知的返回结果

    /* Implements callback methods for GATT events that the app cares about. For example,connection change and services discovered. */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        // On connect, an address not yet listed is recorded, reported and its discovery posted to
        // the main handler; a repeated connect event for a listed address only logs. On
        // disconnect, a gatt other than the saved one is closed here and disconnect(address) tears
        // down the saved one.
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            BluetoothDevice device = gatt.getDevice();
            LOGD(TAG, "onConnectionStateChange: status = " + status + ", newState = " + newState);

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                LOGD(TAG, "onConnectionStateChange: CONNECTED, deviceName-> " + device.getName());
                // Keeps a second STATE_CONNECTED for the same address from re-adding entries and
                // starting another discovery.
                if (!isGattConnected(device.getAddress())) {
                    LOGD(TAG, "onConnectionStateChange: New gatt comes.");
                    // Attempts to discover services after successful connection.
                    String addressStr = device.getAddress();

                    // Recorded before the callback and discovery, so isGattConnected is already
                    // true when the discovery task checks it.
                    mConnectedAddressList.add(addressStr);
                    mGattMap.put(addressStr, gatt);
                    // Fresh pending-type list; the send methods append to this entry.
                    mWriteTypes.put(gatt, new Vector<>());

                    mBleConnCallback.onDeviceConnected(new BleDevice(device));

                    // Discovery is started from the main-thread handler, which also arms the
                    // timeout.
                    Message message = handler.obtainMessage(GATT_DISCOVERY);
                    message.obj = gatt;
                    handler.sendMessage(message);
                }
                LOGD(TAG, "onConnectionStateChange: CONNECTED gattMap size " + mGattMap.size() + ", addrList size " + mConnectedAddressList.size());
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                LOGD(TAG, "onConnectionStateChange: DISCONNECTED, now to disconnect. deviceName-> " + device.getName());
                // disconnect() only closes the gatt saved in mGattMap, so a different gatt object
                // for the same address is closed here.
                if (getConnectedGatt(device.getAddress()) != gatt) {
                    gatt.close();
                }
                disconnect(device.getAddress());
                LOGD(TAG, "onConnectionStateChange: DISCONNECTED gattMap size " + mGattMap.size() + ", addrList size " + mConnectedAddressList.size());
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            LOGD(TAG, "onServicesDiscovered: status = " + status);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Cancels the discovery timeout posted for this device's address.
                handler.removeMessages(GATT_DISCOVERY_TIMEOUT, gatt.getDevice().getAddress());
                // All three statuses start as failure, so a result that never arrives leaves them
                // failed.
                mWriteDescriptorStatus = BluetoothGatt.GATT_FAILURE;
                mWriteStatus = BluetoothGatt.GATT_FAILURE;
                mReadStauts = BluetoothGatt.GATT_FAILURE;

                List<BluetoothGattService> gattServices = gatt.getServices();
                LOGD(TAG, "onServicesDiscovered: Services size " + gattServices.size());


                // get gatt service
                BluetoothGattService gattService = null;
                // The first configured service UUID the device offers wins, so the order of
                // uuid_services sets priority.
                for (UUID uuid : mOptions.uuid_services) {
                    if ((gattService = gatt.getService(uuid)) != null)
                        break;
                }
                if (gattService != null) {
                    LOGD(TAG, "onServicesDiscovered: Now to get gatt characteristic.");
                    // get gatt characteristic
                    BluetoothGattCharacteristic gattCharacteristic = null;
                    // Same first-match rule for the write characteristic. If none matches, the
                    // method returns here: the timeout is already cancelled, but no OTA lookup,
                    // MTU request or notification setup happens.
                    for (UUID uuid : mOptions.uuid_write_chas) {
                        if ((gattCharacteristic = gattService.getCharacteristic(uuid)) != null)
                            break;
                    }
                    if (gattCharacteristic == null) {
                        LOGD(TAG, "onServicesDiscovered: Get gatt characteristic failed !!!");
                        return;
                    }
                    int writeProperty = gattCharacteristic.getProperties();
                    // A characteristic that supports write-without-response is switched to that
                    // write type.
                    if ((writeProperty & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) {
                        gattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                    }

                    mWriteCharacteristics.put(gatt, gattCharacteristic);
                } else {
                    // Without the main service the method goes on, so OTA characteristics and
                    // notifications are still set up, but sends find no write characteristic.
                    LOGD(TAG, "onServicesDiscovered: Get gattService failed !!!");
                }

                BluetoothGattCharacteristic chacteristic;
                /* get update,ota service */
                for (UUID service_uuid : mOptions.uuid_ota_services) {
                    // Every configured OTA service the device offers is scanned; a later one
                    // overwrites characteristics found in an earlier one.
                    if ((gattService = gatt.getService(service_uuid)) != null) {

                        for (UUID chara_uuid : mOptions.uuid_ota_write_chas) {
                            if ((chacteristic = gattService.getCharacteristic(chara_uuid)) != null) {
                                int writeProperty = chacteristic.getProperties();
                                if ((writeProperty & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) {
                                    chacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                                }
                                mOtaWriteCharacteristics.put(gatt, chacteristic);
                                break;
                            }
                        }


                        // The notify characteristic gets its write type adjusted too, because
                        // writeOtaData writes to it when isWriteCha is false.
                        for (UUID chara_uuid : mOptions.uuid_ota_notify_chas) {
                            if ((chacteristic = gattService.getCharacteristic(chara_uuid)) != null) {
                                int writeProperty = chacteristic.getProperties();
                                if ((writeProperty & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) {
                                    chacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                                }
                                mOtaNotifyCharacteristics.put(gatt, chacteristic);
                                break;
                            }
                        }
                    }
                }

                /* request mtu */
                mSingleThread.execute(() -> {
                    // The Lock is created only here, so every operation on this gatt returns false
                    // until this task starts.
                    Lock lk = new Lock();
                    lockMap.put(gatt, lk);
                    synchronized (lk.requestMtuLock) {
                        // If disconnect ran before this task, it found no Lock to remove, so the
                        // new one is dropped here.
                        if (!isGattConnected(gatt.getDevice().getAddress())) {
                            lockMap.remove(gatt);
                            return;
                        }
                        // 请求MTU
                        LOGD(TAG, "requestMtu");
                        // Asks for 512 bytes; the value granted arrives in onMtuChanged.
                        boolean requested = gatt.requestMtu(512);
                        try {
                            // Released by onMtuChanged or by disconnect(). A refused request gets
                            // no callback, so it is not waited for.
                            if (requested)
                                lk.requestMtuLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    // Set false first, so a gatt with no notifiable characteristic counts as
                    // failed.
                    notifyStatus.put(gatt, false);
                    // Each descriptor write inside blocks this worker until onDescriptorWrite or
                    // disconnect wakes it.
                    openAllCharacteristicNotify(gatt);

                    // Success needs both the last descriptor write and the last
                    // setCharacteristicNotification to have succeeded; otherwise the app
                    // disconnects the device.
                    if (mWriteDescriptorStatus == BluetoothGatt.GATT_SUCCESS && notifyStatus.get(gatt)) {
                        mBleNotiftCallback.onNotifySuccess(gatt);
                    } else {
                        LOGD(TAG, "onServicesDiscovered: app 主动 disconnect 通知打开失败");
                        disconnect(gatt.getDevice().getAddress());
                    }
                });
                /* request mtu end */
            } else {
                LOGD(TAG, "onServicesDiscovered: Gatt failed, now to disconnect.");
                disconnect(gatt.getDevice().getAddress());
            }
        }

        // Records the write status, then wakes the caller blocked in a send method.
        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            LOGD(TAG, "onCharacteristicWrite: " + HexTools.Hex2String(characteristic.getValue()) + ", status = " + status);
            // The status is recorded even when no Lock exists, so the send methods always read the
            // latest write result of their gatt.
            mWriteStatus = status;
            mGattWriteStatus.put(gatt, status);

            Lock lock = lockMap.get(gatt);
            if (lock == null) {
                return;
            }
            // Notifies the one thread waiting on this gatt's write monitor.
            synchronized (lock.writeWaitSuccessfulLock) {
                lock.writeWaitSuccessfulLock.notify();
            }
        }

        // Stores the payload size: an MTU of 512 leaves 509 bytes after the 3-byte ATT header,
        // while the connection callback gets the full 512 back.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            Lock lock = lockMap.get(gatt);
            mtu -= 3;                                       // 3 bytes used in the 23 bytes.
            LOGD(TAG, "onMtuChanged: " + mtu + ", status = " + status);
            // Without a Lock (gatt already disconnected) nothing is stored or reported.
            if (lock == null) {
                return;
            }
            synchronized (lock.requestMtuLock) {
                mGattMTUs.put(gatt, mtu);
                lock.requestMtuLock.notify();
            }
            if (mBleConnCallback != null) {
                mBleConnCallback.onMtuChanged(gatt, mtu + 3);
            }
        }

        // Routes notifications. OTA notify characteristics go straight to their listener; other
        // frames need at least 3 bytes and are filtered and routed by the type in byte 2.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();           // 有可能是null，但未知原因
            if (value == null) {
                LOGE(TAG, "onCharacteristicChanged: value is null !!!");
                return;
            }
            LOGD(TAG, "onCharacteristicChanged: value-> " + HexTools.Hex2String(value) + ", address-> " + gatt.getDevice().getAddress());
            // OTA notify frames skip the length and type checks.
            if (Arrays.ArraysContain(mOptions.uuid_ota_notify_chas, characteristic.getUuid())) {
                if (mJLOtaNotifyListener != null) {
                    mJLOtaNotifyListener.onCharacteristicChanged(gatt, characteristic);
                }
                return;
            }

            // Byte 2 holds the frame type, so shorter frames are dropped.
            if (value.length < 3) {
                LOGE(TAG, "onCharacteristicChanged: value length " + value.length + " is too short !!!");
                return;
            }

            int onCharacterType = value[2] & 0xff; //当前类型

            // 0x00: 返回结果
            // 0x01: 返回结果
            // 0x03: 返回结果
            // 0x0a: 返回结果
            // 0x80: 返回结果
            // 0xb3: 通知操作成功
            // 0xb8: 从机返回应用层程序版本,mtu,帧大小
            // 0xff: 错误结果
            // 0x07: 透传返回的结果，一般只有成功
            // other types must match a previously sent type
            if (!(onCharacterType == 0x00 || onCharacterType == 0x01 || onCharacterType == 0x03
                    || onCharacterType == 0x0a || onCharacterType == 0x80 || onCharacterType == 0xb3
                    || onCharacterType == 0xb8 || onCharacterType == 0xff || onCharacterType == 0x07 || onCharacterType == 0x08)) {

                // A type outside the fixed list passes only if a send recorded it, and the first
                // matching entry is removed so each send allows one reply. Example: pending [0x20,
                // 0x21] and a reply of 0x21 leaves [0x20]; a reply of 0x22 reaches the last index
                // without a match and is dropped.
                Vector<Integer> datas = mWriteTypes.get(gatt);
                if (datas == null || datas.size() == 0) {
                    return;                 // 不是发送的数据操作引起的通知
                } else {
                    int i;
                    for (i = 0; i < datas.size(); i++) {
                        if (onCharacterType == datas.get(i)) {
                            datas.remove(i);
                            break;
                        } else if (i == datas.size() - 1) {
                            return;         // 不是发送的数据操作引起的通知
                        }
                    }

                    // A filtered type equal to the previous accepted type is dropped, except 0xb6.
                    Integer preType = onCharacteristicChangedTypes.get(gatt);
                    if (preType != null) {
                        int type = preType;
                        if (onCharacterType == type && onCharacterType != 0xb6) return;
                    }
                    onCharacteristicChangedTypes.put(gatt, onCharacterType);
                }
            }

            // Any accepted frame marks the gatt as alive and records its type.
            mDevicesConnectionStatus.put(gatt, true);
            onCharacteristicChangedTypes.put(gatt, onCharacterType);
            LOGD(TAG, "onCharacteristicChanged: address-> " + gatt.getDevice().getAddress());

            // Frames from OTA write characteristics or with type 0x86 or 0x88 go to the OTA
            // listener when one is set; otherwise frames from the read characteristics go to both
            // notify listeners. A frame matching neither branch is not delivered.
            if ((Arrays.ArraysContain(mOptions.uuid_ota_write_chas, characteristic.getUuid()) || onCharacterType == 0x86 || onCharacterType == 0x88) && mOtaListener != null) {
                mOtaListener.onChange(value);
            } else if (Arrays.ArraysContain(mOptions.uuid_read_chas, characteristic.getUuid())) {
                if (mNotifyListener != null) {
                    mNotifyListener.onChange(value);
                }

                if (mBleNotiftCallback != null) {
                    mBleNotiftCallback.onChanged(characteristic);
                }
            }
        }

        // Records the status and wakes setCharacteristicNotification; with no Lock the status is
        // not recorded either.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            LOGD(TAG, "onDescriptorWrite: uuid-> " + descriptor.getUuid() + ", status = " + status);
            Lock lock = lockMap.get(gatt);
            if (lock == null) {
                return;
            }
            mWriteDescriptorStatus = status;
            synchronized (lock.writeWaitSuccessfulLock) {
                lock.writeWaitSuccessfulLock.notify();
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
                                     int status) {
            LOGD(TAG, "onDescriptorRead.");
        }

        // Wakes readRssi first, then reports the reading only on success; a failed read is not
        // reported, and readRssi still returns true.
        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            Lock lock = lockMap.get(gatt);
            if (lock == null) {
                return;
            }
            synchronized (lock.writeWaitSuccessfulLock) {
                lock.writeWaitSuccessfulLock.notify();
            }
            if (status == BluetoothGatt.GATT_SUCCESS && mBleReadRssiCallback != null) {
                mBleReadRssiCallback.onReadRssiSuccess(rssi);
            }
        }

        // Only the read registered by readCharacteristic is handled. UUIDs are compared as
        // strings, and a result for another characteristic neither reports nor wakes the caller.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic charac, int status) {
            BluetoothGattCharacteristic bgc = mRequestReadTypes.get(gatt);
            if (bgc == null) return;

            if (bgc.getUuid().toString().compareTo(charac.getUuid().toString()) != 0)
                return;

            LOGD(TAG, "onCharacteristicRead: value-> " + HexTools.Hex2String(charac.getValue()) + ", status = " + status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mReadCallback.onReadSuccess(charac);
            }
            // Stored before the wake so readCharacteristic reads this status after waking.
            mReadStauts = status;
            Lock lock = lockMap.get(gatt);
            if (lock == null) {
                return;
            }
            synchronized (lock.writeWaitSuccessfulLock) {
                lock.writeWaitSuccessfulLock.notify();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /**
     * Drops pending discovery and timeout messages, disconnects every saved address and interrupts
     * the worker. The key set is copied because disconnect removes entries from mGattMap during
     * the loop.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        for (String address : new ArrayList<>(mGattMap.keySet())) {
            disconnect(address);
        }
        // Interrupts an MTU wait still in progress on the worker.
        mSingleThread.shutdownNow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Gives bound clients in the same process the service instance itself.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();

    /* open all services characteristic notify to receive device`s message */
    private void openAllCharacteristicNotify(BluetoothGatt gatt) {
        // Only services listed in uuid_services or uuid_ota_services are touched; every
        // characteristic with PROPERTY_NOTIFY in them gets notifications enabled, one blocking
        // descriptor write after another.
        List<BluetoothGattService> gattServices = gatt.getServices();
        LOGD(TAG, "openAllCharacteristicNotify: gattServices size " + gattServices.size());
        for (BluetoothGattService gattService : gattServices) {
            if (!Arrays.ArraysContain(mOptions.uuid_services, gattService.getUuid())
                    && !Arrays.ArraysContain(mOptions.uuid_ota_services, gattService.getUuid()))
                continue;

            LOGD(TAG, "openAllCharacteristicNotify: UUID-> " + gattService.getUuid());
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();//获取特征集合
            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                int writeProperty = gattCharacteristic.getProperties();

                // 设置每个特征的写模式,可写模式有三种,write,write no response,signed write default.
                if ((writeProperty & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) {
                    gattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                }

                // enable notification for characteristics with PROPERTY_NOTIFY
                if ((writeProperty & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == BluetoothGattCharacteristic.PROPERTY_NOTIFY) {
                    setCharacteristicNotification(gatt, gattCharacteristic, true);
                }
            }
        }
    }

    /**
     * Writes the descriptor and waits for onDescriptorWrite under both monitors, then switches
     * local delivery with gatt.setCharacteristicNotification. Without the descriptor only the
     * local switch is set. Without a Lock it returns before the local switch, leaving notifyStatus
     * unchanged.
     */
    public void setCharacteristicNotification(BluetoothGatt gatt, BluetoothGattCharacteristic bgc, boolean enabled) {
        BluetoothGattDescriptor descriptorForNotify = bgc.getDescriptor(DESCRIPTOR_UUID);
        if (descriptorForNotify != null) {
            if (enabled)
                descriptorForNotify.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            else
                descriptorForNotify.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);

            Lock lock = lockMap.get(gatt);
            if (lock == null) {
                return;
            }
            synchronized (lock.multiPackageLock) {
                // Stops if the address was disconnected while this thread waited for the monitor.
                if (!mConnectedAddressList.contains(gatt.getDevice().getAddress())) return;
                LOGD(TAG, "Notification multiPackage Lock");
                synchronized (lock.writeWaitSuccessfulLock) {
                    LOGD(TAG, "Notification synchronized");
                    // Write the descriptor 这个过程会等待一段时间
                    boolean written = gatt.writeDescriptor(descriptorForNotify);
                    LOGD(TAG, "setCharacteristicNotification: writeDescriptor " + written);
                    try {
                        // A refused write gets no callback, so it is not waited for.
                        if (written)
                            lock.writeWaitSuccessfulLock.wait();
                        // 15 ms pause after each descriptor write before the next GATT request.
                        SystemClock.sleep(15);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                LOGD(TAG, "Notification synchronized release");
            }
            LOGD(TAG, "Notification multiPackage unLock");
        }

        boolean status = gatt.setCharacteristicNotification(bgc, enabled);
        // Overwrites the previous result, so the discovery task sees only the last
        // characteristic's outcome.
        notifyStatus.put(gatt, status);
    }

    /**
     * Retrieves a list of Bluetooth devices that are in a connected state.
     * @return A {@code List} of connected Bluetooth devices. Return an empty {@code List} if none of the devices are connected.
     */
    public List<BluetoothDevice> getConnectedDevices() {
        return mBluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
    }

    /**
     * Must run before connect: connect reads mOptions.autoConnect, and the callbacks use both
     * fields.
     */
    public void setBleManager(Ble.Options options, BleConnCallback bleConnCallback) {
        mBleConnCallback = bleConnCallback;
        mOptions = options;
    }

    /**
     * Only starts the connection; the outcome arrives later in onConnectionStateChange. Returns
     * false when connectGatt returns null. The returned gatt is not stored here but when the
     * connected event arrives.
     */
    public boolean connect(BleDevice bleDevice) {
        boolean success;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   // transport parameter needs android M or later
            success = bleDevice.getBluetoothDevice().connectGatt(BluetoothLeService.this, mOptions.autoConnect, mGattCallback, BluetoothDevice.TRANSPORT_LE) != null;
        } else {
            success = bleDevice.getBluetoothDevice().connectGatt(BluetoothLeService.this, mOptions.autoConnect, mGattCallback) != null;
        }
        return success;
    }

    /**
     * Check gatt isConnected
     */
    public boolean isGattConnected(String address) {
        // Reflects the address list rather than the platform state: true from the connect event
        // until disconnect.
        return mConnectedAddressList.contains(address);
    }

    /**
     * Returns the gatt saved for the given address, or null if there is none.
     */
    public BluetoothGatt getConnectedGatt(String address) {
        return mGattMap.get(address);
    }

    /**
     * Disconnects and closes the gatt of the given address, wakes up waiting threads and
     * removes all saved data of that gatt.
     */
    public void disconnect(String address) {
        LOGD(TAG, "disconnect.");

        // Removed first, so threads retrying a refused request, or about to wait, see the
        // disconnect.
        mConnectedAddressList.remove(address);
        BluetoothGatt gatt = mGattMap.get(address);
        // An address without a saved gatt stops here, after leaving the address list.
        if (gatt == null)
            return;

        gatt.disconnect();
        gatt.close();
        mGattMap.remove(address);

        // 回调: 设备断开
        mBleConnCallback.onDeviceDisConnected(new BleDevice(gatt.getDevice()));
        // 移除设备
        mDevicesConnectionStatus.remove(gatt);

        // release waiting threads and delete all the data
        Lock lock = lockMap.get(gatt);
        // Waking both monitors lets the MTU task and any caller blocked in a request continue
        // instead of waiting forever.
        if (lock != null) {
            synchronized (lock.requestMtuLock) {
                mGattMTUs.remove(gatt);
                lock.requestMtuLock.notify();
            }
            synchronized (lock.writeWaitSuccessfulLock) {
                lock.writeWaitSuccessfulLock.notify();
                // With the Lock gone, later operations on this gatt return false at once.
                lockMap.remove(gatt);
            }
        }
        notifyStatus.remove(gatt);
        mGattWriteStatus.remove(gatt);
        onCharacteristicChangedTypes.remove(gatt);
        mWriteTypes.remove(gatt);
        mRequestReadTypes.remove(gatt);
        LOGD(TAG, "disconnect: close gatt " + gatt.getDevice().getName());

        mWriteCharacteristics.remove(gatt);
        mOtaWriteCharacteristics.remove(gatt);
        mOtaNotifyCharacteristics.remove(gatt);
    }

    /**
     * Blocks until onReadRemoteRssi or disconnect wakes it; the value itself goes to the listener.
     * Returns whether the read was started, not whether it succeeded.
     */
    public boolean readRssi(String address, BleReadRssiCallback lisenter) {
        mBleReadRssiCallback = lisenter;
        BluetoothGatt gatt = mGattMap.get(address);
        if (gatt == null) {
            LOGD(TAG, "gatt is null");
            return false;
        }
        boolean result = false;
        Lock lock = lockMap.get(gatt);
        if (lock == null) return false;
        synchronized (lock.multiPackageLock) {
            synchronized (lock.writeWaitSuccessfulLock) {
                result = gatt.readRemoteRssi();
                try {
                    if (result)
                        lock.writeWaitSuccessfulLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * Send the long package one by one, waiting for each write callback.
     * @param value    send data
     * @return true if the last write succeeded
     */
    public boolean multiSendBleData(String address, byte[][] value) {
        BluetoothGatt gatt = mGattMap.get(address);
        if (gatt == null) {
            return false;
        }
        Lock lock = lockMap.get(gatt);
        if (lock == null) return false;

        boolean isSuccess;
        // Holding the multi-package monitor keeps other operations on this gatt from running
        // between the packets.
        synchronized (lock.multiPackageLock) {
            if (!isGattConnected(address)) return false;

            LOGD(TAG, "multiSendBleData LongPackageLock");

            // send the value one by one
            for (byte[] byteDate : value) {
                // Each packet is its own request-and-wait cycle on the write monitor.
                synchronized (lock.writeWaitSuccessfulLock) {
                    LOGD(TAG, "send " + HexTools.Hex2String(byteDate));
                    BluetoothGattCharacteristic bgc = mWriteCharacteristics.get(gatt);
                    if (bgc == null) {
                        return false;
                    }
                    // The value is set, then the type of a packet longer than 3 bytes (byte 2) is
                    // queued so its reply passes the notification filter.
                    bgc.setValue(byteDate);

                    // 保存type
                    if (byteDate.length > 3)
                        mWriteTypes.get(gatt).add(byteDate[2] & 0xff);

                    LOGD(TAG, "multiSendBleData synchronized");
                    // A refused write is retried every 15 ms until accepted or the address
                    // disconnects.
                    while (!gatt.writeCharacteristic(bgc) && mConnectedAddressList.contains(address)) {
                        LOGD(TAG, "multiSendBleData failed");
                        SystemClock.sleep(15);
                    }
                    if (!mConnectedAddressList.contains(address)) return false;

                    try {
                        // Waits without a timeout for onCharacteristicWrite or disconnect.
                        lock.writeWaitSuccessfulLock.wait();
                        SystemClock.sleep(15);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                LOGD(TAG, "multiSendBleData synchronized release");

                // Stops at the first packet whose write did not report success. Example: with
                // three packets and a failed second write, the third is never sent and the method
                // returns false.
                if (!isWriteSuccess(gatt)) {
                    break;
                }
            }
        }
        LOGD(TAG, "multiSendBleData LongPackage unLock");

        isSuccess = isWriteSuccess(gatt);

        return isSuccess;
    }

    /**
     *  send one package every time.
     */
    public boolean sendBleData(String address, byte[] value) {
        // Same request-and-wait cycle as multiSendBleData for one packet; type 0x88 frames use 30
        // ms pauses instead of 15 ms. Byte 2 is read as the type before any length check, so value
        // needs at least 3 bytes.
        boolean result;
        BluetoothGatt gatt = mGattMap.get(address);
        if (gatt == null) return false;

        Lock lock = lockMap.get(gatt);
        if (lock == null) return false;

        synchronized (lock.multiPackageLock) {
            if (!isGattConnected(address)) return false;

            LOGD(TAG, "sendBleData: LongPackageLock");

            synchronized (lock.writeWaitSuccessfulLock) {
                BluetoothGattCharacteristic bgc = mWriteCharacteristics.get(gatt);

                if (bgc == null) {
                    return false;
                }
                bgc.setValue(value);
                int commandType = value[2] & 0xff; //当前类型

                // 保存type
                if (value.length > 3)
                    mWriteTypes.get(gatt).add(commandType);

                LOGD(TAG, "sendBleData synchronized");
                while (!gatt.writeCharacteristic(bgc) && mConnectedAddressList.contains(address)) {
                    LOGD(TAG, "sendBleData failed");
                    if (commandType == 0x88) {
                        SystemClock.sleep(30);
                    } else {
                        SystemClock.sleep(15);
                    }

                }
                LOGD(TAG, "sendBleData: " + HexTools.Hex2String(value));
                if (!mConnectedAddressList.contains(address)) return false;

                try {
                    lock.writeWaitSuccessfulLock.wait();
                    if (commandType == 0x88) {
                        SystemClock.sleep(30);
                    } else {
                        SystemClock.sleep(15);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LOGD(TAG, "sendBleData synchronized release");
        }
        LOGD(TAG, "sendBleData LongPackage unLock");

        result = isWriteSuccess(gatt);

        return result;
    }

    /**
     * Writes one OTA frame to the OTA write characteristic, or to the OTA notify characteristic
     * when isWriteCha is false, with the same blocking cycle as sendBleData. After stopOta it
     * returns false even for a successful write.
     */
    public boolean writeOtaData(String address, byte[] value, boolean isWriteCha) {
        BluetoothGatt gatt = mGattMap.get(address);
        if (gatt == null) {
            LOGD(TAG, "writeOtaData: There is no gatt in the gatt map !!! address-> " + address);
            return false;
        }

        boolean result;
        Lock lock = lockMap.get(gatt);
        if (lock == null) return false;

        synchronized (lock.multiPackageLock) {
            if (!isGattConnected(address)) {
                LOGD(TAG, "writeOtaData: gatt is not connect, address-> " + address);
                return false;
            }

            LOGD(TAG, "writeOtaData: multiPackage Lock");

            synchronized (lock.writeWaitSuccessfulLock) {
                BluetoothGattCharacteristic bgc;
                if (isWriteCha) {
                    bgc = mOtaWriteCharacteristics.get(gatt);
                } else {
                    bgc = mOtaNotifyCharacteristics.get(gatt);
                }

                if (bgc == null) {
                    LOGD(TAG, "writeOtaData: bgc is null !!! address-> " + address);
                    return false;
                }
                bgc.setValue(value);
                if (value.length > 3)
                    mWriteTypes.get(gatt).add(value[2] & 0xff);

                LOGD(TAG, "writeOtaData: synchronized");
                while (!gatt.writeCharacteristic(bgc) && mConnectedAddressList.contains(address)) {
                    LOGD(TAG, "writeOtaData: operator failed");
                    SystemClock.sleep(15);
                }
                LOGD(TAG, "writeOtaData: data-> " + HexTools.Hex2String(value));

                if (!mConnectedAddressList.contains(address)) {
                    LOGD(TAG, "writeOtaData: Address error !!! address-> " + address);
                    return false;
                }

                try {
                    lock.writeWaitSuccessfulLock.wait();
                    SystemClock.sleep(15);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LOGD(TAG, "writeOtaData: synchronized release");
        }
        LOGD(TAG, "writeOtaData: multiPackage unLock");
        result = isWriteSuccess(gatt);

        return result && !mOtaStop;
    }

    /**
     * After stopOta this must be called before the next OTA run, otherwise every writeOtaData
     * returns false.
     */
    public void startOta() {
        this.mOtaStop = false;
    }

    public void stopOta() {
        this.mOtaStop = true;
    }

    /**
     * Registers the characteristic and callback, starts the read and waits for
     * onCharacteristicRead or disconnect. The result comes from mReadStauts, which all gatts
     * share.
     */
    public boolean readCharacteristic(String address, BluetoothGattCharacteristic bgc, BleReadCallback cb) {
        BluetoothGatt gatt = mGattMap.get(address);
        if (gatt == null) {
            LOGD(TAG, "readCharacteristic: gatt is null !!!");
            return false;
        }

        boolean result;
        Lock lock = lockMap.get(gatt);
        if (lock == null) return false;

        synchronized (lock.multiPackageLock) {
            if (!isGattConnected(address)) {
                LOGD(TAG, "readCharacteristic: gatt is not connect !!!");
                return false;
            }
            LOGD(TAG, "readCharacteristic: multiPackageLock");

            synchronized (lock.writeWaitSuccessfulLock) {
                LOGD(TAG, "readCharacteristic: synchronized");
                mReadCallback = cb;
                mRequestReadTypes.put(gatt, bgc);
                // A refused read is retried every 15 ms until accepted or the address disconnects.
                while (!gatt.readCharacteristic(bgc) && mConnectedAddressList.contains(address)) {
                    LOGD(TAG, "readCharacteristic: read operator failed !!!");
                    SystemClock.sleep(15);
                }
                LOGD(TAG, "readCharacteristic: read operator success.");

                if (!mConnectedAddressList.contains(address)) return false;

                try {
                    lock.writeWaitSuccessfulLock.wait();
                    SystemClock.sleep(15);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            LOGD(TAG, "readCharacteristic: synchronized release");
        }
        LOGD(TAG, "readCharacteristic: multiPackage unLock");
        result = mReadStauts == BluetoothGatt.GATT_SUCCESS;

        return result;
    }

    // get the mtu of gatt,default is 20 byte
    public int getGattMtu(String address) {
        // Returns 0 when no Lock exists (not connected or discovery unfinished), 20 when no MTU
        // was reported, otherwise the reported MTU minus 3, such as 509 for 512.
        BluetoothGatt gatt = mGattMap.get(address);
        Lock lk = lockMap.get(gatt);
        if (lk == null)
            return 0;

        synchronized (lk.requestMtuLock) {
            Integer size = mGattMTUs.get(gatt);

            if (size == null) {
                return 20;
            } else {
                return size;
            }
        }
    }

    /**
     * False when no status is recorded for this gatt, such as after disconnect removed it;
     * otherwise reflects the latest write callback on the gatt.
     */
    private boolean isWriteSuccess(BluetoothGatt gatt) {
        Integer status = mGattWriteStatus.get(gatt);
        return status != null && status == BluetoothGatt.GATT_SUCCESS;
    }

    public void setOtaListener(OtaListener otaListener) {
        this.mOtaListener = otaListener;
    }

    public void setJLOtaNotifyListener(JLOtaNotifyListener jlOtaNotify) {
        this.mJLOtaNotifyListener = jlOtaNotify;
    }

    public void setNotifyListener(OtaNotifyListener notifyListener) {
        this.mNotifyListener = notifyListener;
    }

    public void setDataNotifyListener(BleNotiftCallback notiftCallback) {
        this.mBleNotiftCallback = notiftCallback;
    }

    /**
     * Runs on the main looper, so discovery starts and timeout disconnects happen on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case GATT_DISCOVERY:
                    BluetoothGatt gatt = (BluetoothGatt) msg.obj;
                    Message message = handler.obtainMessage(GATT_DISCOVERY_TIMEOUT);
                    message.obj = gatt.getDevice().getAddress();
                    // Discovery must finish within 3000 ms. After that the address is
                    // disconnected. Armed before discovering: a fast answer cancels it.
                    handler.sendMessageDelayed(message, 3000);

                    // The discoverServices result is only logged; a refused start is handled by
                    // the timeout.
                    LOGE(TAG, "Now to GATT_DISCOVERY " + gatt.discoverServices());
                    break;
                case GATT_DISCOVERY_TIMEOUT:
                    String address = (String) msg.obj;
                    LOGD(TAG, "GATT_DISCOVERY_TIMEOUT: address-> " + address);
                    // disconnect also calls onDeviceDisConnected, here on the main thread.
                    disconnect(address);
                    break;
            }
        }
    };

    /**
     * Plain holder of UUID arrays and single UUIDs, all null until assigned.
     */
    public static class Options {
        public UUID[] uuid_services = null;
        public UUID[] uuid_write_chas = null;
        public UUID[] uuid_read_chas = null;
        public UUID uuid_notify = null;
        public UUID uuid_notify_desc = null;
        public UUID[] uuid_ota_services = null;
        public UUID[] uuid_ota_notify_chas = null;
        public UUID[] uuid_ota_write_chas = null;
    }
}
