package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Puts bound values on text views; the text is set only when it differs, so the cursor and
 * selection of an unchanged field stay put.
 */
public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text != null && oldText != null && text.toString().equals(oldText.toString())
                && !(text instanceof android.text.Spanned)) {
            return;
        }
        view.setText(text);
    }

    /** Sets the drawable at the left of the text, keeping the others. */
    public static void setDrawableLeft(TextView view, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = view.getCompoundDrawables();
        view.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
    }
}
