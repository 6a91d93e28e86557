package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The outline of a shape: a start point, then cubic curves. This is the animation library's
 * shape data, read from the format's path JSON.
 */
class PathData extends ShapeData {

  PathData(PointF initialPoint, boolean closed, List<CubicCurveData> curves) {
    super(initialPoint, closed, curves);
  }

  PathData() {
    super();
  }

  /**
   * Reads {"c": closed, "v": vertices, "i": in tangents, "o": out tangents}, the tangents relative
   * to their vertex. The object may come wrapped in a one-entry array.
   */
  static class Factory implements ValueProvider.ValueCreator<PathData> {
    static final Factory INSTANCE = new Factory();

    private Factory() {
    }

    @Override public PathData create(Object object, float scale) {
      JSONObject pointsData = null;
      if (object instanceof JSONArray) {
        Object firstObject = ((JSONArray) object).opt(0);
        if (firstObject instanceof JSONObject && ((JSONObject) firstObject).has("v")) {
          pointsData = (JSONObject) firstObject;
        }
      } else if (object instanceof JSONObject && ((JSONObject) object).has("v")) {
        pointsData = (JSONObject) object;
      }
      if (pointsData == null) {
        return null;
      }

      JSONArray pointsArray = pointsData.optJSONArray("v");
      JSONArray inTangents = pointsData.optJSONArray("i");
      JSONArray outTangents = pointsData.optJSONArray("o");
      boolean closed = pointsData.optBoolean("c", false);
      if (pointsArray == null || inTangents == null || outTangents == null
          || pointsArray.length() != inTangents.length()
          || pointsArray.length() != outTangents.length()) {
        throw new IllegalStateException(
            "Unable to process points array or tangents. " + pointsData);
      } else if (pointsArray.length() == 0) {
        return new PathData(new PointF(), false, new ArrayList<CubicCurveData>());
      }

      int length = pointsArray.length();
      PointF vertex = vertexAt(0, pointsArray);
      vertex.x *= scale;
      vertex.y *= scale;
      PointF initialPoint = vertex;
      List<CubicCurveData> curves = new ArrayList<>(length);

      for (int i = 1; i < length; i++) {
        curves.add(curve(i - 1, i, pointsArray, inTangents, outTangents, scale));
      }
      if (closed) {
        curves.add(curve(length - 1, 0, pointsArray, inTangents, outTangents, scale));
      }
      return new PathData(initialPoint, closed, curves);
    }

    /** The curve from vertex from to vertex to: out tangent of from, in tangent of to. */
    private static CubicCurveData curve(int from, int to, JSONArray points, JSONArray inTangents,
        JSONArray outTangents, float scale) {
      PointF previousVertex = vertexAt(from, points);
      PointF vertex = vertexAt(to, points);
      PointF cp1 = vertexAt(from, outTangents);
      PointF cp2 = vertexAt(to, inTangents);
      cp1.set((previousVertex.x + cp1.x) * scale, (previousVertex.y + cp1.y) * scale);
      cp2.set((vertex.x + cp2.x) * scale, (vertex.y + cp2.y) * scale);
      vertex.set(vertex.x * scale, vertex.y * scale);
      return new CubicCurveData(cp1, cp2, vertex);
    }

    private static PointF vertexAt(int idx, JSONArray points) {
      if (idx >= points.length()) {
        throw new IllegalArgumentException(
            "Invalid index " + idx + ". There are only " + points.length() + " points.");
      }
      JSONArray pointArray = points.optJSONArray(idx);
      Object x = pointArray.opt(0);
      Object y = pointArray.opt(1);
      return new PointF(PointParser2.toFloat(x), PointParser2.toFloat(y));
    }
  }
}
