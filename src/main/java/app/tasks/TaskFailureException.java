package app.tasks;

/**
 * Wraps a failed task's exception when a caller asks for its result.
 */
public final class TaskFailureException extends TaskException {

    /**
     * Creates a TaskFailureException with the given cause.
     */
    public TaskFailureException(Throwable cause) {
        super(cause);
    }
}
