package callbacks;

import app.tasks.Task;

/**
 * Completion callback of a Task: called once the task has completed, whatever the outcome.
 */
public interface CompleteCallback {
    void onComplete(Task task);
}
