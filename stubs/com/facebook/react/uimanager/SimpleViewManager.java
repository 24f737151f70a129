// Stand-in for React Native's SimpleViewManager: a view manager with plain layout nodes.
package com.facebook.react.uimanager;

import android.view.View;

public abstract class SimpleViewManager<T extends View> extends BaseViewManager<T, LayoutShadowNode> {
}
