// Stand-in for React Native's LayoutShadowNode: the layout node of a native view.
package com.facebook.react.uimanager;

public class LayoutShadowNode {
}
