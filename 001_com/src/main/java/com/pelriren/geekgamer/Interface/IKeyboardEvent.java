package com.pelriren.geekgamer.Interface;

import com.prirario.utils.KeyboardBtnBean;

/**
 * Events of the key-map overlay.
 */
public interface IKeyboardEvent {
    void propertyEdit(KeyboardBtnBean kbtn);
}
