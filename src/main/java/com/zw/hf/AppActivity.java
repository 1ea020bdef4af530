/*
 * Connects a Cocos2d-x game to carrier billing (EgamePay), WeChat sharing, analytics and a network
 * check, and reports results back through static native methods. onCreate must run first: it
 * stores the activity in static fields that the handlers, callbacks and isNetConnect use,
 * registers the WeChat API and builds the device UUID. purchase, weShare, MoreGame and BackGame
 * each post a message to a Handler, so the SDK call runs on the thread that built the activity.
 * Purchase and share details travel in fields that are read only when the handler or callback
 * fires.
 */
package com.zw.hf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.dataeye.DCAgent;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity{
	/**
	 * Set in onCreate; isNetConnect dereferences it, so calling that method before onCreate throws
	 * NullPointerException.
	 */
	public static Context _instance=null;
	public static AppActivity staticActivity;
	private IWXAPI wxApi;
	public static final String WXAppID="YOUR_WX_APP_ID";
	/**
	 * These hold the latest purchase's code and kind, and the pay callbacks read them when they
	 * fire, so a newer purchase made before a result arrives changes what gets reported.
	 */
	public static int payID = -1;
	public static int itemKind = 0;
	/**
	 * The text to share. It is used as both the title and the description in wechatShare.
	 */
	public String shareText="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		String dirCache= "" + Environment.getRootDirectory();
		Log.e("dir",dirCache);
		
		_instance=this;
		staticActivity = this;
		wxApi = WXAPIFactory.createWXAPI(this, WXAppID);
		wxApi.registerApp(WXAppID);
		Log.e("init over..........",".............end init..........");
		
		DCAgent.setReportMode(1); 
		
		TelephonyManager tm = (TelephonyManager) this.getBaseContext().  
		        getSystemService(Context.TELEPHONY_SERVICE);  
		    final String tmDevice, tmSerial,  
		            androidId;  
		    // Concatenating with "" turns a null device ID or SIM serial into the text null, so
		    // hashCode never gets a null receiver.
		    tmDevice = "" + tm.getDeviceId();  
		    tmSerial = "" + tm.getSimSerialNumber();  
		    androidId = ""  
		            + android.provider.Settings.Secure.getString(  
		                    getContentResolver(),  
		                    android.provider.Settings.Secure.ANDROID_ID);  
		    // The high 64 bits come from the Android ID hash; the low 64 bits hold the device hash
		    // in the top half and the serial hash in the bottom half. The mask stops a negative
		    // serial hash from sign-extending: -1 would otherwise become 0xFFFFFFFFFFFFFFFF and
		    // erase the device bits, but masked it becomes 0x00000000FFFFFFFF.
		    UUID deviceUuid = new UUID(  
		            androidId.hashCode(),  
		            ((long) tmDevice.hashCode() << 32) | (tmSerial.hashCode() & 0xffffffffL));  
		    uniqueId = deviceUuid.toString();
		    EgamePay.init(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		DCAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		DCAgent.onPause(this);
	}
	
 	 public static native void quitGame();
 	 public static native void shareSuccess();
 	 public static native void shareFailed();
 	 public static native void purchaseSuccess(int i,int kind);
 	 public static native void purchaseFailed(int i);
 	 private static boolean isNetConnected = false;
 	 private static String uniqueId = null;
 	@Override
 	  public void onDestroy() {  
 	    super.onDestroy();  
 	    // Native game shutdown runs after the platform teardown.
 	    quitGame();
 	    
 	    DCAgent.onKillProcessOrExit();  
 	  } 
	/**
	 * Returns null until onCreate has run.
	 */
	public static String getDeviceUUID(){
 	   return uniqueId;  
	}
 	public static Object getInstance() {
		return _instance;
	}
 	
 	/**
 	 * Hands the purchase to payHandler so EgamePay.pay runs on the thread that built the activity,
 	 * not on the caller's thread.
 	 */
 	public void purchase(int buyId,int kind){
 		itemKind = kind;
 		// msg.obj carries buyId as a boxed Integer that handleMessage unboxes, while itemKind goes
 		// through the static field instead.
 		Message mes = new Message();
 		mes.obj = buyId;
 		payHandler.sendMessage(mes);
 		
	}
 	private Handler payHandler=new Handler(new Handler.Callback(){
        public boolean handleMessage(Message msg){
        	// payID is stored here rather than passed along because the pay callbacks read it
        	// later.
        	payID=(Integer)msg.obj;
        	HashMap<String, String> payParams = new HashMap<String, String>();
			// 支付计费点代码
        	payParams.put("toolsAlias",getPayType(payID));
			
    		Pay(payParams); 
            return true;
        }          
    });
	
	private void Pay(HashMap<String, String> params) {  
		Log.e("3goodsIndex================",String.valueOf(payID));
		EgamePay.pay(AppActivity.staticActivity, params, new EgamePayListener() { 

			// Success passes both the code and the kind to native code, while failure and cancel
			// both report 0 instead of the code.
			public void paySuccess(Map<String, String> params) { 
				AppActivity.purchaseSuccess(payID,itemKind);
				Toast.makeText(AppActivity.staticActivity,"购买成功",Toast.LENGTH_SHORT).show();
			} 

			public void payFailed(Map<String, String> params, int errorInt) { 
				AppActivity.purchaseFailed(0);
				Toast.makeText(AppActivity.staticActivity,"购买失败",Toast.LENGTH_SHORT).show();
			}

			public void payCancel(Map<String, String> params) {
				AppActivity.purchaseFailed(0);
				Toast.makeText(AppActivity.staticActivity,"取消购买",Toast.LENGTH_SHORT).show();
			}

		});
	}
	/**
	 * Codes 1 to 7 map to TOOL1 to TOOL7, so getPayType(3) gives TOOL3; any other code, such as 0
	 * or 8, matches no case and returns the empty string, which Pay still sends as the alias.
	 */
	private String getPayType(int _type) {
		String mPaycode="";
		switch (_type) {
		case 1:	
			// 设置关于支付计费点代码
			mPaycode="TOOL1";
			break;
		case 2:	
			// 设置关于支付计费点代码
			mPaycode="TOOL2";
			break;
		case 3:	
			// 设置关于支付计费点代码
			mPaycode="TOOL3";
			break;
		case 4:	
			// 设置关于支付计费点代码
			mPaycode="TOOL4";
			break;
			
		case 5:	
			// 设置关于支付计费点代码
			mPaycode="TOOL5";
			break;	
		case 6:	
			// 设置关于支付计费点代码
			mPaycode="TOOL6";
			break;
		case 7:	
			// 设置关于支付计费点代码
			mPaycode="TOOL7";
			break;
		}
		return mPaycode;
	}
	
	public void weShare(String msg){
		Log.e("share cntent",msg);
		Message mes = new Message();
 		mes.obj = msg;
 		// shareText is set before posting because wechatShare reads the field, not msg.obj; two
 		// calls made before the handler runs both share the later text.
 		shareText = msg; 
 		weixinHandler.sendMessage(mes);
	}
	
	/**
	 * The message object is ignored. wechatShare reads shareText, which weShare sets before sending.
	 */
	private Handler weixinHandler = new Handler() {
        public void handleMessage(Message msg) {
        	Log.e("will share","============");
	        wechatShare();
        }
    };
    
    private void wechatShare(){
    	Log.e("will share","init........");
		// The share drawable becomes the thumbnail shown with the link.
		Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.share);
	       WXWebpageObject webpage = new WXWebpageObject();
	       webpage.webpageUrl = "http://www.studio.example/game/index.html";
	       WXMediaMessage msg = new WXMediaMessage(webpage);
	       msg.setThumbImage(b);
	       msg.title = shareText;
	       msg.description = shareText;
	       SendMessageToWX.Req req = new SendMessageToWX.Req();
	       // The current time in milliseconds gives each request a distinct transaction string,
	       // unless two are sent within the same millisecond.
	       req.transaction = String.valueOf(System.currentTimeMillis());
	       req.message = msg;
	       req.scene = 1;
	       wxApi.sendReq(req);
    }
    
    public void MoreGame(){
    	// The empty message only wakes the handler and carries no payload.
    	moreGameHandler.sendEmptyMessage(0);
    }
    public void BackGame(){
    	exitHandler.sendEmptyMessage(0);
    }
    
    
    private Handler moreGameHandler=new Handler(){
		public void handleMessage(Message msg){
			//调用更多游戏接口
			EgamePay.moreGame(staticActivity); // 显示更多游戏
			Log.d("moreGamesInfo","MoreGamesInfo Ok");
		}
	};
	
    private Handler exitHandler=new Handler(){
		public void handleMessage(Message msg){
			//调用退出接口
			EgamePay.exit(staticActivity, new EgameExitListener() {

	  			//游戏退出时的自定义操作
	  			public void exit() {
	  				// Finishing leads to onDestroy, which calls quitGame a second time after this
	  				// call.
	  				staticActivity.finish();
	  				quitGame();
	  			}
	  			//退出确认框关闭或者"取消"按钮的回调，此处不做处理
	  			public void cancel() {

	  			}
	  		});
		}
    };
    /**
     * Queries the active network on each call: with no active network it returns false, otherwise
     * it returns whether that network is available. The static isNetConnected only keeps the last
     * result.
     */
    public static boolean isNetConnect() {  
        // 获取手机所有连接管理对象  
        ConnectivityManager manager = (ConnectivityManager)_instance.getSystemService(Context.CONNECTIVITY_SERVICE);  
        // 获取NetworkInfo对象  
        NetworkInfo info = manager.getActiveNetworkInfo();  
        // 判断NetworkInfo对象是否为空
        if(info == null)
        	isNetConnected = false;
        else{	
        	isNetConnected = info.isAvailable();
        	Log.e("info !=null",String.valueOf(isNetConnected));
        }
        return isNetConnected;  
   }  
}
