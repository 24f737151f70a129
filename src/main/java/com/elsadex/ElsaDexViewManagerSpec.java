/*
 * Empty SimpleViewManager subclass that ElsaDexViewManager specialises to ElsaDexView.
 */
package com.elsadex;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;

public abstract class ElsaDexViewManagerSpec<T extends View> extends SimpleViewManager<T> {
}
