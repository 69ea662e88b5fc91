package core.framework.app.module.main.event;

/**
 * Asks the screens that listen for it to close.
 */
public class CloseEvent {
}
