/*
 * Crops a bitmap to a centred circle on a new square ARGB_8888 bitmap, with an optional border
 * ring. toCircle is the form with no border. The circle is drawn first as a mask. The source
 * square is then drawn with SRC_IN, so only pixels inside the circle survive, and the border is
 * stroked last on top. If the output bitmap can't be allocated, the source bitmap is returned
 * unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapUtils {
    public static Bitmap toCircle(Bitmap srcBitmap) {
        return cropToCircle(srcBitmap, 0, 0);
    }

    /**
     * 从 Bitmap 裁剪圆形图片
     */
    public static Bitmap cropToCircle(Bitmap srcBitmap, int borderWidth, int borderColor) {
        Bitmap circleBitmap = null;
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();

        int squareWidth;
        int srcBottom;
        int dstBorder;
        float radius;
        RectF rect;
        float srcLeft;
        float srcRight;
        // The shorter side sets the square's size. A tall image keeps its top srcWidth rows,
        // because the source rect starts at y 0. A wide image keeps its horizontal centre.
        if(srcWidth <= srcHeight) {
            int squareHeight = srcWidth;
            srcBottom = srcWidth;
            dstBorder = srcWidth;
            squareWidth = srcWidth;
            // 这里应当减去 图片两边的 borderWidth
            radius = srcWidth / 2 - borderWidth;
            // The rect is inset by borderWidth on every side, so its half-width equals radius and
            // drawRoundRect with that radius draws a circle. For example, side 200 and border 10
            // give a rect from 10 to 190 and a radius of 90.
            rect = new RectF(0f + borderWidth, 0f + borderWidth, squareWidth - borderWidth, squareHeight - borderWidth);
            srcLeft = 0f;
            srcRight = srcWidth;
        } else {
            srcBottom = srcHeight;
            dstBorder = srcHeight;
            squareWidth = srcHeight;
            radius = srcHeight / 2 - borderWidth;
            // 这里以高度为基准，若原图像的宽度大于高度
            // 则截取原图像中央的部分（原图像宽度-原图像高度）/ 2
            // 按截取后的中央部分的宽度进行裁剪
            srcLeft = (srcWidth - srcHeight) / 2;
            // For example, a 400x300 image gives srcLeft 50 and srcRight 350, so the middle
            // 300x300 block is drawn into the square.
            srcRight = srcWidth - srcLeft;
            rect = new RectF(0f + borderWidth, 0f + borderWidth, srcHeight - borderWidth, srcHeight - borderWidth);
        }
        try {
            circleBitmap = Bitmap.createBitmap(squareWidth, squareWidth, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // On failure circleBitmap stays null, and the else branch below returns the source
            // bitmap.
            e.printStackTrace();
        }

        if (circleBitmap != null) {
            Canvas canvas = new Canvas(circleBitmap);
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            final Rect src = new Rect((int) srcLeft, (int) 0f, (int) srcRight, srcBottom);
            final Rect dst = new Rect((int) 0f, (int) 0f, dstBorder, dstBorder);
            // Clearing to fully transparent keeps everything outside the circle see-through after
            // the SRC_IN draw.
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawRoundRect(rect, radius, radius, paint);
            // SRC_IN keeps the bitmap's pixels only where the circle mask was already drawn.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(srcBitmap, src, dst, paint);

            if (borderWidth > 0) {
                Paint borderPaint = new Paint();
                borderPaint.setStrokeWidth(borderWidth);
                borderPaint.setColor(borderColor);
                borderPaint.setStyle(Paint.Style.STROKE);
                // A stroke is centred on its radius, so radius + borderWidth/2 with width
                // borderWidth fills the band from radius out to the bitmap edge. For example, in a
                // 200 square with border 10, the stroke sits at 95 and covers 90 to 100. The
                // division is integer, so a border of 5 adds 2.
                canvas.drawCircle(dst.centerX(), dst.centerY(), radius + borderWidth / 2, borderPaint);
            }
            return circleBitmap;
        } else {
            return srcBitmap;
        }
    }
}
