package com.pelriren.geekgamer.fragment;

import com.prirario.utils.KeyboardBtnBean;

/**
 * A key-property panel of the key editor: it loads a key, writes the user's choice back into it,
 * resets itself, and goes back.
 */
public interface KBtnPropertyInterface {
    void setKeyboardBtn(KeyboardBtnBean kbtn, int position);

    void save();

    void init();

    void onBack();
}
