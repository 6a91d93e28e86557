/*
 * Themes the web-page toolbar from the presenter's web content: a title, an optional background
 * image that also tints the back button, and an optional logo. The background and the logo both go
 * through a local file cache path. An existing file is shown at once; otherwise a
 * DownloadToFileRequest is built for that path, and its listeners show the file or fall back once
 * the download reports back. Without a background image the bar gets the day or night default
 * theme. Loading and subscribe calls do nothing, and only the more button is wired for clicks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.io.File;

@NBSInstrumented
public class WebTitleToolbar implements View.OnClickListener, ToolBarView {
    public static final String TAG = WebTitleToolbar.class.getSimpleName();
    private YdRelativeLayout addressBar;
    private TextView titleText;
    private ImageView moreButton;
    private ImageView adLogo;
    private ImageView backButton;

    private CommentToolBarPresenter callback;

    /**
     * Unlike in the other toolbars, no click listener is set on the bar here, and none on the back
     * button.
     */
    public WebTitleToolbar(Activity activity, CommentToolBarPresenter callback) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }

        // The layout must be inflated before these lookups, because the back button, title and
        // logo are used later without null checks.
        FrameLayout container = (FrameLayout) activity.findViewById(R.id.addressBar_container);
        container.removeAllViews();
        LayoutInflater.from(activity).inflate(R.layout.toolbar_content_view_web, container, true);

        this.callback = callback;

        addressBar = (YdRelativeLayout) activity.findViewById(com.wellatro.ad.R.id.addressBar);
        backButton = (ImageView) activity.findViewById(R.id.btnBack);
        titleText = (TextView) activity.findViewById(R.id.txtTitle);

        adLogo = (ImageView) activity.findViewById(R.id.adLogo);

        moreButton = (ImageView) activity.findViewById(R.id.more_button);

        if (moreButton != null) {
            moreButton.setOnClickListener(this);
        }
    }

    @Override
    public void updateContent(Content content, boolean needAnimation) {
        WebContent mContent = callback.asContent(content);
        if (mContent != null) {
            // An empty title is hidden. A shown title is colored panel_bg, which applyDefaultTheme
            // below overrides when there is no background image.
            if (!TextUtils.isEmpty(mContent.title)) {
                titleText.setText(mContent.title);
                titleText.setVisibility(View.VISIBLE);
                titleText.setTextColor(titleText.getResources().getColor(R.color.panel_bg));
            } else {
                titleText.setVisibility(View.GONE);
            }
            //set backbutton color
            if (!TextUtils.isEmpty(mContent.backgroundImage)) {
                // mutate gives the back drawable its own state, so tinting does not change other
                // users of the same drawable resource.
                Drawable back = backButton.getDrawable().mutate();
                ColorStateList buttonColor = backButton.getResources().getColorStateList(R.color.panel_bg);
                backButton.setImageDrawable(ColorUtils.tintDrawable(back, buttonColor));
                loadBackground(mContent.backgroundImage);
            } else {
                // The theme is applied before the logo step because it hides the logo, and the
                // branch below can then show the logo again.
                applyDefaultTheme();
            }

            if (!TextUtils.isEmpty(mContent.logo)) {
                adLogo.setVisibility(View.VISIBLE);
                loadLogo(mContent.logo);
            } else {
                // Clearing the drawable keeps a logo from earlier content from reappearing.
                adLogo.setImageDrawable(null);
                adLogo.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void startLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void fadeOutToolBar() {
        AnimationHelper.fadeOut(addressBar);
    }

    @Override
    public void hideToolBar() {
        AnimationHelper.hide(addressBar);
    }

    @Override
    public void showToolBar() {
        AnimationHelper.show(addressBar);
    }

    @Override
    public void setSubscribed(boolean subscribed) {

    }

    @Override
    public void hideSourceCard() {
    }

    /**
     * The cache path comes from the logo URL. The file is checked again in onResponse because a
     * response alone does not prove the file was written. A failed or missing download hides the
     * logo and logs the URL.
     */
    private void loadLogo(final String logo) {
        final String imagePath = FileCacheUtils.getImagePath(logo, 0, null);
        final File file = new File(imagePath);
        if (file.exists()) {
            showLogo(imagePath);
        } else {
            new DownloadToFileRequest(logo, new Response.Listener<Void>() {
                @Override
                public void onResponse(Void response) {
                    if (file.exists()) {
                        showLogo(imagePath);
                    } else {
                        adLogo.setVisibility(View.GONE);
                        Logger2.error(TAG, "Download file error." + logo);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    adLogo.setVisibility(View.GONE);
                    Logger2.error(TAG, "Download file error." + logo);
                }
            }, imagePath);
        }
    }

    private void loadBackground(final String backgroundImage) {
        // Uses the same cache-or-download flow as loadLogo, but any failure falls back to
        // applyDefaultTheme instead of hiding a view.
        final String imagePath = FileCacheUtils.getImagePath(backgroundImage, 0, null);
        final File file = new File(imagePath);
        if (file.exists()) {
            setBackgroundImage(imagePath);
        } else {
            new DownloadToFileRequest(backgroundImage, new Response.Listener<Void>() {
                @Override
                public void onResponse(Void response) {
                    if (file.exists()) {
                        setBackgroundImage(imagePath);
                    } else {
                        Logger2.warn(TAG, "Download file error." + backgroundImage);
                        applyDefaultTheme();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger2.warn(TAG, "Download file error." + backgroundImage);
                    applyDefaultTheme();
                }
            }, imagePath);
        }
    }

    /**
     * The size scales with density squared over three. At density 3 a 40 px logo becomes 1 × 40 ×
     * 3 = 120 px, and at density 2 it becomes about 0.67 × 40 × 2 = 53 px. An empty path sets no
     * drawable. A file that fails to decode gives a null drawable whose size read throws, and the
     * catch logs it.
     */
    private void showLogo(String imagePath) {
        if (adLogo != null) {
            try {
                Drawable logo = null;
                if (!TextUtils.isEmpty(imagePath)) {
                    logo = Drawable.createFromPath(imagePath);
                    float density = ScreenUtil.getDensity();

                    float scaleDown = density / 3;
                    ViewGroup.LayoutParams layoutParams = adLogo.getLayoutParams();
                    layoutParams.height = (int) (scaleDown * logo.getIntrinsicHeight() * density);
                    layoutParams.width = (int) (scaleDown * logo.getIntrinsicWidth() * density);
                    adLogo.setLayoutParams(layoutParams);
                }
                adLogo.setImageDrawable(logo);
            } catch (Throwable tr) {
                tr.printStackTrace();
                Logger2.error(TAG, "Serious error occurred.");
            }
        }
    }

    /**
     * An empty path clears the background. The API check uses setBackground from Jelly Bean on and
     * setBackgroundDrawable before it.
     */
    private void setBackgroundImage(String backgroundImage) {
        if (addressBar != null) {
            try {
                Drawable d = null;
                if (!TextUtils.isEmpty(backgroundImage)) {
                    d = Drawable.createFromPath(backgroundImage);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    addressBar.setBackground(d);
                } else {
                    addressBar.setBackgroundDrawable(d);
                }
                addressBar.setAttrMask(1L);
            } catch (Throwable tr) {
                tr.printStackTrace();
                Logger2.error(TAG, "Serious error occurred.");
            }
        }
    }

    /**
     * Night mode picks the _nt colors for the background and the title. The logo is hidden, and
     * the back button is reset to its stock selector, which drops any tint set in updateContent.
     */
    private void applyDefaultTheme() {
        int backgroundColor, textColor;
        Resources resources = addressBar.getResources();
        if (NightModeManager.getInstance().isNightMode()) {
            backgroundColor = resources.getColor(com.wellatro.ad.R.color.white_first_nt);
            textColor = resources.getColor(com.wellatro.ad.R.color.title_text_nt);
        } else {
            backgroundColor = resources.getColor(com.wellatro.ad.R.color.white_first);
            textColor = resources.getColor(com.wellatro.ad.R.color.title_text);
        }

        addressBar.setBackgroundColor(backgroundColor);
        titleText.setTextColor(textColor);

        adLogo.setVisibility(View.GONE);
        backButton.setImageResource(com.wellatro.ad.R.drawable.selector_big_back_black_button);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the more button is handled, and only inside a HipuBasedCommentActivity; any other
        // click passes through the trace calls and does nothing.
        if (v == moreButton) {
            Context context = v.getContext();
            if (context instanceof HipuBasedCommentActivity) {
                ((HipuBasedCommentActivity)context).onMoreClicked(v);
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
