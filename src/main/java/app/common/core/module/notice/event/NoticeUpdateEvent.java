package app.common.core.module.notice.event;

import com.sylefen.saas_reconfiguration.modules.notice.push.bean.RedPointVo;

import java.util.List;

/**
 * Posted when a poll has stored new red points; the content is those points.
 */
public class NoticeUpdateEvent {

    private final List<RedPointVo> content;

    public NoticeUpdateEvent(List<RedPointVo> content) {
        this.content = content;
    }

    public List<RedPointVo> getContent() {
        return content;
    }
}
