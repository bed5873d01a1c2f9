/*
 * Callback given the finished Task, run by ListenerQueue and CompletionDispatcher.
 */
package app.tasks;

public interface OnCompleteListener<ResultT> {

     public abstract void onComplete( Task task);
}
