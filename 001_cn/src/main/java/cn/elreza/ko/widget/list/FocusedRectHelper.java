/*
 * Computes where the focus frame of a grid should go and draws its target. Both rect methods take
 * the image child of the selected view, found by the grid's imageViewId, and read its on-screen
 * rect. They then shift it into the grid's own coordinates by subtracting the grid's global left
 * and top, and grow it by the frame insets from the base class. They return null when there is no
 * target or the image has no visible area. drawTarget repaints the target through the grid, then
 * gives the draw callback a turn.
 */
package cn.elreza.ko.widget.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import cn.elreza.ko.widget.list.focus.ScaledFocusBase;

class FocusedRectHelper extends ScaledFocusBase
{
    final FocusedGridView grid;

    public FocusedRectHelper(FocusedGridView grid, Context context, View attachedView)
    {
        super(context, attachedView);
        this.grid = grid;
    }

    @Override
    public Rect getDstRectBeforeScale(boolean noComputeOffset) {
        View selectedView = getTargetView();

        if (selectedView != null) {
            View imgView = selectedView.findViewById(this.grid.imageViewId);
            Rect imgRect = new Rect();
            Rect gridRect = new Rect();
            Rect viewRect = new Rect();
            imgRect.setEmpty();

            if (imgView.getGlobalVisibleRect(imgRect)) {
                this.grid.getGlobalVisibleRect(gridRect);
                selectedView.getGlobalVisibleRect(viewRect);

                FocusedGridView.log.debug("getDstRectBeforeScale imgView.top = " + imgRect.top + ", imgView.bottom = " + imgRect.bottom + ", gridiew.top = " + this.grid.getTop() + ", gridview.bottom = " + this.grid.getBottom());

                // Recovers the unscaled image rect from a scaled one. Example: view centre
                // 150,300, image 120 wide with top 180, scale 1.2 on both axes: width becomes 100,
                // left 150 - 50 = 100, right 200, top 300 - 120/1.2 = 200.
                if (noComputeOffset) {
                    // undo the current scale around the centre of the selected view
                    int viewRectCenterY = (viewRect.top + viewRect.bottom) / 2;
                    int viewRectCenterX = (viewRect.left + viewRect.right) / 2;


                    int imgRectWidth = (int)(imgRect.width() / getScaleFactorX());
                    int imgRectHeight = (int)(imgRect.height() / getScaleFactorY());
                    imgRect.left = (int)(viewRectCenterX - imgRect.width() / getScaleFactorX() / 2.0F);
                    imgRect.right = (imgRectWidth + imgRect.left);
                    imgRect.top = (int)(viewRectCenterY - (viewRectCenterY - imgRect.top) / getScaleFactorY());
                    imgRect.bottom = (imgRectHeight + imgRect.top);
                }

                // Applies the scale factor, horizontally around the image's own centre and
                // vertically around the selected view's centre. Example: left 100, width 100,
                // scale 1.2 gives left 90 and right 210.
                int w = imgRect.right - imgRect.left;
                int h = imgRect.bottom - imgRect.top;
                imgRect.left = (int)(imgRect.left + w * (1.0D - getScaleFactorX()) / 2.0D);
                imgRect.top = (int)(imgRect.top + (1.0D - getScaleFactorY()) * ((viewRect.top + viewRect.bottom) / 2 - imgRect.top));
                imgRect.right = (int)(imgRect.left + w * getScaleFactorX());
                imgRect.bottom = (int)(imgRect.top + h * getScaleFactorY());
                imgRect.left -= gridRect.left;
                imgRect.right -= gridRect.left;
                imgRect.top -= gridRect.top;
                imgRect.bottom -= gridRect.top;

                imgRect.top -= getFrameTop();
                imgRect.left -= getFrameLeft();
                imgRect.right += getFrameRight();
                imgRect.bottom += getFrameBottom();

                return imgRect;
            }

        }

        return null;
    }

    @Override
    public Rect getDstRect(boolean scalable) {
        View selectedView = getTargetView();

        if (selectedView != null) {
            View imgView = selectedView.findViewById(this.grid.imageViewId);
            Rect imgRect = new Rect();
            Rect selectedRect = new Rect();
            Rect gridRect = new Rect();

            if (imgView.getGlobalVisibleRect(imgRect)) {
                selectedView.getGlobalVisibleRect(selectedRect);
                this.grid.getGlobalVisibleRect(gridRect);

                imgRect.left -= gridRect.left;
                imgRect.right -= gridRect.left;
                imgRect.top -= gridRect.top;
                imgRect.bottom -= gridRect.top;

                // The scaled frame insets are used only when the caller asks for the scalable rect
                // and scaling is enabled; otherwise the plain insets apply.
                if ((scalable) && (isScaleEnabled())) {
                    imgRect.top -= getScaledFrameTop();
                    imgRect.left -= getScaledFrameLeft();
                    imgRect.right += getScaledFrameRight();
                    imgRect.bottom += getScaledFrameBottom();
                } else {
                    imgRect.top -= getFrameTop();
                    imgRect.left -= getFrameLeft();
                    imgRect.right += getFrameRight();
                    imgRect.bottom += getFrameBottom();
                }

                return imgRect;
            }

        }

        return null;
    }

    @Override
    public void drawTarget(Canvas canvas)
    {
        FocusedGridView.log.debug("drawChild");
        // The target child is painted again through the grid, then the draw callback can paint
        // over it.
        this.grid.drawChild(canvas, getTargetView(), this.grid.getDrawingTime());

        if (this.grid.drawCallback != null)
            this.grid.drawCallback.drawAfterChildren(canvas);
    }
}
