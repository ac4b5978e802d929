package com.pelriren.geekgamer.FloatView;

/**
 * Type of the service's exit-dialog field; the service never creates one.
 */
public class FloatViewDialogManager {
}
