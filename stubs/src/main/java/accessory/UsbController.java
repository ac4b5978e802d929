// Stand-in for the wired game controller (a device): the controller of Controller as a USB HID device behind Robolectric's USB shadows.
package accessory;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Parcelable;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.shadows.ShadowUsbManager;
import org.robolectric.shadows.ShadowUsbRequest;

/**
 * A HID controller (vendor 0x413D, "Controller"/"Controller") with one interrupt IN and one OUT
 * endpoint of 64 bytes. What the app writes OUT is a command for Controller; what the controller
 * sends goes IN as a 64-byte report; reports wait in the endpoint's queue, and each request the app
 * queues on IN takes the next one. Needs the three shadows below:
 * {@code @Config(shadows = {UsbController.ManagerShadow.class, UsbController.ConnectionShadow.class,
 * UsbController.RequestShadow.class})};
 * {@link #attach()} / {@link #detach()} plug it in and out (with the system's broadcasts).
 */
public class UsbController extends Controller {
    public static final int VENDOR_ID = 0x413D;
    static UsbController current;

    private final Context context;
    private final UsbManager usbManager;
    private final UsbDevice device;
    private volatile UsbDeviceConnection connection;
    private final BlockingQueue<byte[]> reports = new LinkedBlockingQueue<>();

    public UsbController(Context context) {
        this.context = context;
        this.usbManager = context.getSystemService(UsbManager.class);
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1);
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1);
        UsbInterface hid = new UsbInterface(0, 0, "hid", UsbConstants.USB_CLASS_HID, 0, 0);
        hid.setEndpoints(new Parcelable[]{out, in});
        UsbConfiguration cfg = new UsbConfiguration(1, "cfg", 0x80, 50);
        cfg.setInterfaces(new Parcelable[]{hid});
        device = new UsbDevice.Builder("/dev/bus/usb/001/002", VENDOR_ID, 0x0001, 0, 0, 0,
                "Controller", "Controller", String.valueOf(firmwareVersion), new UsbConfiguration[]{cfg}, "ZJ0001",
                false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "ZJ0001";
                    }
                });
        current = this;
    }

    public UsbDevice getDevice() {
        return device;
    }

    public void attach() {
        shadowOf(usbManager).addOrUpdateUsbDevice(device, false);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    public void detach() {
        shadowOf(usbManager).removeUsbDevice(device);
        connection = null;
        reports.clear();
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    /** A report on the IN endpoint, while the app has the device open: the frame, zero-padded to 64 bytes. */
    @Override
    protected void send(byte[] frame) {
        if (connection != null) {
            reports.add(Arrays.copyOf(frame, 64));
        }
    }

    /** Plays the system's permission dialog (granted) and remembers the opened connection. */
    @Implements(UsbManager.class)
    public static class ManagerShadow extends ShadowUsbManager {
        @Implementation
        protected void requestPermission(UsbDevice device, PendingIntent pi) {
            grantPermission(device);
            try {
                pi.send(RuntimeEnvironment.getApplication(), 0, new Intent()
                        .putExtra(UsbManager.EXTRA_DEVICE, device)
                        .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
            } catch (PendingIntent.CanceledException e) {
                throw new IllegalStateException(e);
            }
        }

        @Implementation
        @Override
        protected UsbDeviceConnection openDevice(UsbDevice device) {
            UsbDeviceConnection c = super.openDevice(device);
            if (current != null && current.device.equals(device)) {
                current.connection = c;
            }
            return c;
        }
    }

    /** OUT transfers reach the controller as commands. */
    @Implements(UsbDeviceConnection.class)
    public static class ConnectionShadow extends ShadowUsbDeviceConnection {
        @Implementation
        @Override
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
            if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT && current != null) {
                current.onCommand(Arrays.copyOfRange(buffer, offset, offset + length));
                return length;
            }
            return super.bulkTransfer(endpoint, buffer, offset, length, timeout);
        }

        @Implementation
        @Override
        protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
            return bulkTransfer(endpoint, buffer, 0, length, timeout);
        }
    }

    /** A request the app queues on the IN endpoint completes with the next report, once there is one. */
    @Implements(UsbRequest.class)
    public static class RequestShadow extends ShadowUsbRequest {
        @Implementation
        @Override
        protected boolean queue(ByteBuffer buffer, int length) {
            UsbController c = current;
            if (c == null) return super.queue(buffer, length);
            try {
                byte[] report;
                while ((report = c.reports.poll(100, TimeUnit.MILLISECONDS)) == null) {
                    if (c.connection == null) return false;  // unplugged: the request fails
                }
                buffer.put(report, 0, Math.min(Math.min(length, report.length), buffer.remaining()));
                return true;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }
}
