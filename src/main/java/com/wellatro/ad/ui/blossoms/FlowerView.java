package com.wellatro.ad.ui.blossoms;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AdvertisementCard;
import unnamed.FlowerAdManager;

/**
 * Lets the petal images of a falling-flower ad drop across the screen once. The close mark ends it
 * early; the callback hears which way it ended.
 */
public class FlowerView extends FrameLayout {
    private static final int PETALS = 12;
    private final Callback callback;
    private int running;
    private final List<Animator> falls = new ArrayList<>();
    private boolean closed;

    public FlowerView(Activity activity, AdvertisementCard ad, Callback callback) {
        super(activity);
        this.callback = callback;
        Random random = new Random();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        String[] urls = ad.imageUrls;
        for (int i = 0; urls != null && urls.length > 0 && i < PETALS; i++) {
            Bitmap petal = BitmapFactory.decodeFile(FlowerAdManager.buildImagePath(urls[i % urls.length], "blossom"));
            if (petal == null) {
                continue;
            }
            ImageView view = new ImageView(activity);
            view.setImageBitmap(petal);
            view.setTranslationX(random.nextInt(Math.max(1, width - petal.getWidth())));
            view.setTranslationY(-petal.getHeight());
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            ObjectAnimator fall = ObjectAnimator.ofFloat(view, "translationY", -petal.getHeight(), height);
            fall.setDuration(2500 + random.nextInt(1500));
            fall.setStartDelay(random.nextInt(1500));
            fall.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (--running == 0 && !closed) {
                        FlowerView.this.callback.onFinish();
                    }
                }
            });
            running++;
            falls.add(fall);
            fall.start();
        }
        TextView close = new TextView(activity);
        close.setText("\u00d7");
        close.setTextSize(24);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closed) {
                    return;
                }
                closed = true;
                for (Animator fall : falls) {
                    fall.cancel();
                }
                FlowerView.this.callback.onClose();
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        if (running == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    FlowerView.this.callback.onFinish();
                }
            });
        }
    }

    public interface Callback {
        void onClose();

        void onFinish();
    }
}
