/*
 * Holds a weapon name and two integer sight-switch values, set and read through getters and
 * setters.
 */
package com.prirario.utils.bean;

public class SightAdjustBean {

    private String weapon;
    private int switchSights6 = 0;
    private int switchSights8 = 0;

    public String getWeapon() {
        return weapon;
    }

    public void setWeapon(String weapon) {
        this.weapon = weapon;
    }

    public int getSwitchSights6() {
        return switchSights6;
    }

    public void setSwitchSights6(int switchSights6) {
        this.switchSights6 = switchSights6;
    }

    public int getSwitchSights8() {
        return switchSights8;
    }

    public void setSwitchSights8(int switchSights8) {
        this.switchSights8 = switchSights8;
    }

    @Override
    public String toString() {
        // The text starts with SightSwitchBean rather than this class's name, so searches through
        // logged output must use that prefix.
        return "SightSwitchBean{" +
                "weapon=" + weapon +
                ", switchSights6=" + switchSights6 +
                ", switchSights8=" + switchSights8 +
                '}';
    }
}
