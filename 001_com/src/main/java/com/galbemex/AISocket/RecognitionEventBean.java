/*
 * Plain data holder for one recognition event: a gun index and name, a gesture code, and two 0/1
 * flags. Values are reachable both as public fields and through getters and setters.
 */
package com.galbemex.AISocket;

public class RecognitionEventBean {

    public int gun_index;//1 使用中 2-43
    public String gun_name;
    /**
        0、无所获
        1、抓取
        2、释放
        3、食指/虎口扳机事件
        4、保险事件，食指或虎口扳机+7手势/单独7手势(寻北事件也有7手势出现，需要复位7手势，方便5指打开时区分)
        5、手套电量音量键
        6、手套蓝牙主次切换
        7、资源射击编辑(单按扳机 切换，双按扳机 切换)
     */
    public int gesture;

    public int iskaijing; //撒花事件 0：正常，1：大拇指挤压撒花行为
    public int probe;//扫描事件 0：正常 1：扫描

    /**
     * None of the accessors validate, so out-of-range codes pass through unchanged; because the
     * fields are public they can also be set directly.
     */
    public int getGun_index() {
        return gun_index;
    }

    public void setGun_index(int gun_index) {
        this.gun_index = gun_index;
    }

    public String getGun_name() {
        return gun_name;
    }

    public void setGun_name(String gun_name) {
        this.gun_name = gun_name;
    }

    public int getGesture() {
        return gesture;
    }

    public void setGesture(int gesture) {
        this.gesture = gesture;
    }

    public int getIskaijing() {
        return iskaijing;
    }

    public void setIskaijing(int iskaijing) {
        this.iskaijing = iskaijing;
    }

    public int getProbe() {
        return probe;
    }

    public void setProbe(int probe) {
        this.probe = probe;
    }
}
