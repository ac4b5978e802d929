/*
 * Pairs a time value with a range percentage as public mutable ints, which callers can write
 * directly. The no-argument constructor sets both to 0, and toString prints both for logging.
 */
package com.prirario.utils.bean;

import androidx.annotation.NonNull;

public class DynamicRange {
    public int time;
    public int rangePercentage;

    public DynamicRange(){
        this.time = 0;
        this.rangePercentage = 0;
    }

    public DynamicRange(int time, int rangePercentage) {
        this.time = time;
        this.rangePercentage = rangePercentage;
    }

    @NonNull
    @Override
    public String toString() {
        return "DynamicRange{" +
                "time=" + time +
                ", rangePercentage=" + rangePercentage +
                '}';
    }
}
