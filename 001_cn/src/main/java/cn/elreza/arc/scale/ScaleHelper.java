/*
 * Works out the game view's measured size from the emulator's screen size, the scale type and the
 * space the layout offers. Type 6 with a game wider than tall fills the offered space. Every other
 * case scales the game size by the type's factor, fits it to the space for type 5, caps it to the
 * offered size and corrects it back to the game's aspect ratio. The result is {width, height}.
 */
package cn.elreza.arc.scale;

import android.view.View;

import cn.elreza.arc.Emulator;

public class ScaleHelper {

    public static final int[] computeSize(int widthMeasureSpec, int heightMeasureSpec, int scaleType) {
        Emulator.readScreenSize();
        int emuWidth = Emulator.getScreenWidth();
        int emuHeight = Emulator.getScreenHeight();
        // True when the game is wider than it is tall.
        boolean isPortScreen = emuWidth > emuHeight;
        int framebufferWidth, framebufferHeight;
        // 缩放类型6且游戏宽大于高时，直接使用窗口尺寸
        if (scaleType == 6 && isPortScreen) {
            framebufferWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            framebufferHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        } else {
            framebufferWidth = Emulator.getScreenWidth();
            framebufferHeight = Emulator.getScreenHeight();

            // 缩放类型2、3、4分别放大1.5、2、2.5倍
            if(scaleType == 2) {
                framebufferWidth = (int) (1.5f * framebufferWidth);
                framebufferHeight = (int) (1.5f * framebufferHeight);
            } else if(scaleType == 3) {
                framebufferWidth *= 2;
                framebufferHeight *= 2;
            } else if(scaleType == 4) {
                framebufferWidth = (int) (2.5f * framebufferWidth);
                framebufferHeight = (int) (2.5f * framebufferHeight);
            }

            // 获取窗口的规格尺寸
            int maxSurfaceWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int maxSurfaceHeight = View.MeasureSpec.getSize(heightMeasureSpec);

            // 防止0值传递参数
            maxSurfaceHeight = maxSurfaceHeight == 0 ? 1: maxSurfaceHeight;
            maxSurfaceWidth = maxSurfaceWidth == 0 ? 1 : maxSurfaceWidth;

            float multiplier = 1.0f;
            // 缩放类型5：按比例适配窗口
            if (scaleType == 5) {
                // Example: a 320x240 game offered 1280x1080 gives min(4.0, 4.5) = 4, so the view
                // is 1280x960.
                multiplier = Math.min(
                        (float) maxSurfaceWidth / framebufferWidth,
                        (float) maxSurfaceHeight / framebufferHeight);
            }
            // 计算视图尺寸
            int surfaceWidth = (int) (framebufferWidth * multiplier);
            int surfaceHeight = (int) (framebufferHeight * multiplier);

            float aspectRatio = ((float) framebufferWidth) / framebufferHeight;
            // Types other than 5 keep a multiplier of 1, so a scaled size larger than the offered
            // space is clipped here, which can change the ratio.
            surfaceWidth = Math.min(surfaceWidth, maxSurfaceWidth);
            surfaceHeight = Math.min(surfaceHeight, maxSurfaceHeight);
            // 当视图宽高比与帧缓存宽高比不满足一定的精度要求时，需要做进一步的处理
            if (Math.abs((float) surfaceWidth / surfaceHeight - aspectRatio) > 1e-7) {
                int targetSurfaceWidth = (int) (aspectRatio * surfaceHeight);
                int targetSurfaceHeight = surfaceHeight;
                // If ratio times height fits the width, only the width shrinks; otherwise the
                // width stays and the height is derived from it.
                boolean adjustHeight = targetSurfaceWidth > surfaceWidth;

                if (adjustHeight) {
                    targetSurfaceWidth = surfaceWidth;
                    targetSurfaceHeight = (int) (targetSurfaceWidth / aspectRatio);
                    if (targetSurfaceHeight > surfaceHeight) {
                        targetSurfaceHeight = surfaceHeight;
                    }
                }

                surfaceWidth = targetSurfaceWidth;
                surfaceHeight = targetSurfaceHeight;
            }

            // Outside the type 6 branch, the result is the fitted view size rather than the game's
            // own size.
            framebufferWidth = surfaceWidth;
            framebufferHeight = surfaceHeight;

        }
        return new int[]{framebufferWidth, framebufferHeight};
    }
}
