/*
 * Abstract unchecked base for task errors, built from either a message or a wrapped cause.
 */
package app.tasks;

/**
 * Base task exception class
 */
public abstract class TaskException extends RuntimeException {

    public TaskException(String msg) {
        super(msg);
    }


    public TaskException(Throwable cause) {
        super(cause);
    }
}
