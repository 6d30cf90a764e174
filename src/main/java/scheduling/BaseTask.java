package scheduling;

import java.util.concurrent.ScheduledFuture;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of MainService's periodic background tasks: holds the task's schedule and ends it.
 */
public abstract class BaseTask implements Runnable {

	public ScheduledFuture future;

	/**
	 * Stops further runs of this task and tells MainService that the task of this type is over.
	 */
	public void finish(int taskType) {
		if (future != null) {
			future.cancel(false);
		}
		EventBus.getDefault().post(new TaskFinishedEvent(taskType));
	}
}
