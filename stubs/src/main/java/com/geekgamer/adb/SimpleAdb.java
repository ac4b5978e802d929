// Stand-in for the ADB shell client: runs a command through the stand-in ADB daemon's protocol (see StandInAdbd).
package com.geekgamer.adb;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SimpleAdb {
    private static final int TIMEOUT_MS = 10000;

    private final String publicKey;
    private final String privateKey;

    public SimpleAdb(String publicKey, String privateKey) {
        this.publicKey = publicKey;
        this.privateKey = privateKey;
    }

    /** Runs cmd on the daemon at 127.0.0.1:port and returns its output. */
    public String exec(int port, String cmd) throws IOException {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), TIMEOUT_MS);
            socket.setSoTimeout(TIMEOUT_MS);
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            out.writeUTF(StandInAdbd.EXEC);
            out.writeUTF(publicKey == null ? "" : publicKey);
            StandInAdbd.writeText(out, cmd);
            out.flush();
            DataInputStream in = new DataInputStream(socket.getInputStream());
            boolean ok = in.readBoolean();
            String text = StandInAdbd.readText(in);
            if (!ok) throw new IOException(text);
            return text;
        }
    }
}
