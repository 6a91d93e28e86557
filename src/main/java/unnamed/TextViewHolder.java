/*
 * Holder that shows a plain string in its item view, which it keeps as its TextView only when the
 * view is one.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class TextViewHolder extends CardViewHolder2<String> {

    private TextView textView;

    public TextViewHolder(View view) {
        super(view);
        if (view instanceof TextView) {
            textView = (TextView) view;
        }
    }

    public void bind(String feedItem, int position) {
        textView.setText(feedItem);
    }
}
