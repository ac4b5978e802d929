// Stand-in for the app self-update check: the maker's update server can't be had, so no newer version is found.
package com.pelriren.geekgamer.application;

import android.app.Activity;

public class DownloadApp {

    public void checkAppVersion(Activity activity) {
        // no update server to ask: the installed version stays
    }
}
