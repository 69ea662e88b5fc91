package client.shared.lib.modules.login.event;

/**
 * Posted when the user has logged in.
 */
public class LoginEvent {
}
