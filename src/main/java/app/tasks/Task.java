/*
 * Holds the one-time outcome of an operation, either a result or an exception, fixed once complete
 * is set. Reads and the completion write happen under lock. Completing drains the ListenerQueue so
 * each queued OnCompleteListener runs once with this task. Listeners queued after completion run
 * only when notifyListenersIfComplete is called.
 */
package app.tasks;

public final class Task<ResultT> {

    public ResultT result;

    public Exception exception;

    public boolean complete;

    public final Object lock = new Object();

    public final ListenerQueue<ResultT> listenerQueue = new ListenerQueue<>();

    public Task() {}

    /**
     * This throws IllegalStateException before completion and wraps a stored exception in
     * TaskFailureException, so callers check isSuccessful first.
     */
    public final ResultT getResult() {
        synchronized (this.lock) {
            if (!this.complete) {
                throw new IllegalStateException("Task is not yet complete");
            }

            if (this.exception != null) {
                throw new TaskFailureException(this.exception);
            }

            return this.result;
        }
    }

    public final boolean isSuccessful() {
        synchronized (this.lock) {
            return this.complete && this.exception == null;
        }
    }

    public final void setException(Exception exception) {
        synchronized (this.lock) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }

            this.complete = true;
            this.exception = exception;

        }

        // Draining happens after the lock is released, so listener code never runs while the lock
        // is held.
        this.listenerQueue.drain(this);
    }

    public final void setResult(ResultT result) {
        synchronized (this.lock) {
            if (this.complete) {
                throw new IllegalStateException("Task is already complete");
            }

            this.complete = true;
            this.result = result;
        }

        this.listenerQueue.drain(this);
    }

    /**
     * Calling this before completion does nothing; completion itself drains later.
     */
    public final void notifyListenersIfComplete() {
        synchronized (this.lock) {
            if (!this.complete) {
                return;
            }
        }

        this.listenerQueue.drain(this);
    }
}
