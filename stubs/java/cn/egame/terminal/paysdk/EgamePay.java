// Stand-in for the EgamePay billing SDK: it bills nothing, so every payment is answered unpaid
// (payFailed); exit shows a confirm dialog; moreGame only says it was asked.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay{
	private static final String TAG = "EgamePay";
	private static final int PAY_NOT_BILLED = -1;

	public static void init(Activity activity){
		Log.i(TAG, "init " + activity.getClass().getName());
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener){
		Log.i(TAG, "pay toolsAlias=" + params.get("toolsAlias"));
		listener.payFailed(params, PAY_NOT_BILLED);
	}

	public static void moreGame(Activity activity){
		Log.i(TAG, "moreGame " + activity.getClass().getName());
	}

	public static void exit(Activity activity, final EgameExitListener listener){
		new AlertDialog.Builder(activity)
			.setMessage("Exit the game?")
			.setPositiveButton("Exit", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					listener.exit();
				}
			})
			.setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					listener.cancel();
				}
			})
			.show();
	}
}
