// Stand-in for the Baidu map SDK: the map view. It draws a plain surface and its overlays on top, keeps
// its centre and zoom (Web Mercator, 256-pixel tiles), pans when dragged, hands taps to the overlays and
// places child views at the GeoPoint of their MapView.LayoutParams.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup
{

    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final MapController controller = new MapController(this);
    GeoPoint center = new GeoPoint(0, 0);
    int zoom = 12;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setClickable(true);
    }

    /**
     * The argument is ignored here, so no zoom buttons ever appear; the Baidu MapView shows
     * built-in zoom controls when this is true.
     */
    public void setBuiltInZoomControls(boolean on)
    {
    }

    public void setDrawOverlayWhenZooming(boolean on)
    {
    }

    public void setDragMode(int mode)
    {
    }

    public MapController getController()
    {
        return controller;
    }

    public List<Overlay> getOverlays()
    {
        return overlays;
    }

    public GeoPoint getMapCenter()
    {
        return center;
    }

    private double scale()
    {
        return 256 * Math.pow(2, zoom);
    }

    private static double worldX(GeoPoint p)
    {
        return (p.getLongitudeE6() / 1E6 + 180) / 360;
    }

    private static double worldY(GeoPoint p)
    {
        double lat = Math.toRadians(p.getLatitudeE6() / 1E6);
        return (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2;
    }

    /**
     * The pixel of point on this view, written to out (a new Point when out is null).
     */
    public Point toPixels(GeoPoint point, Point out)
    {
        if(out == null)
        {
            out = new Point();
        }
        out.x = (int)Math.round((worldX(point) - worldX(center)) * scale()) + getWidth() / 2;
        out.y = (int)Math.round((worldY(point) - worldY(center)) * scale()) + getHeight() / 2;
        return out;
    }

    public GeoPoint fromPixels(int x, int y)
    {
        double wx = worldX(center) + (x - getWidth() / 2) / scale();
        double wy = worldY(center) + (y - getHeight() / 2) / scale();
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * wy))));
        return new GeoPoint((int)Math.round(lat * 1E6), (int)Math.round((wx * 360 - 180) * 1E6));
    }

    @Override
    protected void dispatchDraw(Canvas canvas)
    {
        canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
        for(Overlay overlay : new ArrayList<Overlay>(overlays))
        {
            overlay.draw(canvas, this);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch(event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            downX = lastX = event.getX();
            downY = lastY = event.getY();
            dragging = false;
            return true;
        case MotionEvent.ACTION_MOVE:
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if(!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > slop)
            {
                dragging = true;
            }
            if(dragging)
            {
                center = fromPixels(Math.round(getWidth() / 2 + lastX - event.getX()),
                        Math.round(getHeight() / 2 + lastY - event.getY()));
                lastX = event.getX();
                lastY = event.getY();
                requestLayout();
                invalidate();
            }
            return true;
        case MotionEvent.ACTION_UP:
            if(!dragging)
            {
                GeoPoint point = fromPixels(Math.round(event.getX()), Math.round(event.getY()));
                List<Overlay> list = new ArrayList<Overlay>(overlays);
                for(int i = list.size() - 1; i >= 0; i--)
                {
                    if(list.get(i).onTap(point, this))
                    {
                        break;
                    }
                }
                invalidate();
            }
            return true;
        default:
            return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    /**
     * A child's alignment says which of its edges sit on its point: 51 (TOP|LEFT) puts its
     * top-left corner there, 81 (BOTTOM|CENTER_HORIZONTAL) its bottom middle. No point means the
     * view's top-left corner.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        Point anchor = new Point();
        for(int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            if(child.getVisibility() == View.GONE)
            {
                continue;
            }
            LayoutParams lp = (LayoutParams)child.getLayoutParams();
            if(lp.point != null)
            {
                toPixels(lp.point, anchor);
            } else
            {
                anchor.set(0, 0);
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = anchor.x;
            int y = anchor.y;
            int horizontal = lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
            int vertical = lp.alignment & Gravity.VERTICAL_GRAVITY_MASK;
            if(horizontal == Gravity.RIGHT)
                x -= w;
            else if(horizontal == Gravity.CENTER_HORIZONTAL)
                x -= w / 2;
            if(vertical == Gravity.BOTTOM)
                y -= h;
            else if(vertical == Gravity.CENTER_VERTICAL)
                y -= h / 2;
            child.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p)
    {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p)
    {
        return new LayoutParams(p.width, p.height, null, Gravity.TOP | Gravity.LEFT);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams()
    {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, null, Gravity.TOP | Gravity.LEFT);
    }

    /**
     * Places a child view at point (null: the view's top-left corner) with alignment, a
     * android.view.Gravity combination. Change point and call requestLayout() to move it.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams
    {

        public GeoPoint point;
        public int alignment;

        public LayoutParams(int width, int height, GeoPoint point, int alignment)
        {
            super(width, height);
            this.point = point;
            this.alignment = alignment;
        }

    }

}
