/*
 * Bottom sheet for article display settings: four font size levels, a night mode switch,
 * not-interested and report entries, refresh and close. Card, push id and push origin come from
 * the fragment arguments in onCreateView, while doc id, channel and source type come from the host
 * activity's intent in onViewCreated. Choosing a new size applies it through DisplayUtil, saves it
 * as the font_size preference and announces it with a local broadcast. A theme receiver registered
 * in onViewCreated and unregistered in onDestroyView restyles the sheet when night mode changes.
 * The feedback entries start activities for result with request code 202 on the host activity.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.DislikeActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;

@NBSInstrumented
public class FontSettingDialogFragment extends BaseBottomSheetDialogFragment implements View.OnClickListener{
    private BroadcastReceiver themeReceiver;
    private ImageView nightModeToggle;
    private TextView fontOption0;
    private TextView fontOption1;
    private TextView fontOption2;
    private TextView fontOption3;
    private View noInterestView;
    private View detailReportView;
    private View refreshView;
    private View rootView;
    private TextView finishView;
    /**
     * Level currently applied, 0 to 3; used to skip redundant changes and to restyle on theme
     * switches.
     */
    private int currentFontSize;
    /**
     * Level from the latest tap; equals currentFontSize after applyFontSize runs.
     */
    private int selectedFontSize;
    private String docId;
    private String channelId;
    private int sourceType;
    private Activity activity;
    private NewsItem card;
    private String pushId;
    private boolean fromPush;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Cached here because later handlers, including the theme receiver and onDestroyView, use
        // it.
        activity = getActivity();
        loadArguments();
        return inflater.inflate(R.layout.news_font_setting_dlg, container, false);
    }

    private void loadArguments()
    {
        // Without arguments, card and pushId stay null and fromPush stays false.
        Bundle args = getArguments();
        if (args != null) {
            card = (NewsItem) args.getSerializable("KEY_CARD");
            pushId = args.getString("KEY_PUSH_ID");
            fromPush = args.getBoolean("KEY_FROM_PUSH");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read before styling so the current level is highlighted when the sheet opens.
        currentFontSize = DisplayUtil.getFontSizeLevel();
        rootView = view;
        nightModeToggle = (ImageView) rootView.findViewById(R.id.nightModeToggle);
        fontOption0 = (TextView) rootView.findViewById(R.id.txtFont0);
        fontOption1 = (TextView) rootView.findViewById(R.id.txtFont1);
        fontOption2 = (TextView) rootView.findViewById(R.id.txtFont2);
        fontOption3 = (TextView) rootView.findViewById(R.id.txtFont3);
        noInterestView = rootView.findViewById(R.id.noInterest);
        detailReportView = rootView.findViewById(R.id.detailReport);
        refreshView = rootView.findViewById(R.id.refresh);
        finishView = (TextView) rootView.findViewById(R.id.finish);

        //adjust ui layout according to screen width
        int screenWidth = ScreenUtil.getScreenWidth();
        // Screens narrower than 481 pixels get the font_name string as the label.
        if(screenWidth < 481) {
            TextView label = (TextView) rootView.findViewById(R.id.fontLabel);
            label.setText(ResourceUtil.getString(R.string.font_name));
        }

        Intent intent = activity.getIntent();
        // A close extra finishes the host activity and skips all listener and receiver setup
        // below.
        if (intent.getBooleanExtra("close", false)) {
            activity.finish();
        } else {
            docId = intent.getStringExtra("docid");
            channelId = intent.getStringExtra("channelid");
            sourceType = intent.getIntExtra("source_type", 0);

            StatsReporter2.report(29, (ContentValues) null);
            //LocalBroadcast receiver for night mode switching
            themeReceiver = LocalBroadcastHelper.register(activity, new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Reapplies the theme to the whole sheet without a transition, then restyles
                    // the font buttons because their colours depend on night mode.
                    NightModeHelper.applyThemeWithTransition(rootView, activity.getTheme(), false);
                    updateFontOptions(currentFontSize);
                }
            });

            if (card != null) {
                // Feedback entries are hidden when the card disables feedback; with no card the
                // layout's default visibility stays.
                noInterestView.setVisibility(card.disableFeedback ? View.GONE : View.VISIBLE);
                detailReportView.setVisibility(card.disableFeedback ? View.GONE : View.VISIBLE);
            }

            nightModeToggle.setOnClickListener(this);
            fontOption0.setOnClickListener(this);
            fontOption1.setOnClickListener(this);
            fontOption2.setOnClickListener(this);
            fontOption3.setOnClickListener(this);
            noInterestView.setOnClickListener(this);
            detailReportView.setOnClickListener(this);
            finishView.setOnClickListener(this);
            // The layout may lack a refresh view, so its listener is attached only when the view
            // is found.
            if (refreshView != null) {
                refreshView.setOnClickListener(this);
            }

            updateFontOptions(currentFontSize);
            setNightModeIcon(NightModeManager.getInstance().isNightMode());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters through the activity cached at creation, then clears the field.
        LocalBroadcastHelper.unregister(activity, themeReceiver);
        themeReceiver = null;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dispatches by view id; ids not listed are ignored.
        switch (v.getId()) {
            case R.id.refresh:
                onRefresh(v);
                break;
            case R.id.finish:
                dismiss();
                break;
            case R.id.nightModeToggle:
                toggleNightMode();
                break;
            case R.id.txtFont0:
                selectFontOption0();
                break;
            case R.id.txtFont1:
                selectFontOption1();
                break;
            case R.id.txtFont2:
                selectFontOption2();
                break;
            case R.id.txtFont3:
                selectFontOption3();
                break;
            case R.id.noInterest:
                openDislikePage(v);
                break;
            case R.id.detailReport:
                openDocFeedback(v);
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    //select a font option
    private void selectFontOption0() {
        // Level n corresponds to the txtFont n button.
        selectedFontSize = 0;
        applyFontSize(selectedFontSize);
    }

    private void selectFontOption1() {
        selectedFontSize = 1;
        applyFontSize(selectedFontSize);
    }

    private void selectFontOption2() {
        selectedFontSize = 2;
        applyFontSize(selectedFontSize);
    }

    private void selectFontOption3() {
        selectedFontSize = 3;
        applyFontSize(selectedFontSize);
    }

    private void applyFontSize(int fontSize) {
        // Tapping the level already in use does nothing, so no preference write or broadcast
        // happens.
        if (selectedFontSize != currentFontSize) {
            updateFontOptions(selectedFontSize);
            // Order: restyle the buttons, apply to DisplayUtil, persist, record as current, then
            // broadcast the font_size_changed action through the application-wide
            // LocalBroadcastManager so receivers elsewhere in the app can react.
            DisplayUtil.setFontSize(fontSize);
            PrefHelper.putInt("font_size", fontSize);
            currentFontSize = selectedFontSize;
            Intent intent = new Intent();
            intent.setAction("com.hipu.wellatro.news_activity.font_size_changed");
            LocalBroadcastManager.getInstance(HipuApplication.getInstanceApplication()).sendBroadcast(intent);
        }
    }

    private void updateFontOptions(int selectedFontSize) {
        // Exactly one button is highlighted for a level from 0 to 3; any other value highlights
        // none.
        styleFontOption(fontOption0, selectedFontSize == 0);
        styleFontOption(fontOption1, selectedFontSize == 1);
        styleFontOption(fontOption2, selectedFontSize == 2);
        styleFontOption(fontOption3, selectedFontSize == 3);
    }

    //set the style of a font option
    private void styleFontOption(TextView fontOption, boolean selected) {
        Resources resources = rootView.getResources();
        int id = fontOption.getId();
        boolean isNightMode = NightModeManager.getInstance().isNightMode();
        //set background and text color according to whether
        //the font option is selected and day or night mode
        if (selected) {
            // The end buttons use left- and right-shaped backgrounds and the middle two share the
            // middle shape; the selected background is the same in day and night, and only its
            // text colour changes.
            if (id == R.id.txtFont0) {
                fontOption.setBackgroundResource(R.drawable.article_more_font_left_h);
            } else if (id == R.id.txtFont3) {
                fontOption.setBackgroundResource(R.drawable.article_more_font_right_h);
            } else {
                fontOption.setBackgroundResource(R.drawable.article_more_font_middle_h);
            }
            if (isNightMode) {
                fontOption.setTextColor(resources.getColor(com.wellatro.ad.R.color.title_black_nt));
            } else {
                fontOption.setTextColor(resources.getColor(R.color.panel_bg));
            }
        } else {
            // Unselected buttons take the same three shapes from a night set or a day set.
            if (isNightMode) {
                if (id == R.id.txtFont0) {
                    fontOption.setBackgroundResource(R.drawable.article_more_font_left_nt);
                } else if (id == R.id.txtFont3) {
                    fontOption.setBackgroundResource(R.drawable.article_more_font_right_nt);
                } else {
                    fontOption.setBackgroundResource(R.drawable.article_more_font_middle_nt);
                }
                fontOption.setTextColor(resources.getColor(com.wellatro.ad.R.color.title_black_nt));
            } else {
                if (id == R.id.txtFont0) {
                    fontOption.setBackgroundResource(R.drawable.article_more_font_left);
                } else if (id == R.id.txtFont3) {
                    fontOption.setBackgroundResource(R.drawable.article_more_font_right);
                } else {
                    fontOption.setBackgroundResource(R.drawable.article_more_font_middle);
                }
                fontOption.setTextColor(resources.getColor(com.wellatro.ad.R.color.title_black));
            }
        }
    }

    private void toggleNightMode() {
        // The icon is refreshed only when the helper reports that the mode was toggled.
        if (NightModeHelper.toggleNightMode()) {
            setNightModeIcon(NightModeManager.getInstance().isNightMode());
        }
    }

    private void setNightModeIcon(boolean isNight) {
        // Looks the toggle up again by id; this finds the same view held in nightModeToggle.
        ImageView sync = (ImageView) rootView.findViewById(R.id.nightModeToggle);
        if (isNight) {
            sync.setImageResource(R.drawable.sync_on);
        } else {
            sync.setImageResource(R.drawable.sync_off);
        }
    }

    private void openDislikePage(View v) {
        Intent intent = new Intent(activity, DislikeActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("channelid", channelId);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("pushId", pushId);
        intent.putExtra("feedback_at_bottom", true);
        Bundle args = new Bundle();
        args.putSerializable("card", card);
        intent.putExtras(args);
        // The result goes to the host activity, not this fragment, under request code 202.
        activity.startActivityForResult(intent, 202);

        StatEvent.StatEventBuilder statBuilder = new StatEvent.StatEventBuilder(3054)
                .pageType(29).docId(docId);
        // Push-opened articles tag the stat event with click_source from_push; others submit it
        // without extras.
        if (fromPush) {
            ContentValues cv = new ContentValues();
            cv.put("click_source", "from_push");
            statBuilder.extras(cv);
        }
        statBuilder.submit();
        Analytics.onEvent(v.getContext(), "clickDislikeInDoc");
    }

    private void openDocFeedback(View v) {
        Intent intent = new Intent(activity, DocFeedbackActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("channelid", channelId);
        intent.putExtra("feedback_at_bottom", true);
        Bundle args = new Bundle();
        args.putSerializable("card", card);
        intent.putExtras(args);
        // Uses the same request code 202 as the dislike page, so the host cannot tell the two
        // results apart by code alone.
        activity.startActivityForResult(intent, 202);

        new StatEvent.StatEventBuilder(3065).pageType(29)
                .docId(docId).submit();
        // Logs the same analytics event name as the dislike entry.
        Analytics.onEvent(v.getContext(), "clickDislikeInDoc");
    }

    public void onRefresh(View v) {
        new StatEvent.StatEventBuilder(3232).submit();
        // The sheet is dismissed before the host refreshes; hosts that are not
        // HipuBasedCommentActivity only see the dismissal.
        dismiss();
        if (activity instanceof HipuBasedCommentActivity) {
            ((HipuBasedCommentActivity) activity).onRefresh(v);
        }
    }
}
