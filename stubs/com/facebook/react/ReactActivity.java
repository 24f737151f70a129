// Stand-in for React Native's ReactActivity: here a plain Activity.
package com.facebook.react;

import android.app.Activity;

public class ReactActivity extends Activity {
}
