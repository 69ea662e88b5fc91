package com.app.core.module.order.event;

/**
 * Posted on the EventBus when orders changed (see ActivityStack).
 */
public class OrderRefreshEvent {
}
