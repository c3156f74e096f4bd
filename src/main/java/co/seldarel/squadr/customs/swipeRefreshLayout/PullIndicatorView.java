/*
 * Blank header strip whose height is set by its parent during a pull. Each layout pass with a size
 * change re-derives a drag state from the new height, and onDraw fills a rectangle matching that
 * state with a transparent paint. Measurement caps the height at 660 dp, and notifyAnimationDone
 * forwards to the listener the parent registers.
 */
package co.seldarel.squadr.customs.swipeRefreshLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class PullIndicatorView extends View {
    private Paint paint;
    private enum DragState{
        PULL_DOWN, DRAG_DOWN, REL_DRAG;
        @Override
        public String toString() {
            switch (this){
                case PULL_DOWN:
                    return "pull down";
                case DRAG_DOWN:
                    return "drag down";
                case REL_DRAG:
                    return "release drag";
                default:
                    return "unknown state";
            }

        }
    }

    /**
     * Starts as PULL_DOWN; onLayout moves it to DRAG_DOWN once height reaches maxHeight and back
     * once it drops below.
     */
    private DragState state = DragState.PULL_DOWN;
    private int height;
    private int width;
    /**
     * Same 600 dp and 60 dp as the parent's drag cap and trigger distance, converted to whole
     * pixels.
     */
    private int maxHeight;
    private int minHeight;

    private OnAnimationDoneListener listener;


    public PullIndicatorView(Context context) {
        this(context,null,0);
        if (!isInEditMode()) {
            init(context);
        }
    }

    private void init(Context context){
        maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600, context.getResources().getDisplayMetrics());
        minHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Transparent fill, so the drawn rectangles take up no visible space on screen.
        paint.setColor(Color.TRANSPARENT);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == DragState.PULL_DOWN) {
            canvas.drawRect(0, 0, width, height, paint);
        }else if (state == DragState.DRAG_DOWN){
            // Past the cap the rectangle is drawn at the full maxHeight rather than the view's own
            // height.
            canvas.drawRect(0,0,width,maxHeight,paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only size changes update the cached size and state; a layout with unchanged bounds keeps
        // them.
        if (changed) {
            width = getWidth();
            height = getHeight();
            if (height < maxHeight) {
                state = DragState.PULL_DOWN;
            }
            switch (state) {
                case PULL_DOWN:
                    if (height >= maxHeight) {
                        state = DragState.DRAG_DOWN;
                    }
                    break;
                case DRAG_DOWN:
                    break;
                case REL_DRAG:
                    break;
            }
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Caps the requested height at maxHeight + minHeight (660 dp) and keeps the parent's
        // measure mode; a spec of 700 dp worth of pixels becomes 660 dp.
        super.onMeasure(widthMeasureSpec, height > maxHeight + minHeight ?
                MeasureSpec.makeMeasureSpec(maxHeight + minHeight,
                        MeasureSpec.getMode(heightMeasureSpec)) : heightMeasureSpec);
    }

    public void setOnViewAniDone(OnAnimationDoneListener lis){
        listener = lis;
    }

    public PullIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context);
        }
    }

    /**
     * Called by the parent's completeRefresh to start its swap-and-collapse callback.
     */
    public void notifyAnimationDone (){
        listener.onAnimationDone();
    }

    interface OnAnimationDoneListener{
        void onAnimationDone();
    }
}
