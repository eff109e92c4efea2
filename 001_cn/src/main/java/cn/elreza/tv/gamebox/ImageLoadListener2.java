package cn.elreza.tv.gamebox;

import android.graphics.Bitmap;
import android.view.View;

/**
 * All three overrides are empty and the activity argument is not stored.
 */
class ImageLoadListener2
  extends com.a.a.b.f.c
{
  ImageLoadListener2(SpecialDetailsActivity activity) {}
  
  @Override
  public void a(String paramString, View paramView) {}
  
  @Override
  public void a(String paramString, View paramView, Bitmap paramBitmap) {}
  
  @Override
  public void a(String paramString, View paramView, com.a.a.b.a.b reason) {}
}
