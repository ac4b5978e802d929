package com.prirario.utils.bean;

/**
 * One entry of an AI-gun factor list (gesture, sensitivity, sight, butt, grip, muzzle).
 */
public class FactorBean {
    private int id;
    private String name;
    private float factor;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getFactor() {
        return factor;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }
}
