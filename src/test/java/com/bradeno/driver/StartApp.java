package com.bradeno.driver;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bradeno.driver.ui.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;

import java.io.FileOutputStream;

/**
 * The app's start, kept out of the test run (README): the launcher activity against the server
 * stand-in, the texts it shows once the first requests are back and, with native graphics, a PNG
 * of the screen at target/start.png.
 */
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + server.url());
        MainActivity home = start(MainActivity.class, null);
        final View screen = home.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("货单号:HY20261201"));
        System.out.println("== the home screen shows:");
        for (String text : texts(screen)) {
            if (!text.isEmpty()) System.out.println(text);
        }
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: target/start.png");
        }
    }
}
