package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.CallSuper;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of an animation. It owns the animations of its content, drives them with the progress,
 * and draws through its own and its parents' transforms, masked by its matte layer if it has one.
 */
abstract class AnimationHost implements KeyframeAnimation.Listener {
  private static final String TAG = "AnimationHost";

  final AnimationDrawable2 drawable;
  final LayerModel model;
  final AnimationContext composition;
  /** The matrix of the last bounds request: the parent matrix then this layer's transform. */
  final Matrix boundsMatrix = new Matrix();
  /** This layer's full matrix as last drawn or measured, parents and own transform included. */
  final Matrix transform = new Matrix();
  private final Matrix matrix = new Matrix();
  private final RectF rect = new RectF();
  private final Paint contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint addMattePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint invertMattePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final TransformAnimation layerTransform;
  private final List<KeyframeAnimation<?, ?>> animations = new ArrayList<>();
  @Nullable private AnimationHost matteLayer;
  @Nullable private AnimationHost parentLayer;
  @Nullable private List<AnimationHost> parentLayers;

  AnimationHost(AnimationDrawable2 drawable, LayerModel model) {
    this.drawable = drawable;
    this.model = model;
    this.composition = drawable.getComposition();
    addMattePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    invertMattePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

    layerTransform = model.getTransform().getTransform();
    layerTransform.addAnimationsTo(this);
    layerTransform.addListener(this);
  }

  /**
   * Makes the layer for a model. Precompositions become a CompositionLayer over their asset's
   * layers and images a ScaledBitmapDrawable at the animation's scale; other kinds are not drawn
   * here and give null.
   */
  @Nullable
  static AnimationHost createLayer(LayerModel layerModel, AnimationDrawable2 drawable,
      AnimationContext context) {
    switch (layerModel.getLayerType()) {
      case PreComp:
        List<org.json.JSONObject> layers = context.getPrecompModels(layerModel.getRefId());
        if (layers == null) {
          Log.w(TAG, "Missing precomposition " + layerModel.getRefId());
          return null;
        }
        return new CompositionLayer(drawable, layerModel,
            LayerModel.Factory.parseAll(layers, context), context);
      case Image:
        return new ScaledBitmapDrawable(drawable, layerModel, context.getScale());
      default:
        Log.w(TAG, "Layer type is not drawn: " + layerModel.getLayerType());
        return null;
    }
  }

  @Override public void onUpdate() {
    drawable.invalidateSelf();
  }

  LayerModel getLayerModel() {
    return model;
  }

  void setMatteLayer(@Nullable AnimationHost matteLayer) {
    this.matteLayer = matteLayer;
  }

  void setParent(@Nullable AnimationHost parentLayer) {
    this.parentLayer = parentLayer;
  }

  /** The animation then follows this layer's progress. */
  void addAnimation(KeyframeAnimation<?, ?> animation) {
    animations.add(animation);
  }

  /** Whether the layer's model has masks. */
  boolean hasContent() {
    return model.hasMasks();
  }

  @CallSuper
  public void setProgress(@FloatRange(from = 0f, to = 1f) float progress) {
    if (matteLayer != null) {
      matteLayer.setProgress(progress);
    }
    for (int i = 0; i < animations.size(); i++) {
      animations.get(i).setProgress(progress);
    }
  }

  /**
   * Draws with parentMatrix, the parents' transforms and this layer's transform; parentAlpha (0 to
   * 255) is scaled by the layer's opacity.
   */
  void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    buildParentLayerListIfNeeded();
    matrix.set(parentMatrix);
    for (int i = parentLayers.size() - 1; i >= 0; i--) {
      matrix.preConcat(parentLayers.get(i).layerTransform.getMatrix());
    }
    int alpha = (int) ((parentAlpha / 255f
        * (float) layerTransform.getOpacity().getValue() / 100f) * 255);
    matrix.preConcat(layerTransform.getMatrix());
    transform.set(matrix);

    if (matteLayer == null) {
      drawContent(canvas, matrix, alpha);
      return;
    }
    rect.set(0, 0, canvas.getWidth(), canvas.getHeight());
    canvas.saveLayer(rect, contentPaint);
    drawContent(canvas, matrix, alpha);
    Paint mattePaint =
        model.getMatteType() == LayerModel.MatteType.Invert ? invertMattePaint : addMattePaint;
    canvas.saveLayer(rect, mattePaint);
    matteLayer.draw(canvas, parentMatrix, alpha);
    canvas.restore();
    canvas.restore();
  }

  /** Draws the layer's own content; the base layer has none. */
  void drawContent(Canvas canvas, Matrix matrix, int alpha) {
  }

  /** The layer's bounds under parentMatrix, as updateBounds measures them. */
  @CallSuper
  public void getBounds(RectF outBounds, Matrix parentMatrix) {
    updateBounds(outBounds, parentMatrix);
  }

  /**
   * Sets outBounds to empty and remembers this layer's matrix for the layers inside it; layers with
   * content of their own widen the bounds after this.
   */
  @CallSuper
  void updateBounds(RectF outBounds, Matrix parentMatrix) {
    boundsMatrix.set(parentMatrix);
    boundsMatrix.preConcat(layerTransform.getMatrix());
    transform.set(boundsMatrix);
    outBounds.set(0, 0, 0, 0);
  }

  /** Filters this layer's own content; layers with children pass it on. */
  public void setColorFilterForKeyPath(@Nullable String layerName, @Nullable String contentName,
      @Nullable ColorFilter colorFilter) {
    setColorFilter(layerName, contentName, colorFilter);
  }

  /** The base layer has no content to filter. */
  void setColorFilter(@Nullable String layerName, @Nullable String contentName,
      @Nullable ColorFilter colorFilter) {
  }

  private void buildParentLayerListIfNeeded() {
    if (parentLayers != null) {
      return;
    }
    parentLayers = new ArrayList<>();
    AnimationHost layer = parentLayer;
    while (layer != null) {
      parentLayers.add(layer);
      layer = layer.parentLayer;
    }
  }
}
