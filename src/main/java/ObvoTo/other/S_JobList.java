/*
 * Script that runs a list of scripts in order, handing its own entity to the current one and
 * moving on when that one finishes. currentJobIndex starts at -1, so the first update finds no
 * current job and advances to index 0 at once.
 */
package ObvoTo.other;

import ObvoTo.EntityScript;
import ObvoTo.PDebug;

import java.util.ArrayList;

/**
 * 脚本合集。 执行一个脚本串。当一个脚本执行完了自动执行下一个个脚本。
 * 
 */
public class S_JobList extends EntityScript {
	ArrayList<EntityScript> jobs = new ArrayList<EntityScript>();
	int currentJobIndex = -1;

	/**
	 * Jobs added after the list has finished never run, because onUpdate returns early once done.
	 */
	public void addJob(EntityScript job) {
		jobs.add(job);
	}

	public boolean hasNextJob() {
		return jobs.size() > currentJobIndex + 1;
	}

	private void setToNextJob() {
		currentJobIndex++;
	}

	public EntityScript getCurrentJob() {
		if (currentJobIndex >= 0 && currentJobIndex < jobs.size())
			return jobs.get(currentJobIndex);
		else
			return null;
	}

	@Override
	public void onUpdate(float delta) {
		if (super.isDone())
			return;
		if (entity == null) {
			PDebug.out("警告: 一个JobList正在被执行onUpdate(), 但是这个JobList并没有被附加到一个单位。");
			return;
		}

		EntityScript currentJob = getCurrentJob();
		if (currentJob != null) {
			currentJob.entity = this.entity;
			
			currentJob.onUpdate(delta);
		}
		
		if (currentJob == null || currentJob.isDone()) {
			if (this.hasNextJob()) {
				this.setToNextJob();
				// The recursion lets the next job start in the same frame the previous one
				// finished, and jobs that are already done chain through in one call; with no jobs
				// at all, the list finishes on its first update.
				this.onUpdate(delta);
			} else {
				super.setDone(true);
			}
		}
	}

}
