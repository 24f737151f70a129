// Stand-in for React Native's BaseViewManagerDelegate, which applies the props shared by all views.
// The host's shared props are not part of this stand-in, so it applies none.
package com.facebook.react.uimanager;

import android.view.View;

public class BaseViewManagerDelegate<T extends View, U extends BaseViewManager<T, ? extends LayoutShadowNode>> {
  public BaseViewManagerDelegate(U viewManager) {
  }

  public void setProperty(T view, String propName, Object value) {
  }
}
