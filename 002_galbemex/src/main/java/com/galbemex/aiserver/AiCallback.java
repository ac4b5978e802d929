package com.galbemex.aiserver;

import UdpException.UDPSendException;

import com.galbemex.aiserver.utils.LogUtils;
import com.galbemex.aiserver.utils.VariableData;

import org.json.JSONObject;

import reliable.ReliableUDPServer;

public class AiCallback implements IAICallback {
	private static final String TAG = "AiCallback";
    private ReliableUDPServer Server;
    private int lastgesture_size = 0;
    private String mCurGunName = " ";
    private int mCurGesture = -1;
    private int mCurSight = -1;

	public AiCallback(ReliableUDPServer server) {
		this.Server = server;
	}

    @Override
    public void reset() {
        mCurGunName = " ";
        mCurGesture = -1;
        mCurSight = -1;
    }

    @Override
    public void onRunning(){
        try {
            Server.sendData((byte) 1, "ai running".getBytes());
        } catch (UDPSendException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop(){
        try {
            Server.sendData((byte) 1, "ai stop".getBytes());
        } catch (UDPSendException e) {
            e.printStackTrace();
        }
    }

    /*
     * 拾取
     */
    @Override
    public void GunRecognitionResult(String gunName) {
        try {
            JSONObject aiobj = new JSONObject();
            aiobj.put("event", 1);
            JSONObject eventobj = new JSONObject();
            eventobj.put("gun_index", VariableData.mCurGunIndex);
            eventobj.put("gun_name", gunName);
            aiobj.put("eventObj", eventobj);
            Server.sendData((byte)1, aiobj.toString().getBytes());
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    /*
     * 手势
     */
    @Override
    public void GestureRecognitionResult(int gesture,int iskaijing, int probe) {
        try {
            JSONObject aiobj = new JSONObject();
            aiobj.put("event", 2);
            JSONObject eventobj = new JSONObject();
            eventobj.put("gesture", gesture);
            eventobj.put("iskaijing", iskaijing);
            eventobj.put("probe", probe);
            aiobj.put("eventObj", eventobj);
            Server.sendData((byte)1, aiobj.toString().getBytes());
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    @Override
    public void accessoresResult(String result){
        try {
            JSONObject aiobj = new JSONObject();
            aiobj.put("event", 4);
            JSONObject eventobj = new JSONObject();
            eventobj.put("result", result);
            aiobj.put("eventObj", eventobj);
            Server.sendData((byte)1, aiobj.toString().getBytes());
            LogUtils.LOGD(TAG, "Has sent accessores result to APP. result-> " + result);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    @Override
    public void sightsIdentifyRect(String rectStr){
        try {
            JSONObject aiobj = new JSONObject();
            aiobj.put("event", 5);
            JSONObject eventobj = new JSONObject();
            eventobj.put("result", rectStr);
            aiobj.put("eventObj", eventobj);
            Server.sendData((byte)1, aiobj.toString().getBytes());
            LogUtils.LOGD(TAG, "Has sent sights rect string to APP. result-> " + rectStr);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    @Override
    public void peijianScaleResult(String rectStr) {
        try {
            JSONObject aiobj = new JSONObject();
            aiobj.put("event", 6);
            JSONObject eventobj = new JSONObject();
            eventobj.put("result", rectStr);
            aiobj.put("eventObj", eventobj);
            Server.sendData((byte)1, aiobj.toString().getBytes());
            LogUtils.LOGD(TAG, "Has sent peijian scale to APP. result-> " + rectStr);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    @Override
    public void weaponScaleResult(String rectStr) {
        try {
            JSONObject aiobj = new JSONObject();
            aiobj.put("event", 7);
            JSONObject eventobj = new JSONObject();
            eventobj.put("result", rectStr);
            aiobj.put("eventObj", eventobj);
            Server.sendData((byte)1, aiobj.toString().getBytes());
            LogUtils.LOGD(TAG, "Has sent weapon scale to APP. result-> " + rectStr);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    @Override
    public void qsScaleResult(String rectStr) {
        try {
            JSONObject aiobj = new JSONObject();
            aiobj.put("event", 8);
            JSONObject eventobj = new JSONObject();
            eventobj.put("result", rectStr);
            aiobj.put("eventObj", eventobj);
            Server.sendData((byte)1, aiobj.toString().getBytes());
            LogUtils.LOGD(TAG, "Has sent weapon scale to APP. result-> " + rectStr);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    @Override
    public void QuickSightRecognitionResult(String sight) {
        try {
            JSONObject aiobj = new JSONObject();
            aiobj.put("event", 9);
            JSONObject eventobj = new JSONObject();
            eventobj.put("result", sight);
            aiobj.put("eventObj", eventobj);
            Server.sendData((byte)1, aiobj.toString().getBytes());
        } catch (Exception e) {
		    e.printStackTrace();
        }
    }
}
