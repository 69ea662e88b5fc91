/*
 * Stores one comment draft per id in the local database through DbHelper and shows drafts in a
 * TextView. saveDraft writes a DraftDBVo under the given id, getDraft reads its content back,
 * deleteDraft removes it, and loadDraft chains getDraft into displayDraft. Every DbException is
 * printed and swallowed, so callers never see database errors, and a failed read looks the same as
 * a missing draft.
 */
package app.comment.util;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import app.util.DbHelper;

import com.lidroid.xutils.exception.DbException;
import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.base.view.CommentWidget.DraftDBVo;

public class DraftUtils {
    public static void loadDraft(TextView et, String draftId) {
        String draftStr = getDraft(draftId);
        // A null or empty draft clears the field instead of showing a label with no text.
        if (!TextUtils.isEmpty(draftStr)) {
            displayDraft(et, draftStr);
        } else {
            et.setText("");
        }
    }

    public static void deleteDraft(String draftId) {
        try {
            DbHelper.getDb().deleteById(DraftDBVo.class, draftId);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void saveDraft(String draftId, String content) {
        try {
            DraftDBVo draft = new DraftDBVo();
            draft.setId(draftId);
            draft.setContent(content);
            // The draft id is the record id, so each draftId addresses a single stored draft that
            // saveOrUpdate writes.
            DbHelper.getDb().saveOrUpdate(draft);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static String getDraft(String draftId) {
        String draftStr = null;
        try {
            DraftDBVo localDraft = DbHelper.getDb().findById(DraftDBVo.class, draftId);
            if (localDraft != null) {
                draftStr = localDraft.getContent();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Returns null when no row exists for the id or when the read throws.
        return draftStr;
    }

    public static void displayDraft(TextView et, String draft) {
        // The draft is HTML-escaped before it is joined to the red label markup, so characters
        // such as < or & in the user's text show literally instead of being parsed as tags.
        if (!TextUtils.isEmpty(draft)) {
            //加红色
            et.setText(Html.fromHtml("<span style='color:#e5372a;'>"
                    + "[" + et.getContext().getString(R.string.comment_draft_utils_001) + "] "
                    + "</span>" + TextUtils.htmlEncode(draft)));
        } else {
            et.setText("");
        }
        // The hint is set on both branches, so a cleared field still shows its prompt.
        et.setHint(et.getContext().getString(R.string.comment_draft_utils_002));
    }
}
