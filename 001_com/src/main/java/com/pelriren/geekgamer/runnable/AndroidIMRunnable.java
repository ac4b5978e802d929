// Stand-in for the home screen's ad / in-app message fetch: ads are not rebuilt, so it shows none.
package com.pelriren.geekgamer.runnable;

import android.app.Activity;

/**
 * Started once per home screen (HOME_AD_HANDLER); the ad page it would fetch is not rebuilt.
 */
public class AndroidIMRunnable implements Runnable {

    public AndroidIMRunnable(Activity activity) {
    }

    @Override
    public void run() {
    }
}
