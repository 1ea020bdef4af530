// Stand-in for the WeChat SDK's API factory. Its API reaches no WeChat: registerApp records the app id,
// sendReq logs the request, and handleIntent hands the response code that the intent carries in the
// int extra "errCode" to the handler.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

public class WXAPIFactory{
	private static final String TAG = "WXAPI";
	private static final String EXTRA_ERR_CODE = "errCode";

	public static IWXAPI createWXAPI(Context context, String appId){
		return createWXAPI(context, appId, true);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature){
		return new IWXAPI(){
			private String registeredAppId;

			public boolean registerApp(String id){
				registeredAppId = id;
				Log.i(TAG, "registerApp " + id);
				return true;
			}

			public boolean sendReq(BaseReq req){
				SendMessageToWX.Req send = (SendMessageToWX.Req) req;
				WXMediaMessage msg = send.message;
				Log.i(TAG, "sendReq app=" + registeredAppId + " transaction=" + send.transaction
						+ " scene=" + send.scene + " title=" + msg.title + " description=" + msg.description
						+ " url=" + msg.mediaObject.webpageUrl
						+ " thumb=" + (msg.thumbData == null ? 0 : msg.thumbData.length) + " bytes");
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler){
				if (!intent.hasExtra(EXTRA_ERR_CODE)) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
