package com.galbemex;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The app_process of this machine: "ServerHost com.galbemex.inject.MoyuServer <dir>" runs that server's main under
 * Robolectric (ServerRun) until -Dserver.seconds (default 3600) pass or the process is ended. JVM flags as for the
 * start command: --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false, stubs/bin on PATH.
 */
public class ServerHost {
    public static void main(String[] args) {
        String cls = args[0];
        System.setProperty("server.main", cls.substring(cls.lastIndexOf('.') + 1));
        System.setProperty("server.dir", args[1]);
        if (System.getProperty("server.seconds") == null) {
            System.setProperty("server.seconds", "3600");
        }
        Result result = JUnitCore.runClasses(ServerRun.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
