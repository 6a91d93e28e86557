/*
 * Binds a function card to the small-image layout. It shows an instruction line only when
 * actionName is non-empty and loads one image sized from a dimension resource. It overrides the
 * base hooks for view lookup and data binding.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class FunctionSmallViewHolder extends FunctionBaseViewHolder {
	private TextView instructionsView;

	public FunctionSmallViewHolder(ViewGroup parent) {
		super(parent, R.layout.card_function_smallimage);
	}

	@Override
	public void initViews() {
		instructionsView = (TextView) findView(R.id.instructions);
		resizeImageView(imageView);
	}

	@Override
	public void bindData() {
		if (TextUtils.isEmpty(item.actionName)) {
			instructionsView.setVisibility(View.GONE);
		} else {
			instructionsView.setVisibility(View.VISIBLE);
			instructionsView.setText(item.actionName);
		}

		imageView.setVisibility(View.VISIBLE);
		// The boolean is true only for the "http:" prefix, so "https:" URLs load with false.
		if (item.imageUrl.startsWith("http:")) {
			imageView.setImageUrl(item.imageUrl, 1, true);
		} else {
			imageView.setImageUrl(item.imageUrl, 1, false);
		}
	}

	/**
	 * Width comes from news_list_small_img_width_ns, and height is 0.67 of it, truncated. For
	 * example, a width of 300 px gives (int)(300 * 0.67f) = 201.
	 */
	protected void resizeImageView(YdNetworkImageView v) {
		if (v != null) {
			int width = (int) getResources().getDimension(R.dimen.news_list_small_img_width_ns);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
			params.width = width;
			params.height = (int) (width * 0.67f);
			v.setLayoutParams(params);
		}
	}
}
