package com.pelriren.geekgamerbluetoothnative.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.pelriren.geekgamerbluetoothnative.Interface.IBLEParserEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Device input frames that are read as numbers or looked up by hex text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ParserInputTest {

    @Test
    public void mouseMoveAndStickKeyAreReported() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        JavaParserBLEData parser = new JavaParserBLEData((IBLEParserEvent) Proxy.newProxyInstance(
                IBLEParserEvent.class.getClassLoader(), new Class[]{IBLEParserEvent.class},
                (proxy, m, args) -> {
                    events.add(m.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));

        // type 01: X = 0x0080 (low byte 0x80 is unsigned), nothing else pressed
        byte[] move = new byte[18];
        move[0] = (byte) 0xA5;
        move[1] = 18;
        move[2] = 0x01;
        move[5] = (byte) 0x80;
        parser.parser(move, app);
        assertEquals(Arrays.asList("MouseWeight"), events);

        // X = 0xFFFF: one step to the left is a move too
        events.clear();
        move[4] = (byte) 0xFF;
        move[5] = (byte) 0xFF;
        parser.parser(move, app);
        assertEquals(Arrays.asList("MouseWeight"), events);

        // type 07: the left stick key 0xFD, reported on the frame that ends in 0xBE
        events.clear();
        byte[] stick = new byte[18];
        stick[0] = (byte) 0xA5;
        stick[1] = 18;
        stick[2] = 0x07;
        stick[3] = (byte) 0xFD;
        stick[17] = (byte) 0xBE;
        parser.parser(stick, app);
        assertEquals(Arrays.asList("HandlerKeyIconName[253, ic_rocker_l]"), events);
    }
}
