/*
 * Builds a time-stamped JPEG path in an app folder under the shared Pictures directory and returns
 * it as a file Uri for the camera to write to. The folder is created when missing, but the photo
 * file itself is not created here.
 */
package com.fenlaza.i_flood.helpers;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names the files that the camera writes the report photos to.
 */
public class UploaderHelper {
    public static final int MEDIA_TYPE_IMAGE = 1;
    private static final String IMAGE_DIRECTORY_NAME = "i-flood";

    /**
     * A file Uri for a new photo, or null for a type other than MEDIA_TYPE_IMAGE or when the
     * folder can't be made.
     */
    public Uri getOutputMediaFileUri(int type) {
        File file = getOutputMediaFile(type);
        return file == null ? null : Uri.fromFile(file);
    }

    private File getOutputMediaFile(int type) {
        if (type != MEDIA_TYPE_IMAGE) {
            return null;
        }

        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // exists is checked first because mkdirs returns false for a folder that is already there.
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            return null;
        }

        // The name goes down to milliseconds, so two calls within the same second still get
        // different files, unless they fall in the same millisecond.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.getDefault()).format(new Date());
        return new File(mediaStorageDir, "IMG_" + timeStamp + ".jpg");
    }
}
