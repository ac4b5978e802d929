/*
 * Writes or deletes a game config for a context. writeConfig reports through IWriteConfigEvent and
 * takes auto_write (0) or user_write (1) as its type.
 */
package com.pelriren.geekgamerbluetoothnative.Interface;

import android.content.Context;

import com.prirario.utils.GameConfigProperties;

public interface IConfigCommunication {

    int auto_write=0x00;
    int user_write=0x01;
    void writeConfig(GameConfigProperties mGameConfigProperties, Context mContext, IWriteConfigEvent writeConfigEvent, int mWriteConfig_Type);
    void delete(GameConfigProperties mGameConfigProperties, Context mContext);

}
