package app.common.core.module.wechat.event;

/**
 * WeChat's answer to an auth request: the code the server trades for the user.
 */
public class WeChatAuthEvent {

    private final String code;

    public WeChatAuthEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
