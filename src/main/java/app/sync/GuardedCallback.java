/*
 * Runs a stored task at most once through run() while setListener() may replace it from other
 * threads. run() sets started and running under the lock and calls the task outside it.
 * setListener() waits until running clears, ignores the task already held, and stores a new one.
 */
package app.sync;

public final class GuardedCallback {

    public boolean running;

    public Task listener;

    public boolean started;

    public interface Task {

        void invoke();
    }

    public void run() {
        Task localTask;
        synchronized (this) {
            if (started) return;
            started = true;
            running = true;
            localTask = listener;
        }
        if (localTask != null) {
            try {
                localTask.invoke();
            } finally {
                synchronized (this) {
                    running = false;
                    this.notifyAll();
                }
            }
        }
        synchronized (this) {
            running = false;
            this.notifyAll();
        }
    }

    public void setListener(Task task) {
        synchronized (this) {
            // An interrupt does not end the wait; the loop keeps waiting until running is false.
            while (running) {
                try {
                    this.wait();
                } catch (InterruptedException ignored) {
                }
            }

            if (listener == task) return;

            listener = task;
            // A task set after run() has begun is invoked at once, outside the lock and on the
            // caller's thread; a null task is stored but not invoked.
            if (!started || task == null) return;
        }
        task.invoke();
    }
}
