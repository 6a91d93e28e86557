/*
 * Lays out one row of a profile-editing screen: a label, a value text, a rounded avatar, a
 * right-side image and a divider, all inflated from one layout. Every setter returns this, so a
 * caller can configure a row in one chained expression. Each constructor runs init, so the child
 * references exist before any setter runs. Call order matters: showProfileImage hides the value
 * text and shows the avatar, while a later setName or setNameRes hides the avatar again without
 * showing the value text.
 */
package com.wellatro.news.ui.navibar.profile.editableprofile;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.roundedimageview.YdRoundedImageView;

import unnamed.AccountManager;
import unnamed.ResourceUtils;

public class EditProfileLineView extends RelativeLayout {
    private View dividerLine;
    private TextView nameView;
    private TextView valueView;
    private YdRoundedImageView profileImage;
    private ImageView rightImage;

    public EditProfileLineView(Context context) {
        super(context);
        init();
    }

    public EditProfileLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditProfileLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.edit_profile_view_layout, this);
        this.dividerLine = findViewById(R.id.divider_line);
        this.nameView = (TextView) findViewById(R.id.line_name);
        this.valueView = (TextView) findViewById(R.id.line_value);
        this.profileImage = (YdRoundedImageView) findViewById(R.id.profile_image);
        this.rightImage = (ImageView) findViewById(R.id.right_image);
        // Defaults for a fresh row: the divider is shown and the avatar stays hidden until
        // showProfileImage is called.
        this.dividerLine.setVisibility(VISIBLE);
        this.profileImage.setVisibility(GONE);
    }

    public EditProfileLineView setDividerVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the divider's space in the layout when it is turned
        // off.
        this.dividerLine.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }

    public EditProfileLineView setName(String name) {
        this.nameView.setText(name);
        this.nameView.setVisibility(VISIBLE);
        this.profileImage.setVisibility(GONE);
        return this;
    }

    public EditProfileLineView setNameRes(@StringRes int resId) {
        this.nameView.setText(ResourceUtils.getString(resId));
        this.nameView.setVisibility(VISIBLE);
        this.profileImage.setVisibility(GONE);
        return this;
    }

    public EditProfileLineView setValue(String value) {
        this.valueView.setText(value);
        this.valueView.setVisibility(VISIBLE);
        return this;
    }

    public EditProfileLineView setRightImage(Drawable drawable) {
        this.rightImage.setImageDrawable(drawable);
        return this;
    }

    public EditProfileLineView setRightImageVisible(boolean visible) {
        // INVISIBLE keeps the right image's space, so the value text does not shift when the image
        // is hidden.
        this.rightImage.setVisibility(visible ? VISIBLE : INVISIBLE);
        return this;
    }

    public EditProfileLineView showProfileImage() {
        // The avatar URL is read from the account manager's current user, not from anything passed
        // to this row.
        this.profileImage.setImageUrl(AccountManager.getInstance().getCurrentUser().profileUrl, 3, true);
        // The value text is made INVISIBLE, not GONE, so the avatar takes its place while the row
        // keeps that space.
        this.valueView.setVisibility(INVISIBLE);
        this.profileImage.setVisibility(VISIBLE);
        return this;
    }
}
