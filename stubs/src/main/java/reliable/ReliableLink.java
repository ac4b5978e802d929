// Stand-in for the reliable-UDP library (not served anywhere): one peer, ordered stop-and-wait messages and heartbeats over a DatagramSocket.
package reliable;

import Interface.IUdpReceiver;
import UdpException.UDPSendException;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class ReliableLink {
    static final byte CONNECT = 1, CONNECT_ACK = 2, DATA = 3, ACK = 4, HEART = 5, HEART_ACK = 6;
    static final int HEADER = 6;
    static final int MAX_PACKET = 65000;
    static final int ACK_WAIT_MS = 200;
    static final int SEND_TRIES = 10;

    final IUdpReceiver receiver;
    final Object lock = new Object();
    volatile DatagramSocket socket;
    volatile SocketAddress peer;
    volatile long lastSeen;
    private int sendSeq;
    private int ackedSeq;
    private int recvExpected;
    private final Object sendLock = new Object();
    private ExecutorService deliverer;

    ReliableLink(IUdpReceiver receiver) {
        this.receiver = receiver;
    }

    static byte[] packet(byte kind, int seq, byte type, byte[] data) {
        ByteBuffer b = ByteBuffer.allocate(HEADER + (data == null ? 0 : data.length));
        b.put(kind).putInt(seq).put(type);
        if (data != null) b.put(data);
        return b.array();
    }

    void send(SocketAddress to, byte kind, int seq, byte type, byte[] data) throws IOException {
        byte[] p = packet(kind, seq, type, data);
        socket.send(new DatagramPacket(p, p.length, to));
    }

    /** Starts a new session with the peer: sequence numbers from 0, the peer counts as seen now. */
    void beginSession(SocketAddress newPeer) {
        synchronized (lock) {
            sendSeq = 0;
            ackedSeq = -1;
            recvExpected = 0;
            lastSeen = System.currentTimeMillis();
            peer = newPeer;
            lock.notifyAll();
        }
    }

    void endSession() {
        synchronized (lock) {
            peer = null;
            lock.notifyAll();
        }
    }

    void startReceiving(final DatagramSocket s, String name) {
        if (deliverer == null) {
            deliverer = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, name + "-deliver");
                t.setDaemon(true);
                return t;
            });
        }
        Thread t = new Thread(() -> receiveLoop(s), name + "-recv");
        t.setDaemon(true);
        t.start();
    }

    private void receiveLoop(DatagramSocket s) {
        byte[] buf = new byte[MAX_PACKET];
        while (!s.isClosed()) {
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                s.receive(p);
            } catch (IOException e) {
                if (s.isClosed()) return;
                continue;
            }
            if (p.getLength() < HEADER) continue;
            ByteBuffer b = ByteBuffer.wrap(p.getData(), p.getOffset(), p.getLength());
            byte kind = b.get();
            int seq = b.getInt();
            byte type = b.get();
            byte[] data = new byte[b.remaining()];
            b.get(data);
            try {
                handle(p.getSocketAddress(), kind, seq, type, data);
            } catch (IOException ignored) {
                // the peer is gone; heartbeats will tell
            }
        }
    }

    /** Connection packets go to the subclass; the rest is taken only from the peer. */
    void handle(SocketAddress from, byte kind, int seq, byte type, byte[] data) throws IOException {
        if (!from.equals(peer)) return;
        lastSeen = System.currentTimeMillis();
        switch (kind) {
            case DATA:
                send(from, ACK, seq, (byte) 0, null);
                boolean deliver = false;
                synchronized (lock) {
                    if (seq == recvExpected) {
                        recvExpected++;
                        deliver = true;
                    }
                }
                if (deliver) {
                    final short num = (short) seq;
                    deliverer.execute(() -> receiver.receiveSinglePckString(data, num, type, (short) 1));
                }
                break;
            case ACK:
                synchronized (lock) {
                    if (seq > ackedSeq) ackedSeq = seq;
                    lock.notifyAll();
                }
                break;
            case HEART:
                send(from, HEART_ACK, seq, (byte) 0, null);
                break;
            default:
                break;
        }
    }

    public void sendData(byte type, byte[] data) throws UDPSendException {
        synchronized (sendLock) {
            SocketAddress to = peer;
            if (to == null || socket == null) throw new UDPSendException("not connected");
            if (data.length > MAX_PACKET - HEADER) throw new UDPSendException("message too long: " + data.length);
            int seq;
            synchronized (lock) {
                seq = sendSeq++;
            }
            for (int i = 0; i < SEND_TRIES; i++) {
                try {
                    send(to, DATA, seq, type, data);
                } catch (IOException e) {
                    throw new UDPSendException("send failed: " + e.getMessage());
                }
                long end = System.currentTimeMillis() + ACK_WAIT_MS;
                synchronized (lock) {
                    while (ackedSeq < seq && to.equals(peer)) {
                        long left = end - System.currentTimeMillis();
                        if (left <= 0) break;
                        try {
                            lock.wait(left);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            throw new UDPSendException("interrupted");
                        }
                    }
                    if (ackedSeq >= seq) return;
                    if (!to.equals(peer)) throw new UDPSendException("peer lost");
                }
            }
            throw new UDPSendException("no answer from peer");
        }
    }

    /**
     * Sends a heartbeat every periodMs and blocks while the peer answers; returns once nothing came from it
     * for three periods (the peer is then dropped).
     */
    public void startHeart(int periodMs) throws Exception {
        SocketAddress to = peer;
        if (to == null) throw new IOException("not connected");
        long lostAfter = Math.max(3L * periodMs, 1500);
        int beat = 0;
        while (true) {
            try {
                send(to, HEART, beat++, (byte) 0, null);
            } catch (IOException e) {
                // counted as silence below
            }
            Thread.sleep(periodMs);
            if (!to.equals(peer)) return;
            if (System.currentTimeMillis() - lastSeen > lostAfter) {
                endSession();
                return;
            }
        }
    }
}
