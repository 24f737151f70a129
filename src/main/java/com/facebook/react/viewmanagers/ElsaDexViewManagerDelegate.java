/*
 * Passes every property straight to the base delegate's setProperty. No ElsaDex-specific property
 * is handled here, so only the base view-manager properties take effect.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import com.facebook.react.uimanager.BaseViewManager;
import com.facebook.react.uimanager.BaseViewManagerDelegate;
import com.facebook.react.uimanager.LayoutShadowNode;

public class ElsaDexViewManagerDelegate<
    T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode> & ElsaDexViewManagerInterface<T>>
    extends BaseViewManagerDelegate<T, U> {
  public ElsaDexViewManagerDelegate(U viewManager) {
    super(viewManager);
  }
  @Override
  public void setProperty(T view, String propName, Object value) {
      super.setProperty(view, propName, value);  
  }
}
