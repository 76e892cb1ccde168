package pay.activity;

import android.app.Activity;

import pzy.activation.ICheckPointCallBack;

/*
 * Stand-in for the SMS billing service (pay.activity.PayMM), which cannot be had here. It never
 * charges: every payment answers unpaid (onFailed), unless a test has called setPaid(true).
 */
public class PayMM
{
	private static boolean paid = false;

	public static void initMM(Activity activity)
	{
	}

	/**
	 * Answers the callback at once: onPast when set paid, otherwise onFailed.
	 */
	public static void payByMM(Activity activity, ICheckPointCallBack callBack, String product)
	{
		if (paid)
			callBack.onPast();
		else
			callBack.onFailed();
	}

	/**
	 * For tests only; no game code or start sets it.
	 */
	public static void setPaid(boolean paid)
	{
		PayMM.paid = paid;
	}
}
