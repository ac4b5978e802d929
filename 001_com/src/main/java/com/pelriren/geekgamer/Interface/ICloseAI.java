package com.pelriren.geekgamer.Interface;

/**
 * Stops the AI helper when the menu turns it off.
 */
public interface ICloseAI {
    void closeAI();
}
