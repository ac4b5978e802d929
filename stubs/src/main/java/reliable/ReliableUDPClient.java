// Stand-in for the reliable-UDP library's client (not served anywhere): connects to one server, fails fast when none answers.
package reliable;

import Interface.IUdpReceiver;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;

public class ReliableUDPClient extends ReliableLink {
    private static final int CONNECT_WAIT_MS = 1000;
    private final int localPort;

    public ReliableUDPClient(int localPort, IUdpReceiver receiver) {
        super(receiver);
        this.localPort = localPort;
    }

    public void connect(String host, int port) throws Exception {
        if (socket != null) socket.close();
        endSession();
        InetSocketAddress server = new InetSocketAddress(host, port);
        DatagramSocket s = localPort < 0 ? new DatagramSocket() : new DatagramSocket(localPort);
        try {
            s.connect(server);
            s.setSoTimeout(ACK_WAIT_MS);
            socket = s;
            byte[] buf = new byte[HEADER];
            long end = System.currentTimeMillis() + CONNECT_WAIT_MS;
            while (true) {
                send(server, CONNECT, 0, (byte) 0, null);
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                try {
                    s.receive(p); // PortUnreachableException at once when nothing listens there
                    if (p.getLength() >= 1 && buf[0] == CONNECT_ACK) break;
                } catch (SocketTimeoutException e) {
                    if (System.currentTimeMillis() > end) throw new IOException("no server at " + host + ":" + port);
                }
            }
            s.setSoTimeout(0);
        } catch (Exception e) {
            s.close();
            socket = null;
            throw e;
        }
        beginSession(server);
        startReceiving(s, "ReliableUDPClient");
    }
}
