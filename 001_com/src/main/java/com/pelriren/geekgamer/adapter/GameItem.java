/*
 * Plain data record for one game entry; isSlected marks an entry already added.
 */
package com.pelriren.geekgamer.adapter;

import android.graphics.drawable.Drawable;

public class GameItem {
    // 游戏图标
    public Drawable icon = null;
    // 游戏名称
    public String gamename = "";
    // 游戏包名
    public String pkn = "";

    public boolean isSlected = false;
}
