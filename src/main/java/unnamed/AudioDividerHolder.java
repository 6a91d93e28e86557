package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

/**
 * The header over a group of audios: the group's name with its icon (the NamedCount's count is
 * the icon's drawable).
 */
public class AudioDividerHolder extends RecyclerView.ViewHolder {
    private final TextView titleView;

    public AudioDividerHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.title);
    }

    public void bind(NamedCount header) {
        titleView.setText(header.name);
        titleView.setCompoundDrawablesWithIntrinsicBounds(header.count, 0, 0, 0);
    }
}
