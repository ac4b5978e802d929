// Stand-in plumbing: plugs the accessory stand-ins into a Robolectric run (the start runner and tests).
package accessory;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.Robolectric;

/**
 * Under Robolectric a bound service is not created by bindService, and the Bluetooth adapter is
 * off. {@link #bindable} makes bindService hand out a real, created instance of the service (the
 * Ble manager binds the BLE library's service so); {@link #plugInAccessory} switches Bluetooth on
 * and lets an accessory advertise. The USB controller also needs the shadows of UsbController in
 * the run's {@code @Config(shadows = ...)}.
 */
public final class Bench {
    private Bench() {
    }

    public static <T extends Service> T bindable(Application app, Class<T> serviceClass) {
        T service = Robolectric.buildService(serviceClass).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, serviceClass),
                service.onBind(new Intent(app, serviceClass)));
        return service;
    }

    public static Accessory plugInAccessory(Application app, String address) {
        return plugInAccessory(app, address, null);
    }

    /** An accessory of another model or device type (Controller.setModelOrType), or null for the pad. */
    public static Accessory plugInAccessory(Application app, String address, String modelOrType) {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        Accessory accessory = new Accessory(adapter, address);
        if (modelOrType != null) accessory.setModelOrType(modelOrType);
        accessory.advertise();
        return accessory;
    }
}
