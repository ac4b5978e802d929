package com.pelriren.geekgamer.Interface;

/**
 * The state of the ADB activation.
 */
public interface IAdbStatus {
    void active_successed();

    void activing();
}
