/*
 * Layer that owns child layers built from a list of layer models. It draws the children clipped to
 * the composition's area, joins their bounds, shifts progress for them and passes color filters
 * down by layer name. The constructor also pairs matte layers with the layers they mask and links
 * children to parents by model id.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.FloatRange;
import android.support.annotation.Nullable;
import android.support.v4.util.LongSparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Compound layer that can have child layers
 */
class CompositionLayer extends AnimationHost {

    /**
     * Children keep the order of layerModels, with matte layers left out; because drawing runs
     * backwards, index 0 is painted last.
     */
    private final List<AnimationHost> childLayers = new ArrayList<>();
    private final RectF contentBounds = new RectF();
    private final Rect clipRect = new Rect();
    private final RectF clipBounds = new RectF();

    /**
     * Cached answer of hasMasks; it is null until first computed and is never cleared here.
     */
    @Nullable
    private Boolean hasVisibleContent;

    CompositionLayer(AnimationDrawable2 animation, LayerModel layerModel, List<LayerModel> layerModels,
                     AnimationContext models) {
        super(animation, layerModel);

        // Build the AnimationHost for each LayerModel
        AnimationHost mattedLayer = null;
        // Map from model id to created layer, holding every created layer, matte layers included,
        // so any of them can serve as a parent.
        LongSparseArray<AnimationHost> layerMap =
                new LongSparseArray<>(models.getModels().size());
        // Walks the models backwards so a model with matte type Add or Invert claims the next
        // model it meets, the one listed just before it, as its matte. For example, with models
        // [A, B(Add), C], C becomes a child, then B becomes a child and waits for a matte, and A
        // becomes B's matte, leaving children [B, C].
        for (int i = layerModels.size() - 1; i >= 0; i--) {
            LayerModel lm = layerModels.get(i);
            AnimationHost layer = AnimationHost.createLayer(lm, animation, models);
            // A model that yields no layer is skipped without clearing mattedLayer, so the next
            // created layer still becomes the matte.
            if (layer == null) {
                continue;
            }
            layerMap.put(layer.getLayerModel().getId(), layer);

            if (mattedLayer != null) {
                mattedLayer.setMatteLayer(layer);
                mattedLayer = null;
            } else {
                childLayers.add(0, layer);
                switch (lm.getMatteType()) {
                    case Add:
                    case Invert:
                        mattedLayer = layer;
                        break;
                }
            }
        }

        // Resolve parenting
        for (int i = 0; i < layerMap.size(); i++) {
            // A parent id with no layer in the map leaves the layer without a parent.
            AnimationHost layer = layerMap.get(layerMap.keyAt(i));
            AnimationHost parentLayer = layerMap.get(layer.getLayerModel().getParentId());
            if (parentLayer != null) {
                layer.setParent(parentLayer);
            }
        }
    }

    @Override
    void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // Saves the incoming clip so it can be restored after the children draw.
        canvas.getClipBounds(clipRect);
        // The composition's rectangle is mapped through the parent matrix into canvas coordinates
        // before clipping.
        clipBounds.set(0, 0, composition.getWidth(), composition.getHeight());
        parentMatrix.mapRect(clipBounds);

        for (int i = childLayers.size() - 1; i >= 0; i--) {
            boolean nonEmptyClip = true;
            if (!clipBounds.isEmpty()) {
                // clipRect returns false when the intersection is empty, and then the child is
                // skipped.
                nonEmptyClip = canvas.clipRect(clipBounds);
            }
            if (nonEmptyClip) {
                AnimationHost child = childLayers.get(i);
                child.draw(canvas, parentMatrix, parentAlpha);
            }
        }

        if (!clipRect.isEmpty()) {
            // REPLACE restores the saved clip; if the saved clip was empty, the narrowed clip is
            // left in place.
            canvas.clipRect(clipRect, Region.Op.REPLACE);
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        // The superclass fills outBounds with this layer's own bounds before the children are
        // merged in.
        super.getBounds(outBounds, parentMatrix);
        contentBounds.set(0, 0, 0, 0);
        for (int i = childLayers.size() - 1; i >= 0; i--) {
            AnimationHost child = childLayers.get(i);
            // Children measure themselves in this layer's transform, not in parentMatrix.
            child.getBounds(contentBounds, transform);
            // Merges as a union. For example, empty outBounds plus a child at (0,0,10,10) gives
            // (0,0,10,10), and a next child at (5,5,20,8) widens it to (0,0,20,10).
            if (outBounds.isEmpty()) {
                outBounds.set(contentBounds);
            } else {
                outBounds.set(
                        Math.min(outBounds.left, contentBounds.left),
                        Math.min(outBounds.top, contentBounds.top),
                        Math.max(outBounds.right, contentBounds.right),
                        Math.max(outBounds.bottom, contentBounds.bottom));
            }
        }
    }

    @Override
    public void setProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        super.setProgress(progress);
        // Children get progress relative to the composition's start. For example, 0.5 with a start
        // of 0.2 passes 0.3 down.
        progress -= composition.getStartProgress();
        for (int i = childLayers.size() - 1; i >= 0; i--) {
            AnimationHost child = childLayers.get(i);
            child.setProgress(progress);
        }
    }

        /**
         * Returns true if this layer or any child reports hasContent, and caches that answer in
         * hasVisibleContent.
         */
        boolean hasMasks() {
            if (hasVisibleContent == null) {
                if (hasContent()) {
                    hasVisibleContent = true;
                    return true;
                }
                for (int i = childLayers.size() - 1; i >= 0; i--) {
                    AnimationHost childLayer = childLayers.get(i);
                    if (childLayer.hasContent()) {
                        hasVisibleContent = true;
                        return true;
                    }
                }
                hasVisibleContent = false;
            }
            return hasVisibleContent;
        }

    @Override
    public void setColorFilterForKeyPath(@Nullable String layerName, @Nullable String contentName, @Nullable ColorFilter colorFilter) {
        for (int i = 0; i < childLayers.size(); i++) {
            AnimationHost child = childLayers.get(i);
            String name = child.getLayerModel().getName();
            // A null layerName applies the filter to every child with both names nulled; otherwise
            // only children whose name equals layerName receive the full key path.
            if (layerName == null) {
                child.setColorFilterForKeyPath(null, null, colorFilter);
            } else if (name.equals(layerName)) {
                child.setColorFilterForKeyPath(layerName, contentName, colorFilter);
            }
        }
    }
}
