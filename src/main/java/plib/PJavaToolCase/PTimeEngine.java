/*
 * Runs a background loop that measures wall-clock milliseconds between frames and passes them to
 * every registered listener's onTime. The loop sleeps so that frames start at least timePerFrame
 * apart. The listener list is guarded by the engine's own monitor, and publishing iterates a copy.
 * start launches a thread only when not running; stop clears the job's volatile flag, and the loop
 * ends after its current iteration. deltaTime is written by the loop thread and read by getFPS and
 * getDeltaTime.
 */
package plib.PJavaToolCase;

import java.util.ArrayList;

public class PTimeEngine
{
	/**
	 * Minimum frame length in milliseconds; both setters keep it consistent with maxFPS.
	 */
	private long timePerFrame;
	private float maxFPS;
	private long deltaTime;
	private boolean isRunning = false;

	ArrayList<IL_TimeEngine> l_timeEngine = new ArrayList<>();
	ThreadJob threadJob;

	public PTimeEngine(long timeMS)
	{
		setIntervalTime(timeMS);
	}

	public synchronized void addListner_TimeEngine(IL_TimeEngine listner)
	{
		l_timeEngine.add(listner);
	}

	public synchronized void removeListener_TimeEngine(IL_TimeEngine listener)
	{
		l_timeEngine.remove(listener);
	}

	public synchronized void removeAllListener_TimeEngine()
	{
		l_timeEngine.clear();
	}

	public void publishEvent_TimeEngine(float delta)
	{
		// The copy is taken under the lock that add and remove hold, as other threads call them;
		// iterating it lets listeners add or remove themselves during a callback.
		ArrayList<IL_TimeEngine> copy;
		synchronized (this)
		{
			copy = (ArrayList<IL_TimeEngine>) l_timeEngine.clone();
		}
		for (IL_TimeEngine listener : copy)
		{
			listener.onTime(delta);
		}
	}

	public void setMaxFps(float maxFPS)
	{
		this.maxFPS = maxFPS;
		// Truncates: 60 fps gives 16 ms.
		timePerFrame = (long) (1000f / maxFPS);
	}

	public void setIntervalTime(long timeMS)
	{
		this.timePerFrame = timeMS;
		// A zero interval makes maxFPS infinite.
		maxFPS = 1000.f / timeMS;
	}

	public void start()
	{
		if (!isRunning)
		{
			// A new job each time, because stop leaves the old job's flag false permanently.
			threadJob = new ThreadJob();
			Thread t = new Thread(threadJob);

			isRunning = true;
			t.start();
		}
	}

	public void stop()
	{
		if (threadJob != null)
		{
			threadJob.isRunning = false;
		}
		isRunning = false;
	}

	/*
	 * 当前帧数
	 * return 帧数
	 */
	public float getFPS()
	{
		// Zero before the first delta, or for two frames in the same millisecond, gives infinity.
		// A delta of 20 gives 50.
		return 1000f / deltaTime;
	}

	/*
	 * 获得两帧的间隔时间
	 * return 这2帧的间隔时间
	 */
	public long getDeltaTime()
	{
		return deltaTime;
	}

	class ThreadJob implements Runnable
	{
		/**
		 * temp[0] holds this frame's start time and temp[1] the previous frame's.
		 */
		long[] temp = new long[2];
		public volatile boolean isRunning = true;

		@Override
		public void run()
		{
			// No delta is published on the first pass, since there is no earlier start time.
			boolean first = true;
			while (isRunning)
			{
				long time_FrameStarted = System.currentTimeMillis();
				temp[1] = temp[0];
				temp[0] = time_FrameStarted;

				if (first)
					first = false;
				else
				{
					// The delta spans the previous frame's listener work and sleep.
					deltaTime = temp[0] - temp[1];

					publishEvent_TimeEngine(deltaTime);
				}

				long time_FrameEnd = System.currentTimeMillis();
				long time_FreamDelta = time_FrameEnd - time_FrameStarted;

				// Sleeps only the remainder. An overlong frame proceeds at once with no catch-up.
				if (time_FreamDelta < timePerFrame)
				{
					PThread.sleep(timePerFrame - time_FreamDelta);
				}
			}

		}
	}
}
