/*
 * Pull-to-refresh container for a single content child. Intercepted downward drags move the child
 * by a damped offset while a header view grows above it and a determinate progress bar fills and
 * fades in. Releasing past the trigger distance holds the child there, spins the bar and calls
 * onRefresh; otherwise everything springs back. completeRefresh must then be called: it keeps the
 * spinner up for at least a second, clears the refreshing flag and signals the header view, whose
 * callback shows the indeterminate bar and collapses the layout. The child and the overlays are
 * wired up only in a runnable posted from the constructor.
 */
package co.seldarel.squadr.customs.swipeRefreshLayout;

import androidx.core.view.ViewCompat;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import co.seldarel.SquadR.skema.R;

public class MySwipeRefreshLayout extends FrameLayout {
    private PullIndicatorView headerView;
    private OnRefreshListener listener;
    private ValueAnimator animator;

    private View target;
    /**
     * Both distances are dp converted to pixels in init: 600 dp caps the damped drag offset, and
     * 60 dp is the offset a release must reach to start a refresh and also the progress bar's max.
     */
    private float maxDragDistance;
    private float refreshTriggerDistance;
    private float lastTouchY;
    private boolean refreshing;
    /**
     * Pull distance on every move is measured from this ACTION_DOWN position, not from the
     * previous move.
     */
    private float initialDownY;
    private boolean enabled;
    private ProgressBar progressBar;
    private ProgressBar indeterminateProgressBar;
    /**
     * pullProgress is the wrapping value shown on the bar and previousPullOffset the damped offset
     * already counted into it; both go back to 0 when a gesture or a collapse ends.
     */
    private int pullProgress;
    private float previousPullOffset;
    private long startTime = 0;
    /**
     * new Handler() binds to the constructing thread's looper; hideSpinner and the header callback
     * post here so their view changes run on that thread rather than on completeRefresh's worker.
     */
    private Handler handler = new Handler();

    /**
     * Factor 10 gives the curve 1 - (1 - x)^20, about 0.88 already at x = 0.1, so damped offsets
     * climb quickly and then flatten toward their cap.
     */
    private DecelerateInterpolator interpolator = new DecelerateInterpolator(10.0f);


    public MySwipeRefreshLayout(Context context) {
        this(context,null);
    }

    /**
     * Builds two 48 dp bars at the same top-centre spot, 6 dp down: the determinate one tracks the
     * drag and spins during a refresh, the indeterminate one shows only before the collapse. Reads
     * refreshTriggerDistance, already set by init, as the determinate max.
     */
    private void setupViews(Context context){
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setIndeterminate(false);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progressbar_custom));
        progressBar.setAlpha(0.0f);
        progressBar.setMax((int)refreshTriggerDistance);
        progressBar.setVisibility(VISIBLE);
        indeterminateProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        indeterminateProgressBar.setIndeterminate(true);
        indeterminateProgressBar.setIndeterminateDrawable(ContextCompat.getDrawable(context, R.drawable.faster_progressbar_custom));
        indeterminateProgressBar.setVisibility(INVISIBLE);
        // Convert dp to pixels
        int sizeInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        int marginInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        // create layout params for the progress bars
        LayoutParams layoutParams = new LayoutParams(sizeInPx,sizeInPx);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = marginInPx;
        progressBar.setLayoutParams(layoutParams);
        indeterminateProgressBar.setLayoutParams(layoutParams);
        addViewInternal(progressBar);
        addViewInternal(indeterminateProgressBar);
        pullProgress = 0;
        previousPullOffset = 0;
    }

    private void init(Context context){
        if (getChildCount()>1) {
            enabled = false;
            throw new RuntimeException("you can only attach one child");
        }else{
            enabled = true;
            this.maxDragDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 600, context.getResources().getDisplayMetrics());
            this.refreshTriggerDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
            post(() -> {
                // target must be set before addHeaderView, whose initAnimator returns early on a
                // null target; adding the header before the bars keeps the bars drawn above it.
                target = getChildAt(0);
                addHeaderView();
                setupViews(context);
            });
        }
    }

    private void addHeaderView(){
        headerView = new PullIndicatorView(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        lp.gravity = Gravity.TOP;
        headerView.setLayoutParams(lp);
        addViewInternal(headerView);
        initAnimator();
    }


    private boolean canChildScrollUp(){
        // Direction -1 means toward the top; while the child can still scroll that way, downward
        // drags stay with it. With no target yet it is false.
        return target != null && ViewCompat.canScrollVertically(target, -1);
    }



    private void initAnimator(){
        if (target == null) return;
        animator = ValueAnimator.ofFloat(refreshTriggerDistance,0 );
        animator.addUpdateListener(valueAnimator -> {
            float offset = (float) valueAnimator.getAnimatedValue();
            // Damps the collapse once more: at 60 dp (x = 1) the offset is exactly 60 dp, and at
            // 30 dp the curve is close to 1, so the offset shrinks almost linearly until the last
            // few dp.
            float fixOffset = interpolator.getInterpolation(offset / refreshTriggerDistance)*offset;
            if (target != null) {
                target.setTranslationY(fixOffset);
            }
            headerView.getLayoutParams().height = (int) fixOffset;
            headerView.requestLayout();
        });
        animator.setDuration(600);
        // Runs after completeRefresh: first swaps the spinning bar for the indeterminate one, then
        // 600 ms later starts the collapse and restores the determinate bar, visible but fully
        // transparent, with its counters zeroed for the next pull.
        headerView.setOnViewAniDone(()->{
            handler.post(()-> {
                progressBar.setVisibility(INVISIBLE);
                indeterminateProgressBar.setVisibility(VISIBLE);
            });
            handler.postDelayed(()->{
                animator.start();
                indeterminateProgressBar.setVisibility(INVISIBLE);
                progressBar.setVisibility(VISIBLE);
                progressBar.setAlpha(0.0f);
                pullProgress = 0;
                previousPullOffset = 0;
            },600);
        });
    }

    private void startSpinner(){
        AnimationSet rotationSet = new AnimationSet(true);
        //Create an animation for rotating
        rotationSet.setInterpolator(new DecelerateInterpolator());
        rotationSet.setFillAfter(true);
        rotationSet.setFillEnabled(true);
        // Progress is scaled against the bar's max. For example, progress at half of max gives
        // 180, plus 270 = 450 degrees.
        float fromDegrees = this.progressBar.getProgress() * 360f / this.progressBar.getMax() + 270.0f;
        RotateAnimation animation = new RotateAnimation(
                fromDegrees,
                360 + fromDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1500);
        animation.setFillAfter(true);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        rotationSet.addAnimation(animation);
        this.progressBar.startAnimation(rotationSet);
        startTime = System.currentTimeMillis();
    }

    private void hideSpinner(){
        handler.post(()->{
            progressBar.setVisibility(INVISIBLE);
            progressBar.clearAnimation();
        });

    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // While refreshing every event is intercepted, so the child gets none, and onTouchEvent
        // passes them to FrameLayout's default.
        if (refreshing) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialDownY = ev.getY();
                lastTouchY = initialDownY;
                break;

            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getY() - initialDownY;

                // Only a downward move with the child already scrolled to its top is taken over;
                // other moves reach the child.
                if (deltaY > 0 && !canChildScrollUp()) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) return super.onTouchEvent(event);
        if (refreshing) {
            return super.onTouchEvent(event);
        }
        float actualDistance, fixCurrent;
        float targetY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                lastTouchY = event.getY();
                actualDistance = (lastTouchY - initialDownY);
                // Clamps the raw pull to 0..2x maxDragDistance; the damping below works on half of
                // it, so the child moves at most maxDragDistance.
                fixCurrent = Math.max(0, Math.min(maxDragDistance * 2, actualDistance));
                if (target != null) {
                    // Example with maxDragDistance = 600 dp: a 120 dp pull gives half 60 dp, ratio
                    // 0.1 and curve about 0.88, so the child moves about 53 dp, still short of the
                    // 60 dp trigger.
                    float fixOffset = interpolator.getInterpolation(( fixCurrent / 2 / maxDragDistance ))* fixCurrent/2;
                    target.setTranslationY(fixOffset);
                    headerView.getLayoutParams().height = (int) fixOffset;
                    headerView.requestLayout();
                    // Progress moves by the whole-pixel change in offset since the last move, so
                    // dragging back up lowers it; previousPullOffset takes the same rounded step
                    // to stay in line.
                    int pullStep = (int) (fixOffset - previousPullOffset);
                    pullProgress += pullStep;
                    previousPullOffset += pullStep;
                    // Wraps to 0 once a full bar (60 dp of offset) is reached, so further pulling
                    // refills the bar again.
                    if (pullProgress>=progressBar.getMax()){
                        pullProgress = 0;
                    }
                    this.progressBar.setProgress(pullProgress);
                    if( fixOffset <= progressBar.getMax()) {
                        this.progressBar.setAlpha(fixOffset / progressBar.getMax());
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (target != null) {
                    if (target.getTranslationY() >= refreshTriggerDistance) {
                        // Moves only the child, from the header's current height to the trigger
                        // distance over 200 ms; the header keeps its height until the collapse
                        // animator resets it.
                        ValueAnimator translationAnimator = ValueAnimator.ofFloat(headerView.getHeight(), refreshTriggerDistance);
                        translationAnimator.addUpdateListener(valueAnimator -> {
                            float offset = (float) valueAnimator.getAnimatedValue();
                            if (target != null) target.setTranslationY(offset);
                        });
                        translationAnimator.setDuration(200);
                        translationAnimator.start();
                        refreshing = true;
                        startSpinner();
                        pullProgress = 0;
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    } else {
                        targetY = target.getTranslationY();
                        ValueAnimator animator1 = ValueAnimator.ofFloat(targetY, 0f);
                        animator1.addUpdateListener(valueAnimator -> {
                            float offset = (float) valueAnimator.getAnimatedValue();
                            float fixOffset = interpolator.getInterpolation(offset/refreshTriggerDistance)*offset;
                            if (target != null) {
                                target.setTranslationY(fixOffset);
                            }
                            // The header height doubles as the bar's progress, so the bar empties
                            // and fades as the child returns.
                            int height = headerView.getLayoutParams().height = (int) fixOffset;
                            headerView.requestLayout();
                            float progressRatio = fixOffset / this.progressBar.getMax();
                            if (progressRatio>=0) {
                                this.progressBar.setAlpha(progressRatio);
                                this.progressBar.setProgress(height);
                            }
                        });
                        animator1.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {
                                progressBar.setIndeterminate(false);
                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                progressBar.setAlpha(0.0f);
                                progressBar.setProgress(0);
                                pullProgress = 0;
                                previousPullOffset = 0;
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {
                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {
                            }
                        });
                        // Duration scales with how far the child was left: released at 30 dp with
                        // a 60 dp trigger gives 300 ms, matching the 600 ms of a full collapse
                        // from the trigger.
                        animator1.setDuration((long) (targetY*600/refreshTriggerDistance));
                        animator1.start();
                    }
                }
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }





    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    public void setOnRefreshListener(OnRefreshListener listener){
        this.listener = listener;
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            init(context);
        }
    }

    private void addViewInternal(View child) {
        super.addView(child);
    }


    public void completeRefresh(){
        if (this.refreshing){
            Thread myThread = new Thread(() -> {
                Looper.prepare();
                // keep the spinner visible for at least one second
                double timePassed;
                // Loops on the worker thread until one second has passed since startSpinner; a
                // call 400 ms after the release keeps looping about 600 ms more, while a call
                // after two seconds falls straight through.
                do{
                    timePassed = System.currentTimeMillis()-startTime;
                }while (timePassed<1000);
                // hideSpinner posts to the handler, but onRefreshFinished runs directly on this
                // worker thread, before refreshing is cleared and the header fires the callback
                // set in initAnimator.
                hideSpinner();
                if (listener!=null) listener.onRefreshFinished();
                refreshing = false;
                headerView.notifyAnimationDone();
            });
            myThread.start();
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
        void onRefreshFinished();
    }
}
