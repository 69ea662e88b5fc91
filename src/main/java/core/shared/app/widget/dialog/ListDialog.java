/*
 * Wraps an AlertDialog holding a plain list of strings. The dialog is built once in the
 * constructor from the given items, and show displays it on demand.
 */
package core.shared.app.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

/**
 * A list of choices; picking one tells the listener its position and closes the list.
 */
public class ListDialog {

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private final AlertDialog dialog;

    public ListDialog(Context context, List<String> items, final OnItemSelectListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // which is the zero-based index of the tapped row, so it maps straight
                        // back to items.get(which).
                        listener.onItemSelected(which);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
