/*
 * A process-wide singleton that switches audio output between speaker, headset and the earpiece
 * receiver. A background thread polls the audio mode every 100 ms for the life of the process. If
 * receiver mode was last chosen and the system has left communication or call mode, the thread
 * reapplies receiver mode.
 */
package com.pelriren.geekgamer.utils;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;

public class AudioManagerUtils {
    /**
     * A value of 1 means receiver mode was the last choice and should be enforced; 0 means speaker
     * or headset, which the poller leaves alone.
     */
    private volatile int AudioCurrentStatus = 0;
    private static AudioManagerUtils instance = null;
    private final AudioManager audioManager;

    private AudioManagerUtils(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        new Thread() {
            @Override
            public void run() {
                while (true) {
                    SystemClock.sleep(100);
                    int mode = audioManager.getMode();
                    // The unsynchronized check avoids taking the lock on every poll; the check is
                    // repeated under the lock so that a concurrent switch to speaker or headset
                    // wins.
                    if (AudioCurrentStatus == 1 && mode != AudioManager.MODE_IN_COMMUNICATION && mode != AudioManager.MODE_IN_CALL) {
                        synchronized (AudioManagerUtils.this) {
                            if (AudioCurrentStatus == 1) {
                                changeToReceiver();
                            }
                        }
                    }
                }
            }
        }.start();
    }

    public static AudioManagerUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioManagerUtils.class) {
                if (instance == null) {
                    instance = new AudioManagerUtils(context);
                }
            }
        }
        return instance;
    }

    //  切换为扬声器
    public void changeToSpeaker() {
        synchronized (this) {
            AudioCurrentStatus = 0;
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        }
    }

    //  切换为耳机
    public void changeToHeadset() {
        synchronized (this) {
            AudioCurrentStatus = 0;
            audioManager.setSpeakerphoneOn(false);
        }
    }

    //  切换为听筒
    public void changeToReceiver() {
        // Locks on the singleton instance, which is the same object that this refers to elsewhere,
        // so all three switches and the poller are mutually exclusive.
        synchronized (instance) {
            AudioCurrentStatus = 1;
            audioManager.setSpeakerphoneOn(false);
            // MODE_IN_COMMUNICATION exists from API 11; older devices fall back to MODE_IN_CALL.
            if (Build.VERSION.SDK_INT >= 11) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }
        }
    }
}
