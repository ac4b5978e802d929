package com.prirario.utils;

import java.util.Vector;

/**
 * A serializable Vector, kept in a file by ObjectAndFileInterturn.
 */
public class MyVector<T> extends Vector<T> {
    private static final long serialVersionUID = 1L;
}
