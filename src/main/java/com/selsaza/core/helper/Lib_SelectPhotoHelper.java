/*
 * Starts the system photo picker or the camera for a result, then turns the result into a file in
 * the app cache's photos folder and hands it to a listener. Callers first call a start method and
 * then forward their onActivityResult to _onActivityResult. The camera path depends on the
 * cameraFile set by the start call on this same instance. When both target sizes are positive, the
 * file is overwritten with a centre-cropped, scaled JPEG before delivery.
 */
package com.selsaza.core.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks a photo from the album or takes one with the camera, and hands it on as a file; with a
 * size given, the photo's centred part of that shape is scaled to that size first.
 */
public class Lib_SelectPhotoHelper {

    /**
     * The codes that callers pass back to _onActivityResult to tell the two flows apart.
     */
    public static final int REQUEST_SELECT_PHOTO = 7001;
    public static final int REQUEST_TAKE_PHOTO = 7002;

    private final Activity activity;
    private final int width;
    private final int height;
    /**
     * Where the camera writes the photo being taken.
     */
    private File cameraFile;

    public Lib_SelectPhotoHelper(Activity activity) {
        this(activity, 0, 0);
    }

    public Lib_SelectPhotoHelper(Activity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    public interface onDataListener {
        void onPhoto(File file);
    }

    public void _startSelectPhoto(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

    public void _startTakePhoto(Activity activity) {
        cameraFile = newFile();
        // The camera writes into cameraFile through a content Uri. The authority has to match the
        // app's declared FileProvider, and the write flag lets the camera app use the Uri.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    /**
     * Hands the picked or taken photo to the listener; other request codes and cancelled results
     * are ignored.
     */
    public void _onActivityResult(int requestCode, int resultCode, Intent data, onDataListener listener) {
        // A cancelled or failed result delivers nothing and leaves cameraFile as it was.
        if (resultCode != Activity.RESULT_OK) return;
        File file;
        try {
            // A picked photo is copied from its content Uri into a new cache file, so the listener
            // gets a plain file in both flows.
            if (requestCode == REQUEST_SELECT_PHOTO && data != null && data.getData() != null) {
                file = newFile();
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read returns no more bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            } else if (requestCode == REQUEST_TAKE_PHOTO && cameraFile != null) {
                file = cameraFile;
            } else {
                return;
            }
            // A zero or negative size, as set by the one-argument constructor, skips scaling.
            if (width > 0 && height > 0) scale(file);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        listener.onPhoto(file);
    }

    private void scale(File file) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) throw new IOException("not an image: " + file);
        // The centred part with the asked-for shape, so the photo is not stretched
        float ratio = Math.min((float) bitmap.getWidth() / width, (float) bitmap.getHeight() / height);
        int cropWidth = (int) (width * ratio), cropHeight = (int) (height * ratio);
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropWidth) / 2,
                (bitmap.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, width, height, true);
        try (OutputStream out = new FileOutputStream(file)) {
            // Re-encodes as JPEG at quality 90 over the same file, so the unscaled bytes are
            // replaced.
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private File newFile() {
        File dir = new File(activity.getCacheDir(), "photos");
        dir.mkdirs();
        // The nanoTime stamp gives each new photo its own file name.
        return new File(dir, "photo_" + System.nanoTime() + ".jpg");
    }
}
