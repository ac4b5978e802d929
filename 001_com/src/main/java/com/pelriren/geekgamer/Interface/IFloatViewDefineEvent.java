package com.pelriren.geekgamer.Interface;

import com.prirario.utils.KeyboardBtnBean;

/**
 * Events of the key-define overlay: a key was picked, or editing is over.
 */
public interface IFloatViewDefineEvent {
    void OnClickDefineKbtn(KeyboardBtnBean kbtn);

    void OnClickOver();
}
