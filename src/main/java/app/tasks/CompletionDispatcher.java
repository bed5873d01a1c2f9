/*
 * Adapts a completion, failure or success listener to OnCompleteListener. When a task completes,
 * the dispatcher checks the outcome for its kind. Kind 0 schedules work whatever the outcome, kind
 * 1 only for an unsuccessful task and kind 2 only for a successful one, each only if a listener is
 * wrapped. The scheduled work is a DispatchRunnable carrying this dispatcher, the task and a
 * kind-specific code, and it runs on the given Executor rather than the completing thread.
 */
package app.tasks;

import callbacks.CompleteCallback;

import common.DispatchRunnable;

import java.util.concurrent.Executor;

public final class CompletionDispatcher implements OnCompleteListener {

    public final Object lock = new Object();
    public final Executor executor;
    public final Object wrappedListener;
    // 0: completion callback, 1: failure listener, 2: success listener
    public final int kind;

    public CompletionDispatcher(Executor executor, CompleteCallback completeListener) {
        this.executor = executor;
        this.wrappedListener = completeListener;

        this.kind = 0;
    }

    public CompletionDispatcher(Executor executor,
                         OnSuccessListener< ? > successListener) {
        this.executor = executor;
        this.wrappedListener = successListener;

        this.kind = 2;
    }

    public CompletionDispatcher(Executor executor,
                         OnFailureListener failureListener) {
        this.executor = executor;
        this.wrappedListener = failureListener;

        this.kind = 1;
    }

    @Override
    public final void onComplete(final Task task) {
        switch (kind) {
            case 0:
                synchronized (lock) {
                    if (wrappedListener == null) {
                        return;
                    }
                }
                // Kind 0 passes code 5, while kinds 1 and 2 pass 6 and 7, so each case stays
                // distinct for the runnable.
                executor.execute(new DispatchRunnable(this, task, 5));
                break;
            case 1:
                // Because isSuccessful needs both complete and no exception, a task not yet
                // complete also counts as unsuccessful here.
                if (!task.isSuccessful()) {
                    synchronized (lock) {
                        if (wrappedListener == null) return;
                    }
                    executor.execute(new DispatchRunnable(this, task, 6));
                }
                break;
            default:
                if (task.isSuccessful()) {
                    synchronized (lock) {
                        if (wrappedListener == null) {
                            return;
                        }
                    }
                    executor.execute(new DispatchRunnable(this, task, 7));
                }
                break;
        }
    }
}
