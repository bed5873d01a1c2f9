/*
 * Owns a Task and completes it without throwing on a repeat call. Each try method sets the outcome
 * under the task's lock only if the task is not yet complete, then drains its listeners. It
 * returns false when another caller completed the task first.
 */
package app.tasks;

public final class TaskCompletionSource<ResultT> {

    public final Task<ResultT> task = new Task<>();

    public TaskCompletionSource() {
    }

    public final boolean trySetException(Exception exception) {
        Task<ResultT> task = this.task;
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }

            task.complete = true;
            task.exception = exception;
        }

        // As in Task, the drain runs after the lock is released, so listeners never run while it
        // is held.
        task.listenerQueue.drain(task);
        return true;
    }

    public final boolean trySetResult(ResultT result) {
        Task<ResultT> task = this.task;
        synchronized (task.lock) {
            if (task.complete) {
                return false;
            }

            task.complete = true;
            task.result = result;
        }

        task.listenerQueue.drain(task);
        return true;
    }
}
