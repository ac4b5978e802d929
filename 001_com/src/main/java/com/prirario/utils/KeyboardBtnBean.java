/*
 * Describes one keyboard button on a mapping page: its page index, icon name, several int fields,
 * child buttons and a serial number. The two SerializedName annotations give Gson the JSON keys
 * pageindex and keyname_icon. The class is Serializable so deepClone can copy a button together
 * with its children.
 */
package com.prirario.utils;

import com.google.gson.annotations.SerializedName;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

public class KeyboardBtnBean implements Serializable {

    @SerializedName(value = "pageindex")
    public int pageIndex = 0;           // 键盘界面下标

    @SerializedName(value = "keyname_icon")
    public String keyNameIcon = "";    // 在界面上显示的图标名

    public int P = 0;                 // 按键状态

    public int M = 0; //按键模式状态

    public int X = 0;             // X轴中心点

    public int Y = 0;

    public int R = 0;

    public int D = 0;

    /**
     * Nested buttons of the same type; they are serialized with their parent, so deepClone copies
     * them too.
     */
    public Vector<KeyboardBtnBean> childKbtns = new Vector<>();      // 子按钮

    public String serialNo = "";             // 手柄串口号


    public KeyboardBtnBean() {

    }


    /**
     * Resets P, M, R and D to 0, but keeps X, Y, pageIndex, the icon name, the children and the
     * serial number.
     */
    public void clear(){
        P = 0;
        M = 0;
        R = 0;
        D = 0;
    }

    /**
     * D is printed in hex, so a value of 255 shows as ff.
     */
    @Override
    public String toString() {
        return "KeyboardBtnBean{" +
                "pageIndex=" + pageIndex +
                ", keyNameIcon='" + keyNameIcon + '\'' +
                ", P=" + P +
                ", M=" + M +
                ", X=" + X +
                ", Y=" + Y +
                ", R=" + R +
                ", D=" + Integer.toHexString(D) +
                ", childKbtns=" + childKbtns +
                ", serialNo=" + serialNo +
                '}';
    }

    /**
     * Round-trips the whole object graph through Java serialization, so the result shares no child
     * vector or child button with this instance.
     */
    public KeyboardBtnBean deepClone() throws Exception {
        // 序列化
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(bos);
        oos.writeObject(this);

        // 反序列化
        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(bis);
        return (KeyboardBtnBean) ois.readObject();

    }
}
