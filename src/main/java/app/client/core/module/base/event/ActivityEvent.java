package app.client.core.module.base.event;

/**
 * Posted when the app goes on to another task (a screen keeps its audio playing then).
 */
public class ActivityEvent {
}
