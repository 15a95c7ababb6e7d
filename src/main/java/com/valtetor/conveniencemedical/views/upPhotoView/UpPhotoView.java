/*
 * Shows a popup at the bottom of the screen for taking a photo with the camera or picking one from
 * the gallery, and passes the chosen image's file path to a listener. Each of the two image
 * buttons dismisses the popup and starts an activity for a result under its own request code. For
 * the camera, the target file is kept in photoFile between the click and the result, and
 * ActivityResult reads it back from there.
 */
package com.valtetor.conveniencemedical.views.upPhotoView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.io.File;

import mobi.zendetro.cma.R;

/**
 * 上传头像的选择窗口：拍照或从相册选择，选好的图片路径交给 onPhotoLinear。
 * 所在的 Activity 须在 onActivityResult 中调用 ActivityResult。
 */
public class UpPhotoView {

    /**
     * Request codes given to startActivityForResult; ActivityResult ignores every other code, so
     * the host can pass it all of its results.
     */
    public static final int TAKE_PHOTO = 3021;
    public static final int PICK_PHOTO = 3022;

    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private File photoFile;
    /**
     * Stays null until setOnPhotoLinear is called; while it is null, ActivityResult returns
     * without doing anything.
     */
    private onPhotoLinear OnPhotoLinear;

    public interface onPhotoLinear {
        void selectPhoto(String Path);
    }

    public void setOnPhotoLinear(onPhotoLinear onPhotoLinear) {
        OnPhotoLinear = onPhotoLinear;
    }

    public UpPhotoView(Activity activity) {
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.up_photo_popwindow_layout, null);
        view.findViewById(R.id.take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs only after a click, and by then the constructor has assigned
                // mPopupWindow.
                mPopupWindow.dismiss();
                // The file name carries the current milliseconds, so each capture gets its own
                // file in the app's external cache directory.
                photoFile = new File(mActivity.getExternalCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app writes the full picture into this file, and ActivityResult later
                // checks that the file exists.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                mActivity.startActivityForResult(intent, TAKE_PHOTO);
            }
        });
        view.findViewById(R.id.pick_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                mActivity.startActivityForResult(intent, PICK_PHOTO);
            }
        });
        view.findViewById(R.id.cancel_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        // Full width, with the height wrapping the layout.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable, with a transparent background set, lets the popup take the back key and
        // close on touches outside it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showView() {
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Cancelled results are dropped. A camera result yields photoFile's path only if the file
     * exists. A gallery result is resolved from the returned content URI by DoPicCapUtil.getPath,
     * and the listener is called only when a path comes back non-null.
     */
    public void ActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || OnPhotoLinear == null) {
            return;
        }
        String path = null;
        if (requestCode == TAKE_PHOTO && photoFile != null && photoFile.exists()) {
            path = photoFile.getPath();
        } else if (requestCode == PICK_PHOTO && data != null && data.getData() != null) {
            path = DoPicCapUtil.getPath(mActivity, data.getData());
        }
        if (path != null) {
            OnPhotoLinear.selectPhoto(path);
        }
    }
}
