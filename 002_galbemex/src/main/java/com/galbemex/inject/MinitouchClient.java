package com.galbemex.inject;

import UdpException.UDPSendException;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.jni.MinitouchCallBack;
import com.jni.MinitouchJni;
import com.galbemex.aiserver.AIServer;
import com.galbemex.aiserver.utils.VariableData;
import com.galbemex.utility.ReflectionHelper;

import org.opencv.core.Rect;

public class MinitouchClient {

    public static final String TAG = "MinitouchClient";
    WmInjectHelper mWmInjectHelper = null;
    ImInjectHelper mImInjectHelper = null;

    private static final int SLOT_COUNT = 10;
    private static final int SLOT_DATA_COUNT = 3;
    private static final int SLOT_DATA_ID = 0;
    private static final int SLOT_DATA_X = 1;
    private static final int SLOT_DATA_Y = 2;
    private static boolean[] mUsedPointers = new boolean[SLOT_COUNT]; // bool数组，仅仅记录是否 使用了某个手指识别，不记录具体id
    public MinitouchClient() {

        if (preJB()){
            mWmInjectHelper = new WmInjectHelper();
        }else {
            mImInjectHelper = new ImInjectHelper();
        }

        MinitouchJni mMinitouchJni = new MinitouchJni(new MinitouchCallBack() {
            @Override
            public void touch(int action, int x, int y, int slot) {
                try {
                    minitouchcmd(action,x,y,slot);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void event(int action, int x) {
                minitouchEvent(action,x);
            }
        });
    }
    public void minitouchcmd(int action,int x,int y,int slot) throws RemoteException{
       MotionEvent event = getTouchScreenMotionEvent(action, x, y, slot);
        if (event != null) {
            if (preJB()) {
                mWmInjectHelper.injectPointerEvent(event, false);
            } else {
                mImInjectHelper.injectInputEvent(event, InputDevice.SOURCE_TOUCHSCREEN, true);
            }
            event.recycle();
        }
        if (VariableData.mMacroEnable){
            if (!isInRect(VariableData.mMacroStopRect, x, y)){
                try {
                    String s = "macro-" + action + "-" + x + "-" + y + "-" + slot;
                    AIServer.Server.sendData((byte)1, s.getBytes());
                } catch (UDPSendException e) {
                    e.printStackTrace();
                    Log.e(TAG, "minitouchcmd: UDPSendException, msg-> " + e.getMessage());
                }

            }
        }
    }
    public void minitouchEvent(int action,int x) {
        Log.d(TAG, "minitouchEvent: event = " + action + ", extra = " + x);
        String s = "minitouchEvent-" + action;
        try {
            AIServer.Server.sendData((byte)1, s.getBytes());
        } catch (UDPSendException e) {
            e.printStackTrace();
            Log.e(TAG, "minitouchEvent: UDPSendException, msg-> " + e.getMessage());
        }

    }
    /**
     * try to handle input command from client
     * @return true: quit, need to exit, false: don't
     * @throws RemoteException
     */
    public boolean handleCommand(String line) throws RemoteException {
        String[] words = line.split("/");

        String cmd = words[0];
        if (cmd.equals("quit")) {
            System.exit(0);
            // exit self;
            return true;
        } else if (cmd.equals("touch")) {
            MotionEvent event = getTouchScreenMotionEvent(words);
            if (event != null) {
                if (preJB()){
                    mWmInjectHelper.injectPointerEvent(event, false);
                }else {
                    mImInjectHelper.injectInputEvent(event,InputDevice.SOURCE_TOUCHSCREEN,true);
                }
                event.recycle();
            }
        } else if (cmd.equals("key")) {
            KeyEvent event = getKeyEvent(words);
            if (event != null) {
                if (preJB()){
                    mWmInjectHelper.injectKeyEvent(event, false);
                }else {
                    mImInjectHelper.injectInputEvent(event, 0, false);
                }
            }
        }
        return false;
    }
    private static void resetSlotDatas(){
        for (int i = 0; i < SLOT_COUNT; ++i) {
            mSlotDatas[i][SLOT_DATA_ID] = -1;
            mSlotDatas[i][SLOT_DATA_X] = -1;
            mSlotDatas[i][SLOT_DATA_Y] = -1;
        }
    }

    private static boolean isInRect(Rect rect, int x, int y){
        if (rect == null){
            return false;
        }
        if ((x > rect.x && x < (rect.x + rect.width)) && (y > rect.y && y < (rect.y + rect.height))){
            return true;
        }
        return false;
    }
    private static int convertTouchAction(int action){
        int result = action;
        switch(action) {
            case MotionEvent.ACTION_DOWN: {
                if (numUsedPoint() >= 1) {
                    result = MotionEvent.ACTION_POINTER_DOWN;
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (numUsedPoint() > 1) {
                    result = MotionEvent.ACTION_POINTER_UP;
                }
            }
            break;
            default: {
            }
            break;
        };
        return result;
    }

    @TargetApi(14)
    private static MotionEvent getTouchScreenMotionEvent(String[] words) {
        // expected format: touch/action/x/y/slot
        int i = 1;
        int action = Integer.parseInt(words[i++]);
        int x = Integer.parseInt(words[i++]);
        int y = Integer.parseInt(words[i++]);
        int slot = Integer.parseInt(words[i]);
        if (slot < 0 || slot >= SLOT_COUNT) {
            Log.e(TAG, "getTouchScreenMotionEvent: bad slot -- " + slot);
            return null;
        }

        final long now = SystemClock.uptimeMillis();
        final long downTime = now;
        final long eventTime = now;
        int meta_state = 0; // TODO: process meta

        MotionEvent event = null;

        action = convertTouchAction(action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            	resetSlotDatas();
            	clearUsedPoint();
                setUsedPoint(0, true);
                mSlotDatas[slot][SLOT_DATA_ID] = 0; // first touch id is 0.
                event = fillTouchEvent_ICS(downTime, eventTime, action, numUsedPoint(), x, y, meta_state, slot);
                break;
            case MotionEvent.ACTION_UP:
                if (mSlotDatas[slot][SLOT_DATA_ID] == -1) {
                    event = null;
                } else {
                    event = fillTouchEvent_ICS(downTime, eventTime, action, numUsedPoint(), x, y, meta_state, slot);
                    resetSlotDatas();
                    clearUsedPoint();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                event = fillTouchEvent_ICS(downTime, eventTime, action, numUsedPoint(), x, y, meta_state, slot);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (numUsedPoint() >= SLOT_COUNT || mSlotDatas[slot][SLOT_DATA_ID] != -1) {
                    event = null;
                } else {
                    int id = findEmptyPointerIndex(0);
                    setUsedPoint(id, true);
                    mSlotDatas[slot][SLOT_DATA_ID] = id;
                    event = fillTouchEvent_ICS(downTime, eventTime, action, numUsedPoint(), x, y, meta_state, slot);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (numUsedPoint() <= 1) {
                    event = null;
                } else {
                    event = fillTouchEvent_ICS(downTime, eventTime, action, numUsedPoint(), x, y, meta_state, slot);
                    setUsedPoint(mSlotDatas[slot][SLOT_DATA_ID], false);
                    mSlotDatas[slot][SLOT_DATA_ID] = -1;
                }
                break;
            default:
                break;
        }

        return event;
    }

    @TargetApi(14)
    private static MotionEvent getTouchScreenMotionEvent(int action,int x,int y,int slot){
        if (slot < 0 || slot >= SLOT_COUNT) {
            Log.e(TAG, "getTouchScreenMotionEvent: bad slot -- " + slot);
            return null;
        }
        final long now = SystemClock.uptimeMillis();
        final long downTime = now;
        final long eventTime = now;
        int meta_state = 0; // TODO: process meta

        MotionEvent event = null;
        int action1 = convertTouchAction(action);
        switch (action1){
            case MotionEvent.ACTION_DOWN:
                resetSlotDatas();
                clearUsedPoint();
                setUsedPoint(0, true);
                mSlotDatas[slot][SLOT_DATA_ID] = 0; // first touch id is 0.
                event = fillTouchEvent_ICS(downTime, eventTime, action1, numUsedPoint(), x, y, meta_state, slot);
                break;
            case MotionEvent.ACTION_UP:
                if (mSlotDatas[slot][SLOT_DATA_ID] == -1) {
                    event = null;
                } else {
                    event = fillTouchEvent_ICS(downTime, eventTime, action1, numUsedPoint(), x, y, meta_state, slot);
                    resetSlotDatas();
                    clearUsedPoint();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                event = fillTouchEvent_ICS(downTime, eventTime, action1, numUsedPoint(), x, y, meta_state, slot);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (numUsedPoint() >= SLOT_COUNT || mSlotDatas[slot][SLOT_DATA_ID] != -1) {
                    event = null;
                } else {
                    int id = findEmptyPointerIndex(0);
                    setUsedPoint(id, true);
                    mSlotDatas[slot][SLOT_DATA_ID] = id;
                    event = fillTouchEvent_ICS(downTime, eventTime, action1, numUsedPoint(), x, y, meta_state, slot);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (numUsedPoint() <= 1) {
                    event = null;
                } else {
                    event = fillTouchEvent_ICS(downTime, eventTime, action1, numUsedPoint(), x, y, meta_state, slot);
                    setUsedPoint(mSlotDatas[slot][SLOT_DATA_ID], false);
                    mSlotDatas[slot][SLOT_DATA_ID] = -1;
                }
                break;
            default:
                break;
        }

        return event;
    }

    private static void setUsedPoint(int index, boolean value) {
        if (index < 0 || index >= mUsedPointers.length) {
            Log.e(TAG, "setUsedPoint: bad index -- " + index);
        } else {
            mUsedPointers[index] = value;
        }
    }

    // set all false
    private static void clearUsedPoint() {
        for (int i = 0; i < mUsedPointers.length; ++i) {
            mUsedPointers[i] = false;
        }
    }

    // return number of used point (true)
    private static int numUsedPoint() {
        int count = 0;
        for (boolean ptr_used : mUsedPointers) {
            if (ptr_used) {
                ++count;
            }
        }
        return count;
    }

    // return next used point index, start is included. return -1 if not found.
    private static int getUsedPoint(int start) {
        int ret = -1;
        for (int i = start; i < mUsedPointers.length; ++i) {
            if (mUsedPointers[i]) {
                ret = i;
                break;
            }
        }
        return ret;
    }

    // find empty pointer index (false), defValue if none is empty
    private static int findEmptyPointerIndex(int defValue){
        int result=defValue;
        for (int i = 0; i < mUsedPointers.length; ++i) {
            if (!mUsedPointers[i]) {
                result = i;
                break;
            }
    	}
    	return result;
    }
    // id --> real index
    private static int getOutIndex(int numUsedPoint, int id) {
        int index = 0;
        int out_index = 0;
        for (int i = 0; i < numUsedPoint; ++i) {
            index = getUsedPoint(index);
            if (index < 0) {
                // break directly
                break;
            } else if (index == id) {
                out_index = i;
                break;
            } else {
                ++index;
            }
        }
        return out_index;
    }

    private static int[][] mSlotDatas = new int[SLOT_COUNT][SLOT_DATA_COUNT];
    /*
     * Fill pointer and touch_event structure according to passed params
     */
    @TargetApi(14)
    private static MotionEvent fillTouchEvent_ICS(long downTime, long eventTime, int action, int numUsedPoint,
                                          int x, int y, int meta_state, int slot) {
        if (numUsedPoint < 1) {
            Log.e(TAG, "fillTouchEvent_ICS: bad params, pointerCount must be at least 1!");
            return null;
        }

        MotionEvent result = null;

        mSlotDatas[slot][SLOT_DATA_X] = x;
        mSlotDatas[slot][SLOT_DATA_Y] = y;
        int pointerCount = numUsedPoint;
        int outIndex = getOutIndex(numUsedPoint, mSlotDatas[slot][SLOT_DATA_ID]);
        if ((action & MotionEvent.ACTION_MASK) != MotionEvent.ACTION_MOVE) {
            action = (action & MotionEvent.ACTION_MASK) | (outIndex << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        }

        MotionEvent event = MotionEvent.obtain(downTime, eventTime, action, x, y,
                                                           meta_state);

        try {
            // invoke private method to call ensureSharedTempPointerCapacity() 
            ReflectionHelper.invokePrivateMethod(event, "ensureSharedTempPointerCapacity", new Object[]{pointerCount});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // get private fields from ensureSharedTempPointerCapacity()
        MotionEvent.PointerProperties[] pps = (MotionEvent.PointerProperties[]) ReflectionHelper.getPrivateField(event, "gSharedTempPointerProperties");
        MotionEvent.PointerCoords[] pcs = (MotionEvent.PointerCoords[]) ReflectionHelper.getPrivateField(event, "gSharedTempPointerCoords");
        if (pps == null || pps.length <= pointerCount || pcs == null || pcs.length <= pointerCount) {
            return null;
        }

        int id = 0;
        for (int i = 0; i < pointerCount; ++i) {
            id = getUsedPoint(id);
            if (id < 0) {
                break;
            }
            int j;
            for (j = 0; j < SLOT_COUNT; ++j) {
                if (mSlotDatas[j][SLOT_DATA_ID] == id) {
                    break;
                }
            }
            if (j == SLOT_COUNT) {
                break;
            }
            ReflectionHelper.setPrivateFieldInt(pps[i], "id", id);
            ReflectionHelper.setPrivateFieldFloat(pcs[i], "x", mSlotDatas[j][SLOT_DATA_X]);
            ReflectionHelper.setPrivateFieldFloat(pcs[i], "y", mSlotDatas[j][SLOT_DATA_Y]);
            ++id;
        }

        result = MotionEvent.obtain(downTime, eventTime, action, pointerCount, pps, pcs,
                                                   meta_state, 0,
                                                   1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        return result;
    }

    private static KeyEvent getKeyEvent(String[] words) {
        KeyEvent result = null;

        // expected format: key/action/code
        int i = 1;
        int action = Integer.parseInt(words[i++]);
        int code = Integer.parseInt(words[i]);
        if (preJB()){
            result = new KeyEvent(action, code);
        }else {
            result = ImInjectHelper.getKeyEvent(action, code);
        }
        return result;
    }

    private static boolean preJB(){
        return Build.VERSION.SDK_INT < 16;
    }
}
