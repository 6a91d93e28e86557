/*
 * Shows a title with an optional network image beside it. setItemData stores both values, looks up
 * the two child views on its first call only, and then refreshes them. The lookups search this
 * view's own children, so the layout holding the title and icon ids must already be inflated into
 * this view before setItemData runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdvancedSearchHeaderCardView extends LinearLayout {

	private TextView titleView = null;
	private YdNetworkImageView iconView = null;
    /**
     * Set by initViews so that the child lookups run once; later calls to setItemData on a reused
     * view go straight to updateViews.
     */
    public boolean initialized = false;
	private String title;
	private String imageUrl;
	
	public AdvancedSearchHeaderCardView(Context context) {
		this(context, null);
	}

	public AdvancedSearchHeaderCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdvancedSearchHeaderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
	

	private void initViews() {
		if(!initialized){
			initialized = true;
			titleView = (TextView) findViewById(R.id.title);
			iconView = (YdNetworkImageView) findViewById(R.id.icon);
		}
	}

    public void setItemData(String title, String image) {
    	this.title = title;
    	this.imageUrl = image;
        initViews();
        updateViews();
    }
	
    private void updateViews() {
		if (TextUtils.isEmpty(imageUrl)) {// 没有image的时候隐藏控件的占位
			iconView.setVisibility(View.GONE);
		} else {
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageUrl(imageUrl, 0, true);
		}
		// The title is set whether or not an image is shown, and a null title leaves the text view
		// empty.
		titleView.setText(title);
	}

}
