/*
 * Shows a reply count line and rescales its text with the app font size setting.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

public class ReplySummaryViewHolder extends PlaceholderViewHolder2 implements DisplayUtil.FontSizeListener {
    private float fontSize;
    private final TextView summaryView;

    public ReplySummaryViewHolder(View itemView) {
        super(itemView);
        summaryView = (TextView) itemView.findViewById(R.id.reply_summary);
        DisplayUtil.registerListener(this);
        onFontSizeChange();
    }

    /**
     * The comment_reply_summary string must hold one placeholder that accepts an int, filled with
     * replyCount.
     */
    public void setReplyCount(int replyCount) {
        summaryView.setText(String.format(summaryView.getContext().getResources().getString(R.string.comment_reply_summary), replyCount));
    }

    @Override
    public final void onFontSizeChange() {
        // Captured once from the layout so each font change scales the original size, not the
        // previous result.
        if (fontSize == 0) {
            fontSize = ScreenUtil.pxToSp(summaryView.getTextSize());
        }
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DisplayUtil.scaleTextSize(fontSize));
    }
}
