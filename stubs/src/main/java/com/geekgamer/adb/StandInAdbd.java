// Stand-in for the device's ADB daemon (a host part): a small TCP server on 127.0.0.1 speaking this
// project's own plain protocol, not the ADB wire protocol. It pairs keys with a code and answers shell
// commands; the only command it really runs is the helper-server start (app_process <dir> <class> <args>),
// which it starts when a classpath is set as "java <HOST_FLAGS> -cp <serverClasspath> com.galbemex.ServerHost
// <class> <args>" (002's app_process of this machine: the server under Robolectric), stubs/bin on PATH, with
// this JVM's devicehost.* (the screen), server.* and cloud.* properties; the server's output is echoed and kept.
// As wireless debugging does, it announces its pairing service over mDNS while it takes pairings, and its connect
// service once a key is paired (at once without a pairing code), both on its one port (MdnsResponder).
//
// Protocol (DataInput/DataOutput, one request per connection):
//   request  "exec": UTF verb, UTF public key, int length + UTF-8 command
//            "pair": UTF verb, UTF pairing code, UTF public key
//   reply    boolean ok, int length + UTF-8 text (the output, or the reason of the refusal)
package com.geekgamer.adb;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInAdbd implements Closeable {

    static final String EXEC = "exec";
    static final String PAIR = "pair";
    static final String PAIRING_SERVICE = "_adb-tls-pairing._tcp";
    static final String CONNECT_SERVICE = "_adb-tls-connect._tcp";
    private static final int MAX_TEXT = 1 << 20;
    private static final int TIMEOUT_MS = 10000;
    /** The app_process of this machine (002's test sources) and the JVM flags Robolectric needs there. */
    static final String HOST = "com.galbemex.ServerHost";
    static final String[] HOST_FLAGS = {"--add-opens", "java.base/java.io=ALL-UNNAMED",
            "-Drobolectric.usePreinstrumentedJars=false"};

    private final ServerSocket serverSocket;
    private final String pairingCode;
    private final String serverClasspath;
    private final Set<String> pairedKeys = ConcurrentHashMap.newKeySet();
    private final List<String> commands = Collections.synchronizedList(new ArrayList<>());
    private final List<String> output = Collections.synchronizedList(new ArrayList<>());
    private volatile Process server;
    private final MdnsResponder mdns;

    private StandInAdbd(ServerSocket serverSocket, String pairingCode, String serverClasspath) {
        this.serverSocket = serverSocket;
        this.pairingCode = pairingCode;
        this.serverClasspath = serverClasspath;
        mdns = new MdnsResponder("adb-stand-in", serverSocket.getLocalPort());
        mdns.announce(PAIRING_SERVICE);
        if (pairingCode == null) mdns.announce(CONNECT_SERVICE);
    }

    /**
     * Listens on 127.0.0.1:port (0 = any free port). pairingCode null: every key may run commands;
     * else only keys paired with that code. serverClasspath (002's test class path) null: the server
     * start is only answered.
     */
    public static StandInAdbd start(int port, String pairingCode, String serverClasspath) throws IOException {
        ServerSocket socket = new ServerSocket(port, 16, InetAddress.getLoopbackAddress());
        StandInAdbd adbd = new StandInAdbd(socket, pairingCode, serverClasspath);
        Thread thread = new Thread(adbd::acceptLoop, "StandInAdbd");
        thread.setDaemon(true);
        thread.start();
        return adbd;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** The shell commands received so far, in order. */
    public List<String> getCommands() {
        synchronized (commands) {
            return new ArrayList<>(commands);
        }
    }

    /** The lines the started server printed so far. */
    public List<String> getOutput() {
        synchronized (output) {
            return new ArrayList<>(output);
        }
    }

    @Override
    public void close() throws IOException {
        mdns.close();
        serverSocket.close();
        stopServer();
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                socket.setSoTimeout(TIMEOUT_MS);
                handle(socket);
            } catch (IOException e) {
                // closed, or one bad client: go on until the socket is closed
            }
        }
    }

    private void handle(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        String verb = in.readUTF();
        if (PAIR.equals(verb)) {
            String code = in.readUTF();
            String key = in.readUTF();
            if (pairingCode != null && !pairingCode.equals(code)) {
                reply(out, false, "wrong pairing code");
            } else {
                pairedKeys.add(key);
                mdns.announce(CONNECT_SERVICE);
                reply(out, true, "Successfully paired to 127.0.0.1:" + getPort());
            }
        } else if (EXEC.equals(verb)) {
            String key = in.readUTF();
            String command = readText(in);
            if (pairingCode != null && !pairedKeys.contains(key)) {
                reply(out, false, "device unauthorized");
                return;
            }
            commands.add(command);
            reply(out, true, shell(command));
        } else {
            reply(out, false, "unknown request " + verb);
        }
    }

    /** Runs the helper-server start and killall (of the server it started); other commands are answered with no output. */
    private String shell(String command) throws IOException {
        int at = command.indexOf("app_process ");
        if (at >= 0) {
            List<String> words = new ArrayList<>(Arrays.asList(
                    command.substring(at + "app_process ".length()).replace("&", " ").trim().split("\\s+")));
            if (words.size() < 2 || serverClasspath == null) return "";
            // words: <dir> <class> <args...>. While the server started before is alive (the host takes
            // seconds to come up), another start is answered only: on the device it would find its port taken.
            Process running = server;
            if (running != null && running.isAlive()) return "";
            List<String> cmd = new ArrayList<>();
            cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
            cmd.addAll(Arrays.asList(HOST_FLAGS));
            for (String name : System.getProperties().stringPropertyNames()) {
                if (name.startsWith("devicehost.") || name.startsWith("server.") || name.startsWith("cloud.")) {
                    cmd.add("-D" + name + "=" + System.getProperty(name));
                }
            }
            cmd.addAll(Arrays.asList("-cp", serverClasspath, HOST));
            cmd.addAll(words.subList(1, words.size()));
            ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
            File bin = deviceTools();
            if (bin != null) pb.environment().merge("PATH", bin.getPath(), (a, b) -> b + File.pathSeparator + a);
            Process started = pb.start();
            server = started;
            Thread echo = new Thread(() -> echo(started.getInputStream()), "StandInAdbd-server");
            echo.setDaemon(true);
            echo.start();
            return "";
        }
        // The only process this daemon knows is the server it started (it names itself on start).
        if (command.startsWith("killall")) stopServer();
        return "";
    }

    private void echo(java.io.InputStream in) {
        try (java.io.BufferedReader r = new java.io.BufferedReader(new java.io.InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                System.out.println(line);
                output.add(line);
            }
        } catch (IOException e) {
            // the server ended
        }
    }

    /** stubs/bin (the device's getprop), beside stubs/target where this class is loaded from (classes or jar). */
    private static File deviceTools() {
        try {
            String url = String.valueOf(StandInAdbd.class.getResource("StandInAdbd.class"));
            File target = new File(URI.create(url.substring(url.indexOf("file:"), url.lastIndexOf("/target/") + 7)));
            File bin = new File(target.getParentFile(), "bin");
            return bin.isDirectory() ? bin : null;
        } catch (Exception e) {
            return null;
        }
    }

    private void stopServer() {
        Process p = server;
        server = null;
        if (p != null) p.destroy();
    }

    static void reply(DataOutputStream out, boolean ok, String text) throws IOException {
        out.writeBoolean(ok);
        writeText(out, text);
        out.flush();
    }

    static void writeText(DataOutputStream out, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    static String readText(DataInputStream in) throws IOException {
        int len = in.readInt();
        if (len < 0 || len > MAX_TEXT) throw new IOException("bad length " + len);
        byte[] bytes = new byte[len];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
