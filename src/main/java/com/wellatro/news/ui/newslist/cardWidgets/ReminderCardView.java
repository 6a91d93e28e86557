/*
 * Renders a reminder card with an optional background image, message text and an action button,
 * all driven by a ButtonCard. setItemData accepts only a ButtonCard. It records whether the button
 * action is location_permission, then looks up the child views and binds the card's text, colors,
 * images and margins. A tap opens the login screen when the action is login with type native. It
 * opens this app's system settings page when the action is location_permission and fine location
 * is not granted. After either branch, an optional external listener is notified. The button's
 * click listener is attached only once setItemData has run.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.guide.NormalLoginActivity;

import unnamed.ButtonCard;
import unnamed.LoginSource;
import unnamed.CardStyleManager;
import unnamed.NewsItem;
import unnamed.NightModeManager;
import unnamed.ScreenUtil;
import unnamed.StatsReporter2;

@NBSInstrumented
public class ReminderCardView extends RelativeLayout implements View.OnClickListener, CardStyleManager.StyleableGroup {

    private YdNetworkImageView backgroundImage; //背景图片容器
    private TextView remindText; //提醒文本
    private YdNetworkImageView buttonBgImage; //按钮背景图片
    private FrameLayout button; //按钮容器
    private TextView buttonText; //按钮文字

    protected boolean enabled = false;
    public boolean visible = false;
    private ButtonCard data;
    /**
     * True when the bound card's btnAction equals location_permission, ignoring case; decides
     * whether a tap may open the settings page.
     */
    private boolean locationPermission = false;

    public ReminderCardView(Context context) {
        super(context);
        init(context);
    }

    public ReminderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(11)
    public ReminderCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_reminder_login_card;
    }

    @Override
    public void bindViews() {
        CardStyleManager.getInstance().applyEdgePadding(this);
    }

    /**
     * Captures the night mode state and registers with CardStyleManager; child views are looked up
     * later, in setItemData.
     */
    private void init(Context context) {
        enabled = NightModeManager.getInstance().isNightMode();
        CardStyleManager.getInstance().register(this);
    }

    /**
     * instanceof is false for null as well, so any other item leaves the view unchanged.
     */
    public void setItemData(NewsItem item) {
        if (item != null && item instanceof ButtonCard) {
            data = (ButtonCard) item;
            locationPermission = "location_permission".equalsIgnoreCase(data.btnAction);
            findViews();
            bindData();
        }
    }

    /**
     * Runs on every setItemData call; setting the click listener again replaces it with the same
     * one.
     */
    private void findViews() {
        backgroundImage = (YdNetworkImageView) findViewById(R.id.remind_background);
        buttonBgImage = (YdNetworkImageView) findViewById(R.id.remind_button_bg);
        button = (FrameLayout) findViewById(R.id.remind_button);
        button.setOnClickListener(this);
        remindText = (TextView) findViewById(R.id.remind_txt);
        buttonText = (TextView) findViewById(R.id.remind_button_txt);
    }

    /**
     * Each section hidden for empty data is made visible again when data is present, so a reused
     * view does not keep an earlier card's visibility.
     */
    private void bindData() {
        // Reuses the text's existing layout params so rules from the layout file are kept; only a
        // view with none gets new params, centered vertically.
        RelativeLayout.LayoutParams lp = (LayoutParams) remindText.getLayoutParams();
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        // Location cards reserve 85dp on the left and 97dp on the right, other cards 47dp on the
        // left and none on the right. Both margins are set each time, so switching card kinds
        // resets them.
        if ("location_permission".equalsIgnoreCase(data.btnAction)) {
            lp.leftMargin = ScreenUtil.dpToPx(85.0F);
            lp.rightMargin = ScreenUtil.dpToPx(97.0F);
        } else {
            lp.leftMargin = ScreenUtil.dpToPx(47.0F);
            lp.rightMargin = 0;
        }
        remindText.setLayoutParams(lp);
        // A type of 0 with no URL hides the background. A nonzero type is used as a drawable
        // resource id and wins over the URL; otherwise the URL is loaded. Example: type 0 with a
        // URL loads the URL, while a nonzero type with a URL shows the resource.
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
            // Color.parseColor throws on an unrecognized string, and then themeColor is parsed
            // instead; an empty cardTitleColor leaves the text's current color as it is.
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
            // Same color fallback as the message text.
            if (!TextUtils.isEmpty(data.btnTitleColor)) {
                try {
                    buttonText.setTextColor(Color.parseColor(data.btnTitleColor));
                } catch (Exception e) {
                    buttonText.setTextColor(Color.parseColor(data.themeColor));
                }
            }
        }
        // A remote button background is used only for the icon style with a nonempty URL; every
        // other case gets the bundled reminder_button_bg drawable.
        if ("icon".equalsIgnoreCase(data.btnStyle) && !TextUtils.isEmpty(data.btnBgImage)) {
            buttonBgImage.setImageUrl(data.btnBgImage, 4, false);
        } else {
            buttonBgImage.setImageResource(R.drawable.reminder_button_bg);
        }
    }

    /**
     * Optional callback set through setOnRemindButtonClickListener; while null, nobody is
     * notified.
     */
    private RemindButtonClickListener remindButtonClickListener = null;

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The card's own action runs first, then the external listener.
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
     * Login takes priority over the location branch. If location access is already granted, or the
     * action matches neither case, the tap does nothing here. The stat report is sent before login
     * is launched.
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
            // The package: URI points the settings screen at this app's own details page.
            appLocalIntent.setData(Uri.parse("package:" + getContext().getPackageName()));
            // NEW_TASK lets a non-Activity context start the screen; NO_HISTORY and
            // EXCLUDE_FROM_RECENTS keep the settings page out of the back stack and recents.
            appLocalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appLocalIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            appLocalIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            getContext().startActivity(appLocalIntent);
        }
    }

    /**
     * Replaces any previous listener; pass null to stop notifications.
     */
    public void setOnRemindButtonClickListener(RemindButtonClickListener clickListener) {
        remindButtonClickListener = clickListener;
    }

    /**
     * Called after the card's own action on each tap of the remind button.
     */
    public interface RemindButtonClickListener {
        void onRemindButtonClick();
    }
}
