/*
 * Holds the data for one weapon: id and display text, intensity values for plain and pad use with
 * and without sights, dynamic ranges, compatible sights, and attachment support. Each field is
 * read and written only through its getter and setter. There are no checks, and no defaults beyond
 * Java's zero, false and null. toString prints every field except showName.
 */
package com.prirario.utils.bean;

import java.util.Arrays;

/**
 * 武器属性
 */
public class WeaponBean {

    private int id;
    private String name;
    private String showName;
    private int intensity;          //强度
    private int sightsOnIntensity;  //瞄准镜端强度
    private int sightsOnIntensity30;  //瞄准镜端强度30%
    /**
     * Pad counterparts of intensity, sightsOnIntensity and sightsOnIntensity30; this class keeps
     * them as separate values and derives none from another.
     */
    private int padIntensity;
    private int padSightsOnIntensity;
    private int padSightsOnIntensity30;
    /**
     * toString prints this array with Arrays.toString, which shows its elements, or null when it
     * was never set.
     */
    private DynamicRange[] dynamicRangeArr;
    private int[] sights; //可装配瞄准镜


    private int shot;
    /**
     * The butt, grip and muzzle flags are stored apart from the butts, grips and muzzles arrays,
     * and nothing here keeps a true flag in step with a non-empty array.
     */
    private boolean butt;
    private boolean grip;
    private boolean muzzle;
    private int[] butts;
    private int[] grips;
    private int[] muzzles;
    private boolean switchable;
    private boolean continuous;
    private String tips;

    /**
     * Array getters and setters pass the array reference itself, so changing an array after
     * setButts or getButts also changes this bean's state.
     */
    public int[] getButts() {
        return butts;
    }

    public void setButts(int[] butts) {
        this.butts = butts;
    }

    public int[] getGrips() {
        return grips;
    }

    public void setGrips(int[] grips) {
        this.grips = grips;
    }

    public int[] getMuzzles() {
        return muzzles;
    }

    public void setMuzzles(int[] muzzles) {
        this.muzzles = muzzles;
    }

    /**
     * No equals or hashCode is defined, so two beans with the same id still compare by identity in
     * collections.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getShowName() {
        return showName;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setSightsOnIntensity(int sightsOnIntensity) {
        this.sightsOnIntensity = sightsOnIntensity;
    }

    public int getSightsOnIntensity() {
        return sightsOnIntensity;
    }

    public int getSightsOnIntensity30() {
        return sightsOnIntensity30;
    }

    public void setSightsOnIntensity30(int sightsOnIntensity30) {
        this.sightsOnIntensity30 = sightsOnIntensity30;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getTips() {
        return tips;
    }

    public void setSights(int[] sights) {
        this.sights = sights;
    }

    public int[] getSights() {
        return sights;
    }

    public void setShot(int shot) {
        this.shot = shot;
    }

    public int getShot() {
        return shot;
    }

    public void setButt(boolean butt) {
        this.butt = butt;
    }

    /**
     * A new WeaponBean returns false from every boolean getter until it is set.
     */
    public boolean getButt() {
        return butt;
    }

    public void setGrip(boolean grip) {
        this.grip = grip;
    }

    public boolean getGrip() {
        return grip;
    }

    public void setMuzzle(boolean muzzle) {
        this.muzzle = muzzle;
    }

    public boolean getMuzzle() {
        return muzzle;
    }

    public void setSwitchable(boolean switchable) {
        this.switchable = switchable;
    }

    public boolean getSwitchable() {
        return switchable;
    }

    public void setContinuous(boolean continuous) {
        this.continuous = continuous;
    }

    public boolean getContinuous() {
        return continuous;
    }

    public DynamicRange[] getDynamicRangeArr() {
        return dynamicRangeArr;
    }

    public void setDynamicRangeArr(DynamicRange[] dynamicRangeArr) {
        this.dynamicRangeArr = dynamicRangeArr;
    }

    public int getPadIntensity() {
        return padIntensity;
    }

    public void setPadIntensity(int padIntensity) {
        this.padIntensity = padIntensity;
    }

    public int getPadSightsOnIntensity() {
        return padSightsOnIntensity;
    }

    public void setPadSightsOnIntensity(int padSightsOnIntensity) {
        this.padSightsOnIntensity = padSightsOnIntensity;
    }

    public int getPadSightsOnIntensity30() {
        return padSightsOnIntensity30;
    }

    public void setPadSightsOnIntensity30(int padSightsOnIntensity30) {
        this.padSightsOnIntensity30 = padSightsOnIntensity30;
    }

    @Override
    public String toString() {
        // Arrays.toString makes array fields print their elements rather than an identity hash;
        // arrays that were never set print as null.
        return "WeaponBean{" +
                "id=" + id +
                ", name=" + name +
                ", intensity=" + intensity +
                ", sightsOnIntensity=" + sightsOnIntensity +
                ", sightsOnIntensity30=" + sightsOnIntensity30 +
                ", padIntensity=" + padIntensity +
                ", padSightsOnIntensity=" + padSightsOnIntensity +
                ", padSightsOnIntensity30=" + padSightsOnIntensity30 +
                ", dynamicRangeArr=" + Arrays.toString(dynamicRangeArr) +
                ", sights=" + Arrays.toString(sights) +
                ", shot=" + shot +
                ", butt=" + butt +
                ", grip=" + grip +
                ", muzzle=" + muzzle +
                ", butts=" + Arrays.toString(butts) +
                ", grips=" + Arrays.toString(grips) +
                ", muzzles=" + Arrays.toString(muzzles) +
                ", switchable=" + switchable +
                ", continuous=" + continuous +
                ", tips=" + tips +
                '}';
    }
}
