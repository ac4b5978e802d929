// Stand-in for the game controller's firmware (a device): its state and its answers to the app's frames, whatever the link.
package accessory;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import cn.com.heaton.blelibrary.utils.CRC;

/**
 * The controller's side of the frame protocol (A5 LEN TYPE .. SUM): model (E2), mode and device
 * type (E1), mouse/screen mode (B7), config CRC (D0), version (0B), hand (E3), MTU (E4), config
 * rotation (B6), config write (C0 header, C1 frames, B4 commit), rename (06). Frames with a wrong
 * length or sum are dropped. Each answer is followed by B3, the notice that the command was
 * carried out (a result type of the app's BLE library); an unknown command gets FF. Answers and
 * events go out through send().
 */
public abstract class Controller {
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
    private byte[] pendingHeader;
    private int pendingCrc;
    private int pendingFrames;
    private int pendingKeyBytes;
    private ByteArrayOutputStream pendingData;
    private boolean configFrameError;
    private int receivedFrames;

    private final ByteArrayOutputStream otaImage = new ByteArrayOutputStream();

    /** The Beken update's start command on the OTA characteristic. */
    private static final byte[] BEKEN_START = {1, 81, 2, 12, 12};
    private boolean beken;
    private byte[] bekenInfo;
    private int nextBlock;
    private final ByteArrayOutputStream bekenImage = new ByteArrayOutputStream();

    /**
     * Firmware bytes the app writes to the OTA characteristic: the JieLi path sends the image as
     * is, and once as many bytes are in as its first line gives, the controller restarts with it
     * (restart()); the Beken path sends its start command, then the image info (12 bytes: image
     * bytes 4..7, version, CRC16 of the image from byte 16, low byte first), then blocks (onOtaBlock).
     */
    public synchronized void onOtaData(byte[] data) {
        if (Arrays.equals(data, BEKEN_START)) {
            beken = true;
            bekenInfo = null;
            nextBlock = 0;
            bekenImage.reset();
        } else if (beken && bekenInfo == null) {
            if (data.length == 12) bekenInfo = data.clone();
            else beken = false;
        } else {
            otaImage.write(data, 0, data.length);
            int length = imageLength(otaImage.toByteArray());
            if (length > 0 && otaImage.size() >= length) restart();
        }
    }

    /** The image bytes the first line of an image gives (its last word after the version), or -1. */
    private static int imageLength(byte[] image) {
        int end = 0;
        while (end < image.length && image[end] != '\n') end++;
        if (end == image.length) return -1;
        String[] words = new String(image, 0, end, StandardCharsets.UTF_8).split(" ");
        return words.length == 5 && words[4].matches("\\d{1,9}") ? Integer.parseInt(words[4]) : -1;
    }

    /** The device restarts, as after an update: it drops its link and boots the image it took (applyOta). */
    protected void restart() {
        applyOta();
    }

    /**
     * A Beken image block on the OTA block characteristic: block index (2 bytes, low first), 16
     * image bytes, CRC16 of those 18 bytes (low first). A block out of order or with a wrong sum
     * ends the update. Once the image length of the info (in 4-byte words) is in, its CRC16 is
     * checked and the image body from byte 16 boots at the next firmware read. False when dropped.
     */
    public synchronized boolean onOtaBlock(byte[] block) {
        if (!beken || bekenInfo == null || block.length != 20) return beken = false;
        int index = (block[0] & 0xFF) | (block[1] & 0xFF) << 8;
        int sum = (block[18] & 0xFF) | (block[19] & 0xFF) << 8;
        if (index != nextBlock || sum != CRC.calc_crc16(block, 18)) return beken = false;
        nextBlock++;
        bekenImage.write(block, 2, 16);
        int length = 4 * ((bekenInfo[2] & 0xFF) | (bekenInfo[3] & 0xFF) << 8);
        if (bekenImage.size() < length) return true;
        beken = false;
        byte[] image = bekenImage.toByteArray();
        if (length <= 16 || ((bekenInfo[8] & 0xFF) | (bekenInfo[9] & 0xFF) << 8)
                != CRC.calc_crc16(Arrays.copyOfRange(image, 16, length), length - 16)) return false;
        otaImage.reset();
        otaImage.write(image, 16, length - 16);
        return true;
    }

    /**
     * Boots a received image, as the device does once the transfer is over: an image is the line
     * "<model> test firmware <version> [<image bytes>]" and a body. One for another model, without
     * a body or with a version that is no number is dropped. True when the version changed.
     */
    public synchronized boolean applyOta() {
        if (otaImage.size() == 0) return false;
        byte[] image = otaImage.toByteArray();
        otaImage.reset();
        String prefix = model + " test firmware ";
        int end = 0;
        while (end < image.length && image[end] != '\n') end++;
        String header = new String(image, 0, end, StandardCharsets.UTF_8);
        if (!header.startsWith(prefix) || end + 1 >= image.length) return false;
        try {
            firmwareVersion = Integer.parseInt(header.substring(prefix.length()).trim().split(" ")[0]);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Makes this a controller of another kind: a number is the device type its E1 answer gives (0
     * the keyboard/mouse pad; 3 the one-hand gamepad, one of a pair (DEV_ATT 32) that the app
     * switches between the left and the right hand), a word the model (E2, the advertised data)
     * of a pad named "MODEL Pad".
     */
    public void setModelOrType(String modelOrType) {
        if (modelOrType.matches("\\d+")) {
            deviceType = Integer.parseInt(modelOrType);
            devAtt = deviceType == 3 ? 32 : 0;
        } else {
            model = modelOrType;
            name = modelOrType + " Pad";
        }
    }

    /** Hands a frame to the app over the link. */
    protected abstract void send(byte[] frame);

    /** A key press and release of a keyboard usage (type 01). */
    public void pressKey(int usage) {
        send(frame(0x01, new byte[]{0, 0, 0, 0, 0, 0, 0, (byte) usage, 0, 0, 0, 0, 0, 0}));
        send(frame(0x01, new byte[14]));
    }

    /** Touch groups (type 08): each {action<<4|contact, x(12 bit), y(12 bit)} in 4 bytes. */
    public void touch(int action, int contact, int x, int y) {
        byte[] group = {(byte) ((action << 4) | contact), (byte) (x >> 4), (byte) (((x & 0x0F) << 4) | (y >> 8)), (byte) y};
        byte[] payload = new byte[13];
        System.arraycopy(group, 0, payload, 0, 4);
        send(frame(0x08, payload));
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
    public void onCommand(byte[] cmd) {
        received.add(cmd);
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
                answer(frame(0xE2, p));
                break;
            }
            case 0xB7:
                if (cmd.length == 5) b7Mode = cmd[3] & 0xFF;
                answer(frame(0xB7, new byte[]{(byte) b7Mode}));
                break;
            case 0xE1:
                if (cmd.length == 6) mode = cmd[3] & 0xFF;
                answer(frame(0xE1, new byte[]{(byte) mode, (byte) deviceType, (byte) sumMode, (byte) devAtt}));
                break;
            case 0xD0: {
                byte[] p = new byte[16];
                p[11] = (byte) configCrc;
                p[12] = (byte) (configCrc >> 8);
                p[13] = (byte) (configCrc >> 16);
                p[14] = (byte) (configCrc >> 24);
                answer(frame(0xD0, p));
                break;
            }
            case 0x0B:
                answer(frame(0x0B, new byte[]{(byte) zkmVersion}));
                break;
            case 0xE3:
                if (cmd.length == 5) hand = cmd[3] & 0xFF;
                answer(frame(0xE3, new byte[]{(byte) hand}));
                break;
            case 0xE4:
                answer(frame(0xE4, new byte[]{64, 64, 64, 64, 64, 64}));
                break;
            case 0xB6:
                answer(frame(0xB6, new byte[]{0, 0}));
                break;
            case 0xC0:
                pendingHeader = cmd;
                pendingCrc = le(cmd, 10, 4);
                pendingKeyBytes = le(cmd, 21, 2);
                pendingFrames = cmd[23] & 0xFF;
                pendingData = new ByteArrayOutputStream();
                configFrameError = false;
                answer(frame(0xC0, new byte[]{0}));
                break;
            case 0xC1:
                if (pendingData == null) {
                    answer(frame(0xC1, new byte[]{1}));
                    break;
                }
                if ((cmd[3] & 0xFF) != receivedFrames) configFrameError = true;
                pendingData.write(cmd, 4, cmd.length - 5);
                receivedFrames++;
                if (receivedFrames == pendingFrames) {
                    boolean ok = !configFrameError && pendingData.size() == pendingKeyBytes;
                    answer(frame(0xC1, new byte[]{(byte) (ok ? 0 : 1)}));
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
                    answer(frame(0xB4, new byte[]{1}));
                } else {
                    answer(frame(0xB4, new byte[]{0}));
                }
                break;
            case 0x06: {
                int end = 3;
                while (end < cmd.length - 1 && cmd[end] != 0) end++;
                name = new String(cmd, 3, end - 3, StandardCharsets.UTF_8);
                renamed();
                break;
            }
            case 0x05:  // restart, sent after a mouse switch: the controller comes back as its other mouse and pairs again
                restart();
                pairAgain();
                break;
            case 0xB2:
            case 0xB3:
                break;
            default:
                send(frame(0xFF, new byte[]{(byte) type}));
                break;
        }
    }

    /** An answer, then the notice B3 (no payload) that the command was carried out. */
    private void answer(byte[] frame) {
        send(frame);
        send(frame(0xB3, new byte[0]));
    }

    /** The header of the config being written (C0 frame), for tests. */
    public byte[] getPendingHeader() {
        return pendingHeader;
    }

    /** After a restart with the other mouse, the controller asks the phone to pair it again. */
    protected void pairAgain() {
    }

    /** The name changed (06). */
    protected void renamed() {
    }
}
