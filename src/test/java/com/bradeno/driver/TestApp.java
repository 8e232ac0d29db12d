package com.bradeno.driver;

import java.io.File;

/**
 * Adapts Robolectric's host to the app: it leaves nativeLibraryDir null, where SoLoader (inside
 * Fresco.initialize) needs a folder.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        File dir = new File(getCacheDir(), "native-libs");
        dir.mkdirs();
        getApplicationInfo().nativeLibraryDir = dir.getPath();
        super.onCreate();
    }
}
