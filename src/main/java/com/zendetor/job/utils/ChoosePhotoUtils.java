package com.zendetor.job.utils;

import android.app.Activity;
import android.content.Intent;

/** Opens the system picker for one image or video; the pick returns to onActivityResult. */
public class ChoosePhotoUtils {

    public static void takePhoto(Activity activity, boolean single, boolean isImage, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(isImage ? "image/*" : "video/*");
        activity.startActivityForResult(intent, requestCode);
    }
}
