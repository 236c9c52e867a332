/*
 * Small working replacement for cwac TouchListView (drag-and-drop list, not served): a ListView
 * whose rows are dragged by the view named in the grabber attribute; dropping a row calls the
 * DropListener with the two positions. With remove_mode set, a row dropped on the right quarter
 * of the list is handed to the RemoveListener instead. Its attributes (grabber, remove_mode) are
 * looked up by name in the app's resources.
 */
package com.commonsware.cwac.tlv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class TouchListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    private final int grabberId;
    private final boolean removeMode;
    private DropListener dropListener;
    private RemoveListener removeListener;
    private int dragFrom = INVALID_POSITION;

    public TouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr(context, "grabber")});
        grabberId = a.getResourceId(0, -1);
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{attr(context, "remove_mode")});
        removeMode = a.hasValue(0);
        a.recycle();
    }

    private static int attr(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    public void setDropListener(DropListener listener) {
        dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        removeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && onGrabber((int) ev.getX(), (int) ev.getY())) {
            dragFrom = pointToPosition((int) ev.getX(), (int) ev.getY());
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragFrom == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP) {
            int from = dragFrom;
            dragFrom = INVALID_POSITION;
            if (removeMode && removeListener != null && ev.getX() > getWidth() * 3 / 4) {
                removeListener.remove(from);
            } else if (dropListener != null) {
                int to = dropPosition((int) ev.getY());
                if (to != from) {
                    dropListener.drop(from, to);
                }
            }
            invalidateViews();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            dragFrom = INVALID_POSITION;
        }
        return true;
    }

    /** True when the point lies on the grabber view of a row. */
    private boolean onGrabber(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION || grabberId == -1) {
            return false;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        View grabber = row.findViewById(grabberId);
        if (grabber == null) {
            return false;
        }
        Rect hit = new Rect();
        grabber.getDrawingRect(hit);
        if (grabber != row) {
            ((android.view.ViewGroup) row).offsetDescendantRectToMyCoords(grabber, hit);
        }
        hit.offset(row.getLeft(), row.getTop());
        return hit.contains(x, y);
    }

    /** The row under y, or the first or last row when y lies above or below them. */
    private int dropPosition(int y) {
        int position = pointToPosition(getWidth() / 2, y);
        if (position != INVALID_POSITION) {
            return position;
        }
        return y < getChildAt(0).getTop() ? getFirstVisiblePosition() : getLastVisiblePosition();
    }
}
