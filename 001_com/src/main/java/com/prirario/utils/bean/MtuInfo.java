/*
 * Records one MTU size for each link type: BLE, SPP, USB device, USB host, RF and UART. Each size
 * is a plain int with its own getter and setter. The constructor takes all six in that fixed
 * order, so swapping two arguments still compiles with no warning. No value is checked or given a
 * default other than what the caller passes.
 */
package com.prirario.utils.bean;

public class MtuInfo {
    private int bleMtuSize;  // ble_mtu_size = 0 表示Dongel连接前
    private int sppMtuSize;
    private int usbdMtuSize;
    private int usbhMtuSize;
    private int rfMtuSize;
    private int uartMtuSize;

    public MtuInfo(int bleMtuSize, int sppMtuSize, int usbdMtuSize, int usbhMtuSize, int rfMtuSize, int uartMtuSize) {
        this.bleMtuSize = bleMtuSize;
        this.sppMtuSize = sppMtuSize;
        this.usbdMtuSize = usbdMtuSize;
        this.usbhMtuSize = usbhMtuSize;
        this.rfMtuSize = rfMtuSize;
        this.uartMtuSize = uartMtuSize;
    }

    public int getBleMtuSize() {
        return bleMtuSize;
    }

    public void setBleMtuSize(int bleMtuSize) {
        this.bleMtuSize = bleMtuSize;
    }

    public int getSppMtuSize() {
        return sppMtuSize;
    }

    public void setSppMtuSize(int sppMtuSize) {
        this.sppMtuSize = sppMtuSize;
    }

    public int getUsbdMtuSize() {
        return usbdMtuSize;
    }

    public void setUsbdMtuSize(int usbdMtuSize) {
        this.usbdMtuSize = usbdMtuSize;
    }

    public int getUsbhMtuSize() {
        return usbhMtuSize;
    }

    public void setUsbhMtuSize(int usbhMtuSize) {
        this.usbhMtuSize = usbhMtuSize;
    }

    public int getRfMtuSize() {
        return rfMtuSize;
    }

    public void setRfMtuSize(int rfMtuSize) {
        this.rfMtuSize = rfMtuSize;
    }

    public int getUartMtuSize() {
        return uartMtuSize;
    }

    public void setUartMtuSize(int uartMtuSize) {
        this.uartMtuSize = uartMtuSize;
    }
}
