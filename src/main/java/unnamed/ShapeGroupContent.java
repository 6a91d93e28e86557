/*
 * Turns a shape group model into a tree of drawable and path content and renders it with an
 * optional animated transform. The constructor takes the transform from the group's last item if
 * that item is a ShapeTransformHolder, and builds one content object per recognised item. It then
 * moves the items covered by each merge-path node out of the list and into that node. draw,
 * drawBounds and getPath walk the remaining contents from last to first, combining the group
 * transform with the parent matrix in one shared scratch matrix. Transform updates invalidate the
 * owning drawable.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ShapeGroupContent implements KeyframeAnimation.Listener, CanvasDrawable, ContentItem2 {
  private static final String TAG = ShapeGroupContent.class.getSimpleName();

  /**
   * Scratch matrix shared by getMatrix, getPath, draw and drawBounds. Each of those calls
   * overwrites it, so a matrix that getMatrix returns for a group without a transform changes on
   * the next such call.
   */
  private final Matrix transformMatrix = new Matrix();
  private final Path pathBuffer = new Path();
  private final RectF boundsRect = new RectF();
  /**
   * Holds the direct children in the group's item order. Only the constructor changes this list,
   * which keeps the getPathContents cache valid.
   */
  private final List<NamedNode> contents = new ArrayList<>();

  private final String name;
  private final AnimationDrawable2 lottieDrawable;
  @Nullable private final TransformAnimation transform;
  @Nullable private List<ContentItem2> pathContents;

  ShapeGroupContent(AnimationDrawable2 lottieDrawable, AnimationHost layer, ShapeGroupModel group) {
    name = group.getName();
    this.lottieDrawable = lottieDrawable;
    List<Object> groupItems = group.getItems();

    if (!groupItems.isEmpty()) {
      Object lastItem = groupItems.get(groupItems.size() - 1);
      // Only the last item is checked for a transform. Its animations are registered on the layer,
      // and this group listens so that changes trigger onUpdate.
      if (lastItem instanceof ShapeTransformHolder) {
        transform = ((ShapeTransformHolder) lastItem).getTransform();
        transform.addAnimationsTo(layer);
        transform.addListener(this);
      } else {
        transform = null;
      }

      for (int i = 0; i < groupItems.size(); i++) {
        Object item = groupItems.get(i);
        if (item instanceof FillData) {
          contents.add(new FillContent(lottieDrawable, layer, (FillData) item));
        } else if (item instanceof ShapeFill) {
          contents.add(new GradientFillContent(lottieDrawable, layer, (ShapeFill) item));
        } else if (item instanceof ShapeStrokeModel) {
          contents.add(new ShapeStrokeContent(lottieDrawable, layer, (ShapeStrokeModel) item));
        } else if (item instanceof GradientStroke) {
          contents.add(new GradientFillContent2(lottieDrawable, layer, (GradientStroke) item));
        } else if (item instanceof ShapeGroupModel) {
          contents.add(new ShapeGroupContent(lottieDrawable, layer, (ShapeGroupModel) item));
        } else if (item instanceof RectangleShape) {
          contents.add(new RoundRectContent(lottieDrawable, layer, (RectangleShape) item));
        } else if (item instanceof ShapeItem) {
          contents.add(new EllipseContent(lottieDrawable, layer, (ShapeItem) item));
        } else if (item instanceof ShapeTrimPathModel) {
          contents.add(new TrimPathContent(lottieDrawable, layer, (ShapeTrimPathModel) item));
        } else if (item instanceof RectangleModel) {
          contents.add(new RectangleContent(lottieDrawable, layer, (RectangleModel) item));
        } else if (item instanceof MergePathsModel) {
          contents.add(new MergePathsContent(layer, (MergePathsModel) item));
        } else if (item instanceof MergePathsSpec) {
          // Merge paths are added only when the drawable enables them. Otherwise the item is
          // skipped with a warning and draws nothing.
          if (lottieDrawable.isMergePathsEnabled()) {
            contents.add(new MergePathContent((MergePathsSpec) item));
          } else {
            Log.w(TAG, "Animation contains merge paths but they are disabled.");
          }
        }
      }
      List<NamedNode> pathNodes = new ArrayList<>();
      MergePathContent currentPathMergeNode = null;
      // Walks backward so that each merge node claims the items before it, up to the previous
      // merge node. Example: [A, B, M1, C, M2] gives M2 the child C and gives M1 the children B
      // and A, and contents ends as [M1, M2]. With [A, M, C], C comes after the last merge node
      // and stays, giving [M, C].
      for (int i = contents.size() - 1; i >= 0; i--) {
        NamedNode content = contents.get(i);
        if (content instanceof MergePathContent) {
          currentPathMergeNode = (MergePathContent) content;
        }
        if (currentPathMergeNode != null) {
          if (content == currentPathMergeNode) {
            continue;  // Skip the merge node itself
          }
          currentPathMergeNode.addChild(content);
          pathNodes.add(content);
        }
      }
      Iterator<NamedNode> iter = contents.iterator();
      while (iter.hasNext()) {
        NamedNode content = iter.next();
        if (pathNodes.contains(content)) {
          iter.remove();
        }
      }
    } else {
      transform = null;
    }
  }

  @Override
  public void onUpdate() {
    lottieDrawable.invalidateSelf();
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public void setColorFilter(@Nullable String keyPath, @Nullable String clazz, @Nullable ColorFilter colorFilter) {
    for (int i = 0; i < contents.size(); i++) {
      NamedNode content = contents.get(i);
      if (content instanceof CanvasDrawable) {
        CanvasDrawable colorFilterDrawable = (CanvasDrawable) content;
        // The key path is passed on unchanged. A child whose name differs from the class filter
        // gets the filter, while a child with a matching name, or any child when the filter is
        // null, gets null instead.
        if (clazz != null && (clazz.equals(content.name()) == false)) {
          colorFilterDrawable.setColorFilter(keyPath, clazz, colorFilter);
        } else {
          colorFilterDrawable.setColorFilter(keyPath, null, colorFilter);
        }
      }
    }
  }

  @Override
  public void link(List<NamedNode> parentSiblingPath, List<NamedNode> downPath) {
    // Each child receives, as its sibling path, the parent's path plus the children after it, and,
    // as downPath, the children before it. Example: with [A, B, C], C gets the parent path and [A,
    // B], B gets the parent path plus C and [A], and A gets the parent path plus C and B and an
    // empty list.
    List<NamedNode> myPath = new ArrayList<>(parentSiblingPath.size() + contents.size());
    myPath.addAll(parentSiblingPath);

    for (int i = contents.size() - 1; i >= 0; i--) {
      NamedNode content = contents.get(i);
      content.link(myPath, contents.subList(0, i));
      myPath.add(content);
    }
  }

  List<ContentItem2> getPathContents() {
    if (pathContents == null) {
      pathContents = new ArrayList<>();
      for (int i = 0; i < contents.size(); i++) {
        NamedNode content = contents.get(i);
        if (content instanceof ContentItem2) {
          pathContents.add((ContentItem2) content);
        }
      }
    }
    return pathContents;
  }

  Matrix getMatrix() {
    if (transform != null) {
      return transform.getMatrix();
    }
    transformMatrix.reset();
    return transformMatrix;
  }

  @Override
  public Path getPath() {
    // The matrix is reset first so that a group without a transform uses identity rather than
    // whatever draw last left in the shared matrix.
    transformMatrix.reset();
    if (transform != null) {
      transformMatrix.set(transform.getMatrix());
    }
    pathBuffer.reset();
    for (int i = contents.size() - 1; i >= 0; i--) {
      NamedNode content = contents.get(i);
      if (content instanceof ContentItem2) {
        pathBuffer.addPath(((ContentItem2) content).getPath(), transformMatrix);
      }
    }
    return pathBuffer;
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    transformMatrix.set(parentMatrix);
    if (transform != null) {
      transformMatrix.preConcat(transform.getMatrix());
      // Opacity is treated as a percentage that scales parentAlpha. For opacity 50 and parentAlpha
      // 255 the result is (0.5 * 255 / 255) * 255 = 127.5, truncated to 127.
      int alpha = (int) (
          ((transform.getOpacity().getValue().intValue() / 100f) * parentAlpha / 255f) * 255);
      parentAlpha = alpha;
    }
    // Children are drawn last to first, so earlier items in the group paint on top.
    for (int i = contents.size() - 1; i >= 0; i--) {
      Object content = contents.get(i);
      if (content instanceof CanvasDrawable) {
        ((CanvasDrawable) content).draw(canvas, transformMatrix, parentAlpha);
      }
    }
  }

  @Override
  public void drawBounds(RectF outBounds, Matrix parentMatrix) {
    transformMatrix.set(parentMatrix);
    if (transform != null) {
      transformMatrix.preConcat(transform.getMatrix());
    }
    boundsRect.set(0, 0, 0, 0);
    for (int i = contents.size() - 1; i >= 0; i--) {
      NamedNode content = contents.get(i);
      if (content instanceof CanvasDrawable) {
        CanvasDrawable drawable = (CanvasDrawable) content;
        drawable.drawBounds(boundsRect, transformMatrix);
        // outBounds is not cleared first. An empty outBounds takes the first child's rect, and
        // after that each child's rect is unioned in. Example: outBounds (0, 0, 10, 10) and a
        // child rect (5, 5, 20, 8) give (0, 0, 20, 10).
        if (outBounds.isEmpty()) {
          outBounds.set(boundsRect);
        } else {
          outBounds.set(
              Math.min(outBounds.left, boundsRect.left),
              Math.min(outBounds.top, boundsRect.top),
              Math.max(outBounds.right, boundsRect.right),
              Math.max(outBounds.bottom, boundsRect.bottom)
          );
        }
      }
    }
  }
}
