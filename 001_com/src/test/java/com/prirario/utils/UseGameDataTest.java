package com.prirario.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The chosen-games list kept in the app's files. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UseGameDataTest {

    @Test
    public void writtenListIsReadBackAndMissingFileIsEmpty() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(ControlUseGameData.getUseGameInfo(app).isEmpty());
        MyVector<String> games = new MyVector<>();
        games.add("com.game.one");
        games.add("com.game.two");
        ControlUseGameData.writeUseGameInfo(app, games);
        assertEquals(games, ControlUseGameData.getUseGameInfo(app));
    }
}
