package common;

import app.tasks.CompletionDispatcher;
import app.tasks.OnFailureListener;
import app.tasks.Task;

import callbacks.CompleteCallback;

/**
 * Calls a CompletionDispatcher's listener for a completed task on the dispatcher's executor.
 * kind 5: completion callback, 6: failure listener, 7: success listener.
 */
public final class DispatchRunnable implements Runnable {
    public final CompletionDispatcher dispatcher;
    public final Task task;
    public final int kind;

    public DispatchRunnable(CompletionDispatcher dispatcher, Task task, int kind) {
        this.dispatcher = dispatcher;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        Object listener;
        synchronized (dispatcher.lock) {
            listener = dispatcher.wrappedListener;
        }
        if (listener == null) {
            return;
        }
        switch (kind) {
            case 5:
                ((CompleteCallback) listener).onComplete(task);
                break;
            case 6:
                ((OnFailureListener) listener).onFailure(task.exception);
                break;
            default:
                // OnSuccessListener is a marker without methods: nothing to call.
                break;
        }
    }
}
