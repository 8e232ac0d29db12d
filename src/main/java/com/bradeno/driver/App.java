/*
 * Starts Fresco once for the whole process, before any screen loads an image.
 */
package com.bradeno.driver;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fresco.initialize(this);
    }
}
