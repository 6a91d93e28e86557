/*
 * Fills the bottom strip of a live-broadcast card with the broadcast status, a participant count
 * and a dislike button, and opens the live plugin when the strip itself is clicked. The owning
 * card calls initViews first to inflate the layout, then calls setPanelData for each bound item,
 * which stores the item and the listener that later clicks and popups use. Clicking the dislike
 * button opens a DislikePopup whose chosen reason goes back to the data listener. Any other click
 * goes through showDetail, which downloads the plugin if needed and then starts its live display
 * activity for the item's docId.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;

import java.text.DecimalFormat;

import unnamed.AccountManager;
import unnamed.CardStyleManager;
import unnamed.DislikePopup;
import unnamed.LiveCard;
import unnamed.NewsItem;
import unnamed.PluginDownloader;
import unnamed.PopupMenuHelper;

/**
 * 直播卡片底部的按钮区域
 */

@NBSInstrumented
public class ZhiboBottomPanel extends LinearLayout implements View.OnClickListener,
        CardBottomPanelWrapper.PanelCallback {

    /**
     * Dislike button. It stays null until initViews inflates the day layout, so the other methods
     * check it for null first.
     */
    View toggleButton = null;
    protected boolean shown = false;
    /**
     * Set only when the bound item is a LiveCard, and never reset, so an earlier card stays here
     * if a later item is not one.
     */
    protected LiveCard liveCard = null;
    private TextView statusView;
    private TextView peopleView;
    private CardBottomPanelWrapper.PanelDataListener dataListener;
    private NewsItem item;
    private Context context;

    public ZhiboBottomPanel(Context context) {
        super(context);
        this.context = context;
    }

    public ZhiboBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ZhiboBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btnToggle) {
            final DislikePopup dislikePopup = new DislikePopup(getContext(), item);
            dislikePopup.setListener(new DislikePopup.DislikeListener() {
                @Override
                public void onDislike(DislikePopup.DislikeReason reason) {
                    // A null reason from the popup is dropped here rather than sent to the
                    // listener.
                    if (dataListener != null && reason != null) {
                        dataListener.onDislike(reason);
                    }
                }
            });
            // The popup is anchored at the toggle button inside its root view, so this branch
            // relies on initViews having run.
            dislikePopup.show(toggleButton.getRootView(), toggleButton);
        } else {
            showDetail();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Does nothing unless the panel sits in an Activity, which the plugin download needs. When the
     * plugin is missing, the launch below waits until the download finishes successfully.
     */
    private void showDetail() {
        if (context instanceof Activity) {
            // 直播插件未安装时先下载
            if (!RePlugin.isPluginInstalled("zhiboplug")) {
                PluginDownloader.downloadPlugin((Activity) context, "zhiboplug", new PluginDownloader.DownloadCallback() {
                    @Override
                    public void onFinish(boolean success) {
                        // Installation is checked again after a successful download. Calling
                        // showDetail again then skips the download branch and goes straight to the
                        // launch.
                        if (success && RePlugin.isPluginInstalled("zhiboplug")) {
                            showDetail();
                        }
                    }

                    @Override
                    public void onProgressReady(boolean hasProgress) {

                    }
                });
                // Returning here means the activity starts only from the download callback and
                // never while the plugin is absent.
                return;
            }

            String docId = item.docId;
            // An empty docId leaves the click with no effect.
            if (!TextUtils.isEmpty(docId)) {
                Intent intent = new Intent();
                // The target is named by plugin package and class, and RePlugin starts it inside
                // the plugin with the source_type and docid extras.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("source_type", 11);
                intent.putExtra("docid", docId);
                intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
                RePlugin.startActivity(context, intent, "zhiboplug", "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
            }
        }
    }

    @Override
    public void initViews(boolean nightTheme) {
        // Inflation happens only when nightTheme is false. When it is true, statusView, peopleView
        // and toggleButton keep their null values.
        if (!nightTheme) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // The new-style layout is chosen when CardStyleManager supports it; both layouts must
            // supply the three ids looked up below.
            View view = layoutInflater.inflate(CardStyleManager.getInstance().isNewStyleSupported() ? R.layout.card_button_panel_zhibo_ns : R.layout.card_button_panel_zhibo, this);
            statusView = (TextView) view.findViewById(R.id.zhibo_status);
            peopleView = (TextView) view.findViewById(R.id.zhibo_people);
            toggleButton = view.findViewById(R.id.btnToggle);
            toggleButton.setOnClickListener(this);
        }
    }

    /**
     * Negative counts are clamped to 0 and counts under 10000 print as they are; larger counts are
     * shown in units of ten thousand with two decimals. For example, 9999 gives 9999人参与 and 15000
     * gives 1.50万人参与.
     */
    private void setParticipants(long participants) {
        if (participants < 0) participants = 0;
        StringBuilder peopleCount = new StringBuilder();
        if (participants < 10000) {
            peopleCount.append(participants).append("人参与");
        } else {
            peopleCount.append(new DecimalFormat("0.00").format(participants / 10000f)).append("万人参与");
        }
        peopleView.setText(peopleCount.toString());
    }

    /**
     * Maps the status code to a label: 1 is not started, 2 is live, 3 is ended, and 0 or any other
     * value is unknown.
     */
    private void setStatus(int status) {
        switch (status) {
            case 0:
                statusView.setText("未知");
                break;
            case 1:
                statusView.setText("未开始");
                break;
            case 2:
                statusView.setText("直播中");
                break;
            case 3:
                statusView.setText("已结束");
                break;
            default:
                statusView.setText("未知");
                break;
        }
    }

    @Override
    public void setPanelData(NewsItem item, CardBottomPanelWrapper.PanelDataListener newsItemEventListener) {
        // Visibility is recomputed on every bind so a reused panel does not keep the previous
        // item's button state.
        if (toggleButton != null) {
            toggleButton.setVisibility(shouldHide(item) ? GONE : VISIBLE);
        }
        dataListener = newsItemEventListener;
        this.item = item;
        // Status and participant labels change only for LiveCard items; other items leave the text
        // already shown.
        if (this.item instanceof LiveCard) {
            liveCard = (LiveCard) this.item;
            setStatus(liveCard.status);
            setParticipants(liveCard.onlineUsers);
        }
    }

    @SuppressWarnings("RedundantIfStatement")
    private boolean shouldHide(NewsItem item) {
        // The button is hidden on the single channel page and for items flagged hideDislikeButton,
        // and shown otherwise.
        if (getContext() instanceof SingleNormalChannelPageActivity) {
            return true;
        }
        if (item.hideDislikeButton) {
            return true;
        }
        return false;
    }

    @Override
    public void setExtraCardViewData(Object... params) {
    }

    @Override
    public void showPopup() {
        if (item == null) {
            return;
        }

        // No menu appears unless setPanelData has run and the dislike button is visible.
        if (toggleButton == null || toggleButton.getVisibility() != VISIBLE) {
            return;
        }

        // The menu shows only for logged-out users. It is placed at the button's on-screen x and y
        // and tied to the item's docId.
        if (!AccountManager.getInstance().isLoggedIn()) {
            int[] coor = new int[2];
            toggleButton.getLocationOnScreen(coor);
            PopupMenuHelper.show(toggleButton.getRootView(), toggleButton, coor[0], coor[1], item.docId);
        }
    }

    /**
     * Sets visibility directly, overriding shouldHide until the next setPanelData call recomputes
     * it.
     */
    @Override
    public void setShowFbButton(boolean show) {
        if (toggleButton != null) {
            if (show) {
                toggleButton.setVisibility(VISIBLE);
            } else {
                toggleButton.setVisibility(GONE);
            }
        }
    }
}
