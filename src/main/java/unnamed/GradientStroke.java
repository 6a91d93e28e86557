/*
 * Holds an immutable description of a gradient-coloured stroke, built only by GradientStrokeParser
 * from a JSON object with short keys. The parser reads the name, colour stops, opacity, gradient
 * type, start and end points, width, cap, join and an optional dash list. Each animated value goes
 * to its own type's Parser with the shared AnimationContext, and the results are passed to the
 * private constructor. Getters return the stored objects directly, including the dash list.
 */
package unnamed;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class GradientStroke {
    private final String name;
    private final GradientType gradientType;
    private final AnimatedGradient gradientColor;
    private final AnimatedInteger opacity;
    private final AnimatedPoint startPoint;
    private final AnimatedPoint endPoint;
    private final AnimatedFloat width;

    private final LineStyle.CapType capType;
    private final LineStyle.JoinType joinType;
    /**
     * Empty when the JSON has no d key; otherwise holds dash and gap lengths in source order, with
     * a lone value doubled.
     */
    private final List<AnimatedFloat> lineDashPattern;
    /**
     * Set from the dash entry named o; stays null when no such entry exists.
     */
    @Nullable private final AnimatedFloat dashOffset;

    private GradientStroke(String name, GradientType gradientType, AnimatedGradient gradientColor, AnimatedInteger opacity,
                           AnimatedPoint startPoint, AnimatedPoint endPoint, AnimatedFloat width, LineStyle.CapType capType,
                           LineStyle.JoinType joinType, List<AnimatedFloat> lineDashPattern, @Nullable AnimatedFloat dashOffset) {
        this.name = name;
        this.gradientType = gradientType;
        this.gradientColor = gradientColor;
        this.opacity = opacity;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.width = width;
        this.capType = capType;
        this.joinType = joinType;
        this.lineDashPattern = lineDashPattern;
        this.dashOffset = dashOffset;
    }

    String getName() {
        return name;
    }

    GradientType getGradientType() {
        return gradientType;
    }

    AnimatedGradient getGradientColor() {
        return gradientColor;
    }

    AnimatedInteger getOpacity() {
        return opacity;
    }

    AnimatedPoint getStartPoint() {
        return startPoint;
    }

    AnimatedPoint getEndPoint() {
        return endPoint;
    }

    AnimatedFloat getWidth() {
        return width;
    }

    LineStyle.CapType getCapType() {
        return capType;
    }

    LineStyle.JoinType getJoinType() {
        return joinType;
    }

    List<AnimatedFloat> getLineDashPattern() {
        return lineDashPattern;
    }

    @Nullable
    AnimatedFloat getDashOffset() {
        return dashOffset;
    }

    static class GradientStrokeParser {
        /**
         * Missing optional keys g, o, s or e leave the colour, opacity or points null rather than
         * failing.
         */
        static GradientStroke parse(JSONObject json, AnimationContext context) {
            String name = json.optString("nm");
            JSONObject colorObject = json.optJSONObject("g");
            // The colour object may wrap its data under k, and then the inner object is parsed
            // instead. If k does not hold an object, optJSONObject yields null and no gradient is
            // parsed.
            if (colorObject != null && colorObject.has("k")) {
                colorObject = colorObject.optJSONObject("k");
            }
            AnimatedGradient gradientColor = null;
            if (colorObject != null) {
                gradientColor = AnimatedGradient.Parser.parse(colorObject, context);
            }
            JSONObject opacityObject = json.optJSONObject("o");
            AnimatedInteger opacity = null;
            if (opacityObject != null) {
                opacity = AnimatedInteger.Parser.parse(opacityObject, context);
            }

            // Only t equal to 1, or a missing t, gives Linear; any other number, such as 2, gives
            // Radial.
            GradientType gradientType = json.optInt("t", 1) == 1 ? GradientType.Linear : GradientType.Radial;

            JSONObject sObject = json.optJSONObject("s");
            AnimatedPoint startPoint = null;
            if (sObject != null) {
                startPoint = AnimatedPoint.Parser.parse(sObject, context);
            }
            JSONObject eObject = json.optJSONObject("e");
            AnimatedPoint endPoint = null;
            if (eObject != null) {
                endPoint = AnimatedPoint.Parser.parse(eObject, context);
            }
            AnimatedFloat width = AnimatedFloat.Parser.parse(json.optJSONObject("w"), context);
            // lc and lj are one-based: lc 1 selects the first CapType constant and lc 2 the
            // second.
            LineStyle.CapType capType = LineStyle.CapType.values()[json.optInt("lc") - 1];
            LineStyle.JoinType joinType = LineStyle.JoinType.values()[json.optInt("lj") - 1];

            AnimatedFloat dashOffset = null;
            List<AnimatedFloat> lineDashPattern = new ArrayList<>();
            if (json.has("d")) {
                JSONArray dashesJson = json.optJSONArray("d");
                // Entries named o set the offset, and a later o overwrites an earlier one. Entries
                // named d and g are appended as pattern lengths, and any other name is ignored.
                for (int i = 0; i < dashesJson.length(); i++) {
                    JSONObject dashJson = dashesJson.optJSONObject(i);
                    String n = dashJson.optString("n");
                    if (n.equals("o")) {
                        dashOffset = AnimatedFloat.Parser.parse(dashJson.optJSONObject("v"), context);
                    } else if (n.equals("d") || n.equals("g")) {
                        lineDashPattern.add(AnimatedFloat.Parser.parse(dashJson.optJSONObject("v"), context));
                    }
                }
                // A pattern such as [4] becomes [4, 4]; two or more values are kept as given.
                if (lineDashPattern.size() == 1) {
                    // If there is only 1 value then it is assumed to be equal parts on and off.
                    lineDashPattern.add(lineDashPattern.get(0));
                }
            }

            return new GradientStroke(name, gradientType, gradientColor, opacity, startPoint, endPoint, width, capType, joinType,
                    lineDashPattern, dashOffset);
        }
    }

}
