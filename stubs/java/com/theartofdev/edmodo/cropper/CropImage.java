// Stand-in for com.theartofdev.edmodo:android-image-cropper's CropImage (the library isn't served here).
// Only the member the app calls: the "crop" result is the picked image itself, handed on uncropped.
package com.theartofdev.edmodo.cropper;

import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    /** The extra the real crop activity puts its result under. */
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {}

    /** The result of the crop screen: here the image the intent carries, uncropped. */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        Uri uri = data.getParcelableExtra(CROP_IMAGE_EXTRA_RESULT);
        return new ActivityResult(uri != null ? uri : data.getData());
    }

    public static final class ActivityResult {
        private final Uri uri;

        public ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** The image to upload, null when the intent carried none. */
        public Uri getUri() {
            return uri;
        }
    }
}
