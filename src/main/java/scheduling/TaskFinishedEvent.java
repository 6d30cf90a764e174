package scheduling;

/**
 * Event-bus event telling MainService that the background task of the given type has finished.
 */
public class TaskFinishedEvent {

	public final int taskType;

	public TaskFinishedEvent(int taskType) {
		this.taskType = taskType;
	}
}
