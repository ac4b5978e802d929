/*
 * Holds a name, a float adjustment factor that defaults to 1.0, and an integer type code. It
 * renders them for logging through toString or as a small JSON object through toJson. The
 * constructor and setters overwrite fields without any checks.
 */
package com.prirario.utils.bean;

import androidx.annotation.NonNull;

public class AIGunRangeAdjustBean {
    private String mName = "";
    private float mAdjustRange = 1.0f;
    private int mType = 0; // 0 - 生存， 1 - 大逃杀， 2 - 战术竞技

    public AIGunRangeAdjustBean(@NonNull String name, @NonNull float range, @NonNull int type){
        this.mName = name;
        this.mAdjustRange = range;
        this.mType = type;
    }

    public void setName(@NonNull String name) { this.mName = name;}

    public String getName(){return this.mName;}

    public void setRange(@NonNull float range) { this.mAdjustRange = range;}

    public float getRange(){return this.mAdjustRange;}

    public void setType(@NonNull int type) { this.mType = type;}

    public int getType(){return this.mType;}

    @NonNull
    @Override
    public String toString() {
        return "AIGunRangeAdjustBean{"+
                "mName=" + mName +
                ", mAdjustRange='" + mAdjustRange +
                ", mType='" + mType +
                "}";
    }

    /**
     * Builds the JSON text by hand. For example, name AK, range 1.5 and type 0 give {"name":"AK",
     * "range":1.5, "type":0}, with the float written in StringBuilder's float formatting.
     */
    public String toJson(){
        StringBuilder buffer = new StringBuilder();
        buffer.append("{");
        buffer.append("\"name\":\"").append(mName).append("\", ");
        buffer.append("\"range\":").append(mAdjustRange).append(", ");
        buffer.append("\"type\":").append(mType);
        buffer.append("}");
        return buffer.toString();
    }
}
