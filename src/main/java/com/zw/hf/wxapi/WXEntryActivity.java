/*
 * Receives the intent WeChat sends back after a share and lets the WeChat API pass it to onResp.
 * onResp turns the result code into a shareSuccess or shareFailed native call, shows a toast and
 * finishes the activity. The API object uses AppActivity.WXAppID, the same ID AppActivity
 * registers in onCreate.
 */
package com.zw.hf.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zw.hf.AppActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		api = WXAPIFactory.createWXAPI(this, AppActivity.WXAppID, false);
        api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq arg0) {
		
	}

	public void onResp(BaseResp resp) {
		String result = "";
		
		// Only cancel and denied count as failure; every other code, OK included, reports success.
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
