// Stand-in for the ADB mDNS helper: finds this device's ADB service port through Android's NsdManager.
package com.geekgamer.adb;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.util.Log;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;

public class Mdns {
    private static final String TAG = "Mdns";

    /** Called with the service type this Mdns looks for and the port it found. */
    public interface PortListener {
        void onPort(String serviceType, int port);
    }

    private final NsdManager nsdManager;
    private final String serviceType;
    private final PortListener listener;
    private NsdManager.DiscoveryListener discoveryListener;

    public Mdns(Context context, String serviceType, PortListener listener) {
        this.nsdManager = (NsdManager) context.getApplicationContext().getSystemService(Context.NSD_SERVICE);
        this.serviceType = serviceType;
        this.listener = listener;
    }

    public synchronized void discoverServices() {
        if (discoveryListener != null || nsdManager == null) return;
        NsdManager.DiscoveryListener l = new NsdManager.DiscoveryListener() {
            @Override
            public void onStartDiscoveryFailed(String type, int errorCode) {
                Log.e(TAG, "discovery of " + type + " failed: " + errorCode);
                clear(this);
            }

            @Override
            public void onStopDiscoveryFailed(String type, int errorCode) {
                clear(this);
            }

            @Override
            public void onDiscoveryStarted(String type) {
            }

            @Override
            public void onDiscoveryStopped(String type) {
                clear(this);
            }

            @Override
            public void onServiceFound(NsdServiceInfo info) {
                resolve(info);
            }

            @Override
            public void onServiceLost(NsdServiceInfo info) {
            }
        };
        discoveryListener = l;
        try {
            nsdManager.discoverServices(serviceType, NsdManager.PROTOCOL_DNS_SD, l);
        } catch (RuntimeException e) {
            Log.e(TAG, "discoverServices: " + e);
            discoveryListener = null;
        }
    }

    public synchronized void stopServiceDiscovery() {
        NsdManager.DiscoveryListener l = discoveryListener;
        discoveryListener = null;
        if (l == null) return;
        try {
            nsdManager.stopServiceDiscovery(l);
        } catch (RuntimeException e) {
            Log.e(TAG, "stopServiceDiscovery: " + e);
        }
    }

    private synchronized void clear(NsdManager.DiscoveryListener l) {
        if (discoveryListener == l) discoveryListener = null;
    }

    private void resolve(NsdServiceInfo info) {
        try {
            nsdManager.resolveService(info, new NsdManager.ResolveListener() {
                @Override
                public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                    Log.e(TAG, "resolve of " + serviceInfo.getServiceName() + " failed: " + errorCode);
                }

                @Override
                public void onServiceResolved(NsdServiceInfo serviceInfo) {
                    // Other devices on the network announce their ADB too: only this device's counts.
                    if (isLocal(serviceInfo.getHost())) listener.onPort(serviceType, serviceInfo.getPort());
                }
            });
        } catch (RuntimeException e) {
            Log.e(TAG, "resolveService: " + e);
        }
    }

    private static boolean isLocal(InetAddress host) {
        if (host == null) return false;
        if (host.isLoopbackAddress()) return true;
        try {
            return NetworkInterface.getByInetAddress(host) != null;
        } catch (SocketException e) {
            return false;
        }
    }
}
