/*
 * Clears the selection state of every known game config in the "ini" preferences store.
 */
package com.pelriren.geekgamerbluetoothnative.utils;

import android.content.Context;

import com.prirario.utils.GameConfigProperties;
import com.prirario.utils.LanguageEnvironment;
import com.prirario.utils.SPUtils;
import com.prirario.utils.VariableData;

import java.util.List;
import java.util.Vector;

public class ControlGameSelected {

    /**
     * 设置游戏配置为未选择。
     */
    public static void setGameConfigFileNoSelected(Context context) {
        SPUtils spUtils=SPUtils.getInstance("ini",context);
        // The list holds the official configs for the current country and language, plus the local
        // configs of the running app. A config listed twice just repeats the same writes.
        Vector<GameConfigProperties> data = OfficialConfigsManager.getOfficialConfigsInfo(context, LanguageEnvironment.getCountry(), LanguageEnvironment.getLanguage(), true);
        LocalConfigsManager localConfigsManager=new LocalConfigsManager();
        List<GameConfigProperties> runingAppLocalConfigsInfo = localConfigsManager.getRuningAppLocalConfigsInfo(context);
        data.addAll(runingAppLocalConfigsInfo);

        // The model key uses UsbModelName while USB_Connect is set, else ModelName, so only the
        // entry for the current connection is removed.
        String mModelName=null;
        if(VariableData.USB_Connect){
            mModelName=VariableData.UsbModelName;
        }else {
            mModelName=VariableData.ModelName;
        }
        for (GameConfigProperties gameConfigProperties:data){
            // For each config, "<pkg>_configid:<cfg_id>" is set to false and
            // "<pkg>_ModelName:<model>" is removed; for example, pkg a.b with cfg 3 gives
            // a.b_configid:3.
            String key1=gameConfigProperties.pkg_name+"_configid:"+gameConfigProperties.cfg_id;
            spUtils.remove((gameConfigProperties.pkg_name+"_ModelName:"+mModelName));
            spUtils.put(key1,false);
        }
    }
}
