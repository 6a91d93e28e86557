/*
 * Holds the shape state for a rounded or circular image view. init reads styled attributes into
 * the public fields and creates the bounds, path, region and paint, so it must run before the
 * other methods. setSize records the view size and rebuilds the outline path and its region, with
 * padding taken off. drawBorder then works on what is already drawn on the canvas: it paints an
 * optional border along the path and masks away everything outside it.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.image.R;

public class RoundedImageHelper {
    /**
     * The integer read for android:scaleType is used as an index here, so the order must match
     * that attribute's enum values from 0 to 7.
     */
    private static final ImageView.ScaleType[] SCALE_TYPES = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };

    /**
     * Holds an x and y radius for each corner, in the order top-left, top-right, bottom-right,
     * bottom-left, as Path.addRoundRect expects.
     */
    public float radii[] = new float[8];
    public boolean circle = false;
    public int borderColor;
    public ColorStateList borderColorStateList;
    public int defaultBorderColor;
    public int borderWidth;
    public boolean clipBackground;
    public int sizeLimit = 10;

    public RectF bounds;
    public Path path;
    public Region region;
    public Paint paint;
    public ImageView.ScaleType scaleType;

    public void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YdRoundedImageView);
        circle = a.getBoolean(R.styleable.YdRoundedImageView_riv_circle, false);
        // The border colour is the colour state list's default colour, or white when the attribute
        // is absent.
        borderColorStateList = a.getColorStateList(R.styleable.YdRoundedImageView_riv_border_color);
        if (borderColorStateList != null) {
            borderColor = borderColorStateList.getDefaultColor();
            defaultBorderColor = borderColorStateList.getDefaultColor();
        } else {
            defaultBorderColor = borderColor = Color.WHITE;
        }
        borderWidth = a.getDimensionPixelSize(
                R.styleable.YdRoundedImageView_riv_border_width, 0);
        clipBackground = a.getBoolean(
                R.styleable.YdRoundedImageView_riv_clip_background, true);
        int cornerRadius = a.getDimensionPixelSize(
                R.styleable.YdRoundedImageView_riv_corner_radius, 0);
        // Each corner falls back to the shared corner radius. For example, a corner radius of 8
        // with top_left set to 0 gives top-left 0 and 8 for the other three corners.
        int cornerRadiusTL = a.getDimensionPixelSize(
                R.styleable.YdRoundedImageView_riv_corner_top_left, cornerRadius);
        int cornerRadiusTR = a.getDimensionPixelSize(
                R.styleable.YdRoundedImageView_riv_corner_top_right, cornerRadius);
        int cornerRadiusBR = a.getDimensionPixelSize(
                R.styleable.YdRoundedImageView_riv_corner_bottom_right, cornerRadius);
        int cornerRadiusBL = a.getDimensionPixelSize(
                R.styleable.YdRoundedImageView_riv_corner_bottom_left, cornerRadius);
        // An absent attribute gives -1, which falls back to CENTER_INSIDE.
        int index = a.getInt(R.styleable.YdRoundedImageView_android_scaleType, -1);
        if (index >= 0) {
            scaleType = SCALE_TYPES[index];
        } else {
            scaleType = ImageView.ScaleType.CENTER_INSIDE;
        }
        // The typed array is recycled only after every attribute has been read, since it can't be
        // used after that.
        a.recycle();
        // Equal x and y radii make each corner a circular arc.
        radii[0] = radii[1] = cornerRadiusTL;
        radii[2] = radii[3] = cornerRadiusTR;
        radii[4] = radii[5] = cornerRadiusBR;
        radii[6] = radii[7] = cornerRadiusBL;

        bounds = new RectF();
        path = new Path();
        region = new Region();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    public void setSize(View view, int w, int h) {
        bounds.set(0, 0, w, h);
        updatePath(view);
    }

    /**
     * The outline uses the view's bounds minus padding. A circle's radius is half the shorter
     * padded side, but its centre is the centre of the full bounds. For example, 200x100 with
     * padding 10 gives a 180x80 rect, radius 40 and centre (100, 50). The region stores the path's
     * area limited to the padded rect.
     */
    public void updatePath(View view) {
        int width = (int) bounds.width();
        int height = (int) bounds.height();
        RectF borderRect = new RectF();
        borderRect.left = view.getPaddingLeft();
        borderRect.top = view.getPaddingTop();
        borderRect.right = width - view.getPaddingRight();
        borderRect.bottom = height - view.getPaddingBottom();

        path.reset();
        if (circle) {
            float radius = borderRect.width() >= borderRect.height() ?
                    borderRect.height() / 2 :
                    borderRect.width() / 2;
            PointF centerPoint = new PointF(width / 2, height / 2);
            //设置圆形区域
            path.addCircle(centerPoint.x, centerPoint.y, radius, Path.Direction.CW);
        } else {
            path.addRoundRect(borderRect, radii, Path.Direction.CW);
        }
        Region clip = new Region((int) borderRect.left, (int) borderRect.top, (int) borderRect.right, (int) borderRect.bottom);
        region.setPath(path, clip);
    }

    /**
     * The stroke is centred on the path at twice borderWidth, so it reaches borderWidth inside and
     * outside the outline. DST_OUT first clears the image under that band, so a translucent border
     * colour isn't blended with the image. The coloured stroke is then drawn with the same width.
     * Last, the DST_IN fill keeps only pixels inside the path, which trims the outer half and
     * leaves a border borderWidth wide. With borderWidth 0, only this final masking step runs.
     */
    public void drawBorder(Canvas canvas) {
        if (borderWidth > 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(borderWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }

        // The shared paint keeps DST_IN after this call, but each call sets its own mode first, so
        // the next call isn't affected.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
    }
}
