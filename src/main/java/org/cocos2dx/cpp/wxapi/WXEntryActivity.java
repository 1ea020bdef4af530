/*
 * Handles WeChat's reply to a share. onCreate builds an API with AppActivity.WXAppID and passes
 * the launching intent to handleIntent, which calls back into this instance. onResp then calls one
 * AppActivity share native, shows a toast naming the outcome and finishes, so the activity closes
 * after each reply.
 */
package org.cocos2dx.cpp.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import com.zw.hf.AppActivity;

//-----------------------------------------------------------
//微信多功能接口只支持包名为wxapi，文件名为WXEntryActivity
//-----------------------------------------------------------

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, AppActivity.WXAppID, false);
        // The activity passes itself as the event handler, so the reply arrives in onReq or onResp
        // on this instance.
        api.handleIntent(getIntent(), this);
	}

	/**
	 * Incoming requests are ignored; only responses to this app's own sends are acted on.
	 */
	public void onReq(BaseReq arg0) {
		
	}

	/**
	 * Reports to com.zw.hf.AppActivity natives. Cancel and denied report failure. OK and
	 * every other code report success.
	 */
	public void onResp(BaseResp resp) {
		String result = "";
		
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = "发送成功";
			AppActivity.shareSuccess();
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = "发送取消";
			AppActivity.shareFailed();
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = "发送被拒绝";
			AppActivity.shareFailed();
			break;
		default:
			result = "发送返回";
			AppActivity.shareSuccess();
			break;
		}
		
		Toast.makeText(this, result, 1000).show();
		this.finish();
	}
}
