/*
 * Describes one weapon by name plus four slot positions: sight, butt, grip and muzzle. Each
 * position defaults to -1, so an unset slot can be told apart from index 0. There is no
 * constructor that takes values, so fields are filled one at a time through setters. toString
 * labels its output PeijianSelectBean, not the class name, so search logs for that label.
 */
package com.prirario.utils.bean;

import androidx.annotation.NonNull;

public class PeijianBean {
    private String weapon = "";
    private int sightPosition = -1;
    private int buttPosition = -1;
    private int gripPosition = -1;
    private int muzzlePosition = -1;

    public String getWeapon() {
        return weapon;
    }

    public void setWeapon(String weapon) {
        this.weapon = weapon;
    }

    public int getSightPosition() {
        return sightPosition;
    }

    public void setSightPosition(int sightPosition) {
        this.sightPosition = sightPosition;
    }

    public int getButtPosition() {
        return buttPosition;
    }

    public void setButtPosition(int buttPosition) {
        this.buttPosition = buttPosition;
    }

    public int getGripPosition() {
        return gripPosition;
    }

    public void setGripPosition(int gripPosition) {
        this.gripPosition = gripPosition;
    }

    public int getMuzzlePosition() {
        return muzzlePosition;
    }

    public void setMuzzlePosition(int muzzlePosition) {
        this.muzzlePosition = muzzlePosition;
    }

    @NonNull
    @Override
    public String toString() {
        return "PeijianSelectBean{" +
                "weapon=" + weapon +
                ", sightPosition=" + sightPosition +
                ", buttPosition=" + buttPosition +
                ", gripPosition=" + gripPosition +
                ", muzzlePosition=" + muzzlePosition +
                '}';
    }
}
