/*
 * Hosts the cocos2d-x game in an Android activity and links its native code to a payment SDK proxy
 * and MobclickAgent analytics. Native code starts a purchase through the static ShootPay with a
 * goods index. The SDK then calls onPaySuccess or onPayFailure on this activity, which passes the
 * result to native PayOver and, on success, logs an analytics event. The static self and
 * m_intPayIndex carry state between these calls, so onCreate must run before any purchase and only
 * one purchase can be pending at a time.
 */
package com.jaldavik.shoot;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.skymobi.sdkproxy.OnPayListener;
import com.skymobi.sdkproxy.PayOrder;
import com.skymobi.sdkproxy.SdkProxy;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Shoot extends Cocos2dxActivity implements OnPayListener{
	
	public static final String STRING_CHARGE_STATUS = "3rdpay_status";
	public static final String STRING_PAY_STATUS	= "pay_status";
	public static final String STRING_ERROR_CODE	= "error_code";
	public static final String STRING_PAY_PRICE		= "pay_price";
	public static final String STRING_MSG_CODE		= "msg_code";
	
	static{
		// Loaded in the static initializer so the native methods below bind to the game library
		// before any of them is called.
		System.loadLibrary("cocos2dcpp");
	}
	
	/**
	 * Set in onCreate; getObj returns null until then, and ShootPay passes it to the SDK as both
	 * context and listener.
	 */
	private static Shoot self = null;
	private ProgressDialog mProgress;
	
	/**
	 * Goods index shared between ShootPay and the pay callbacks; -1 until the first purchase, and
	 * overwritten by each new ShootPay call.
	 */
	private static int m_intPayIndex = -1;
	
	/**
	 * Shares the goods index with MobclickEvent, so entries must stay in matching order; an index
	 * outside 0 to 5 throws ArrayIndexOutOfBoundsException.
	 */
	private static String[] GoodsDescribe = new String[]{
						"2万金币",
						"8万金币",
						"20万金币",
						"死亡复活",
						"核弹补给",
						"游戏激活"};
	private static String[] GoodID = new String[]{"1","2","3","4","5","6"};
	private static int[] GoodPrice = new int[]{200,500,1000,200,200,600};
	private static String[] MobclickEvent = new String[]{
				"BuyGoldCoin001",
				"BuyGoldCoin002",
				"BuyGoldCoin003",
				"BuyLife",
				"BuyBom",
				"ActivateDame"};
	
	private static final int TOPAY = 0x457;
	
	private static Handler payhandle = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		};
	};
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		self = this;
		
		MobclickAgent.updateOnlineConfig(this);
		SdkProxy.init(this);   	//初始化支付Sdk
		SdkProxy.onCreate(this);  //Sdk生命周期传递
		SdkProxy.checkUpdate(this);
	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);	
		// Requests RGB565 color with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
		glSurfaceView.setEGLConfigChooser(5,6,5,0,16,8);
		return glSurfaceView;
	}
	
	/**
	 * 友盟等级统计接口
	 * @param m_intUserLevel 当前等级
	 */
	public static void umEventLevel(int m_intUserLevel){
		MobclickAgent.onEvent(getContext(), "level", "level:" + m_intUserLevel);
	}
	
	public static Object getObj(){
		return self;
	}
	
	public void ShowDialog(String m_str,int itest){
		Log.i("tag", "msg:" + m_str+":itest:" + itest);
	}
	
	public static void ShowDialog(){
		AlertDialog.Builder build = new AlertDialog.Builder(getContext());
		build.setMessage("恭喜您，支付成功!!!");
		build.setTitle("提示");
		build.setNegativeButton("确定", null);
		build.create().show();
	}
	
//	native 方法
	private native static int GetPrice(int m_intGoodSIndex);
	private native static String GetAppPwd();	
	private native static void PayOver(int m_intIndex,int m_intState);
	
	/**
	 * Builds an order that uses the goods text as both name and description, the native GetPrice
	 * value for the index, and the current time in milliseconds as its order id string.
	 */
	public static void ShootPay(int m_intGoodSIndex){
	
		m_intPayIndex = m_intGoodSIndex;
		
		//初始化商品信息
		PayOrder mPayOrder = new PayOrder(GoodsDescribe[m_intPayIndex], 
							GetPrice(m_intPayIndex), 
							System.currentTimeMillis() + "", 
							GoodsDescribe[m_intPayIndex], 
							"");
		
		SdkProxy.pay(self, mPayOrder, self);
	}
	
	static String getOutTradeNo() { 
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
		Date date = new Date();
		String key = format.format(date); 
		Random r = new Random(); 
		key = key + r.nextInt();
		key = key.substring(0, 15);
		return key;
    }

	@Override
	protected void onResume() {
		// Analytics and the SDK are told before the base class resumes; onPause keeps the same
		// order.
		MobclickAgent.onResume(this);    //友盟统计开关机
		SdkProxy.onResume(this);	     //支付SDK 生命周期传递
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		MobclickAgent.onPause(this); 
		SdkProxy.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		SdkProxy.release(this);
		SdkProxy.onDestroy();
		super.onDestroy();
	}
	
	void showProgress(){
		if(mProgress ==null)
        {
			// Built once and reused while it exists; DismissProgress sets it to null, so the next
			// call builds a new dialog.
			mProgress = new ProgressDialog(getContext());
        	mProgress.setIndeterminate(true);
	 		mProgress.setCancelable(false);
	 		mProgress.setMessage("请稍后.....");
        }
    	if(!mProgress.isShowing())mProgress.show();
    }
	
	void DismissProgress(){
		if(mProgress!=null){
			mProgress.dismiss();
			mProgress = null;
		}
	}

	@Override
	public void onPayFailure(int code, String message) {
		// State 0 tells native code that the purchase at the stored index failed; onPaySuccess
		// passes 1.
		PayOver(m_intPayIndex,0);
        Toast.makeText(self, message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onPaySuccess(PayOrder order) {
		PayOver(m_intPayIndex,1);
		// Logs the event for the stored index; for example, index 3 logs BuyLife.
		MobclickAgent.onEvent(getContext(), MobclickEvent[m_intPayIndex]);
		
        Toast.makeText(self, "恭喜你购买成功!!!", Toast.LENGTH_LONG).show();
	}
}
