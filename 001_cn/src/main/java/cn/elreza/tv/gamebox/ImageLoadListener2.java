/*
 * Image loading listener whose start, completion and failure handlers are all empty, so attaching
 * it changes nothing about a load. Its constructor ignores the activity argument.
 */
package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener2
  extends SimpleImageLoadingListener
{
  ImageLoadListener2(SpecialDetailsActivity activity) {}
  
  @Override
  public void onLoadingStarted(String paramString, View paramView) {}
  
  @Override
  public void onLoadingComplete(String paramString, View paramView, Bitmap paramBitmap) {}
  
  @Override
  public void onLoadingFailed(String paramString, View paramView, FailReason reason) {}
}
