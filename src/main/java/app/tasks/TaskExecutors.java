/*
 * Shared executor instances; the main-thread one posts work to the main looper.
 */
package app.tasks;

public final class TaskExecutors {

    public static final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();

    public static final DirectExecutor directExecutor = new DirectExecutor();
}
