/*
 * A Dialog built with the app's dialog style and the layout_loading content; it adds no other
 * logic.
 */
package com.bradeno.driver.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.bradeno.driver.R;

public class LoadingDialog extends Dialog {
    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.layout_loading);
    }
}
