package app.cancellation;

/**
 * Defines a contract for operations that can be cancelled.
 */
public interface Cancellable {

    /**
     * Attempts to cancel the current operation.
     *
     * @return A boolean indicating the success of the cancellation.
     */
    boolean cancel();
}
