/*
 * A frame layout shown when a refresh has no content or fails, holding an image and a tip text
 * from an inflated layout. showError may take its text and retry flag from an API error before the
 * view is animated in, and hideError animates it out. The lifecycle callbacks do nothing.
 */
package com.wellatro.refreshcomponent.base;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.refreshcomponent.R;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;

import unnamed.AnimationHelper;
import unnamed.BaseApiException;
import unnamed.TextUtils2;

public class EmptyRefreshView extends FrameLayout implements IRefreshEmptyViewPresenter.EmptyView {

    private ImageView imageView;
    private TextView tipView;
    private String errorStr;
    /**
     * -1 means no image has been chosen; setErrorImg leaves the ImageView unchanged for that
     * value.
     */
    @DrawableRes
    private int errorImg = -1;
    private boolean canRetry;

    public EmptyRefreshView(Context context) {
        super(context);
        init();
    }

    public EmptyRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.refresh_newslist_empty_tip, this, true);
        imageView = (ImageView) findViewById(R.id.empty_img);
        tipView = (TextView) findViewById(R.id.empty_tip);
        // Applies the stored fields to the newly found views. With the initial null text and -1
        // image, both calls only store the values, so the layout's own text and image stay. Retry
        // starts as allowed.
        setErrorStr(errorStr);
        setErrorImg(errorImg);
        setCanRetry(true);
    }

    @Override
    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
        // A null text is stored but does not clear the text already shown.
        if (tipView != null && errorStr != null) {
            tipView.setText(this.errorStr);
        }
    }

    @Override
    public void setErrorImg(int errorImg) {
        this.errorImg = errorImg;
        if (imageView != null && this.errorImg != -1) {
            imageView.setImageResource(errorImg);
        }
    }

    public void setCanRetry(boolean canRetry) {
        this.canRetry = canRetry;
    }

    /**
     * 是否可以重试
     */
    public boolean isCanRetry() {
        return canRetry;
    }

    @Override
    public Context context() {
        return getContext();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void showError(Throwable throwable) {
        // Only a BaseApiException with a non-empty message changes the view, and then the text and
        // the retry flag change together. Any other throwable, or an empty message, keeps the
        // earlier text and flag. The view is shown in every case.
        if (throwable instanceof BaseApiException) {
            if (!TextUtils2.isEmpty(((BaseApiException) throwable).getErrorMessage())) {
                setErrorStr(((BaseApiException) throwable).getErrorMessage());
                setCanRetry(((BaseApiException) throwable).isRetryable());
            }
        }
        AnimationHelper.show(this);
    }

    @Override
    public void hideError() {
        AnimationHelper.hide(this);
    }

    @Override
    public View getView() {
        return this;
    }
}
