package com.valtetor.conveniencemedical.views.upPhotoView;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import com.valtetor.conveniencemedical.views.upPhotoView.DoPicCapUtil;
import java.io.File;

public class UpPhotoView {
    public static final int TAKE_PHOTO = 3021;
    public static final int PICK_PHOTO = 3022;
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private File photoFile;
    private onPhotoLinear OnPhotoLinear;

    public void setOnPhotoLinear(onPhotoLinear onPhotoLinear2) {
        this.OnPhotoLinear = onPhotoLinear2;
    }

    public UpPhotoView(Activity activity) {
        this.mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(2130903108, null);
        ((View)view.findViewById(2131230908)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                UpPhotoView.this.mPopupWindow.dismiss();
                UpPhotoView.this.photoFile = new File(UpPhotoView.this.mActivity.getExternalCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                intent.putExtra("output", Uri.fromFile(UpPhotoView.this.photoFile));
                UpPhotoView.this.mActivity.startActivityForResult(intent, 3021);
            }
        });
        ((View)view.findViewById(2131230909)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                UpPhotoView.this.mPopupWindow.dismiss();
                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                UpPhotoView.this.mActivity.startActivityForResult(intent, 3022);
            }
        });
        ((View)view.findViewById(2131230910)).setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                UpPhotoView.this.mPopupWindow.dismiss();
            }
        });
        this.mPopupWindow = new PopupWindow(view, -1, -2);
        this.mPopupWindow.setFocusable(true);
        this.mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showView() {
        this.mPopupWindow.showAtLocation(this.mActivity.getWindow().getDecorView(), 80, 0, 0);
    }

    public void ActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != -1 || this.OnPhotoLinear == null) {
            return;
        }
        String path = null;
        if (requestCode == 3021 && this.photoFile != null && this.photoFile.exists()) {
            path = this.photoFile.getPath();
        } else if (requestCode == 3022 && data != null && data.getData() != null) {
            path = DoPicCapUtil.getPath(this.mActivity, data.getData());
        }
        if (path != null) {
            this.OnPhotoLinear.selectPhoto(path);
        }
    }

    public static interface onPhotoLinear {
        public void selectPhoto(String var1);
    }
}

