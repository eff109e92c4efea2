/*
 * Computes the render view's width and height from its measure specs and a scaling mode, returned
 * as [width, height]. Mode 6 fills the spec sizes. Modes 2, 3 and 4 enlarge the emulated size,
 * mode 5 fits it to the space, and other modes keep it at 1x. The result is clamped to the space
 * and corrected back to the emulated aspect ratio.
 */
package cn.elreza.emulator.mame.all.scale;

import android.view.View;

import cn.elreza.emulator.mame.all.core.Emulator;
import cn.elreza.ko.log.Logger;

import java.util.ArrayList;

public class ViewScaler {

    private static final Logger LOG = Logger.getLogger(ViewScaler.class);

    public static final ArrayList<Integer> computeScaledSize(int widthMeasureSpec, int heightMeasureSpec, int scalingMode) {
        int measuredWidth = 0;
        int measuredHeight = 0;

        // 6: 直接拉伸到可用区域
        if (scalingMode == 6) {
            measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        } else {
            int sizeX = Emulator.getEmulatedWidth();
            int sizeY = Emulator.getEmulatedHeight();

            // 2/3/4: 固定放大 1.5/2/2.5 倍
            if (scalingMode == 2) {
                // Compound assignment casts back to int, so the result truncates: a width of 255
                // becomes 382, not 382.5.
                sizeX *= 1.5f;
                sizeY *= 1.5f;
            } else if (scalingMode == 3) {
                sizeX *= 2;
                sizeY *= 2;
            } else if (scalingMode == 4) {
                sizeX *= 2.5f;
                sizeY *= 2.5f;
            }

            int maxWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int maxHeight = View.MeasureSpec.getSize(heightMeasureSpec);

            // A spec size of 0 becomes 1, so mode 5 never divides by zero.
            maxHeight = maxHeight == 0 ? 1 : maxHeight;
            maxWidth = maxWidth == 0 ? 1 : maxWidth;

            float scaleFactor = 1.00f;
            // 5: 等比缩放到可用区域
            if (scalingMode == 5) {
                // Takes the smaller of the two fit ratios so both sides fit: 320x240 in 1080x1920
                // gives min(3.375, 8) = 3.375, so 1080x810.
                scaleFactor = Math.min((float) maxWidth / (float) sizeX, (float) maxHeight / (float) sizeY);
            }

            int scaledWidth = (int) (sizeX * scaleFactor);
            int scaledHeight = (int) (sizeY * scaleFactor);

            float surfaceRatio = ((float) sizeX / (float) sizeY);

            // Clamping each side separately can change the aspect ratio, which the block below
            // corrects.
            scaledWidth = Math.min(scaledWidth, maxWidth);
            scaledHeight = Math.min(scaledHeight, maxHeight);
            float scaledRatio = (float) scaledWidth / scaledHeight;

            float deltaRatio = Math.abs((scaledRatio - surfaceRatio));

            // Example: 320x240 in mode 3 gives 640x480; in 600x800 this clamps to 600x480 (ratio
            // 1.25 vs 1.333). newWidth is 640, over 600, so the width stays 600 and the height
            // becomes 450, giving 600x450.
            if (deltaRatio > 0.0000001) {
                int newWidth = (int) (surfaceRatio * scaledHeight);
                boolean needFixWidth = newWidth > scaledWidth;
                int newSizeX = newWidth;
                int newSizeY = scaledHeight;

                if (needFixWidth) {
                    // 宽度超出时以宽为准重新计算高度
                    newSizeX = scaledWidth;
                    int newHeight = (int) (scaledWidth / surfaceRatio);
                    if (newHeight <= scaledHeight) {
                        newSizeY = newHeight;
                    }
                }

                measuredWidth = newSizeX;
                measuredHeight = newSizeY;
            } else {
                measuredWidth = scaledWidth;
                measuredHeight = scaledHeight;
            }
        }

        ArrayList<Integer> result = new ArrayList<Integer>();
        result.add(measuredWidth);
        result.add(measuredHeight);
        return result;
    }
}
