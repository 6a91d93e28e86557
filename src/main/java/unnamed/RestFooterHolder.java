/*
 * A fixed footer row. The holder turns its view, which must be a TextView, into a full-width,
 * 100dp-tall centred label with the no_update_have_a_rest message.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;

public class RestFooterHolder extends ListenerViewHolder<Object> {

    public RestFooterHolder(View itemView) {
        super(itemView);
        TextView textView = (TextView) itemView;
        textView.setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, ScreenUtil.dipToPx(100f)));
        textView.setTextColor(textView.getResources().getColor(R.color.reply_text));
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.no_update_have_a_rest);
        // The toast is shown in the constructor, not in bindData, so it appears once for each
        // footer holder that is created.
        ToastUtil.showToast(itemView.getContext(), R.string.no_update_have_a_rest);
    }

    @Override
    public void bindData(Object data) {
    }
}
