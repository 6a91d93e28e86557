/*
 * An ImageSpan that draws its drawable at the span's x, centred vertically on the midpoint between
 * the line's ascent and bottom font metrics around baseline y.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Center the drawable vertically on the text line
        int centeredY = (fm.bottom + y + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        // E.g. baseline 100, ascent -30, bottom 8 and a 40px-tall drawable give a midpoint of 89
        // and a drawing top of 69.
        canvas.save();
        canvas.translate(x, centeredY);
        b.draw(canvas);
        canvas.restore();
    }
}
