// Stand-in for the device's mDNS responder (a host part): answers the app's service discoveries, which Robolectric's
// NsdManager only records, with the services the stand-in ADB daemon announces (see StandInAdbd).
package com.geekgamer.adb;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNsdManager;

/**
 * Every 200 ms on the main looper (where NsdManager calls the app back): each discovery of an announced service
 * type finds it once, and each resolve of it is answered once with 127.0.0.1 and the port.
 */
final class MdnsResponder {
    private static final long PERIOD_MS = 200;

    private final String name;
    private final int port;
    private final Set<String> types = ConcurrentHashMap.newKeySet();
    private final Set<Object> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable respond = this::respond;

    MdnsResponder(String name, int port) {
        this.name = name;
        this.port = port;
        handler.post(respond);
    }

    /** From now on the service type (e.g. "_adb-tls-connect._tcp") is found. */
    void announce(String type) {
        types.add(type);
    }

    void close() {
        handler.removeCallbacks(respond);
    }

    private void respond() {
        NsdManager nsd = (NsdManager) RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE);
        ShadowNsdManager shadow = Shadow.extract(nsd);
        for (String type : types) {
            List<NsdManager.DiscoveryListener> discoveries = shadow.getDiscoveryListeners(type);
            if (discoveries != null) {
                for (NsdManager.DiscoveryListener l : discoveries) {
                    if (answered.add(l)) l.onServiceFound(info(type, false));
                }
            }
            List<NsdManager.ResolveListener> resolves = shadow.getResolveListeners(info(type, false));
            if (resolves != null) {
                for (NsdManager.ResolveListener l : resolves) {
                    if (answered.add(l)) l.onServiceResolved(info(type, true));
                }
            }
        }
        handler.postDelayed(respond, PERIOD_MS);
    }

    private NsdServiceInfo info(String type, boolean resolved) {
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType(type + ".");
        if (resolved) {
            info.setHost(InetAddress.getLoopbackAddress());
            info.setPort(port);
        }
        return info;
    }
}
