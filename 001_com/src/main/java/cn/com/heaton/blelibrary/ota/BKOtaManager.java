/*
 * Runs OTA firmware updates over BLE. It hands out BKBleOtaUpdater objects keyed by a rising
 * counter and starts either the Bluetooth-image flow or the newer flow that also carries an MCU
 * image. It saves the device, Ble instance and images of the last accepted start so the retry
 * methods can replay them. Updaters report back through one main-looper handler, whose messages
 * carry the updater index in obj. The handler looks the updater up and forwards progress,
 * completion, failure and pre-update events to the listener, dropping the updater on completion.
 */
package cn.com.heaton.blelibrary.ota;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import cn.com.heaton.blelibrary.Interface.BKOtaUpdateListener;
import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleDevice;

import java.lang.ref.WeakReference;

public class BKOtaManager {
    public static final String TAG = "BKOtaManager";

    private BKOtaUpdateListener mUpdateListener;
    /**
     * Built on the main looper, so listener callbacks run on the main thread; it holds the manager
     * only weakly.
     */
    private MessageHandler mHandler = new MessageHandler(this);
    /**
     * Keyed by each updater's own index, not by its position in the array.
     */
    private SparseArray<BKBleOtaUpdater> mUpdateList = new SparseArray<BKBleOtaUpdater>();
    //OTA要用的参数，所以保存下
    private BleDevice mBleDevice;
    private Ble mBle;
    private int mServer_mcuversion;
    private byte [] mMcuBin,mBluetoothBin;

    private int mCounter = 0;
    /**
     * When true, getBKBleOtaUpdater keeps returning the first stored updater instead of creating
     * another.
     */
    private boolean mSingle = true;//单个升级还是多个升级


    /**
     * 设置单个升级还是多个升级
     */
    public void setSingle(boolean mSingle) {
        this.mSingle = mSingle;
    }

    public void setUpdateListener(BKOtaUpdateListener listener){
        this.mUpdateListener = listener;
    }

    /**
     * Replays the inputs saved by the last accepted startOtaUpdate; before any such call mBle is
     * null, so the replay is skipped.
     */
    public void retryUpdate(BKBleOtaUpdater updater){
        if(updater == null)return;
        startOtaUpdate(updater, mBleDevice, mBle, mBluetoothBin);
    }

    /**
     * Before any accepted new-flow start, mServer_mcuversion is still 0, so the replay is rejected
     * by the guard.
     */
    public void retryBKNewOtaUpdate(BKBleOtaUpdater updater){
        if(updater == null)return;
        startBkNewOtaUpdate(updater, mBleDevice, mBle, mBluetoothBin, mMcuBin, mServer_mcuversion);
    }

    public BKBleOtaUpdater getBKBleOtaUpdater(){
        // 单个升级时复用已有的更新器（索引从1开始，按位置取）
        if(mSingle && mUpdateList.size()>0)return mUpdateList.valueAt(0);

        // Pre-increment makes the first index 1. In multi mode three calls give keys 1, 2 and 3;
        // in single mode, once index 1 completes and is removed, the next call creates index 2.
        mCounter++;
        BKBleOtaUpdater updater = new BKBleOtaUpdater(mHandler);
        updater.setIndex(mCounter);
        mUpdateList.put(mCounter,updater);
        return updater;
    }

    /**
     * 启动更新流程
     * @param bluetoothbin  应用数据
     */
    public void startOtaUpdate(BKBleOtaUpdater updater, BleDevice device, Ble bkBleManager, byte bluetoothbin[]){
        if(updater != null && bkBleManager != null){
            // Inputs are stored only when the guard passes, so a rejected call keeps the previous
            // retry inputs.
            mBleDevice = device;
            mBle = bkBleManager;
            mBluetoothBin = bluetoothbin;
            updater.otaStart(device, bkBleManager, bluetoothbin);
        }
    }

    /**
     * 新流程启动
     *
     * @param bluetoothbin 应用数据
     * @param mcubin MCU数据
     * @param mServer_mcuversion 服务器MCU版本
     */
    public void startBkNewOtaUpdate(BKBleOtaUpdater updater, BleDevice device, Ble bkBleManager,byte bluetoothbin[],byte mcubin[] ,int mServer_mcuversion){
        // A server MCU version of 0 makes this call do nothing.
        if(updater != null && device != null && bkBleManager != null && mServer_mcuversion != 0){
            mBleDevice = device;
            mBle = bkBleManager;
            this.mServer_mcuversion = mServer_mcuversion;
            mBluetoothBin = bluetoothbin;
            mMcuBin = mcubin;
            updater.startNewUpdata(device, bkBleManager, bluetoothbin, mcubin, mServer_mcuversion);
        }
    }

    /**
     * 启动MCU更新流程
     */
    public boolean startMcuUpdate(BKBleOtaUpdater updater,BleDevice mBleDevice ,Ble baseBKbluetooth,byte mcubin[] ,int mServer_mcuversion){
        // These inputs are not saved, so neither retry method replays an MCU-only update.
        updater.setMcuUpdateProgress(mcubin);
        return updater.McuUpdateBusiness(mBleDevice,baseBKbluetooth,mcubin,mServer_mcuversion);
    }


    private static class MessageHandler extends Handler {
        private WeakReference<BKOtaManager> weakReference;

        public MessageHandler(BKOtaManager manager){
            super(Looper.getMainLooper());
            weakReference = new WeakReference<>(manager);
        }

        @Override
        public void dispatchMessage(Message msg) {

            // If the manager has been collected, the message is dropped.
            BKOtaManager manager = weakReference.get();
            if(manager != null){

                BKBleOtaUpdater updater = null;
                // obj must be an Integer or null; updater stays null when the index is absent or
                // already removed.
                Integer index = (Integer) msg.obj;
                if(index != null) {
                    updater = manager.mUpdateList.get(index.intValue());
                }

                switch (msg.what){
                    case 1: // 进度
                        if(manager.mUpdateListener != null)
                            manager.mUpdateListener.onUpdating(msg.arg1);
                        break;
                    case 2: // 完成
                        if(updater != null) {
                            // Removing by index lets a later single-mode request create a fresh
                            // updater.
                            manager.mUpdateList.remove(updater.getIndex());
                        }
                        if(manager.mUpdateListener != null)
                            manager.mUpdateListener.onUpdateComplete();
                        break;
                    case 3: // 失败
                        if(manager.mUpdateListener != null)
                            manager.mUpdateListener.onUpdateFailed(updater);
                        break;
                    case 4: // 准备升级
                        if(manager.mUpdateListener!=null)
                            manager.mUpdateListener.onPreUpdate(msg.arg1);
                        break;
                    default:
                        // Unknown codes fall back to normal Handler dispatch.
                        super.dispatchMessage(msg);
                        break;
                }

            }
        }
    }
}
