// Stand-in for the EgamePay billing SDK's exit confirm callback.
package cn.egame.terminal.paysdk;

public interface EgameExitListener{
	void exit();
	void cancel();
}
