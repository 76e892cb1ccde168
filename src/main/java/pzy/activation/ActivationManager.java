package pzy.activation;

import java.util.concurrent.CopyOnWriteArrayList;

import main.SaveAndLoadManager;

import plib.PJavaToolCase.IL_TimeEngine;
import plib.PJavaToolCase.PTimeEngine;

import pzy.activation.SDK.SMSBillingSDK;

/**
 * Stamina, props, stage gates and activation, and the checkpoints that spend or buy them through
 * the billing SDK. Stamina restoration is ticked once a second by a PTimeEngine, on its thread.
 */
public class ActivationManager implements IL_TimeEngine
{
	private static ActivationManager _instance;

	/**
	 * The maximum that restoration and ordinary gains stop at; gifts marked canOverMax may go past
	 * it.
	 */
	private static final int MAX_PHYSICAL_STRENGTH = 5;

	private IBillingSDK billingSDK;
	private PTimeEngine timeEngine;

	private int physicalStrength = MAX_PHYSICAL_STRENGTH;
	/**
	 * Milliseconds. It stays 0 until setPhysicalRestorationTime is called, and with 0 each period
	 * ends on its first tick, so one point comes back per second.
	 */
	private long restorationTime;
	private long remainTime;
	private boolean isRestroration = false;

	private int propCount_Reset = 3;
	private int propCount_AddTime = 3;
	private int canFirstBuy = 1;
	private boolean stage_10_open, stage_30_open, stage_50_open, stage_70_open, stage_90_open;
	private boolean activated = false;

	// Copy-on-write: the time engine's thread walks them while scenes replace them.
	private CopyOnWriteArrayList<IL_ActivationMager_onPhysicalStrengthChanged> l_physicalStrength = new CopyOnWriteArrayList<IL_ActivationMager_onPhysicalStrengthChanged>();
	private CopyOnWriteArrayList<IL_ActivationManager_onRestorationRemainTimeChanged> l_remainTime = new CopyOnWriteArrayList<IL_ActivationManager_onRestorationRemainTimeChanged>();

	public static ActivationManager getInstance()
	{
		if (_instance == null)
		{
			_instance = new ActivationManager();
		}
		return _instance;
	}

	private ActivationManager()
	{
		billingSDK = new SMSBillingSDK();
		billingSDK.inital();
		// Ticks every 1000 ms; onTime treats deltaTime as milliseconds, because it subtracts it
		// from remainTime.
		timeEngine = new PTimeEngine(1000);
		timeEngine.addListner_TimeEngine(this);
		timeEngine.start();
	}

	// ------------------------------------------------------------------ 体力

	public int getPhysicalStrength()
	{
		return physicalStrength;
	}

	/**
	 * Sets the saved value only: no listener, no save. SaveAndLoadManager.load uses it.
	 */
	public void setPhysicalStrength(int value)
	{
		physicalStrength = value;
	}

	public boolean isPhysicalStrengthMax()
	{
		// Uses >= because gifts can push stamina past the maximum.
		return physicalStrength >= MAX_PHYSICAL_STRENGTH;
	}

	/**
	 * @param canOverMax true lets the value go past the maximum (gifts, the clear bonus); false
	 *            stops a gain at it.
	 */
	public void changedPhysicalStrength(int n, boolean canOverMax)
	{
		int value;
		synchronized (this)
		{
			value = physicalStrength + n;
			if (!canOverMax && n > 0 && value > MAX_PHYSICAL_STRENGTH)
			{
				// For example, 4 + 3 gives 5; but 7 + 1 stays 7, because a capped gain never
				// lowers a value that is already over the maximum.
				value = Math.max(physicalStrength, MAX_PHYSICAL_STRENGTH);
			}
			physicalStrength = value;
			// Called under the lock, so the timer thread never sees a half-updated state.
			checkRestoration();
		}
		// Listeners run outside the lock: they build sprites, on the caller's thread.
		for (IL_ActivationMager_onPhysicalStrengthChanged l : l_physicalStrength)
		{
			l.onPhysicalStrengthChanged(value);
		}
	}

	/**
	 * @param seconds one stamina point comes back after this long
	 */
	public void setPhysicalRestorationTime(int seconds)
	{
		restorationTime = seconds * 1000L;
	}

	public boolean isRestroration()
	{
		return isRestroration;
	}

	/**
	 * Starts a period when stamina is below the maximum and none runs; ends it at the maximum.
	 */
	private void checkRestoration()
	{
		if (isPhysicalStrengthMax())
		{
			isRestroration = false;
		}
		else if (!isRestroration)
		{
			isRestroration = true;
			// A period, once started, keeps running: spending more stamina does not restart it.
			remainTime = restorationTime;
		}
	}

	@Override
	public void onTime(float deltaTime)
	{
		boolean restored;
		long remain;
		synchronized (this)
		{
			// Also starts the period for a stamina value set by load.
			checkRestoration();
			if (!isRestroration)
				return;
			// For example, a 300-second time is 300000 ms, which takes 300 ticks to run out.
			remainTime -= (long) deltaTime;
			restored = remainTime <= 0;
			if (restored)
				isRestroration = false;
			remain = remainTime;
		}
		if (restored)
		{
			// Starts the next period if still below the maximum.
			changedPhysicalStrength(1, false);
			// Each point restored is saved at once.
			SaveAndLoadManager.getInstance().save();
		}
		else
		{
			// These listeners run on the time engine's thread, not the game thread.
			for (IL_ActivationManager_onRestorationRemainTimeChanged l : l_remainTime)
			{
				l.onRestorationRemainTimeChanged(remain);
			}
		}
	}

	public void addListner_onRestorationRemainTimeChanged(IL_ActivationManager_onRestorationRemainTimeChanged listener)
	{
		l_remainTime.add(listener);
	}

	public void addListner_onPhysicalStrengthChanged(IL_ActivationMager_onPhysicalStrengthChanged listener)
	{
		l_physicalStrength.add(listener);
	}

	public void removeAllListaner()
	{
		l_remainTime.clear();
		l_physicalStrength.clear();
	}

	// ------------------------------------------------------------------ 道具

	public int getPropCount_Reset()
	{
		return propCount_Reset;
	}

	public void setPropCount_Reset(int count)
	{
		propCount_Reset = count;
	}

	public int getPorpCount_AddTime()
	{
		return propCount_AddTime;
	}

	public void setPorpCount_AddTime(int count)
	{
		propCount_AddTime = count;
	}

	/**
	 * 1 until the first-buy bundle is bought, then 0.
	 */
	public int getCanFirstBuy()
	{
		return canFirstBuy;
	}

	public void setCanFirstBuy(int canFirstBuy)
	{
		this.canFirstBuy = canFirstBuy;
	}

	// ------------------------------------------------------------------ 关卡解锁

	public boolean getStage_10_Open()
	{
		return stage_10_open;
	}

	public boolean getStage_30_Open()
	{
		return stage_30_open;
	}

	public boolean getStage_50_Open()
	{
		return stage_50_open;
	}

	public boolean getStage_70_Open()
	{
		return stage_70_open;
	}

	/**
	 * Read only by SaveAndLoadManager: no screen gates stage 90.
	 */
	public boolean getStage_90_Open()
	{
		return stage_90_open;
	}

	public void setStage_10_open(boolean open)
	{
		stage_10_open = open;
	}

	public void setStage_30_open(boolean open)
	{
		stage_30_open = open;
	}

	public void setStage_50_open(boolean open)
	{
		stage_50_open = open;
	}

	public void setStage_70_open(boolean open)
	{
		stage_70_open = open;
	}

	public void setStage_90_open(boolean open)
	{
		stage_90_open = open;
	}

	// ------------------------------------------------------------------ 激活

	public boolean isActivated()
	{
		return activated;
	}

	/**
	 * Only SaveAndLoadManager.load calls this, with what a paid activation saved.
	 */
	public void setActivated(boolean activated)
	{
		this.activated = activated;
	}

	// ------------------------------------------------------------------ 检查点

	/**
	 * Passes at once when activated; otherwise the activation purchase, which, paid, activates the
	 * game for good.
	 */
	public void checkPoint_Activate(final ICheckPointCallBack callBack)
	{
		if (activated)
		{
			callBack.onPast();
			return;
		}
		billingSDK.activity(whenPaid(new Runnable()
		{
			public void run()
			{
				// Set only in memory; passSaved stores it.
				activated = true;
			}
		}, callBack));
	}

	/**
	 * Spends one stamina point; with none, buys 5 first.
	 */
	public void checkPoint_EnterLevel(final ICheckPointCallBack callBack)
	{
		if (physicalStrength > 0)
		{
			changedPhysicalStrength(-1, false);
			passSaved(callBack);
			return;
		}
		billingSDK.buyPhysicalStrength(whenPaid(new Runnable()
		{
			public void run()
			{
				// 5 are bought and 1 is spent now to enter, so the net gain is 4. canOverMax lets
				// the bought amount stand.
				changedPhysicalStrength(5 - 1, true);
			}
		}, callBack));
	}

	/**
	 * Spends one add-time prop; with none, buys 5 first.
	 */
	public void checkPoint_useAddTime(final ICheckPointCallBack callBack)
	{
		if (propCount_AddTime > 0)
		{
			propCount_AddTime--;
			passSaved(callBack);
			return;
		}
		billingSDK.buyProp_AddTime(whenPaid(new Runnable()
		{
			public void run()
			{
				// 5 are bought and 1 is used now, so the net gain is 4.
				propCount_AddTime += 5 - 1;
			}
		}, callBack));
	}

	/**
	 * Spends one reset prop; with none, buys 5 first.
	 */
	public void checkPoint_useResetItem(final ICheckPointCallBack callBack)
	{
		if (propCount_Reset > 0)
		{
			propCount_Reset--;
			passSaved(callBack);
			return;
		}
		billingSDK.buyProp_ResetItem(whenPaid(new Runnable()
		{
			public void run()
			{
				// 5 are bought and 1 is used now, so the net gain is 4.
				propCount_Reset += 5 - 1;
			}
		}, callBack));
	}

	private void passSaved(ICheckPointCallBack callBack)
	{
		// Every spend or grant is saved before the caller is told it passed.
		SaveAndLoadManager.getInstance().save();
		callBack.onPast();
	}

	/**
	 * The purchase's answer: paid grants, saves and passes; unpaid fails.
	 */
	private ICheckPointCallBack whenPaid(final Runnable grant, final ICheckPointCallBack callBack)
	{
		return new ICheckPointCallBack()
		{
			public void onPast()
			{
				grant.run();
				passSaved(callBack);
			}

			public void onFailed()
			{
				// On failure nothing is granted and nothing is saved.
				callBack.onFailed();
			}
		};
	}

	/**
	 * Every revival is bought.
	 */
	public void checkPoint_reborn(ICheckPointCallBack callBack)
	{
		// The callback goes straight to the SDK; no free path skips it.
		billingSDK.reborn(callBack);
	}
}
