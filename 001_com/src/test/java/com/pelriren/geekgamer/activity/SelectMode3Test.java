package com.pelriren.geekgamer.activity;

import static com.pelriren.geekgamer.activity.Home3.shown;
import static com.pelriren.geekgamer.activity.Home3.str;
import static com.pelriren.geekgamer.activity.Home3.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galbemex.RealTimeSystemClock;
import com.pelriren.geekgamer.AppDriver;
import com.pelriren.geekgamer.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import accessory.Accessory;

/** The mode and hand pages send their choice to the accessory, and the home shows what it answers. */
@Config(shadows = RealTimeSystemClock.class)
@RunWith(RobolectricTestRunner.class)
public class SelectMode3Test {
  @BeforeClass
  public static void cloud() throws Exception {
    AppDriver.startCloud();
  }

  @Test
  public void pickedModeAndHandReachTheAccessory() {
    AppDriver boot = new AppDriver();
    Accessory accessory = Home3.plugIn(boot.app);
    accessory.sumMode = 0x03;  // direct play and mapping only
    AppDriver app = Home3.open();
    Home3.connect(app, accessory);

    app.click("ll_play_mode");
    assertEquals(SelectModeActivity.class, app.top().getClass());
    assertTrue(shown("ll_1"));
    assertTrue(shown("ll_2"));
    assertFalse(shown("ll_3"));
    app.click("rl_mapping_mode");
    assertEquals(HomeActivity.class, app.top().getClass());
    Home3.waitFor(app, () -> text("tv_play_mode").equals(str(R.string.mapping_mode)));
    assertEquals(0x13, accessory.mode);

    // the hand page: the accessory keeps the side it is told
    app.click("tv_handle_type");
    assertEquals(SelectHandleActivity.class, app.top().getClass());
    int before = accessory.hand;
    app.click(before == 1 ? "rl_right_handle" : "rl_left_handle");
    Home3.waitFor(app, () -> accessory.hand != before);
    assertEquals(before == 1 ? 2 : 1, accessory.hand);
  }
}
