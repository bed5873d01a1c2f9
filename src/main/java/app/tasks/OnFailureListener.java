/*
 * Single-method callback receiving an Exception; CompletionDispatcher wraps it as kind 1.
 */
package app.tasks;

public interface OnFailureListener {

     public abstract void onFailure(Exception e);
}
