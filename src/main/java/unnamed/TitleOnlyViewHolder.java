/*
 * Title row variant that shows only text and uses the range's start value as its background.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

public class TitleOnlyViewHolder extends TitleViewHolder {
    public TitleOnlyViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
    }

    @Override
    public void bind(TextRange textRange) {
        titleView.setText(textRange.text);
        // Here start is a background resource id rather than an icon.
        titleView.setBackgroundResource(textRange.start);
    }
}
