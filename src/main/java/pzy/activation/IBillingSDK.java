package pzy.activation;

/**
 * A billing service; each purchase answers the callback, onPast when paid.
 */
public interface IBillingSDK
{
	void inital();

	/**
	 * Activation purchase; a paid one lets a locked level be entered and sets the saved activated
	 * flag.
	 */
	void activity(ICheckPointCallBack callBack);

	void reborn(ICheckPointCallBack callBack);

	void buyProp_ResetItem(ICheckPointCallBack callBack);

	void buyProp_AddTime(ICheckPointCallBack callBack);

	void buyPhysicalStrength(ICheckPointCallBack callBack);
}
