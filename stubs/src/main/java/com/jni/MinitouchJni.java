// Stand-in for the device's minitouch library (native libwisega_inject.so): parses the text commands and calls the callback back.
package com.jni;

/**
 * Lines, as the app sends them: "d slot x y [pressure]" / "m slot x y [pressure]" / "u slot" give touch(0/2/1, x, y, slot),
 * "e action extra" gives event(action, extra) (the device library reports gestures this way), "c" and "w ms" commit/wait,
 * "r rot", "s short_long", "i 0|1", "f …", "g …", "q" are taken and give no call.
 */
public class MinitouchJni {
    private static final int ACTION_DOWN = 0;
    private static final int ACTION_UP = 1;
    private static final int ACTION_MOVE = 2;

    private static volatile MinitouchCallBack sCallBack;
    private static final int[][] sLast = new int[10][2];

    public MinitouchJni(MinitouchCallBack callBack) {
        sCallBack = callBack;
    }

    public static synchronized void command(String cmd) {
        if (cmd == null) return;
        for (String line : cmd.split("\n")) {
            line = line.trim();
            if (line.isEmpty()) continue;
            String[] w = line.split("\\s+");
            MinitouchCallBack cb = sCallBack;
            try {
                switch (w[0]) {
                    case "d":
                    case "m": {
                        int slot = Integer.parseInt(w[1]);
                        int x = Integer.parseInt(w[2]);
                        int y = Integer.parseInt(w[3]);
                        if (slot >= 0 && slot < sLast.length) {
                            sLast[slot][0] = x;
                            sLast[slot][1] = y;
                        }
                        if (cb != null) cb.touch(w[0].equals("d") ? ACTION_DOWN : ACTION_MOVE, x, y, slot);
                        break;
                    }
                    case "u": {
                        int slot = Integer.parseInt(w[1]);
                        int x = slot >= 0 && slot < sLast.length ? sLast[slot][0] : 0;
                        int y = slot >= 0 && slot < sLast.length ? sLast[slot][1] : 0;
                        if (cb != null) cb.touch(ACTION_UP, x, y, slot);
                        break;
                    }
                    case "e":
                        if (cb != null) cb.event(Integer.parseInt(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 0);
                        break;
                    case "w":
                        Thread.sleep(Math.min(Long.parseLong(w[1]), 1000));
                        break;
                    case "c":
                        break;
                    default:
                        // r, s, i, f, g, q: rotation, screen size, mode, press-gun script, gesture input, quit;
                        // the device library acts on them inside the game, nothing comes back from them
                        break;
                }
            } catch (RuntimeException | InterruptedException e) {
                System.err.println("MinitouchJni: bad line '" + line + "': " + e);
            }
        }
    }

}
