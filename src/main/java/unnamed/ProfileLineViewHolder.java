package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

@NBSInstrumented
public class ProfileLineViewHolder extends BaseViewHolder implements View.OnClickListener{
    private YdTextView nameView;
    private YdTextView subnameView;
    private ImageView newIcon;
    private TextView coinCount;
    private View divider;

    /**
     * Every child view is null-checked, so a row layout may omit any of them.
     */
    public ProfileLineViewHolder(View itemView) {
        super(itemView);
        nameView = (YdTextView) findChildView(R.id.line_name);
        subnameView = (YdTextView) findChildView(R.id.line_subname);
        newIcon = (ImageView) findChildView(R.id.flagNewIcon);
        coinCount = (TextView) findChildView(R.id.coin_count);
        if(coinCount != null) {
            Drawable backgroundDrawable = ColorUtils.tintDrawableRes(R.drawable.round_rect, R.color.color_f2c644);
            coinCount.setBackgroundDrawable(backgroundDrawable);
        }
        divider = findChildView(R.id.divider_line);
        itemView.setOnClickListener(this);
    }

    public void hideDivider() {
        if(divider != null) {
            divider.setVisibility(View.GONE);
        }
    }

    public void bind(ProfileLine line) {
        // A fresh handler per bind keeps clicks tied to the line currently shown.
        handler = new NaviProfileLineClickHandler(line, itemView.getContext());
        if(nameView != null) {
            nameView.setText(line.getName());
        }
        if(subnameView != null) {
            subnameView.setText(line.getWord());
        }
        updateNewIcon();
        updateCoinCount();
    }

    public void updateNewIcon() {
        if(handler != null) {
            handler.updateVisibility(newIcon);
        }
    }

    @Override
    public void onClick(View view) {
        // The handler clears the line's new flag first, so the icon update after it hides the
        // marker.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        handler.onClick();
        updateNewIcon();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Reads the current coin count from the check-in prize manager. Zero or less hides the badge
     * but keeps its space; otherwise the count is shown with a fixed suffix.
     */
    public void updateCoinCount() {
        if(coinCount != null) {
            int count = GlobalDataCenter.getInstance().getCheckinPrizeManager().getCoinCount();
            if(count <= 0) {
                coinCount.setVisibility(View.INVISIBLE);
            } else {
                coinCount.setVisibility(View.VISIBLE);
                coinCount.setText(count + "\u91d1\u5e01");
            }
        }
    }

    private NaviProfileLineClickHandler handler;
}
