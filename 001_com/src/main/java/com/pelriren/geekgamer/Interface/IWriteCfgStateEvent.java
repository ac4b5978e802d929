package com.pelriren.geekgamer.Interface;

/**
 * The result of writing a key config to the device.
 */
public interface IWriteCfgStateEvent {
    void WriteConfigState(boolean state, String msg);
}
