/*
 * Mutable holder of three public int fields with no methods.
 */
package com.pelriren.geekgamer.utils;

public class VirualMouseObj {
    public  int mouse_type;// 枪械射击模式
    public  int x;//枪械需要初始的x
    public  int y;
}
