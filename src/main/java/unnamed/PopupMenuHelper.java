package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * The dislike menu of a card, anchored at its close button, and the tip that points new users to
 * that button.
 */
public class PopupMenuHelper {

    public interface PopupCallback {
        void onDismiss();

        void onReasonSelected(DislikePopup.DislikeReason reason);
    }

    /** The general reason first, then one reason per tag of the item. */
    public static PopupWindow show(Context context, View contentView, View anchor, DislikePopup.ItemInfo data,
                                   PopupCallback callback) {
        LinearLayout menu = createMenu(context, callback);
        if (data.tags != null) {
            for (String tag : data.tags) {
                DislikePopup.DislikeReason reason = new DislikePopup.DislikeReason();
                reason.text = tag;
                reason.reasonId = tag;
                addReason(menu, reason);
            }
        }
        return showMenu(menu, contentView != null ? contentView : anchor, callback);
    }

    /** Only the general reason. */
    public static PopupWindow show(Context context, View anchor, PopupCallback callback) {
        return showMenu(createMenu(context, callback), anchor, callback);
    }

    /** The tip beside the close button at (x, y) of the root view; docId names the card. */
    public static void show(View root, View anchor, int x, int y, String docId) {
        showTip(root, anchor, x, y, docId);
    }

    public static void showTip(View root, View anchor, int x, int y, String cardId) {
        TextView tip = new TextView(root.getContext());
        tip.setText(R.string.dislike_guide_tip);
        final PopupWindow window = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        window.showAtLocation(root, Gravity.NO_GRAVITY, x, y + anchor.getHeight());
    }

    private static LinearLayout createMenu(Context context, PopupCallback callback) {
        LinearLayout menu = new LinearLayout(context);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setTag(new Object[]{callback, null});
        DislikePopup.DislikeReason general = new DislikePopup.DislikeReason();
        general.text = context.getString(R.string.dislike_reason_general);
        addReason(menu, general);
        return menu;
    }

    /** A tapped reason is marked selected and handed to the callback; the menu then closes. */
    private static void addReason(final LinearLayout menu, final DislikePopup.DislikeReason reason) {
        TextView item = new TextView(menu.getContext());
        item.setText(reason.text);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reason.selected = true;
                Object[] state = (Object[]) menu.getTag();
                ((PopupCallback) state[0]).onReasonSelected(reason);
                PopupWindow window = (PopupWindow) state[1];
                if (window != null) {
                    window.dismiss();
                }
            }
        });
        menu.addView(item);
    }

    private static PopupWindow showMenu(LinearLayout menu, View anchor, final PopupCallback callback) {
        PopupWindow window = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        // Opaque: the reasons lie over the card's own texts below the close button.
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                callback.onDismiss();
            }
        });
        ((Object[]) menu.getTag())[1] = window;
        window.showAsDropDown(anchor);
        return window;
    }
}
