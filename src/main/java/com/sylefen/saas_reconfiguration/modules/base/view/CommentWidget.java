package com.sylefen.saas_reconfiguration.modules.base.view;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Table;

/**
 * The comment box's stored parts.
 */
public class CommentWidget {

    /** A comment not yet sent, kept by the id of what it comments on. */
    @Table(name = "comment_draft")
    public static class DraftDBVo {

        @Id
        private String id;
        private String content;

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
