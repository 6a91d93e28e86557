/*
 * A full-width status row whose text, and whether it asks for more feed, depend on the Integer
 * code passed to bindData.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

public class StatusTextHolder extends ListenerViewHolder<Integer> {

    public StatusTextHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView;
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtil.dipToPx(100f)));
        textView.setTextColor(textView.getResources().getColor(R.color.reply_text));
        textView.setGravity(Gravity.CENTER);
    }

    private TextView textView;

    @Override
    public void bindData(Integer data) {
        // -1 means no case matched. For any code other than 0 or 2, the text keeps whatever it
        // last showed and no listener is called.
        int resId = -1;
        // Switching on the Integer unboxes it, so null data throws NullPointerException.
        switch (data) {
            // Codes 2 and 0 both call loadMoreFeed and differ only in text. For example,
            // bindData(0) shows immerse_video_net_error and then asks for more.
            case 2:
                resId = R.string.immerse_video_load_more;
                if (secondaryListener != null) {
                    secondaryListener.loadMoreFeed();
                }
                break;
            case 0:
                resId = R.string.immerse_video_net_error;
                if (secondaryListener != null) {
                    secondaryListener.loadMoreFeed();
                }
                break;
        }
        if (resId != -1) {
            textView.setText(resId);
        }
    }
}
