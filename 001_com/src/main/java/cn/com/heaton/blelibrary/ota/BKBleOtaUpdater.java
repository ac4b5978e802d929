/*
 * Runs BLE firmware upgrades on one worker thread and reports to a Handler: OTA_BEFORE with the
 * total packet count in arg1, OTA_UPDATING with the packets sent so far, and OTA_OVER or OTA_FAIL
 * with the index as obj. otaStart uploads a single image through bluetoothUpdateProcess.
 * startNewUpdata first streams an MCU image through McuUpdateBusiness, and uploads the second
 * image only when no MCU image is given or the MCU's reply arrives through newbkmcusuccessed. The
 * MCU phase blocks on this object's monitor until newbkmcusuccessed or newbkmcufailed is called
 * from another thread, and the image upload stops once onChange sees a stop notification and
 * clears OtaStart.
 */
package cn.com.heaton.blelibrary.ota;

import android.os.Handler;

import cn.com.heaton.blelibrary.Interface.OtaListener;
import cn.com.heaton.blelibrary.ble.Ble;
import cn.com.heaton.blelibrary.ble.BleDevice;
import cn.com.heaton.blelibrary.utils.CRC;

import com.prirario.utils.BLEDataPackage;
import com.prirario.utils.VariableData;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>
 * description:包库Ota更新类
 * <p>
 */
public class BKBleOtaUpdater implements OtaListener {

    private static final String TAG = "BKBleOtaUpdater";
    public static final int OTA_UPDATING = 1;
    public static final int OTA_OVER = 2;
    public static final int OTA_FAIL = 3;
    public static final int OTA_BEFORE = 4;
    /**
     * Set only through setIndex, and passed back unchanged as the obj of every OTA_OVER and
     * OTA_FAIL message.
     */
    private int mIndex = 0;
    private Handler mHandler;
    /**
     * True while an image upload runs. The worker thread writes it and onChange clears it from
     * another thread; it is checked after each packet, so clearing it stops the upload.
     */
    private volatile boolean OtaStart = false;
    /**
     * Packet counts for the progress total. The image upload offsets its progress by
     * mcupackage_sum, so the count continues after the MCU phase.
     */
    int mcupackage_sum=0;
    int bluetoothpack_sum=0;

    /**
     * Holds the MCU's reply: set by newbkmcusuccessed or newbkmcufailed, and also set true when no
     * MCU image is given. Only a true value lets startNewUpdata go on to the image upload.
     */
    private boolean newbkmcu;
    /**
     * Marks that the MCU has replied. It is reset before the MCU upload and waited on after it.
     */
    private volatile boolean mcuReplied;
    /**
     * A single worker thread, so runs started by otaStart and startNewUpdata queue up and never
     * overlap.
     */
    private ExecutorService singleThread = Executors.newSingleThreadExecutor();

    public BKBleOtaUpdater(Handler handler) {
        this.mHandler = handler;
    }


    @Override
    public void onWrite() {
    }

    @Override
    public void onChange(byte[] value) {
        // A notification shorter than four bytes can't hold the bytes checked below.
        if(value.length<4){
            return;
        }
        if(OtaStart){
            // A 04 A2 xx 01 notification ends the upload: bluetoothUpdateProcess sees OtaStart
            // false after its next packet and returns false.
            if(value[0]==0x04&&value[1]==(byte) 0xa2&&value[3]==0x01){
                OtaStart = false;
            }

        }

    }


    public void setIndex(int index) {
        this.mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }


    /**
     * 启动ota升级
     *
     * @param bleDevice
     * @param data
     */
    public void otaStart(BleDevice bleDevice, Ble bleManager,byte[] data) {
        singleThread.execute(() -> {
            if (data != null) {
                // arg1 is the packet count, the floor of length/16, which matches packTotal in
                // bluetoothUpdateProcess; for example, 1000 bytes gives 62.
                mHandler.obtainMessage(OTA_BEFORE, data.length / 16, 0).sendToTarget();
                OtaStart = true;
                boolean success=bluetoothUpdateProcess(bleDevice,bleManager, data,0);
                OtaStart = false;
                if (!success) {
                    mHandler.obtainMessage(OTA_FAIL, mIndex).sendToTarget();
                }else{
                    mHandler.obtainMessage(OTA_OVER, mIndex).sendToTarget();
                }
            }else{
                // With no image there is nothing to send, so completion is reported at once.
                mHandler.obtainMessage(OTA_OVER, mIndex).sendToTarget();
            }
        });
    }
    /**
     * Adds the bytes as unsigned values: a byte of 0xFF reads as -1, and adding 256 makes it 255.
     */
    private int sum(byte[] mcubin) {
        int hander_mcu_sum = 0;
        for (byte bu : mcubin) {
            hander_mcu_sum += bu;
            if (bu < 0) {
                hander_mcu_sum += 256;
            }
        }
        return hander_mcu_sum;
    }

    /**
     * 启动新版ota升级
     *
     * @param bleDevice
     */
    public void startNewUpdata(BleDevice bleDevice, Ble bleManager,byte[] bluetoothbin,byte[] mcubin,int server_mcuversion) {
        mcupackage_sum=0;
        bluetoothpack_sum=0;
        // MCU packets are counted per started 16 bytes (33 bytes gives 3). Image packets are
        // counted per whole 16 bytes (33 bytes gives 2), matching the image loop, which drops a
        // partial tail.
        if(mcubin!=null){
            mcupackage_sum = mcubin.length % 16 == 0 ? mcubin.length / 16 : mcubin.length / 16 + 1;
        }
        if(bluetoothbin!=null){
            bluetoothpack_sum = bluetoothbin.length / 16;
        }

        // Posted from the caller's thread before the worker starts, so this total is queued ahead
        // of any OTA_UPDATING message.
        mHandler.obtainMessage(OTA_BEFORE,mcupackage_sum+bluetoothpack_sum,0).sendToTarget();
         singleThread.execute(() -> {
            boolean success=false;
            if (mcubin != null) {
                success=McuUpdateBusiness(bleDevice,bleManager,mcubin,server_mcuversion);
            }else{
                // With no MCU image, the code acts as if the MCU had accepted, so the image upload
                // still runs.
                newbkmcu=true;
                success=true;
            }
             if (success){
                 // If the MCU replied through newbkmcufailed, newbkmcu is false here, and neither
                 // OTA_OVER nor OTA_FAIL is posted for this run.
                 if(newbkmcu){
                     newbkmcu=false;
                     if (bluetoothbin != null) {
                         OtaStart = true;
                         success=bluetoothUpdateProcess(bleDevice,bleManager, bluetoothbin,mcupackage_sum);
                         if (!success) {
                             mHandler.obtainMessage(OTA_FAIL, mIndex).sendToTarget();
                         }else{
                             mHandler.obtainMessage(OTA_OVER, mIndex).sendToTarget();
                         }
                     }else{
                         mHandler.obtainMessage(OTA_OVER, mIndex).sendToTarget();
                     }
                 }
             }else{
                 mHandler.obtainMessage(OTA_FAIL, mIndex).sendToTarget();
             }
            OtaStart = false;

        });
    }

    /**
     * Posts OTA_BEFORE with the packet count rounded up; for example, 17 bytes gives 2.
     */
    public void setMcuUpdateProgress(byte[] data) {
        int progresssum;
        progresssum = data.length % 16 == 0 ? data.length / 16 : data.length / 16 + 1;
        mHandler.obtainMessage(OTA_BEFORE, progresssum, 0).sendToTarget();
    }
    public boolean McuUpdateBusiness(BleDevice bleDevice, Ble bleManager,byte[] mcubin,int server_mcuversion){
        // In type 1, a header frame first announces the MCU version, the low 16 bits of the
        // unsigned byte sum and the 16-bit length, each high byte first; for example, a sum of
        // 0x1234 gives the bytes 0x12, 0x34. These header bytes are written into a static array
        // shared by every caller.
        if(VariableData.mMcuOtaType==1){
            int handler_mcu_sum = sum(mcubin);
            BLEDataPackage.bk_new_ota86[3] = (byte) (server_mcuversion);
            BLEDataPackage.bk_new_ota86[4] = (byte) (handler_mcu_sum >> 8);
            BLEDataPackage.bk_new_ota86[5] = (byte) (handler_mcu_sum);
            BLEDataPackage.bk_new_ota86[6] = (byte) (mcubin.length >> 8);
            BLEDataPackage.bk_new_ota86[7] = (byte) (mcubin.length);

            byte[] data = BLEDataPackage.addsum(BLEDataPackage.bk_new_ota86);
            bleManager.getBleService().sendBleData(bleDevice.getBleAddress(), data);
            // Blocks until newbkmcusuccessed or newbkmcufailed calls notify. An interruption is
            // only printed, and the code carries on.
            synchronized (this) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
        // Cleared here because the reply to the header also sets it. The loop below then waits for
        // the reply that follows the upload.
        mcuReplied = false;
        boolean success= MCUUpdataProcess(bleDevice,bleManager,mcubin);
        if(success){
            // Waits only when every frame was sent. The loop keeps waiting if the thread wakes
            // without a reply.
            synchronized (this) {
                try {
                    while (!mcuReplied) {
                        wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * Joins two bytes into an unsigned 16-bit value from 0 to 65535. Both branches give
     * (hi<<8)|lo; for example, hi 0x81 and lo 0x02 give 0x8102.
     */
    private int buildUint16(byte hi, byte lo) {
        int iLo = lo & 0xFF;
        int iHi = hi & 0xFF;
        if ((hi & 0x80) == 0x00) {
            return ((iHi << 8) | iLo);
        } else {
            return ((0x8000) | ((iHi & (~0x80)) << 8) | iLo);
        }

    }

    /**
     * Needs at least 12 bytes of data for the header fields read below. Sends the enter-update
     * command, then a 12-byte info packet, then the image in 16-byte pieces, stopping at the first
     * failed write or once OtaStart is cleared.
     */
    private boolean bluetoothUpdateProcess(BleDevice bleDevice,Ble bleManager, byte[] data, int mcu_sum) {
        byte[] imageVersion = new byte[4];
        System.arraycopy(data, 8, imageVersion, 0, 4);//获取该bin的版本信息
        boolean writeInfo = false;
        writeInfo = bleManager.getBleService().writeOtaData(bleDevice.getBleAddress(),new byte[]{1, 81, 2, 12, 12}, true);//发送通知进入升级模式
        if (!writeInfo) {
            return false;
        }
        // Layout: bytes 0-3 copy image bytes 4-7, bytes 4-7 hold the version from image bytes
        // 8-11, bytes 8-9 hold the CRC low byte first, and bytes 10-11 stay zero.
        byte[] imageInfo = new byte[12];//生成虑指令字符串，包含版本号，该镜像存储起始地址，校验信息
        imageInfo[0] = data[4];
        imageInfo[1] = data[5];
        imageInfo[2] = data[6];
        imageInfo[3] = data[7];
        System.arraycopy(imageVersion, 0, imageInfo, 4, 4);
        // The image length is the little-endian word at bytes 6-7, counted in 4-byte units; for
        // example, 0x00 0x10 gives 4096 words, or 16384 bytes. The CRC covers bytes 16 up to that
        // length. copyOfRange pads with zeros if the data is shorter, and throws if len is under
        // 16.
        int len = 4 * buildUint16(data[7], data[6]);
        int imageCRC16;
        imageCRC16 = CRC.calc_crc16(Arrays.copyOfRange(data, 16, len), len - 16);
        byte varshort;
        varshort = (byte) (imageCRC16&0xFF);
        imageInfo[8] = varshort;
        varshort = (byte) (imageCRC16>>8);
        imageInfo[9] = varshort;
        writeInfo = bleManager.getBleService().writeOtaData(bleDevice.getBleAddress(),imageInfo, true);//发送已知的信息通知包
        if (!writeInfo) {
            return false;
        }

        byte[] imageData = new byte[16];
        int packSize = 16;
        // A partial tail of under 16 bytes is not sent.
        int packTotal = data.length / packSize;
        byte[] cmd = new byte[20];
        for (short packIndex = 0; packIndex < packTotal; packIndex++) {

            // Each 20-byte packet holds the index little-endian in bytes 0-1 (index 300 gives
            // 0x2C, 0x01), 16 data bytes in bytes 2-17, and a CRC of bytes 0-17, little-endian, in
            // bytes 18-19.
            System.arraycopy(data, packIndex * packSize, imageData, 0, packSize);
            varshort = (byte) (packIndex&0xFF);
            cmd[0] = varshort;
            varshort = (byte) (packIndex >> 8);
            cmd[1] = varshort;
            System.arraycopy(imageData, 0, cmd, 2, packSize);
            int crc16 = CRC.calc_crc16(cmd, 18);
            varshort = (byte) (crc16&0xFF);
            cmd[18] = varshort;
            varshort = (byte) (crc16 >> 8);
            cmd[19] = varshort;
            Arrays.fill(imageData, (byte) 0);
            writeInfo = bleManager.getBleService().writeOtaData(bleDevice.getBleAddress(),cmd, false);
            // Checked after every packet, so a stop notification handled by onChange ends the
            // loop.
            if (!writeInfo || !OtaStart) {
                return false;
            }
            // Offset by the MCU packet count, so progress continues the combined total sent with
            // OTA_BEFORE.
            int progress=packIndex+mcu_sum;
            mHandler.obtainMessage(OTA_UPDATING, progress, 0).sendToTarget();
        }
        // False when onChange cleared the flag after the last packet.
        return OtaStart;
    }

    /**
     * MCU更新主函数
     *
     * @param data
     */
    private boolean MCUUpdataProcess(BleDevice bleDevice, Ble bleManager,byte[] data) {
        int progress = 0;
        // Each frame adds three header bytes and one checksum byte, so a chunk is the MTU minus 3
        // and minus these 4. For example, an MTU of 23 gives 16-byte chunks, and 40 bytes of data
        // gives chunks of 16, 16 and 8.
        int send_package_size = VariableData.MTU_SIZE - 3 - 4;
        int send_data_size = data.length % send_package_size == 0 ?
                data.length / send_package_size : data.length / send_package_size + 1;
        for (short index = 0; index < send_data_size; index++) {
            int length = send_data_size - index > 1 ? send_package_size : data.length - index * send_package_size;
            byte[] real_send_data = new byte[3 + length];
            real_send_data[0] = (byte) (0xa5&0xFF);
            // Frame layout: 0xA5, the total frame length including the checksum (a 16-byte chunk
            // gives 20), 0x88, the chunk, then the checksum appended by addsum.
            real_send_data[1] = (byte) (real_send_data.length + 1);
            real_send_data[2] = (byte) (0x88&0xFF);

            System.arraycopy(data, index * send_package_size, real_send_data, 3, real_send_data.length - 3);
            byte[] send_bkmcu_package = addsum(real_send_data);

            boolean success = bleManager.getBleService().sendBleData(bleDevice.getBleAddress(),send_bkmcu_package);
            if (!success) {
                return false;
            }

            progress = index;
            // Progress in this phase is the chunk index, starting at 0.
            mHandler.obtainMessage(OTA_UPDATING, progress, 0).sendToTarget();
        }
        // After the last chunk, or at once for an empty image, a closing command is sent, and its
        // result becomes the result of the MCU phase.
        return bleManager.getBleService().sendBleData(bleDevice.getBleAddress(), BLEDataPackage.bk_ota_new_version);
    }
    /**
     * Appends the low 8 bits of the unsigned byte sum; for example, A5 14 88 sums to 321, so 0x41
     * is appended.
     */
    public static byte[] addsum(byte[] value) {
        int sum = 0;
        byte[] bytes = new byte[value.length + 1];
        System.arraycopy(value, 0, bytes, 0, value.length);
        for (byte b : value) {
            sum += (b & 0xff);
        }
        bytes[value.length] = (byte) (sum & 0xff);
        return bytes;
    }
    /**
     * Records an MCU failure reply and wakes the worker waiting in McuUpdateBusiness. With
     * newbkmcu false, startNewUpdata stops before the image upload.
     */
    public void newbkmcufailed() {
        synchronized (this) {
            newbkmcu = false;
            mcuReplied = true;
            this.notify();
        }
    }

    /**
     * Records an MCU success reply and wakes the waiting worker. With newbkmcu true, the image
     * upload follows.
     */
    public void newbkmcusuccessed() {
        synchronized (this) {
            newbkmcu = true;
            mcuReplied = true;
            this.notify();
        }
    }

}
