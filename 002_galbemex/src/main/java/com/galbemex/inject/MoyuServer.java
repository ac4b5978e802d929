package com.galbemex.inject;

import android.os.Build;
import android.os.SystemClock;

import com.galbemex.aiserver.AIServer;
import com.galbemex.aiserver.utils.AiResourceUtils;
import com.galbemex.aiserver.utils.LogUtils;
import com.galbemex.aiserver.utils.VariableData;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class MoyuServer {
    private static final String TAG = "GeekServer";

    private static String localpath;
    private static String arch;

    private static MinitouchClient mMiniTouchClient;

    public static void main(String[] args) throws Exception{

        android.os.Process.setArgV0(VariableData.MOYU_SERVER_NAME);

        LogUtils.LOGD(TAG, "Moyu server start.");

        localpath = args[0];
        VariableData.localPath = localpath;

        Process cpuAbiProcess = Runtime.getRuntime().exec("getprop ro.product.cpu.abi");
        BufferedReader br = new BufferedReader(new InputStreamReader(cpuAbiProcess.getInputStream()));
        arch = br.readLine().trim();
        br.close();
        cpuAbiProcess.destroy();

        if(Build.VERSION.SDK_INT>=23)
        {
            AiResourceUtils.loadSoLib(localpath,arch);
            mMiniTouchClient=new MinitouchClient();
            new Thread(){
                @Override
                public void run() {
                    LogUtils.LOGD(TAG, "Now to init AI server.");
                    LogUtils.LOGE(TAG, "墨鱼识别服务启动");
                    AIServer.connectServer(VariableData.MOYU_UDP_PORT);
                }
            }.start();
            AiResourceUtils.delOldResource();
            while (true){
                SystemClock.sleep(Integer.MAX_VALUE);
            }

        }

    }
}
