package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One layer of an animation as its JSON describes it: id, parent, kind, matte, transform and, for
 * a precomposition, the asset it shows and that asset's size.
 */
class LayerModel {

  enum LayerType {
    PreComp,
    Solid,
    Image,
    Null,
    Shape,
    Text,
    Unknown
  }

  /** How the layer is masked by the layer listed just before it. */
  enum MatteType {
    None,
    Add,
    Invert,
    Unknown
  }

  private final String name;
  private final long id;
  private final long parentId;
  private final LayerType layerType;
  private final MatteType matteType;
  private final String refId;
  private final boolean hasMasks;
  private final String imagePath;
  private final float width;
  private final float height;
  private final ShapeTransformHolder transform;

  private LayerModel(String name, long id, long parentId, LayerType layerType,
      MatteType matteType, String refId, boolean hasMasks, String imagePath, float width,
      float height, ShapeTransformHolder transform) {
    this.name = name;
    this.id = id;
    this.parentId = parentId;
    this.layerType = layerType;
    this.matteType = matteType;
    this.refId = refId;
    this.hasMasks = hasMasks;
    this.imagePath = imagePath;
    this.width = width;
    this.height = height;
    this.transform = transform;
  }

  String getName() {
    return name;
  }

  long getId() {
    return id;
  }

  /** -1 when the layer has no parent. */
  long getParentId() {
    return parentId;
  }

  LayerType getLayerType() {
    return layerType;
  }

  MatteType getMatteType() {
    return matteType;
  }

  /** The asset a precomposition or image layer shows. */
  String getRefId() {
    return refId;
  }

  /** The file of the image an image layer shows; null for other layers. */
  String getImagePath() {
    return imagePath;
  }

  boolean hasMasks() {
    return hasMasks;
  }

  /** The precomposition's width in pixels. */
  float getWidth() {
    return width;
  }

  /** The precomposition's height in pixels. */
  float getHeight() {
    return height;
  }

  ShapeTransformHolder getTransform() {
    return transform;
  }

  static final class Factory {
    private Factory() {
    }

    /** The layer that holds a whole animation: its size, no parent and no transform. */
    static LayerModel root(AnimationContext context) {
      return new LayerModel("__container", -1, -1, LayerType.PreComp, MatteType.None, null, false,
          null, context.getWidth(), context.getHeight(), ShapeTransformHolder.Parser.createDefault());
    }

    /**
     * Reads "nm", "ind", "parent", "ty", "tt", "refId", "hasMask", "w", "h" and the transform
     * "ks". Out-of-range kinds and mattes become Unknown.
     */
    static LayerModel parse(JSONObject json, AnimationContext context) {
      int type = json.optInt("ty", -1);
      LayerType layerType =
          type >= 0 && type < LayerType.Unknown.ordinal() ? LayerType.values()[type] : LayerType.Unknown;
      int matte = json.optInt("tt", 0);
      MatteType matteType =
          matte >= 0 && matte < MatteType.Unknown.ordinal() ? MatteType.values()[matte] : MatteType.Unknown;
      String refId = json.optString("refId");
      return new LayerModel(json.optString("nm"), json.optLong("ind"), json.optLong("parent", -1),
          layerType, matteType, refId, json.optBoolean("hasMask"), context.getImagePath(refId),
          json.optInt("w") * context.getScale(), json.optInt("h") * context.getScale(),
          ShapeTransformHolder.Parser.parse(json.optJSONObject("ks"), context));
    }

    static List<LayerModel> parseAll(List<JSONObject> layers, AnimationContext context) {
      List<LayerModel> models = new ArrayList<>(layers.size());
      for (int i = 0; i < layers.size(); i++) {
        models.add(parse(layers.get(i), context));
      }
      return models;
    }
  }
}
