/*
 * Draws one floating frame, a FrameLayout with the given background drawable, inside a container
 * and animates its position and size onto whichever view gains focus. Focus changes arrive by one
 * of two paths. Without a navigator, they come from the container's view tree through
 * GlobalFocusChangeListener. With a FocusNavigator, dispatchKeyEvent picks the next view on D-pad
 * key-up. Both paths end in animateFocusTo, which computes the target rectangle, decides
 * visibility and starts an ObjectAnimator whose listeners write size and final position back into
 * this object. Nothing moves until attach(), enable() or setFocusEnabled(true) sets focusEnabled.
 */
package cn.elreza.ko.widget.focus;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import cn.elreza.ko.AppDelegate;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.widget.R;
import cn.elreza.ko.widget.views.AutoZoomLinearLayout;

public class FocusFrameManager {
    /**
     * Shared with the package's listener classes, which log through it along with the manager's
     * hash code.
     */
    static final Logger logger = Logger.getLogger(FocusFrameManager.class);
    /**
     * Registered on the container's view tree only when no navigator is set.
     */
    private GlobalFocusChangeListener globalFocusListener = new GlobalFocusChangeListener(this);
    private ViewGroup container;
    FocusStateListener stateListener;
    private AnimatorSet animatorSet;
    private int focusDrawableResId;
    /**
     * Extra pixels added on every side of the focused view, so a 200-wide view gets a 228-wide
     * frame.
     */
    private int focusPadding = 14;
    /**
     * Duration in milliseconds used by moveFocus. forceShowFocusView, refreshFocus and the first
     * move use 0 instead.
     */
    private int animationDuration = 200;
    /**
     * Set once in the constructors. animateFocusTo wraps view positions into this range.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    private boolean focusEnabled;
    private boolean bringFocusToFront;
    /**
     * Cleared by the first move to an untagged view. That move runs with duration 0, so the frame
     * jumps rather than sliding in from (-50, -50).
     */
    private boolean initialFocus = true;
    /**
     * Recomputed on every move: true when the target's String tag equals noFocusTag.
     */
    private boolean hasNoFocusTag;
    private static String noFocusTag;

    static {
        try {
            // Read once when the class loads and shared by all managers.
            noFocusTag = AppDelegate.getInstance().getApplication().getString(R.string.ko_no_focus_tag);
        } catch (Exception e) {
            // fall back to the default tag when the resource cannot be read
            noFocusTag = "KO_NO_FOCUS";
        }
    }

    /**
     * Target of the latest move, handed to the state listener in onAnimationEnd.
     */
    View nextFocusView;
    /**
     * The view treated as focused. It is written by the global listener, by key navigation and by
     * the show and move methods, and key navigation starts from it.
     */
    View currentFocusView;
    FocusLayoutChangeListener layoutChangeListener = new FocusLayoutChangeListener(this);
    // whether the float focus view may be made visible again when focus moves
    private boolean showWhenNoFocusTag = true;
    // when set, key events decide the next focused view instead of the global focus listener
    private FocusNavigator navigator;
    /**
     * Null until createFloatFocusView runs and again after removeFloatFocusView, so the code here
     * checks it for null before use.
     */
    FrameLayout floatFocusView;

    /**
     * Last known frame size and position, copied from the animator in onAnimationEnd. The defaults
     * match the 50x50 frame placed at (-50, -50).
     */
    int currentFocusWidth = 50;
    int currentFocusHeight = 50;
    float currentFocusX = -50;
    float currentFocusY = -50;
    /**
     * Replaced by the zoom scale of each AutoZoomLinearLayout target and kept afterwards.
     */
    private float scaleFactor = 1.1f;

    /**
     * Uses the activity's content view as the container. The screen size must be nonzero, because
     * animateFocusTo takes positions modulo it.
     */
    public FocusFrameManager(Activity activity, int focusDrawableResId, FocusNavigator navigator) {
        this.container = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        this.focusDrawableResId = focusDrawableResId;
        this.navigator = navigator;
        screenWidth = DeviceInfo.getScreenWidth(activity);
        screenHeight = DeviceInfo.getScreenHeight(activity);
        if (this.navigator != null) {
            createFloatFocusView();
        }
    }

    /**
     * Same as the activity constructor, but with a caller-given container and the screen size read
     * from its context.
     */
    public FocusFrameManager(ViewGroup container, int focusDrawableResId, FocusNavigator mNavigator) {
        this.container = container;
        this.focusDrawableResId = focusDrawableResId;
        this.navigator = mNavigator;
        screenWidth = DeviceInfo.getScreenWidthFromContext(container.getContext());
        screenHeight = DeviceInfo.getScreenHeightFromContext(container.getContext());
        if (this.navigator != null) {
            createFloatFocusView();
        }
    }

    /**
     * 从当前有焦点的view移到一个新的view
     */
    final void moveFocus(View oldFocusView, View newFocusView) {
        // Uses the configured animationDuration, unlike the show and refresh paths, which pass 0.
        animateFocusTo(oldFocusView, newFocusView, animationDuration);
    }

    /**
     * Computes the frame's target rectangle from the new view's screen location, sets the frame's
     * visibility, stops the previous animation and starts a new one from the frame's current place
     * and size. All of this runs while holding the manager's lock.
     */
    private void animateFocusTo(View oldFocusView, View newFocusView, int animationDuration) {
        synchronized (this) {
            // Returns without a target, without a frame or while disabled. Inside a constructor
            // focusEnabled is still false, so the call from createFloatFocusView always returns
            // here.
            if (newFocusView == null || floatFocusView == null || !focusEnabled) {
                return;
            }
            if (stateListener != null) {
                stateListener.onFocusMoveStart(oldFocusView, floatFocusView);
                logger.debug("mFocusStateListener != null");
            } else {
                logger.debug("mFocusStateListener == null");
            }

            // Set before the animation starts so that onAnimationEnd reports this view.
            nextFocusView = newFocusView;

            int[] nextLocationOnScreen = new int[2];
            int[] prevLocationOnScreen = new int[2];
            nextFocusView.getLocationOnScreen(nextLocationOnScreen);
            floatFocusView.getLocationOnScreen(prevLocationOnScreen);
            // Folds any x into the range 0 to screenWidth-1, including negative values: with width
            // 1920, x 2000 gives 80 and x -40 gives 1880.
            int nextFocusX = ((nextLocationOnScreen[0] % screenWidth) + screenWidth) % screenWidth;
            int nextFocusY = ((nextLocationOnScreen[1] % screenHeight) + screenHeight) % screenHeight;
            logger.debug(hashCode() + " nextFocusX " + nextLocationOnScreen[0] + " " + nextFocusX);
            logger.debug(hashCode() + " nextFocusY " + nextLocationOnScreen[1] + " " + nextFocusY);
            logger.debug(hashCode() + " mFloatFocusView.width " + floatFocusView.getWidth() + ", " +
                    "mFloatFocusView.height " + floatFocusView.getHeight());
            logger.debug(hashCode() + " mFloatFocusView(LocationOnScreen) x " + prevLocationOnScreen[0] + ", y " + prevLocationOnScreen[1]);
            logger.debug(hashCode() + " pNextFocusView.width " + nextFocusView.getWidth() + ", " +
                    "pNextFocusView.height " + nextFocusView.getHeight());
            logger.debug(hashCode() + " pNextFocusView(LocationOnScreen) x " + nextFocusX + ", y " + nextFocusY);
            // The animation starts from where the frame is now on screen, not from the stored
            // currentFocus values.
            float fromX = prevLocationOnScreen[0];
            float fromY = prevLocationOnScreen[1];
            int fromWidth = floatFocusView.getWidth();
            int fromHeight = floatFocusView.getHeight();
            int toWidth;
            int toHeight;
            float toX;
            float toY;
            // Zooming views get a frame around their scaled size, centred on the unscaled view:
            // width 200, scale 1.1 and padding 14 give toWidth 248 and toX = nextX - 24.
            if (newFocusView instanceof AutoZoomLinearLayout) {
                AutoZoomLinearLayout view = (AutoZoomLinearLayout) newFocusView;
                scaleFactor = view.getZoomScale();
                logger.debug(hashCode() + " mScaleFactor = " + scaleFactor);
                toWidth = (int) (nextFocusView.getWidth() * scaleFactor + 2 * focusPadding);
                toHeight = (int) (nextFocusView.getHeight() * scaleFactor + 2 * focusPadding);
                toX = nextFocusX - focusPadding - ((scaleFactor - 1) * nextFocusView.getWidth()) / 2;
                toY = nextFocusY - focusPadding - ((scaleFactor - 1) * nextFocusView.getHeight()) / 2;
            } else {
                // For a plain view, padding 14 and width 200 give toWidth 228 and toX = nextX -
                // 14.
                toWidth = nextFocusView.getWidth() + 2 * focusPadding;
                toHeight = nextFocusView.getHeight() + 2 * focusPadding;
                toX = nextFocusX - focusPadding;
                toY = nextFocusY - focusPadding;
            }

            // Reset first, so a missing or non-String tag counts as untagged.
            hasNoFocusTag = false;
            if (newFocusView.getTag() instanceof String) {
                hasNoFocusTag = noFocusTag.equals((String) newFocusView.getTag());
            }

            // float focus view is hidden when the view carries the no-focus tag or lies off screen
            if (hasNoFocusTag || (toX <= 0 || toY <= 0) && (toX + toWidth <= 0 || toY + toHeight <= 0)) {
                floatFocusView.setVisibility(View.INVISIBLE);
            } else {
                // A frame hidden here or by hideFloatFocusView is shown again only while
                // showWhenNoFocusTag is true.
                if (floatFocusView.getVisibility() != View.VISIBLE && showWhenNoFocusTag) {
                    logger.debug("moveToNextFocus  mIsCurrentFocusedViewHasNoFocusTag  visible");
                    floatFocusView.setVisibility(View.VISIBLE);
                }
            }
            floatFocusView.clearAnimation();
            // Stops the previous animator set before a new one is built, so only one animation
            // drives the frame at a time.
            if (null != animatorSet) {
                animatorSet.removeAllListeners();
                animatorSet.end();
                animatorSet.cancel();
            }

            PropertyValuesHolder viewWidth = PropertyValuesHolder.ofInt("width",
                    fromWidth, toWidth);
            PropertyValuesHolder viewHeight = PropertyValuesHolder.ofInt("height",
                    fromHeight, toHeight);
            PropertyValuesHolder fromXHolder = PropertyValuesHolder.ofFloat("x",
                    fromX, toX);
            PropertyValuesHolder fromYHolder = PropertyValuesHolder.ofFloat("y",
                    fromY, toY);
            // Only the parameter is zeroed; the animationDuration field keeps its value for later
            // moves.
            if (initialFocus && !hasNoFocusTag) {
                animationDuration = 0;
                initialFocus = false;
            }
            // The animator sets x and y on the frame. Width and height reach it through the layout
            // params written by the two listeners.
            ObjectAnimator obj = ObjectAnimator.ofPropertyValuesHolder(
                    floatFocusView, fromXHolder, fromYHolder, viewWidth, viewHeight)
                    .setDuration(animationDuration);
            logger.debug(hashCode() + " toWidth = " + toWidth + ", toHeight = " + toHeight + ", " +
                    "toX = " + toX + ", toY = " + toY);
            // Raising the frame here keeps it drawn above the container's other children.
            if (bringFocusToFront) {
                floatFocusView.bringToFront();
            }
            animatorSet = new AnimatorSet();
            obj.setInterpolator(new AccelerateDecelerateInterpolator());
            obj.addUpdateListener(new FocusAnimatorUpdateListener(this));
            obj.addListener(new FocusAnimatorListener(this));
            animatorSet.play(obj);
            animatorSet.start();
        }
    }

    /**
     * Builds the frame once: a 50x50 FrameLayout with the focus drawable as background, added to
     * the container invisible at (-50, -50). If the container already holds focus, the frame then
     * jumps to that view with duration 0.
     */
    private void createFloatFocusView() {
        if (this.floatFocusView == null && this.container != null) {
            this.floatFocusView = new FrameLayout(this.container.getContext());
            this.floatFocusView.setDrawingCacheEnabled(false);
            this.floatFocusView.setAnimationCacheEnabled(false);
            // An id of 0 or less leaves the frame without a background and only logs an error.
            if (this.focusDrawableResId > 0) {
                this.floatFocusView.setBackgroundResource(this.focusDrawableResId);
            } else {
                logger.error(hashCode() + " focusDrawableResId is invalid!");
            }
            logger.debug(hashCode() + " mCurrentFocusedView = " + this.currentFocusView);
            if (container.indexOfChild(floatFocusView) < 0) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(50, 50);
                this.container.addView(this.floatFocusView, lp);
                this.floatFocusView.setX(-50);
                this.floatFocusView.setY(-50);
                this.floatFocusView.setVisibility(View.INVISIBLE);
                if (bringFocusToFront) {
                    if (floatFocusView.getVisibility() == View.INVISIBLE) {
                        floatFocusView.bringToFront();
                    }
                }
                View focusedChild = container.findFocus();
                if (focusedChild != null) {
                    animateFocusTo(currentFocusView, focusedChild, 0);
                }
            }
        }
    }

    /**
     * Removes the frame from the container and nulls it, so the next createFloatFocusView builds a
     * fresh one.
     */
    private void removeFloatFocusView() {
        if (this.floatFocusView != null && this.container != null) {
            this.container.removeView(this.floatFocusView);
            this.floatFocusView = null;
        }
    }

    /**
     * Removing before adding keeps the listener registered only once, even when enable() or
     * attach() is called repeatedly.
     */
    public void enable() {
        focusEnabled = true;
        if (navigator == null) {
            container.getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusListener);
            container.getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusListener);
        }
    }

    /**
     * Affects later moveFocus calls only; a running animation keeps the duration it was given.
     */
    public void setAnimationDuration(int animDuration) {
        this.animationDuration = animDuration;
    }

    /**
     * 强制显示聚焦的View的焦点框
     */
    public void forceShowFocusView(View focusView) {
        logger.debug(hashCode() + " forceShowFocusView " + focusView);
        if (focusView == null) {
            return;
        }
        // Jumps with duration 0 and no old view. currentFocusView is updated even when the move is
        // skipped because the manager is disabled or has no frame.
        animateFocusTo(null, focusView, 0);
        currentFocusView = focusView;
    }

    /**
     * Set a listener to listen FocusView status
     */
    public void setFocusStateListener(FocusStateListener focusStateListener) {
        logger.debug("this.mFocusStateListener = listener;");
        stateListener = focusStateListener;
    }

    /**
     * Unlike enable(), this only flips the flag and registers no listener.
     */
    public void setFocusEnabled(boolean focusEnabled) {
        this.focusEnabled = focusEnabled;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-up events are handled, and only when a navigator exists; in every other case
        // the method returns false.
        if (navigator == null || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        // The first handled key falls back to the container's direct focused child.
        if (currentFocusView == null) {
            currentFocusView = container.getFocusedChild();
        }
        // the navigator directly specifies the next focused view.
        View nextFocusedView = navigator.getNextFocusView(currentFocusView, event);
        // A provider is replaced by the inner view it returns, so the frame surrounds that inner
        // view.
        if (nextFocusedView instanceof FocusedContentProvider) {
            nextFocusedView = ((FocusedContentProvider) nextFocusedView).getFocusedContent();
        }
        logger.debug(hashCode() + " dispatchKeyEvent = " + nextFocusedView + ", " +
                "event.getKeyCode() = " + event.toString());

        // The navigator is asked on every key-up, but only the four D-pad directions with a
        // non-null result move the frame, update currentFocusView and consume the event.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (nextFocusedView != null) {
                    moveFocus(currentFocusView, nextFocusedView);
                    currentFocusView = nextFocusedView;
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Rebuilds the frame from scratch, registers the global listener when there is no navigator,
     * and enables focus tracking. Because the flag is set last, the jump inside
     * createFloatFocusView happens only if the manager was already enabled.
     */
    public void attach() {
        removeFloatFocusView();
        createFloatFocusView();
        // register global view focus change
        if (navigator == null) {
            container.getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusListener);
            container.getViewTreeObserver().addOnGlobalFocusChangeListener(globalFocusListener);
        }
        // hide the float focus view while the container holds no focus
        if (!container.hasFocus()) {
            hideFloatFocusView();
        }
        focusEnabled = true;
    }

    public void setFocusPadding(int focusPadding) {
        this.focusPadding = focusPadding;
    }

    public void setBringFocusToFront(boolean front) {
        this.bringFocusToFront = front;
    }

    /**
     * Leaves the frame in place. With focusEnabled false, every later animateFocusTo returns at
     * once.
     */
    public void detach() {
        if (navigator == null) {
            container.getViewTreeObserver().removeOnGlobalFocusChangeListener(globalFocusListener);
        }
        focusEnabled = false;
    }

    /**
     * When false, a frame that has been hidden stays hidden on later moves until
     * showFloatFocusView is called.
     */
    public void setShowWhenNoFocusTag(boolean enable) {
        showWhenNoFocusTag = enable;
    }

    /**
     * Uses GONE, not INVISIBLE. Either state is undone by the next move to an untagged, on-screen
     * view while showWhenNoFocusTag is true.
     */
    public void hideFloatFocusView() {
        if (floatFocusView != null) {
            logger.debug(hashCode() + " hideFloatFocusView");
            floatFocusView.setVisibility(View.GONE);
        }
    }

    public void showFloatFocusView() {
        if (floatFocusView != null) {
            logger.debug(hashCode() + " showFloatFocusView");
            floatFocusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Re-places the frame on currentFocusView with duration 0, passing null as the old view to the
     * state listener.
     */
    public void refreshFocus() {
        logger.debug(hashCode() + " forceShowFocusView " + currentFocusView);
        if (currentFocusView != null) {
            animateFocusTo(null, currentFocusView, 0);
        }
    }

    /**
     * Prefers the navigator's default view. Without a navigator it uses the container's direct
     * focused child, then animates there with the normal duration.
     */
    public void moveToFocusedChild() {
        View focusedContent = null;
        if(navigator != null){
            focusedContent = navigator.getDefaultFocusView();
        }else if(container != null && container.getChildCount() > 0){
            focusedContent = container.getFocusedChild();
        }
        if (focusedContent != null) {
            if (focusedContent instanceof FocusedContentProvider) {
                focusedContent = ((FocusedContentProvider) focusedContent).getFocusedContent();
            }
            moveFocus(currentFocusView, focusedContent);
            this.currentFocusView = focusedContent;
        }
    }
}
