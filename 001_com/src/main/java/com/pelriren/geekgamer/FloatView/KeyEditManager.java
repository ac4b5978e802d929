package com.pelriren.geekgamer.FloatView;

import com.prirario.utils.KeyboardBtnBean;

/**
 * Holder of the simple and fast config pages of the key editor (SimpleCfgManager,
 * FastCfgManager); keys are looked up in the key map.
 */
public class KeyEditManager {
    private final KeyBoardManager mKeyBoardManager;
    private final FastCfgManager mFastCfgManager;
    private final SimpleCfgManager mSimpleCfgManager;

    public KeyEditManager(KeyBoardManager keyBoardManager, FastCfgManager fastCfgManager, SimpleCfgManager simpleCfgManager) {
        mKeyBoardManager = keyBoardManager;
        mFastCfgManager = fastCfgManager;
        mSimpleCfgManager = simpleCfgManager;
    }

    public KeyboardBtnBean getKeyBtnByName(String keyName) {
        return mKeyBoardManager.getKeyBtnByName(keyName);
    }

    public void diss() {
        mFastCfgManager.diss();
        mSimpleCfgManager.diss();
    }
}
