// Stand-in for the Cocos2d-x engine's Cocos2dxActivity: a plain Activity that loads the game's native
// library, so that the native methods of its subclasses link, also before any activity is created.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity{
	static {
		System.loadLibrary("cocos2dcpp");
	}
}
