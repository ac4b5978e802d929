// Stand-in for the device's minitouch library callback interface (native, device only).
package com.jni;

public interface MinitouchCallBack {
    void touch(int action, int x, int y, int slot);

    void event(int action, int x);
}
