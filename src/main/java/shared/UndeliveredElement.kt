package shared

import concurrent.ThrowableBox

/**
 * Calls the handler for an element that was not delivered. A failure is returned boxed, or added to
 * the box passed in, so the caller throws once after its cleanup.
 */
fun <E> ((E) -> Unit).callUndeliveredElement(element: E, undeliveredElementException: ThrowableBox?): ThrowableBox? {
    try {
        invoke(element)
    } catch (ex: Throwable) {
        if (undeliveredElementException != null && undeliveredElementException.cause !== ex) {
            undeliveredElementException.addSuppressed(ex)
        } else {
            return ThrowableBox("Exception in undelivered element handler for $element", ex)
        }
    }
    return undeliveredElementException
}
