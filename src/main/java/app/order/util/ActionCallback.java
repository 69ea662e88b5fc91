/*
 * Single-method callback that is run when a checked action may go ahead.
 */
package app.order.util;

public interface ActionCallback {
    void onAction();
}
