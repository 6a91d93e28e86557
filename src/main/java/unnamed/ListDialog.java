package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A dialog listing texts to pick one from; the listener gets the picked position and text, and
 * the dialog closes.
 */
public class ListDialog {
    private final Context context;
    private final String[] items;
    private Listener listener;

    public interface Listener {
        void onItemSelected(int position, String value);
    }

    public ListDialog(Context context, String[] items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onItemSelected(which, items[which]);
                        }
                    }
                })
                .show();
    }
}
