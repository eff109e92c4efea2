/*
 * Two-method callback through which an action reports its failure or success.
 */
package cn.elreza.tv.gamebox;

public abstract interface ActionCallback
{
  public abstract void onFailure();
  
  public abstract void onSuccess();
}
