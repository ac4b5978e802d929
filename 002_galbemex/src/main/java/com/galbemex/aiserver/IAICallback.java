package com.galbemex.aiserver;

public interface IAICallback {
    /*
     * AI重置接口
     * */
    void reset();
    void onRunning();
    void onStop();
	/*
	 * 识别当前枪械名称
	 * param:gunName-枪械名称
	 */
	void GunRecognitionResult(String gunName);
	/*
	 * 识别当前手势动作
	 * param:gesture-手势动作、iskaijing-是否开镜、probe-探头状态
	 */
	void GestureRecognitionResult(int gesture, int iskaijing, int probe);

	/*
	 * 识别配件名称
	 * param:s 识别结果
	 */
	void accessoresResult(String s);

	/*
	 * 瞄具当前位置识别
	 * param:string 瞄具位置字符串
	 */
	void sightsIdentifyRect(String string);

    void peijianScaleResult(String rectStr);

    void weaponScaleResult(String rectStr);

    void qsScaleResult(String rectStr);

    void QuickSightRecognitionResult(String sight);
}
