// Stand-in for the WeChat SDK's webpage media object.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject{
	public String webpageUrl;
}
