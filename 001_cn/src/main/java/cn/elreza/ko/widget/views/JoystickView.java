/*
 * Draws a square on-screen joystick: a background plus a ball bitmap that follows the finger
 * within a circle, and it reports the ball's offset to a listener. onSizeChanged derives the
 * centre, ball radius, travel limit and dead zone from the size. onLayout records the view's
 * screen bounds and posts the padding. onTouchEvent moves the handle, clamps it, turns its offset
 * into an angle and a direction code, and calls the listener. onDraw paints the ball at the
 * handle. The handle fields are shared by touch handling, setHandlePosition and drawing.
 */
package cn.elreza.ko.widget.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.elreza.ko.widget.R;

public class JoystickView extends View {
    private JoystickListener listener = null;
    /**
     * Records whether the DOWN landed inside bounds; on MOVE this chooses between the event's
     * local coordinates and screen coordinates minus the bounds origin.
     */
    private boolean touchInside = false;
    /**
     * Local point of the DOWN; during MOVE the view redraws only once the finger strays at least
     * the threshold from it.
     */
    private int touchDownX = 0;
    private int touchDownY = 0;
    private int handleX = 0;
    private int handleY = 0;
    private int centerX = 0;
    private int centerY = 0;
    private Paint paint = null;
    private int baseRadius = 0;
    /**
     * Largest allowed distance of the handle from the centre, and also the divisor that scales
     * offsets for the listener.
     */
    private int maxTravel = 0;
    private float handleRadius = 0;
    private Bitmap ballBitmap = null;
    private int ballHalfSize;
    private Matrix matrix = new Matrix();
    /**
     * Filled from getGlobalVisibleRect, so it is in screen coordinates and can be tested against
     * getRawX/getRawY.
     */
    private Rect bounds = new Rect();
    /**
     * Applied as padding after every layout through postUpdate.
     */
    private int padLeft = 100;
    private int padTop = 100;
    private int padRight = 100;
    private int padBottom = 100;

    /**
     * Squared pixel distance, 16 px by default, compared against squared offsets so no square root
     * is needed.
     */
    private int thresholdSq = 16 * 16;

    /**
     * Squared dead-zone radius; handle offsets closer to the centre than this are reported as a
     * reset rather than a direction.
     */
    private double deadZoneSq;
    private Drawable background;
    /**
     * Hit rectangle in the parent's coordinates, refreshed on each size change.
     */
    Rect touchRect;

    /**
     * 0 selects eight directions, 1 four and 2 two; setHandleDirectionMode accepts only these.
     */
    private int handleDirectionMode = 0;

    public JoystickView(Context context) {
        super(context);
        touchRect = new Rect();
        /**
         * 直接创建时候调用此构造函数
         */
        init(context, null);
    }

    public JoystickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchRect = new Rect();
        /**
         * xml布局自动创建时候调用此构造函数(一个@AttributeSet参数构造函数)
         */
        init(context, attrs);
    }

    public JoystickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchRect = new Rect();
        init(context, attrs);
    }

    /**
     * Screen y is flipped, so a handle above the centre gives a positive angle and one below
     * gives a negative angle, within [-π, π]: 0 is right, π/2 up and -π/2 down.
     */
    private double computeAngle() {
        double ret = 0;
        // Example with centre (100,100): a handle at (130,70) gives atan(-30/30) = -π/4, abs π/4;
        // at (70,70) the left-above branch gives π - π/4 = 3π/4.
        if (handleX > centerX) {
            if (handleY < centerY) {
                ret = Math.abs(Math.atan((double) (handleY - centerY)
                        / (handleX - centerX)));
                return ret;
            } else if (handleY > centerY) {
                ret = -Math.abs(Math.atan((double) (handleY - centerY)
                        / (handleX - centerX)));
                return ret;
            } else {
                ret = 0;
                return ret;
            }
        } else if (handleX < centerX) {
            if (handleY < centerY) {
                ret = Math.PI
                        - Math.abs(Math.atan((double) (handleY - centerY)
                        / (handleX - centerX)));
                return ret;
            } else if (handleY > centerY) {
                ret = Math.abs(Math.atan((double) (handleY - centerY)
                        / (handleX - centerX)))
                        - Math.PI;
                return ret;
            } else {
                ret = -Math.PI;
                return ret;
            }
        } else {
            // Directly above the centre, and also the centre itself, both give π/2.
            if (handleY <= centerY) {
                ret = Math.PI / 2;
                return ret;
            } else {
                ret = -Math.PI / 2;
                return ret;
            }
        }
    }

    // Maps the angle to one of eight sectors of 45 degrees each
    private int getDirection8(double angle) {
        // Boundaries are in radians: an angle of 1.5 falls in [1.1780972450961724,
        // 1.9634954084936207) and yields 1, matching the up position in setHandlePosition.
        if (angle < 1.9634954084936207 && angle >= 1.1780972450961724) {
            return 1;
        } else if (angle < 1.1780972450961724 && angle >= 0.39269908169872414) {
            return 2;
        } else if (angle < 0.39269908169872414 && angle > -0.39269908169872414) {
            return 3;
        } else if (angle < -0.39269908169872414 && angle >= -1.1780972450961724) {
            return 4;
        } else if (angle < -1.1780972450961724 && angle >= -1.9634954084936207) {
            return 5;
        } else if (angle < -1.9634954084936207 && angle >= -2.748893571891069) {
            return 6;
        } else if (angle < 2.748893571891069 && angle >= 1.9634954084936207) {
            return 8;
        }
        // Any angle not caught above, such as 3.0 or -3.0, lands here as 7, the left-hand code.
        return 7;
    }

    /**
     * Reuses the eight-way codes for right (3), up (1), down (5) and left (7); for example π/2 is
     * in [π/4, 3π/4) and returns 1.
     */
    private int getDirection4(double angle) {
        if (angle < Math.PI / 4 && angle >= -Math.PI / 4) {
            return 3;
        } else if (angle < Math.PI / 2 + Math.PI / 4 && angle >= Math.PI / 4) {
            return 1;
        } else if (angle < -Math.PI / 4 && angle >= -Math.PI / 2 - Math.PI / 4) {
            return 5;
        } else {
            return 7;
        }
    }

    /**
     * Only right (3) or left (7); straight up or down at exactly ±π/2 counts as left.
     */
    private int getDirection2(double angle) {
        if (angle < Math.PI / 2 && angle > -Math.PI / 2) {
            return 3;
        } else {
            return 7;
        }
    }

    private int getDirectionInMode(double angle, int mode) {
        switch (mode) {
            case 1:
                return getDirection4(angle);
            case 2:
                return getDirection2(angle);
            default:
                return getDirection8(angle);
        }
    }

    /**
     * AT_MOST and EXACTLY both take the given size, while UNSPECIFIED falls back to 200 px.
     */
    private int getMeasuredSize(int oldSize) {
        int mode = MeasureSpec.getMode(oldSize);
        int size = MeasureSpec.getSize(oldSize);
        if (mode == MeasureSpec.UNSPECIFIED) {
            size = 200;
        }
        return size;
    }

    /**
     * Divides the pixel offsets by maxTravel, so with maxTravel 33 an offset of (33,-16) is sent
     * as (1.0,-0.48); y grows downwards.
     */
    private void dispatchMove(boolean touch, int x, int y, double angle,
                              int direction8) {
        if (touch) {
            if (this.listener != null) {
                Log.d(JoystickView.class.getSimpleName(), "[x,y] = [" + x + ","
                        + y + "]");
                double p = (double) x / maxTravel;
                double q = (double) y / maxTravel;
                this.listener.onMove(touch, p, q, direction8, angle);
            }
        } else if (!touch) {
            if (this.listener != null) {
                this.listener.onMove(touch, 0, 0, 0, 0);
            }
        }
    }

    private int smaller(int w, int h) {
        return w < h ? w : h;
    }

    /**
     * Sends touch as true with zero offsets and direction 0, a code none of the direction mappers
     * return, so listeners can tell the centre or dead zone apart from a direction.
     */
    private void notifyReset() {
        if (this.listener != null) {
            this.listener.onMove(true, 0, 0, 0, 0);
        }
    }

    /**
     * Direction codes match getDirection8: each one places the ball on the matching edge or
     * corner, handleRadius inside it, sized from the screen bounds rather than onSizeChanged's
     * centre. No listener is called. A nonzero halfScreenIndex always centres it.
     */
    public void setHandlePosition(int direction, int halfScreenIndex) {
        if (halfScreenIndex == 0) {
            switch (direction) {
                case 1:
                    handleX = (int) (bounds.width() / 2);
                    handleY = (int) handleRadius;
                    break;
                case 2:
                    handleX = (int) (bounds.width() - handleRadius);
                    handleY = (int) handleRadius;
                    break;
                case 3:
                    handleX = (int) (bounds.width() - handleRadius);
                    handleY = (int) (bounds.height() / 2);
                    break;
                case 4:
                    handleX = (int) (bounds.width() - handleRadius);
                    handleY = (int) (bounds.height() - handleRadius);
                    break;
                case 5:
                    handleX = (int) (bounds.width() / 2);
                    handleY = (int) (bounds.height() - handleRadius);
                    break;
                case 6:
                    handleX = (int) handleRadius;
                    handleY = (int) (bounds.height() - handleRadius);
                    break;
                case 7:
                    handleX = (int) handleRadius;
                    handleY = (int) (bounds.height() / 2);
                    break;
                case 8:
                    handleX = (int) handleRadius;
                    handleY = (int) handleRadius;
                    break;
                default:
                    handleX = (int) (bounds.width() / 2);
                    handleY = (int) (bounds.height() / 2);
                    break;
            }
        } else {
            handleX = (int) (bounds.width() / 2);
            handleY = (int) (bounds.height() / 2);
        }

        this.invalidate();
    }

    /**
     * Posting to the parent's queue runs the padding change after the current layout pass instead
     * of inside it; the parent must be a View or the cast throws.
     */
    public void postUpdate(final int left, final int top, final int right,
                           final int bottom) {
        ((View) this.getParent()).post(new Runnable() {
            @Override
            public void run() {
                JoystickView.this.getParent().requestLayout();
                JoystickView.this.setPadding(left, top, right, bottom);
            }
        });
    }

    /**
     * Only the attribute path sets the background; with null attrs it stays unset and the ball
     * is the default bitmap. Attribute 0 is the background and attribute 1 the ball, which must be
     * a BitmapDrawable or the default bitmap is decoded.
     */
    protected void init(Context context, AttributeSet attrs) {
        setTag("JoystickView");
        // The paint is used only to draw the ball bitmap, so anti-aliasing smooths the scaled
        // image.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.JoystickView);
            background = (Drawable) a.getDrawable(0);
            if (background == null) {
                background = getResources().getDrawable(
                        R.drawable.ko_vs_bg_hand_ball_teaching_bg);
            }
            setBackgroundDrawable(background);

            Drawable above = (Drawable) a.getDrawable(1);

            // ballHalfSize is half the smaller side of the bitmap, so a non-square ball is scaled
            // by its narrow dimension.
            if (above != null && above instanceof BitmapDrawable) {
                ballBitmap = ((BitmapDrawable) above).getBitmap();
                ballHalfSize = smaller(ballBitmap.getWidth() / 2,
                        ballBitmap.getHeight() / 2);
                Log.d("View", "bmpRadius = " + ballHalfSize);
            } else {
                ballBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ko_vs_ico_hand_ball_teaching);
                ballHalfSize = smaller(ballBitmap.getWidth() / 2,
                        ballBitmap.getHeight() / 2);
            }
            // Releases the styled attribute array once both drawables have been read.
            a.recycle();
        } else {
            ballBitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.ko_vs_ico_hand_ball_teaching);
            ballHalfSize = smaller(ballBitmap.getWidth() / 2,
                    ballBitmap.getHeight() / 2);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Returns the field itself, so callers see later updates from onSizeChanged.
     */
    public Rect getTouchRect() {
        return touchRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Scaling by handleRadius / ballHalfSize then moving the top-left to the handle minus
        // handleRadius centres the ball on the handle. Example: ballHalfSize 50 and handleRadius
        // 67 scale by 1.34, so a 100 px ball draws 134 px wide.
        matrix.postScale(handleRadius / ballHalfSize, handleRadius
                / ballHalfSize);
        matrix.postTranslate(handleX - handleRadius, handleY - handleRadius);
        canvas.drawBitmap(ballBitmap, matrix, paint);
        // postScale and postTranslate add to the matrix, so it must be cleared after each draw or
        // the transforms would build up across frames.
        matrix.reset();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Refreshes the screen-space bounds on every layout, since touch handling tests raw
        // coordinates against them.
        this.getGlobalVisibleRect(bounds);
        postUpdate(padLeft, padTop, padRight, padBottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = getMeasuredSize(widthMeasureSpec);
        int measuredHeight = getMeasuredSize(heightMeasureSpec);
        // Takes the smaller side, so the view is always square and the circle fits both axes.
        int d = Math.min(measuredWidth, measuredHeight);
        setMeasuredDimension(d, d);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example for a 200×200 view: centre (100,100), baseRadius 100, handleRadius 31000/460 =
        // 67 after integer division, maxTravel 100 - 67 = 33, dead-zone radius 13.4, so deadZoneSq
        // is about 179.6.
        centerX = w >> 1;
        centerY = h >> 1;
        baseRadius = this.smaller(centerX, centerY);
        handleX = centerX;
        handleY = centerY;
        handleRadius = 310 * baseRadius / 460;
        // Uses only the width, which equals the height because onMeasure squares the view.
        maxTravel = (w >> 1) - (int) handleRadius;
        float deadZoneRadius = handleRadius * 0.2f;
        deadZoneSq = deadZoneRadius * deadZoneRadius;
        this.getHitRect(touchRect);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are screen-based and compared with bounds, while getX/getY are local to
        // the view.
        int iRawX = (int) event.getRawX();
        int iRawY = (int) event.getRawY();
        int iX = (int) event.getX();
        int iY = (int) event.getY();
        Log.d("action", "onTouchEvent() action = " + event.getAction());
        Log.d("action", "onTouchEvent() [x,y] = [" + iX + "," + iY + "]");
        Log.d("action", "onTouchEvent() [rawX,rawY] = [" + iRawX + "," + iRawY + "]");
        boolean bInvalidate = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A DOWN outside the screen bounds is still tracked, by turning its screen point
                // into local coordinates with the bounds origin.
                if (bounds.contains(iRawX, iRawY)) {
                    touchInside = true;
                    handleX = iX;
                    handleY = iY;
                    touchDownX = iX;
                    touchDownY = iY;
                } else {
                    touchInside = false;
                    handleX = iRawX - bounds.left;
                    handleY = iRawY - bounds.top;
                    touchDownX = iRawX - bounds.left;
                    touchDownY = iRawY - bounds.top;
                }
                bInvalidate = true;
                int nX = handleX - centerX;
                int nY = handleY - centerY;
                // Offsets inside the dead zone send a reset instead of a move, so small jitters
                // around the centre report no direction.
                if ((nX * nX) + (nY * nY) >= deadZoneSq) {
                    double nA = this.computeAngle();
                    int nD = this.getDirectionInMode(nA, this.handleDirectionMode);
                    this.dispatchMove(true, nX, nY, nA, nD);
                } else {
                    this.notifyReset();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the DOWN started inside, local coordinates are used while the finger stays
                // in bounds; otherwise screen coordinates minus the bounds origin keep tracking it
                // outside the view.
                if (bounds.contains(iRawX, iRawY)) {
                    if (touchInside) {
                        handleX = iX;
                        handleY = iY;
                    } else {
                        handleX = iRawX - bounds.left;
                        handleY = iRawY - bounds.top;
                    }
                } else {
                    handleX = iRawX - bounds.left;
                    handleY = iRawY - bounds.top;
                }
                // Until the finger has moved at least the threshold from the DOWN point, the
                // handle is not clamped here and no redraw is asked for, though the listener is
                // still told below.
                if ((this.handleX - this.touchDownX)
                        * (this.handleX - this.touchDownX)
                        + (this.handleY - this.touchDownY)
                        * (this.handleY - this.touchDownY) >= thresholdSq) {
                    double nHandleDist = Math.sqrt((this.handleX - this.centerX)
                            * (this.handleX - this.centerX)
                            + (this.handleY - this.centerY)
                            * (this.handleY - this.centerY));
                    // Scales the offset back onto the travel circle along the same line: an offset
                    // of (66,0) with maxTravel 33 becomes (33,0).
                    if (nHandleDist >= maxTravel) {
                        handleX = (int) ((handleX - centerX) * maxTravel
                                / nHandleDist + centerX);
                        handleY = (int) ((handleY - centerY) * maxTravel
                                / nHandleDist + centerY);
                    }
                    bInvalidate = true;
                }
                // nX and nY were declared in the DOWN case; each MOVE assigns them afresh from the
                // current handle.
                nX = handleX - centerX;
                nY = handleY - centerY;
                if ((nX * nX) + (nY * nY) >= deadZoneSq) {
                    double nA = computeAngle();
                    int nD = getDirectionInMode(nA, this.handleDirectionMode);
                    dispatchMove(true, nX, nY, nA, nD);
                } else {
                    notifyReset();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lift or cancel snaps the ball back to the centre and resets the DOWN point, so
                // the next gesture starts clean.
                touchInside = false;
                bInvalidate = true;
                handleX = centerX;
                handleY = centerY;
                touchDownX = handleX;
                touchDownY = handleY;
                notifyReset();
                break;
            default:
                break;
        }

        // A final clamp for every action keeps the stored handle, and so the drawn ball, within
        // maxTravel of the centre.
        double nHandleDist = Math.sqrt((handleX - centerX)
                * (handleX - centerX) + (handleY - centerY)
                * (handleY - centerY));
        if (nHandleDist > maxTravel) {
            handleX = (int) ((handleX - centerX) * maxTravel / nHandleDist + centerX);
            handleY = (int) ((handleY - centerY) * maxTravel / nHandleDist + centerY);
        }

        if (bInvalidate) {
            invalidate();
        }
        return true; // necessary, or ACTION_MOVE etc won't happen
    }

    /**
     * Values other than 0, 1 or 2 throw IllegalArgumentException and leave the current mode
     * unchanged.
     */
    public void setHandleDirectionMode(int direction) {
        if (direction == 2
                || direction == 1
                || direction == 0) {
            this.handleDirectionMode = direction;
        } else
            throw new IllegalArgumentException();
    }

    public void setThreshold(int threshold) {
        // Stored squared so it can be compared directly: a threshold of 16 becomes 256, and a
        // negative value behaves like its positive.
        thresholdSq = threshold * threshold;
    }
}
