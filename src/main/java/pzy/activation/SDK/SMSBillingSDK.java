/*
 * Defines the paid actions offered through SMS billing: unlocking every level, reviving, and
 * buying reset items, time items or stamina. Each public method fills in a billing code, a dialog
 * title, prompt text and a success message, then calls _pay. _pay forwards only the code and the
 * callback, together with RefList.mainActivaty, to PayMM.payByMM, which carries out the purchase.
 */
package pzy.activation.SDK;

import pzy.activation.IBillingSDK;
import pzy.activation.ICheckPointCallBack;

public class SMSBillingSDK implements IBillingSDK
{

	@Override
    public void inital()
    {		
		
    }
	
    public void dispose()
    {
    }
	
	/**
	 * All paid actions meet here. Only code and callBack reach payByMM; title, text, okInfo and
	 * repeat are accepted but not passed on.
	 */
	private void _pay(String code, String title, String text, String okInfo, ICheckPointCallBack callBack, boolean repeat)
	{
		pay.activity.PayMM.payByMM(main.RefList.mainActivaty, callBack, code);
    }
	
	@Override
    public void activity(ICheckPointCallBack callBack)
    {
		String code = "0411C0923911022232590111022232502701MC090000000000000000000000000000";
		String title = "激活游戏";
		String text = "开启全部关卡！见识更多给力道具，挑战更高分数！点击确定将会发送一条4.0元短信，不含信息费。";
		String okInfo = "已成功开启所有关卡";
		// This is the only purchase that passes false for repeat; the other four pass true.
		_pay(code, title, text, okInfo, callBack, false);
    }
	
	@Override
    public void reborn(ICheckPointCallBack callBack)
    {
		String code = "0211C0923911022232590111022232503001MC090000000000000000000000000000";
		String title = "复活";
		String text = "差一点就能通关了！满时间复活让你继续挑战！点击确定将会发送一条2.0元短信，不含信息费。";
		String okInfo = "已成功复活";
		_pay(code, title, text, okInfo, callBack, true);
    }
	
	@Override
    public void buyProp_ResetItem(ICheckPointCallBack callBack)
    {
		String code = "0211C0923911022232590111022232502901MC090000000000000000000000000000";
		String title = "购买5个重置道具";
		String text = "关卡太难？重置糖果数量让你更容易通关！点击确定将会发送一条2.0元短信，不含信息费。";
		String okInfo = "已成功购买";
		_pay(code, title, text, okInfo, callBack, true);
    }
	
	@Override
    public void buyProp_AddTime(ICheckPointCallBack callBack)
    {
		String code = "0211C0923911022232590111022232502801MC090000000000000000000000000000";
		String title = "购买5个时间道具";
		String text = "时间不够？增加10秒让你继续挑战更高分！点击确定将会发送一条2.0元短信，不含信息费。";
		String okInfo = "已成功购买";
		_pay(code, title, text, okInfo, callBack, true);
    }

	@Override
    public void buyPhysicalStrength(ICheckPointCallBack callBack)
    {
		String code = "0111C0923911022232590111022232503101MC090000000000000000000000000000";
		String title = "购买5点体力";
		String text = "体力不够了，购买5点体力继续挑战！点击确定将会发送一条1.0元短信，不含信息费。";
		String okInfo = "已成功购买";
		_pay(code, title, text, okInfo, callBack, true);
    }
}
