package app.common.core.module.notice.event;

import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import java.util.List;

/**
 * Posted when red points were marked read (type 1), with the points concerned when the poster has
 * them (null otherwise), so each screen rechecks its dots.
 */
public class NoticeTypeEvent {

    private final int type;
    private final List<RedPointVo> data;

    public NoticeTypeEvent(int type, List<RedPointVo> data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public List<RedPointVo> getData() {
        return data;
    }
}
