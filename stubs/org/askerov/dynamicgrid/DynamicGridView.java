package org.askerov.dynamicgrid;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * Stands in for the reorderable grid view of the DynamicGrid library (not served by Maven
 * Central): a grid with an edit mode (b() tells whether it is on) in which an item is dragged to
 * another cell. While the pointer holds an item and passes over another cell, the move listener
 * is asked to move the item there; the drag then goes on from that cell. In edit mode a press on
 * an item keeps the parents (e.g. a swipe-back layout) from taking the gesture, whichever way it
 * goes; a drag's release is no tap.
 */
public class DynamicGridView extends GridView {

    /** Moves the dragged item from one position to another; false if it stays where it is. */
    public interface OnItemMoveListener {
        boolean onItemMove(int from, int to);
    }

    private boolean editMode;
    private OnItemMoveListener moveListener;
    private int dragPosition = INVALID_POSITION;
    private boolean dragging;

    public DynamicGridView(Context context) {
        this(context, null);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean b() {
        return editMode;
    }

    /** Turns edit mode on or off and draws the items again. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Edit mode turned on by a long press: the pressed item can be dragged at once.
        claimPress();
        invalidateViews();
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        moveListener = listener;
    }

    private void claimPress() {
        if (editMode && dragPosition != INVALID_POSITION && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int over = pointToPosition((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragPosition = over;
                dragging = false;
                claimPress();
                break;
            case MotionEvent.ACTION_MOVE:
                if (editMode && dragPosition != INVALID_POSITION && over != INVALID_POSITION
                        && over != dragPosition) {
                    if (!dragging) {
                        dragging = true;
                        // The grid's own press (tap, long press, scroll) ends here.
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.onTouchEvent(cancel);
                        cancel.recycle();
                    }
                    if (moveListener != null && moveListener.onItemMove(dragPosition, over)) {
                        dragPosition = over;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                break;
            default:
                break;
        }
        return dragging || super.onTouchEvent(event);
    }
}
