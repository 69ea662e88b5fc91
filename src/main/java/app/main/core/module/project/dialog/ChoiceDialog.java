/*
 * Shows a platform list dialog of one FieldItemVo's child items by their titles. show builds the
 * title array from the children in order. A tap reports the tapped index, that child and the
 * parent item to the listener set beforehand; with no listener, a tap only closes the dialog.
 */
package app.main.core.module.project.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sylefen.saas_reconfiguration.modules.workstation.bean.FieldItemVo;

import java.util.List;

/**
 * The choices of one item (its child items, by title); picking one reports its position, the
 * picked child and the item whose choices were shown.
 */
public class ChoiceDialog {

    public interface OnChoiceSelectedListener {
        void onChoiceSelected(int position, FieldItemVo pickedItem, FieldItemVo shownItem);
    }

    private final Context context;
    private final FieldItemVo item;
    private OnChoiceSelectedListener listener;

    public ChoiceDialog(Context context, FieldItemVo item) {
        this.context = context;
        this.item = item;
    }

    public void setOnChoiceSelectedListener(OnChoiceSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        final List<FieldItemVo> children = item.getItems();
        String[] titles = new String[children.size()];
        for (int i = 0; i < titles.length; i++) {
            // Titles keep the children's order, so the index the dialog reports picks the same
            // child from the list.
            titles[i] = children.get(i).getItemTitle();
        }
        new AlertDialog.Builder(context)
                .setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at tap time, so one set after show still hears the
                        // choice.
                        if (listener != null) {
                            listener.onChoiceSelected(which, children.get(which), item);
                        }
                    }
                })
                .show();
    }
}
