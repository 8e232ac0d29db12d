package com.selsaza.core.app;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Dialog with a theme that can be anchored to an edge of the screen.
 */
public class Lib_BaseDialog extends Dialog {

    public Lib_BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Anchors the window at gravity, full width.
     */
    public void _setGravity(int gravity) {
        Window window = getWindow();
        window.setGravity(gravity);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
