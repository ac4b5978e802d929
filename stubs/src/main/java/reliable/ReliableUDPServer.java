// Stand-in for the reliable-UDP library's server (not served anywhere): listens on 127.0.0.1:port, takes one peer at a time.
package reliable;

import Interface.IUdpReceiver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;

public class ReliableUDPServer extends ReliableLink {

    public ReliableUDPServer(int port, IUdpReceiver receiver) {
        super(receiver);
        try {
            socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        } catch (IOException e) {
            throw new UncheckedIOException("UDP port " + port + " not free", e);
        }
        startReceiving(socket, "ReliableUDPServer-" + port);
    }

    @Override
    void handle(SocketAddress from, byte kind, int seq, byte type, byte[] data) throws IOException {
        if (kind == CONNECT) {
            SocketAddress cur = peer;
            if (cur == null || cur.equals(from)) {
                beginSession(from);
                send(from, CONNECT_ACK, 0, (byte) 0, null);
            }
            return;
        }
        super.handle(from, kind, seq, type, data);
    }

    /** Waits for a peer to connect; timeoutMs -1 waits for ever, else throws SocketTimeoutException. */
    public void accept(int timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (lock) {
            while (peer == null) {
                if (timeoutMs < 0) {
                    lock.wait();
                } else {
                    long left = end - System.currentTimeMillis();
                    if (left <= 0) throw new SocketTimeoutException("no peer within " + timeoutMs + " ms");
                    lock.wait(left);
                }
            }
        }
    }
}
