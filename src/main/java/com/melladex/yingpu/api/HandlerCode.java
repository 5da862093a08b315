/*
 * Collects integer codes, mostly in the 8001–8029 range, with result markers near 10001, a failure
 * code and one string flag. Each int is a compile-time constant, so its value is inlined wherever
 * it is used. Several names share a value, and any code comparing against one of them also matches
 * the others.
 */
package com.melladex.yingpu.api;

// 一些标志性常量定义
public final class HandlerCode {

	/** 升级 **/
	public final static int TO_UPDATEE = 8001;
	public final static int CLEAR_CACHE = 8003;
	public final static int CHANGE_AREA_SUCC = 8004;
	public final static int FINISHI = 8005;
	public final static int CHANGE = 8006;
	public final static int DISMISS = 8007;
	public final static int CHANGE_ACTIVITY = 8008;
	public final static int CHANGE_GOOD_NUMBER=8009;
	public final static int CHANGE_GOOD_DELETE=8010;
	public final static int POST_OPTION=8011;
	public final static int POST_JUBAO_SHANCHU=8012;
	
	public final static int POST_JUBAO_SHANCHU_TYPE=8013;
	public final static int ADD_CAR=8014;
	public final static int PAIZHAO=8015;
	public final static int KEY_PSW=8016;
	public final static int ADD_CAR_DEL=8017;
	
	public final static int WEIXN_PAY_BACK = 8020; 			//微信支付回调
	public final static int FINISH = 8021; 					//分享回调
	public final static int COMMON_PARAM = 8022; 
	/**
	 * Same value as COMMON_PARAM (8022), so a check for either one also matches the other.
	 */
	public final static int UPLOAD_FILE_SUCCESS = 8022;		//上传文件成功
	public final static int UPLOAD_FILE_FAIL = 8023;		//上传文件失败
	
	/**
	 * Shares 8023 with UPLOAD_FILE_FAIL, so a switch cannot hold both as separate cases.
	 */
	public final static int APP_PARAM = 8023;
	
	public final static int CHANGE_USER_INFO = 8024;		
	public final static int DELETE_MESSAGE = 8025;		
	public final static int RED_MESSAGE = 8026;		
	public final static int CHANGE_TRANSACTION_POP = 8027;		
	public final static int GUIDE_HANGE = 8028;		//向导
	public final static int CHANGE_TOUZI = 8029;		
	/**
	 * Declared out of order; 8002 fills the gap between TO_UPDATEE (8001) and CLEAR_CACHE (8003).
	 */
	public final static int TO_DELETE = 8002;		//删除
	
	/**
	 * Shares 8024 with CHANGE_USER_INFO, so one handler branch receives both.
	 */
	public final static int GET_USERINFO = 8024;		//用户信息
	
	
	
	
	public final static int SUCCESS = 10001;			// 成功
	/**
	 * Falls outside both the 80xx and 100xx groups used above.
	 */
	public final static int FAIL = 90002;

	public final static int CHOOSE = 10002;  //图片选中
	/**
	 * The only String constant here, so compare it with equals rather than ==.
	 */
	public final static String RESULT_OK = "1";
	public final static int FX_RESULT = 10003; //分享回调

}
