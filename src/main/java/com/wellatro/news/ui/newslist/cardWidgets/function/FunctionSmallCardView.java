/*
 * Fills a function card view with an optional instruction line, a middle divider and one image
 * sized from the inherited imageWidth and imageHeight. initViews resolves the instruction view and
 * the divider and resizes imageView. bindData then reads item and the no-image mode to set
 * visibility, text and the image source, so initViews must run before it. applyCardStyle hands
 * edge padding for this view to CardStyleManager.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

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

import unnamed.CardStyleManager;

/**
 * Function card with a small image
 */
public class FunctionSmallCardView extends FunctionBaseCardView implements View.OnClickListener , CardStyleManager.StyleableGroup {
    /**
     * Starts null and is set in initViews, and bindData dereferences it without a check.
     */
    private TextView instructionsView = null;

    public FunctionSmallCardView(Context context) {
        this(context, null);
    }

    public FunctionSmallCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FunctionSmallCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        instructionsView = (TextView) findViewById(R.id.instructions);
        // A null imageView is skipped by resizeImageView's own null check.
        resizeImageView(imageView);
        middleDivider = findViewById(R.id.middleDivider);
    }

    @Override
    public void bindData() {
        if (middleDivider != null) {
            // INVISIBLE hides the divider but keeps its space in the layout, unlike GONE.
            if (isNoImageMode()) {
                middleDivider.setVisibility(View.INVISIBLE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }
        // An empty or null actionName hides the instructions. A non-empty one sets the text and shows them.
        if (TextUtils.isEmpty(item.actionName)) {
            instructionsView.setVisibility(View.GONE);
        } else {
            instructionsView.setText(item.actionName);
            instructionsView.setVisibility(View.VISIBLE);
        }

        // imageUrl must be non-null here because startsWith is called on it directly.
        imageView.setVisibility(View.VISIBLE);
        if (item.imageUrl.startsWith("http:")) {
            imageView.setImageUrl(item.imageUrl, 1, true);
        } else {
            imageView.setImageUrl(item.imageUrl, 1, false);
        }
    }

    @Override
    protected void resizeImageView(YdNetworkImageView v) {
        if (v != null) {
            // The cast requires the image's parent to be a LinearLayout. The params are changed
            // and set back so the new width and height take effect.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
            params.width = imageWidth;
            params.height = imageHeight;
            v.setLayoutParams(params);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_function_smallimage;
    }

	@Override
	public void applyCardStyle() {
		CardStyleManager.getInstance().applyEdgePadding((View) this);		
	}
}
