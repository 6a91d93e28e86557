/*
 * Draws a loading indicator at the screen centre, shifted up by an offset: two expanding, fading
 * circles in a background colour, with a 150-pixel image drawn on top. A repeating one-second
 * linear Animation, started on the host view, feeds its time to setProgress, which redraws; the
 * second circle runs 0.3 of a cycle behind the first. bindModel picks the colour and image from a
 * ChannelGroup2 and falls back to a resource colour and a placeholder image, requesting a download
 * when the model image is not cached.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.io.File;

@NBSInstrumented
public class LoadingCircleDrawable extends Drawable implements Animatable {

	private static final Interpolator linearInterpolator = new LinearInterpolator();
	private final Paint paint = new Paint();
	private final Matrix matrix;
	private final float centerX;
	private final float centerY;
	private final View hostView;
	private int backgroundColor;
	private float progress;
	private Animation rotateAnimation;
	private ChannelGroup2 model;
	private Bitmap image;

	/**
	 * hostView is assigned before bindModel because bindModel invalidates it.
	 */
	public LoadingCircleDrawable(Context context,View hostView,ChannelGroup2 model,int offset) {
		paint.setAntiAlias(true);
		paint.setStrokeWidth(1);
		matrix = new Matrix();
		this.hostView = hostView;
		bindModel(model);
		paint.setStyle(Paint.Style.FILL);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);//获取屏幕
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		// Centre comes from the full screen size, not the host view, e.g. 1080x1920 with offset
		// 100 gives (540, 860).
		centerX = (outMetrics.widthPixels / 2);
		centerY = (outMetrics.heightPixels / 2) - offset;
		createAnimation();
	}

	/**
	 * A null model leaves the stored model unchanged and shows the placeholder in the default
	 * colour.
	 */
	public void bindModel(ChannelGroup2 model) {
		Bitmap loadedImage;
		if (model == null) {
			backgroundColor = HipuApplication.getInstanceApplication().getResources().getColor(R.color.top_search_bg);
			setPaintColor(backgroundColor);
			loadedImage = NBSBitmapFactoryInstrumentation.decodeResource(HipuApplication.getInstanceApplication()
					.getResources(), AppConfigProvider.getInstance().getLoadingConfig().getPlaceholderResId());
		} else {
			this.model = model;
			try {
				// An empty, "null" or unparsable colorString falls back to the default colour;
				// Color.parseColor throws on unknown strings, which the catch handles.
				backgroundColor = TextUtils.isEmpty(this.model.colorString) || "null".equalsIgnoreCase(this.model.colorString) ?
						HipuApplication.getInstanceApplication().getResources().getColor(R.color.top_search_bg) :
						Color.parseColor(this.model.colorString);
			} catch (Exception e) {
				backgroundColor = HipuApplication.getInstanceApplication().getResources().getColor(R.color.top_search_bg);
				e.printStackTrace();
			}
			setPaintColor(backgroundColor);
			String path = FileCacheUtils.buildImageFileName(this.model.imageUrl, 0, null);
			// A disk-cached image is decoded from its bytes; a decode that throws falls back to
			// the placeholder and the default colour.
			if (DiskCacheUtils.exists(path)) {
				byte[] bytes = DiskCacheUtils.readBytes(path);
				try {
					loadedImage = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length);
				} catch (Exception e) {
					e.printStackTrace();
					loadedImage = ((BitmapDrawable)HipuApplication.getInstanceApplication().getResources().getDrawable(
							AppConfigProvider.getInstance().getLoadingConfig().getPlaceholderResId())).getBitmap();
					setPaintColor(HipuApplication.getInstanceApplication().getResources().getColor(R.color.top_search_bg));
				}
			} else {
				// Without a cached copy, a download to the type-3 path is requested when that file
				// is absent, and this call shows the placeholder.
				if (!TextUtils.isEmpty(model.imageUrl)) {
					String filePath = FileCacheUtils.getImagePath(model.imageUrl, 3, null);
					File file = new File(filePath);
					if (!file.exists()) {
						new ImageDownloader().download(model.imageUrl, filePath, false);
					}
				}
				loadedImage = ((BitmapDrawable)HipuApplication.getInstanceApplication().getResources().getDrawable(
						AppConfigProvider.getInstance().getLoadingConfig().getPlaceholderResId())).getBitmap();
				setPaintColor(HipuApplication.getInstanceApplication().getResources().getColor(R.color.top_search_bg));
			}

		}
		// Every branch ends here, so the drawn image always comes through ImageCompressor and both
		// this drawable and the host are redrawn.
		image = ImageCompressor.compress(loadedImage);
		invalidateSelf();
		hostView.invalidate();
	}

	private void setPaintColor(int color) {
		try {
			paint.setColor(color);
		} catch (Exception e) {
			paint.setColor(HipuApplication.getInstanceApplication().getResources().getColor(R.color.top_search_bg));
		}
	}

	@Override
	public void start() {
		rotateAnimation.reset();
		hostView.startAnimation(rotateAnimation);
	}

	@Override
	public void stop() {
		hostView.clearAnimation();
	}

	@Override
	public boolean isRunning() {
		return false;
	}

	@Override
	public void draw(@NonNull Canvas canvas) {
		drawFadingCircle(canvas);
		drawPulseCircle(canvas);
		drawImage(canvas);
	}

	@Override
	public void setAlpha(int alpha) {

	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {

	}

	@Override
	public int getOpacity() {
		return 0;
	}

	private void drawImage(Canvas canvas) {
		matrix.reset();
		if (image != null) {
			// Image is scaled into a fixed 150x150 px square around the centre.
			RectF src = new RectF(centerX-75,centerY-75,centerX+75,centerY+75);
			canvas.drawBitmap(image, null,src, null);
		}

	}

	private void drawFadingCircle(Canvas canvas) {
		matrix.reset();
		// Alpha falls from 0.6 at progress 0 to 0 at 0.6 and stays 0, e.g. 0.2 gives round(0.4 *
		// 255) = 102; radius grows from 70 to 170 px.
		float sub = 0.6f - progress;
		if (sub > 0) {
			sub = 0.6f - progress;
		} else {
			sub = 0.0f;
		}
		paint.setAlpha(Math.round(sub * 255));
		float range = 100;
		float radius = progress * range;
		canvas.drawCircle(centerX, centerY, 70 + radius, paint);
	}

	private void drawPulseCircle(Canvas canvas) {
		matrix.reset();
		float circleProgress = 0f;
		// Phase lags by 0.3: progress 0.1 maps to 0.8 (alpha 0, radius 150) and 0.5 maps to 0.2
		// (alpha 102, radius 90).
		if (progress > 0.3) {
			circleProgress = progress - 0.3f;
		} else {
			circleProgress = progress + 0.7f;
		}
		float sub = 0.6f - circleProgress;
		if (sub > 0) {
			sub = 0.6f - circleProgress;
		} else {
			sub = 0.0f;
		}
		paint.setAlpha(Math.round(sub * 255));
		canvas.drawCircle(centerX, centerY, 70 + circleProgress * 100, paint);
	}

	/**
	 * Both are invalidated because the animation runs on the host view, not on this drawable.
	 */
	public void setProgress(float progress) {
		this.progress = progress;
		hostView.invalidate();
		invalidateSelf();
	}

	private void createAnimation() {
		// Applies no transform; it only drives progress from 0 to 1 each second, restarting until
		// stop clears it.
		rotateAnimation = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				setProgress(interpolatedTime);
			}
		};
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		rotateAnimation.setRepeatMode(Animation.RESTART);
		rotateAnimation.setDuration(1000);
		rotateAnimation.setInterpolator(linearInterpolator);
	}

}
