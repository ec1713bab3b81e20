package com.fenlenix.smarthomeapp.common;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Camera, crop and picture helpers for the feedback screens. The photo and the crop are files in
 * the app's cache, handed to the camera and crop apps through the app's FileProvider.
 */
public class ImageUtils {

    /**
     * Fixed names, so each new photo or crop overwrites the previous one in the same file.
     */
    private static final String CAMERA_FILE = "camera.jpg";
    private static final String CROP_FILE = "crop.jpg";

    /**
     * Camera intent whose photo getCameraCropIntent crops, or null when no camera app exists.
     */
    public static Intent getCameraIntent(Context context) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo to this file instead of returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(context, CAMERA_FILE));
        return resolved(context, intent);
    }

    /**
     * Square crop of the picture at uri, read back with getCroppedBitmap; null when no crop app
     * exists.
     */
    public static Intent getCropIntent(Context context, Uri uri) {
        // A crop that fails must not hand back the previous picture.
        imageFile(context, CROP_FILE).delete();
        Uri output = fileUri(context, CROP_FILE);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect ratio with a 300 by 300 pixel output gives the square crop.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // No bitmap comes back in the result intent, so the picture is read from the output file.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // The output is put in the clip too, so the write grant covers it.
        intent.setClipData(ClipData.newRawUri(CROP_FILE, output));
        return resolved(context, intent);
    }

    public static Intent getCameraCropIntent(Context context) {
        // Only meaningful after the camera intent has written its photo to CAMERA_FILE.
        return getCropIntent(context, fileUri(context, CAMERA_FILE));
    }

    /**
     * The last crop, or null when there is none.
     */
    public static Bitmap getCroppedBitmap(Context context) {
        File file = imageFile(context, CROP_FILE);
        // decodeFile can still return null when the file exists but holds no decodable image.
        return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90, so any transparency in the bitmap is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static Intent resolved(Context context, Intent intent) {
        // The grants let the chosen app read the source and write the output file.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }

    private static File imageFile(Context context, String name) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, name);
    }

    private static Uri fileUri(Context context, String name) {
        // The authority must match a FileProvider whose paths cover the images cache directory, or
        // getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFile(context, name));
    }
}
