package scheduling;

/**
 * Event-bus event telling MainService that the background task of the given type has finished.
 */
public class DecoderListener {

	public final int taskType;

	public DecoderListener(int taskType) {
		this.taskType = taskType;
	}
}
