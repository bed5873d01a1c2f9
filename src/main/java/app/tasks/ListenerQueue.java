/*
 * Queues OnCompleteListeners for a task and runs them in insertion order when drain is called;
 * enqueue only stores. The dispatching flag lets one caller drain at a time. A drain that arrives
 * meanwhile returns at once, and the running loop picks up any listeners it would have run.
 */
package app.tasks;

import java.util.ArrayDeque;

public final class ListenerQueue<ResultT> {

    public final Object lock = new Object();
    public ArrayDeque<OnCompleteListener<ResultT>> pending;
    public boolean dispatching;

    public final void enqueue( OnCompleteListener<ResultT> listener) {
        synchronized (lock) {
            if (pending == null) {
                pending = new ArrayDeque<>();
            }
            pending.add(listener);
        }
    }

   public final void drain(Task task) {
        synchronized (lock) {
            if (pending == null || dispatching) {
                return;
            }
            dispatching = true;
        }

        while (true) {
            OnCompleteListener listener;
            synchronized (lock) {
                listener = pending.poll();
                if (listener == null) {
                    dispatching = false;
                    return;
                }
            }

            // This runs outside the lock, so a listener may enqueue more listeners and the same
            // loop runs them. For example, with A and B queued, it runs A, then B, then finds the
            // queue empty and clears dispatching.
            listener.onComplete(task);
        }
    }
}
