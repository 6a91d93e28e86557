/*
 * Binds a ButtonCard to the reminder card layout inside a list holder, with an optional background
 * image, message text and an action button. bind stores the card and its location_permission flag,
 * looks up the child views and fills in texts, colors, margins and images. Visibility is set both
 * ways, so a reused holder shows only the current card. A tap opens login for a native login
 * action, or this app's settings page when location access is requested but not granted. It then
 * notifies remindButtonClickListener if one is set.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.guide.NormalLoginActivity;

import unnamed.ButtonCard;
import unnamed.ItemViewHolder3;
import unnamed.LoginSource;
import unnamed.NightModeManager;
import unnamed.ScreenUtil;
import unnamed.StatsReporter2;

@NBSInstrumented
public class ReminderViewHolder extends ItemViewHolder3<ButtonCard> implements View.OnClickListener {

    private YdNetworkImageView backgroundImage; //背景图片容器
    private TextView remindText; //提醒文本
    private YdNetworkImageView buttonBgImage; //按钮背景图片
    private FrameLayout button; //按钮容器
    private TextView buttonText; //按钮文字

    protected boolean enabled = false;
    private ButtonCard data;
    /**
     * Recomputed from btnAction on each bind; handleButtonClick reads it.
     */
    private boolean locationPermission = false;

    public ReminderViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_reminder_login_card);
        init();
    }

    private void init() {
        enabled = NightModeManager.getInstance().isNightMode();
    }

    /**
     * Stores data before the view lookup and binding, because bindData and the click handler both
     * read this.data; data must not be null.
     */
    @Override
    public void bind(ButtonCard data) {
        locationPermission = "location_permission".equalsIgnoreCase(data.btnAction);
        this.data = data;
        bindViews();
        bindData();
    }

    /**
     * Looks up the child views on every bind and reattaches this holder as the button's listener.
     */
    private void bindViews() {
        backgroundImage = (YdNetworkImageView) findView(R.id.remind_background);
        buttonBgImage = (YdNetworkImageView) findView(R.id.remind_button_bg);
        button = (FrameLayout) findView(R.id.remind_button);
        button.setOnClickListener(this);
        remindText = (TextView) findView(R.id.remind_txt);
        buttonText = (TextView) findView(R.id.remind_button_txt);
    }

    /**
     * Each section is switched visible or gone from the current data, so a recycled holder drops
     * its previous card's content.
     */
    private void bindData() {
        // Keeps the existing params and their layout-file rules; new vertically centered params
        // are made only when none exist.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) remindText.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        // Location cards get 85dp left and 97dp right margins, others 47dp left and 0 right; both
        // are always set, so a recycled holder resets them.
        if ("location_permission".equalsIgnoreCase(data.btnAction)) {
            lp.leftMargin = ScreenUtil.dpToPx(85.0F);
            lp.rightMargin = ScreenUtil.dpToPx(97.0F);
        } else {
            lp.leftMargin = ScreenUtil.dpToPx(47.0F);
            lp.rightMargin = 0;
        }
        remindText.setLayoutParams(lp);
        // Example: type 0 with an empty URL hides the background, a nonzero type shows that
        // drawable resource even if a URL is present, and type 0 with a URL loads the URL.
        if (TextUtils.isEmpty(data.cardBgImage) && data.type == 0) {
            backgroundImage.setVisibility(View.GONE);
        } else {
            if (data.type != 0) {
                backgroundImage.setVisibility(View.VISIBLE);
                backgroundImage.setImageResource(data.type);
            } else {
                backgroundImage.setVisibility(View.VISIBLE);
                backgroundImage.setImageUrl(data.cardBgImage, 0, true);
            }
        }
        if (TextUtils.isEmpty(data.cardTitle)) {
            remindText.setVisibility(View.GONE);
        } else {
            remindText.setVisibility(View.VISIBLE);
            remindText.setText(data.cardTitle);
            // If parseColor throws on this string, themeColor is parsed instead; an empty color
            // leaves the current one in place.
            if (!TextUtils.isEmpty(data.cardTitleColor)) {
                try {
                    remindText.setTextColor(Color.parseColor(data.cardTitleColor));
                } catch (Exception e) {
                    remindText.setTextColor(Color.parseColor(data.themeColor));
                }
            }
        }
        if (TextUtils.isEmpty(data.btnTitle)) {
            buttonText.setVisibility(View.GONE);
        } else {
            buttonText.setVisibility(View.VISIBLE);
            buttonText.setText(data.btnTitle);
            // Same fallback as the message color.
            if (!TextUtils.isEmpty(data.btnTitleColor)) {
                try {
                    buttonText.setTextColor(Color.parseColor(data.btnTitleColor));
                } catch (Exception e) {
                    buttonText.setTextColor(Color.parseColor(data.themeColor));
                }
            }
        }
        // Only the icon style with a nonempty URL loads a remote background; otherwise the bundled
        // drawable is used.
        if ("icon".equalsIgnoreCase(data.btnStyle) && !TextUtils.isEmpty(data.btnBgImage)) {
            buttonBgImage.setImageUrl(data.btnBgImage, 4, false);
        } else {
            buttonBgImage.setImageResource(R.drawable.reminder_button_bg);
        }
    }

    private RemindButtonClickListener remindButtonClickListener = null;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The card action runs before the optional listener.
            case R.id.remind_button:
                handleButtonClick();
                if (remindButtonClickListener != null) {
                    remindButtonClickListener.onRemindButtonClick();
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Login wins over the location branch; with permission already granted, or any other action,
     * nothing happens here.
     */
    private void handleButtonClick() {
        if ("login".equalsIgnoreCase(data.btnAction) && "native".equalsIgnoreCase(data.btnActionType)) {
            StatsReporter2.report(803, 0, 68);
            NormalLoginActivity.launch(getContext(), LoginSource.LOGIN_CARD_HOME, false);
        } else if (locationPermission && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // open this app's system settings page so the user can grant location access
            Intent appLocalIntent = new Intent();
            appLocalIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            appLocalIntent.addCategory("android.intent.category.DEFAULT");
            appLocalIntent.setData(Uri.parse("package:" + getContext().getPackageName()));
            // NEW_TASK allows launching from a non-Activity context; the other two flags keep the
            // settings page out of history and recents.
            appLocalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appLocalIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            appLocalIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            getContext().startActivity(appLocalIntent);
        }
    }

    /**
     * Notified after each remind-button tap, following the card's own action.
     */
    public interface RemindButtonClickListener {
        void onRemindButtonClick();
    }
}
