package app.module.user.event;

import com.sylefen.saas_reconfiguration.modules.enterprise.newclass.bean.UserInfoVo;

/**
 * The user's info has changed; it carries the new info.
 */
public class UserInfoEvent {

    private final UserInfoVo userInfo;

    public UserInfoEvent(UserInfoVo userInfo) {
        this.userInfo = userInfo;
    }

    public UserInfoVo getUserInfo() {
        return userInfo;
    }
}
