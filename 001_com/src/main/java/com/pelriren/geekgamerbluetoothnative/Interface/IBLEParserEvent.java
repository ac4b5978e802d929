/*
 * Callbacks for parsed device data, sent toward the app. They cover named key and mouse events,
 * mouse drawing at x and y, mode switches, MTU info, steps in writing and syncing configs, and
 * single commands such as MiniTouchCmd. Each method stands alone, and the interface sets no order
 * of calls.
 */
package com.pelriren.geekgamerbluetoothnative.Interface;

import com.prirario.utils.bean.MtuInfo;

public interface IBLEParserEvent {
    void Mousekey(short mouse_button, String name);
    void Normalkey(short mouse_button, String name);
    void Funkey(short action, String name);
    void drawmouse(int action, int x, int y);
    void HandlerKeyIconName(int action, String name);//通知更新普通按键状态
    void hideMouse(int state);//通知是否隐藏鼠标
    void BT_AN_MODE();//通知进入安卓模式
    void BT_AN_MT_MODE();
    void BT_IOS_MT_MODE();
    void MCU_MT_MODE();//通知进入MCU线刷模式
    void mtuInfo(MtuInfo info);
    void ConfigRotateResult();//通知配置旋转结果
    void SynConfigSuccess();//通知同步配置成功
    void initLoadBlueToothkeyboard();//通知启动断开重连
    void start_writeConfig();//开始写配置命令
    void retry_writeConfig();//重新写配置命令
    void retrywriteC0();
    void start_writeSynConfig();

    void MouseWeight();//输出鼠标权重

    void DownLoadServerConfig();//下载服务配置
    void Roller();

    void quiryB7();

    void MiniTouchCmd(String cmd);
}
