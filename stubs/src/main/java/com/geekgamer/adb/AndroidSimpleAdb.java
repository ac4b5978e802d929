// Stand-in for the ADB wireless pairing client: pairs this app's key with the stand-in ADB daemon (see StandInAdbd).
package com.geekgamer.adb;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;

public class AndroidSimpleAdb {
    private static final int TIMEOUT_MS = 10000;

    /** Pairs with the daemon at 127.0.0.1:port using the code shown by the device; returns its answer. */
    public static String pair(Context context, int port, String password, String publicKey, String privateKey)
            throws GeneralSecurityException, IOException {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), TIMEOUT_MS);
            socket.setSoTimeout(TIMEOUT_MS);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeUTF(StandInAdbd.PAIR);
            out.writeUTF(password == null ? "" : password);
            out.writeUTF(publicKey == null ? "" : publicKey);
            out.flush();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            boolean ok = in.readBoolean();
            String text = StandInAdbd.readText(in);
            if (!ok) throw new GeneralSecurityException(text);
            return text;
        }
    }
}
