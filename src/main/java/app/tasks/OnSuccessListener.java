/*
 * Type with no methods, accepted by CompletionDispatcher's success constructor as kind 2.
 */
package app.tasks;

public interface OnSuccessListener<ResultT> {

}
