package com.pelriren.geekgamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelriren.geekgamer.activity.PrivacyDlgActivity;
import com.pelriren.geekgamer.xnew.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher asks for privacy consent once, then opens the 4.0 home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @BeforeClass
  public static void cloud() throws Exception {
    AppDriver.startCloud();
  }

  @Test
  public void agreeOpensTheHomeScreenWithItsTabs() {
    AppDriver app = new AppDriver();
    app.launch();
    assertEquals(PrivacyDlgActivity.class, app.top().getClass());

    app.click("tv_privacy_agree");
    assertEquals(MainActivity.class, app.top().getClass());
    assertEquals(1, app.activities().size());
    BottomNavigationView tabs = (BottomNavigationView) Screens.findById("nav_view");
    assertEquals(2, tabs.getMenu().size());
    assertTrue(Screens.findById("tv_my_game").isShown());

    app.click("myFragment");
    assertTrue(Screens.findById("fl_login").isShown());

    // consent is asked once: the next start goes straight home
    app.top().finish();
    app.settle();
    app.launch();
    assertEquals(MainActivity.class, app.top().getClass());
  }

  @Test
  public void rejectLeavesTheApp() {
    AppDriver app = new AppDriver();
    app.launch();
    app.click("tv_privacy_reject");
    assertEquals(PrivacyDlgActivity.class, app.top().getClass());
    app.click("tv_privacy_reject");
    assertTrue(app.activities().isEmpty());
  }
}
