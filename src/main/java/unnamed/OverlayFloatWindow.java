package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.push.popup.NaviBottomNewsPopupView;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

/**
 * Shows the news of a FloatWindowContent in a window over other apps, at the bottom of the
 * screen. A tap opens the home screen on the popular channel with that news first; the close
 * mark only hides the window.
 */
public class OverlayFloatWindow extends BaseFloatWindow {

    private FloatWindowContent content;

    @Override
    public void setData(FloatWindowContent data) {
        this.content = data;
    }

    @Override
    protected FloatWindowParams getWindowConfig() {
        FloatWindowParams params = new FloatWindowParams();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = (int) AppContextHolder.getAppContext().getResources().getDimension(R.dimen.push_popup_height);
        return params;
    }

    @Override
    protected View createView(final Context context) {
        NaviBottomNewsPopupView popupView = new NaviBottomNewsPopupView(context);
        popupView.setContent(content.getDisplayText(), content.getImageUrl(),
                new NaviBottomNewsPopupView.PopupActionListener() {
                    @Override
                    public void onDismiss() {
                        dismiss();
                    }

                    @Override
                    public void onClick() {
                        dismiss();
                        HipuApplication.getInstance().mForceDocId = content.getDocId();
                        ChannelNaviFragment.pendingChannelRefresh = true;
                        Intent intent = new Intent(context, NavibarHomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("channelid", "-999");
                        intent.putExtra("force_refresh", false);
                        context.startActivity(intent);
                    }
                });
        return popupView;
    }

    @Override
    protected boolean shouldUseOverlayType() {
        return true;
    }
}
