/*
 * Builds an untitled dialog of padded text rows, one per item, in array order. A tap on any row
 * dismisses the dialog and passes that row's index to the listener.
 */
package core.kit.app.tool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list of choices; tapping one closes the dialog and reports its position.
 */
public class ItemsDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public final LinearLayout itemsLayout;

    public ItemsDialog(Context context, String[] items, final OnItemClickListener listener) {
        super(context);
        // Must run before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels, used as padding on every side of each row; at density 2, 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        // Positions are indexes into items; an empty array gives a dialog with no rows.
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs first, so the dialog is already closing when the listener runs.
                    dismiss();
                    listener.onItemClick(position);
                }
            });
            itemsLayout.addView(item);
        }
        setContentView(itemsLayout);
    }
}
