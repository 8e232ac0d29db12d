/*
 * Base for the app's screens. Each screen joins a shared static list when created and leaves it
 * when destroyed, which lets _exitSystem finish them all. A screen may also register cycle
 * listeners, and each of them is told when that screen is destroyed. The class also offers toasts,
 * a title-bar back handler and two file helpers: compressFile shrinks a picture to a JPEG, and
 * toBase64String turns a file into one line of Base64.
 */
package com.bradeno.driver.base;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Process;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.selsaza.core.imp.OnCycleListenerImp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity {

    /**
     * Every screen of the app that is open, so that _exitSystem can close them all.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    /**
     * These listeners belong to this screen alone and are told in onDestroy; no shown code removes
     * one.
     */
    private final List<OnCycleListenerImp> cycleListeners = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ACTIVITIES.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This screen leaves the list before its listeners run, so a listener that calls
        // _exitSystem won't finish it a second time.
        ACTIVITIES.remove(this);
        // The loop runs over a copy, so a listener that calls _addOnCycleListener while it is
        // being told doesn't throw ConcurrentModificationException.
        for (OnCycleListenerImp listener : new ArrayList<>(cycleListeners)) {
            listener.onDestroy();
        }
    }

    public void _addOnCycleListener(OnCycleListenerImp listener) {
        cycleListeners.add(listener);
    }

    public void _showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        _showToast(text);
    }

    /**
     * The title bar's back text (android:onClick in layout_titlebar).
     */
    public void onTitleBarBack(View view) {
        finish();
    }

    /**
     * Closes every open screen of the app; killProcess also ends the process.
     */
    public void _exitSystem(boolean killProcess) {
        // The loop runs over a copy because each screen removes itself from ACTIVITIES in its own
        // onDestroy.
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
        if (killProcess) {
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * A smaller JPEG of the image, at most 1280 px on its long side, in the cache folder.
     */
    public File compressFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size into outWidth and outHeight, without decoding any
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = 1;
        // The sample size doubles until the long side fits. For a 4000x3000 photo it goes 1, 2, 4,
        // since 4000/4 = 1000 is the first value at or under 1280, which gives 1000x750. A file
        // that can't be read leaves the size at -1, so the loop stops at once.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        // A file that can't be decoded comes back unchanged.
        if (bitmap == null) return file;
        // nanoTime in the name gives each call its own file in the cache folder.
        File out = new File(getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write error the caller still gets the original file.
            return file;
        }
        return out;
    }

    public String toBase64String(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized to the file's length at the moment it is opened.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked for, so the loop goes on until the buffer is
            // full or the stream ends. If the file shrank, only the bytes actually read are
            // encoded.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            // NO_WRAP keeps the whole result on one line, with no line breaks.
            return Base64.encodeToString(bytes, 0, read, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            // An empty string tells the caller that the read failed.
            return "";
        }
    }
}
