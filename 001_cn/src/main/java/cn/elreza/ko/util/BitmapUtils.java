package cn.elreza.ko.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import java.nio.ByteBuffer;

import cn.elreza.ko.log.Logger;

public class BitmapUtils {
	private static final Logger log = Logger.getLogger(BitmapUtils.class);
	private static float scale = 1f;

	/**
	 * 获得屏幕宽度
	 * 
	 * @param activity activity对象
	 * @return 屏幕宽度
	 */
	public static int getScreenWidth(Activity activity) {
		// Queries the display on every call, unlike the DeviceInfo cache.
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 从pixels中区取建立一个bitmap
	 * 
	 * @param pixels pixels
	 * @param width 宽度
	 * @param height 高度
	 * @return 生成的bitmap
	 */
	public static Bitmap createBitmapFromBuffer(ByteBuffer pixels, int width, int height) {
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		// Copies from the buffer's current position and needs width*height*2 bytes, e.g. 153600
		// for 320x240, or the call throws.
		bmp.copyPixelsFromBuffer(pixels);
		return bmp;
	}

	/**
	 * 从pixels中区取建立一个bitmap
	 * 
	 * @param pixels pixels
	 * @param width 宽度
	 * @param height 高度
	 * @return 生成的bitmap
	 */
	public static Bitmap createBitmapFromPixels(int[] pixels, int width, int height) {
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		// Stride equals width, so pixels must hold width*height packed ARGB ints starting at index
		// 0.
		canvas.drawBitmap(pixels, 0, width, 0, 0, width, height, false, null);
		return bmp;
	}
}
