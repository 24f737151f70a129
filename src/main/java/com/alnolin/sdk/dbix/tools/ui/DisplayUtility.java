/*
 * Returns the safe-area insets, in pixels, of Unity's current activity in top, right, bottom, left
 * order. On API 30 and above each side is the display-cutout inset plus the system-bar inset,
 * leaving out the bar part when the window has FLAG_FULLSCREEN; below API 30 all four are zero.
 */
package com.alnolin.sdk.dbix.tools.ui;

import android.app.Activity;
import android.graphics.Insets;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

public class DisplayUtility {


    /**
     * Get the Display Safe Area of the device this function is called on
     * @return Array of insets [top, right, bottom, left]
     */
    public static int[] LegoInterfaceToolsGetDisplaySafeAreas() {

        Activity activity = UnityPlayer.currentActivity;

        int top = 0;
        int right = 0;
        int bottom = 0;
        int left = 0;


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            View view = activity.getWindow().getDecorView();
            WindowInsets windowInsets = view.getRootWindowInsets();
            // The mask holds either the flag bit or zero, so immersiveMode is true only when
            // FLAG_FULLSCREEN is set: a 30 px top cutout and a 24 px status bar give top 54
            // normally and 30 in fullscreen.
            int mask = activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN;

            boolean immersiveMode = mask == WindowManager.LayoutParams.FLAG_FULLSCREEN;

            Insets cutoutInsets = windowInsets.getInsets(WindowInsets.Type.displayCutout());
            Insets barInsets = windowInsets.getInsets(WindowInsets.Type.systemBars());

            left = cutoutInsets.left + (immersiveMode ? 0 : barInsets.left);
            right = cutoutInsets.right + (immersiveMode ? 0 : barInsets.right);
            top = cutoutInsets.top + (immersiveMode ? 0 : barInsets.top);
            bottom = cutoutInsets.bottom + (immersiveMode ? 0 : barInsets.bottom);

        }




        return new int[] {top, right, bottom, left};

    }
}
