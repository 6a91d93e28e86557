package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.util.Base64;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Draws an animation read into an AnimationContext at a given progress. The layers are built
 * when the animation is set; progress changes redraw through invalidateSelf.
 */
class AnimationDrawable2 extends Drawable {
  private final Matrix matrix = new Matrix();
  private final Map<String, Bitmap> bitmaps = new HashMap<>();
  @Nullable private String imagesFolder;
  @Nullable private AnimationContext composition;
  @Nullable private CompositionLayer compositionLayer;
  private boolean mergePathsEnabled;
  private float progress;
  private int alpha = 255;

  /**
   * Returns false when this animation is already set.
   */
  boolean setComposition(AnimationContext composition) {
    if (this.composition == composition) {
      return false;
    }
    this.composition = composition;
    compositionLayer = new CompositionLayer(this, LayerModel.Factory.root(composition),
        LayerModel.Factory.parseAll(composition.getModels(), composition), composition);
    setProgress(progress);
    invalidateSelf();
    return true;
  }

  @Nullable AnimationContext getComposition() {
    return composition;
  }

  /** Merge paths need API 19 (Path.op); they are off until enabled. */
  void enableMergePaths(boolean enable) {
    mergePathsEnabled = enable;
  }

  boolean isMergePathsEnabled() {
    return mergePathsEnabled;
  }

  void setProgress(@FloatRange(from = 0f, to = 1f) float progress) {
    this.progress = progress;
    if (compositionLayer != null) {
      compositionLayer.setProgress(progress);
    }
  }

  float getProgress() {
    return progress;
  }

  boolean hasMasks() {
    return compositionLayer != null && compositionLayer.hasMasks();
  }

  /** The folder image layers' files are read from. */
  void setImagesFolder(@Nullable String imagesFolder) {
    this.imagesFolder = imagesFolder;
    bitmaps.clear();
  }

  /**
   * The image at imagePath: a base64 data URI, or a file under the images folder. Images are kept
   * once read; null when there is none or it cannot be decoded.
   */
  @Nullable Bitmap loadBitmap(@Nullable String imagePath) {
    if (imagePath == null) {
      return null;
    }
    Bitmap bitmap = bitmaps.get(imagePath);
    if (bitmap != null) {
      return bitmap;
    }
    if (imagePath.startsWith("data:") && imagePath.indexOf("base64,") > 0) {
      try {
        byte[] data = Base64.decode(imagePath.substring(imagePath.indexOf(',') + 1),
            Base64.DEFAULT);
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
      } catch (IllegalArgumentException e) {
        return null;
      }
    } else {
      File file = imagesFolder == null ? new File(imagePath) : new File(imagesFolder, imagePath);
      bitmap = BitmapFactory.decodeFile(file.getPath());
    }
    if (bitmap != null) {
      bitmaps.put(imagePath, bitmap);
    }
    return bitmap;
  }

  @Override public void draw(Canvas canvas) {
    if (compositionLayer == null) {
      return;
    }
    matrix.reset();
    compositionLayer.draw(canvas, matrix, alpha);
  }

  @Override public void setAlpha(int alpha) {
    this.alpha = alpha;
    invalidateSelf();
  }

  @Override public int getAlpha() {
    return alpha;
  }

  @Override public void setColorFilter(@Nullable ColorFilter colorFilter) {
    if (compositionLayer != null) {
      compositionLayer.setColorFilterForKeyPath(null, null, colorFilter);
    }
  }

  @Override public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override public int getIntrinsicWidth() {
    return composition == null ? -1 : (int) composition.getWidth();
  }

  @Override public int getIntrinsicHeight() {
    return composition == null ? -1 : (int) composition.getHeight();
  }
}
