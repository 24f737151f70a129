// Stand-in for React Native's marker of view managers with a generated props interface.
package com.facebook.react.uimanager;

public interface ViewManagerWithGeneratedInterface {
}
