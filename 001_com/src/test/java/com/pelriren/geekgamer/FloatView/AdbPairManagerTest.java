package com.pelriren.geekgamer.FloatView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import android.widget.Toast;

import com.geekgamer.adb.StandInAdbd;
import com.pelriren.geekgamer.AppDriver;
import com.pelriren.geekgamer.R;
import com.pelriren.geekgamer.Screens;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The pairing window the activation guide asks for finds the daemon's pairing port by mDNS, pairs with the
 * code the daemon shows (a wrong one is refused), then takes the connect port it announces and keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdbPairManagerTest {
    @BeforeClass
    public static void cloud() throws Exception {
        AppDriver.startCloud();
    }

    private final AppDriver app = new AppDriver();

    @After
    public void end() {
        app.endAppThreads();
        VariableData.mAdbConnPort = 3035;
    }

    @Test
    public void pairsWithTheAnnouncedPortAndKeepsTheConnectPort() throws Exception {
        app.launch();
        app.click("tv_privacy_agree");
        try (StandInAdbd adbd = StandInAdbd.start(0, "482913", null)) {
            int port = adbd.getPort();
            app.broadcast("galbemex.geekgamer.action.showActivePairDlg");
            await(app, () -> String.valueOf(port).equals(text("edt_adb_pair_port")));

            app.type("edt_adb_pair_code", "111111");
            app.click("tv_to_activate");
            await(app, () -> app.app.getString(R.string.activator_failed).equals(lastToast()));

            // paired, the device announces its connect service while the window looks for it
            app.type("edt_adb_pair_code", "482913");
            app.click("tv_to_activate");
            await(app, () -> shown("ll_adb_conn_port_input"));
            assertEquals(app.app.getString(R.string.sure), text("tv_to_activate"));
            assertEquals(port, VariableData.mAdbConnPort);
            assertEquals(String.valueOf(port), text("edt_adb_conn_port"));
            app.click("tv_to_activate");
            assertEquals(port, SPUtils.getInstance("ini", app.app).getInt("ActivatePort", 0));
            assertFalse(shown("edt_adb_conn_port"));
        }
    }

    @Test
    public void withNoPortFoundTheUserTypesItAndPairs() throws Exception {
        app.launch();
        app.click("tv_privacy_agree");
        app.broadcast("galbemex.geekgamer.action.showActivePairDlg");
        // wireless debugging is not on yet: no pairing port is found, and the window asks for it
        String askForPort = app.app.getString(R.string.pls_input_port);
        for (int i = 0; i < 150 && !askForPort.equals(lastToast()); i++) app.waitMs(100);
        assertEquals(askForPort, lastToast());
        try (StandInAdbd adbd = StandInAdbd.start(0, "482913", null)) {
            app.type("edt_adb_pair_port", String.valueOf(adbd.getPort()));
            app.type("edt_adb_pair_code", "482913");
            app.click("tv_to_activate");
            await(app, () -> shown("ll_adb_conn_port_input"));
        }
    }

    private static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        return t != null && t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : null;
    }

    private static boolean shown(String id) {
        try {
            return Screens.findById(id).isShown();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    private static String text(String id) {
        return ((TextView) Screens.findById(id)).getText().toString();
    }

    private static void await(AppDriver app, BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) app.waitMs(100);
        assertTrue(done.getAsBoolean());
    }
}
