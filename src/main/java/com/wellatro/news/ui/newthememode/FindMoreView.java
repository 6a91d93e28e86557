package com.wellatro.news.ui.newthememode;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdView;

public class FindMoreView extends YdView {
    private Paint paint = new Paint();
    private int moveDistance = 0;

    public FindMoreView(Context context) {
        super(context);
        initPaint();
        setWillNotDraw(false);
    }

    public FindMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        setWillNotDraw(false);
    }

    /**
     * Does not invalidate; the new distance shows at the next draw.
     */
    public void setMoveDistance(int moveDistance) {
        this.moveDistance = moveDistance;
    }

    private void initPaint() {
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.theme_channel_find_more_bg));
        paint.setStrokeWidth(3f);
        paint.setStyle(Paint.Style.FILL);
        paint.setDither(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        // Uses the view's own width and height in local coordinates. Top and bottom are
        // inset by moveDistance, and the left edge bows outward through a control point
        // moveDistance left of the left edge. With 20, the corners sit 20px in.
        path.moveTo(moveDistance, moveDistance);
        path.quadTo(-moveDistance, getHeight() / 2, moveDistance, getHeight() - moveDistance);
        path.lineTo(getWidth(), getHeight() - moveDistance);
        path.lineTo(getWidth(), moveDistance);
        path.close();
        canvas.drawPath(path, paint);
    }
}
