/*
 * Declares no methods beyond those inherited from ViewManagerWithGeneratedInterface.
 */
package com.facebook.react.viewmanagers;

import android.view.View;

import com.facebook.react.uimanager.ViewManagerWithGeneratedInterface;

public interface ElsaDexViewManagerInterface<T extends View> extends ViewManagerWithGeneratedInterface {
  
}
