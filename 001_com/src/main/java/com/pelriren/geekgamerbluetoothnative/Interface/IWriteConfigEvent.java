/*
 * Listener for config writing. As ConfigJNIParser calls it, ConfigFileNoExists or
 * ConfigBtnMorethan ends a run; otherwise WriteConfigInit comes first, then one ParserConfigKBtn
 * per key, then WriteConfig or ShowKeyboradView.
 */
package com.pelriren.geekgamerbluetoothnative.Interface;

import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.KeyboardBtnBean;

public interface IWriteConfigEvent {
    void WriteConfigInit();
    void ConfigFileNoExists();
    void ConfigBtnMorethan();
    void ParserConfigKBtn(KeyboardBtnBean keyboardBtnBean);
    void ShowKeyboradView(String configfilepath);
    void WriteConfig(byte[] bytes, GameConfigProperties mGameConfigProperties,String configfilepath,int crc);
    void WriteConfigState(boolean state,String mess);

}
