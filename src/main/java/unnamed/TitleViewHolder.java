/*
 * Title row for a list section: title text, icon, divider color and an optional top divider, all
 * taken from one TextRange.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

public class TitleViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public ImageView iconView;
    public View dividerView;
    private View topDividerView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
        iconView = (ImageView) itemView.findViewById(com.wellatro.ad.R.id.icon);
        dividerView = itemView.findViewById(R.id.divide_line);
        topDividerView = itemView.findViewById(com.wellatro.ad.R.id.topDivider);
    }

    /**
     * start is read as a drawable id for the icon and end as a color resource id for the divider.
     * highlighted shows the top divider and hides it otherwise, so recycled rows always get an
     * explicit visibility.
     */
    public void bind(TextRange textRange) {
        titleView.setText(textRange.text);
        iconView.setImageResource(textRange.start);
        dividerView.setBackgroundColor(dividerView.getResources().getColor(textRange.end));
        topDividerView.setVisibility(textRange.highlighted ? View.VISIBLE : View.GONE);
    }


}
