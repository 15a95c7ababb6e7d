/*
 * Shows the signed-in user's profile and lets the user edit fields, upload a new avatar or sign
 * out. The cached UserBean is shown at once, then doUpdateUserInfo fetches the account, overwrites
 * the bean, refreshes the views, saves it and broadcasts ACTION_UPDATE_USER_INFO. Edit screens
 * start for a result; onActivityResult passes every result to upPhotoView and reloads the account
 * on result code 2016. An avatar upload first asks the server for an upload token, then sends the
 * file with the Qiniu UploadManager. onBackPressed returns resultCode, so the caller can tell
 * whether the picture changed.
 */
package com.valtetor.conveniencemedical.act.personcenter;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.valtetor.conveniencemedical.ConvenienceMedicalApplication;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.bean.UserBean;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.MrCodeUtil;
import com.valtetor.conveniencemedical.views.upPhotoView.DoPicCapUtil;
import com.valtetor.conveniencemedical.views.upPhotoView.UpPhotoView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Set;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.api.CmaAccountService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasGender;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGoAccountResult;
import mobi.zendetro.medical.convenience.cmas.api.result.QiniuTokenResult;

import org.json.JSONObject;

@AutoInjecter.ContentLayout(R.layout.act_user_info)
public class UserInfoActivity extends BaseActivity {

    private static final String TAG = "ConvenienceMedical.UserInfoActivity";
    public static final int HANDLER_MSG_ID_UPDATE_USER_INFO = 1001;

    /**
     * Request codes given to startActivityForResult by the edit handlers below; onActivityResult
     * does not branch on them, only on the returned result code.
     */
    public static final int PHONE = 1203;
    public static final int NAME = 1204;
    public static final int SEX = 1205;
    public static final int AGE = 1206;

    /**
     * Account service proxy used by doUpdateUserInfo; setUpPhotoView asks CmaServiceHandler for
     * its own instance instead.
     */
    private CmaAccountService server = CmaServiceHandler.serviceOf(CmaAccountService.class);

    @AutoInjecter.ViewInject(R.id.name_text)
    private TextView name_text;
    @AutoInjecter.ViewInject(R.id.phone_text)
    private TextView phone_text;
    @AutoInjecter.ViewInject(R.id.sex_text)
    private TextView sex_text;
    @AutoInjecter.ViewInject(R.id.image_user_photo)
    private ImageView image_user_photo;
    @AutoInjecter.ViewInject(R.id.age_text)
    private TextView age_text;
    /**
     * Built once in initPhoto and shared by every displayImage call, so initPhoto must run before
     * the first avatar is shown.
     */
    private DisplayImageOptions options;
    private ImageLoader mImageLoader;
    private UpPhotoView upPhotoView;
    private UserBean userBean;
    private SharePreferenceWXUtil spWxData; //加载微信登录信息
    //友盟微信登录
    private UMSocialService mController;
    /**
     * url, key and token are written by the token request in setUpPhotoView and read by its
     * onAfter and by the upload callback; url is the address saved into userBean after a
     * successful upload.
     */
    private String url;
    private String key;
    private String token;

    /**
     * Returned by onBackPressed: stays 1000 unless an avatar upload succeeds, which sets it to
     * 1224.
     */
    private int resultCode = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spWxData = new SharePreferenceWXUtil(UserInfoActivity.this);
        init();
        // The social controller is only used by eventQuitLogin, to revoke the WeChat
        // authorization.
        mController = UMServiceFactory.getUMSocialService("com.umeng.login");
    }

    /**
     * Opens the photo picker; the chosen local path comes back through the onPhotoLinear callback
     * set in initPhoto.
     */
    public void UpPhoto(View v){
        upPhotoView.showView();
    }

    private void init ()
    {
        // The stored user id selects the cached login user; userBean may be null, and then nothing
        // is prefilled and the server refresh updates no views.
        String userid = BusinessUtils.getShareUserId(UserInfoActivity.this);
        userBean = BusinessUtils.getLoginUser(UserInfoActivity.this, userid);
        setPageTitle("个人信息");
        setleftButton(R.drawable.back, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setRightBtnVisible(View.GONE);
        // Must come before the cached avatar is displayed below, because it creates mImageLoader
        // and options.
        initPhoto();
        if (userBean != null)
        {
            mImageLoader.displayImage(userBean.getPicUrl(), image_user_photo, options);
            name_text.setText(userBean.getNAME());
            phone_text.setText(userBean.getTEL());
        }
        // Always refreshes from the server, even when a cached user was just shown.
        doUpdateUserInfo();
    }

    private void initPhoto()
    {
        upPhotoView = new UpPhotoView(UserInfoActivity.this);
        mImageLoader = ImageLoader.getInstance();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // A failed load and an empty URL both fall back to the default person picture.
        builder.showImageOnFail(R.drawable.my_person_default);
        builder.showImageForEmptyUri(R.drawable.my_person_default);
        builder.cacheOnDisk(true);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.cacheInMemory(true);
        builder.imageScaleType(ImageScaleType.NONE);
        // Rounds the avatar's corners with a 100 dp radius, converted to pixels for this screen.
        builder.displayer(new RoundedBitmapDisplayer(MrCodeUtil.dip2px(UserInfoActivity.this,100)));
        builder.considerExifParams(true);
        options = builder.build();
        upPhotoView.setOnPhotoLinear(new UpPhotoView.onPhotoLinear() {
            @Override
            public void selectPhoto(String Path) {
                Log.d("个人中心","本地路径"+Path);
                // A downscaled local preview is shown at once, before any upload, and stays if the
                // upload fails.
                image_user_photo.setImageBitmap(DoPicCapUtil.getSmallBitmap(Path));
                setUpPhotoView(Path);
            }
        });
    }
    /*
    * 修改密码
    * */
    public void eventChangePass (View view)
    {
        Intent intent = new Intent(UserInfoActivity.this, ChangePassActivity.class);
        startActivity(intent);

    }

    /**
     * 修改手机号
     */
    public void eventChangePhone (View view)
    {
        Intent intent = new Intent(UserInfoActivity.this, ChangePhoneActivity.class);
        intent.putExtra("title", "手机号");
        intent.putExtra("UserBean", userBean);
        startActivityForResult(intent, PHONE);
    }

    /**
     * 修改姓名
     */
    public void eventChangeName (View view)
    {
        // Name, sex and birth date all open ChangeUserActivity, told apart by the title extra and
        // the request code.
        Intent intent = new Intent(UserInfoActivity.this, ChangeUserActivity.class);
        intent.putExtra("title", "姓名");
        intent.putExtra("UserBean", userBean);
        startActivityForResult(intent, NAME);
    }

    /**
     * 修改性别
     */
    public void eventChangeSex (View view)
    {
        Intent intent = new Intent(UserInfoActivity.this, ChangeUserActivity.class);
        intent.putExtra("title", "性别");
        intent.putExtra("UserBean", userBean);
        startActivityForResult(intent, SEX);
    }

    /**
     * 修改出生日期
     */
    public void eventChangeAge (View view)
    {
        Intent intent = new Intent(UserInfoActivity.this, ChangeUserActivity.class);
        intent.putExtra("title", "出生日期");
        intent.putExtra("UserBean", userBean);
        startActivityForResult(intent, AGE);
    }

    /**
     * 退出登录
     */
    public void eventQuitLogin (View view)
    {
        showAlertDialog(0, "", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {

                // 清除微信登录信息
                spWxData.setUsingWXLogin(false);

                eventPlusOne("Exit-Account");
                // 推送停止
                if (!JPushInterface.isPushStopped(UserInfoActivity.this))
                {
                    JPushInterface.stopPush(UserInfoActivity.this);
                    JPushInterface.setAliasAndTags(getApplicationContext(), "nologin", null, mAliasCallback);
                }
                // Clears the stored user id, the key init uses to look up the cached user.
                BusinessUtils.setShareUserId(UserInfoActivity.this, null);
                dialog.dismiss();
                // Lets other screens registered with the local broadcast manager react to the
                // sign-out.
                LocalBroadcastManager.getInstance(UserInfoActivity.this).sendBroadcast(new Intent(ACTION_QUIT_LOGIN));
                // 取消授权
                mController.deleteOauth(UserInfoActivity.this, SHARE_MEDIA.WEIXIN, new SocializeListeners.SocializeClientListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(int status, SocializeEntity entity) {

                    }
                });

                // The activity finishes without waiting for deleteOauth; its listener ignores the
                // outcome.
                UserInfoActivity.this.finish();

            }
        }, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();

            }
        }, "是否确定退出登录?");

    }


    private static final int MSG_SET_ALIAS = 1001;
    /**
     * Code 0 needs nothing, code 6002 schedules a retry of the same alias through mHandler, and
     * any other code gets no retry.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {

            switch (code) {

                case 0:
                    break;
                case 6002:
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                default:

                    String logs = "Failed with errorCode = " + code;

                    break;
            }

        }

    };

    private AliaHandler mHandler = new AliaHandler();

    @Override
    protected void onDestroy() {
        // Drops a pending alias retry so the handler makes no JPush call after the activity is
        // destroyed.
        mHandler.removeMessages(MSG_SET_ALIAS);
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    private class AliaHandler extends android.os.Handler {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {

                case MSG_SET_ALIAS:
                    System.out.println("Set alias in handler.");


                    System.out.println("别名设置成功");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null, mAliasCallback);

                    break;

                default:
                    System.out.println("Unhandled msg - " + msg.what);
                    System.out.println("别名设置失败");

                    break;
            }

        }
    }

    /**
     * Reloads the account from the server and pushes the result into userBean, the views and the
     * stored login user.
     */
    private void doUpdateUserInfo()
    {

        server.goAccount(new CmaResult<CmasControlResult<CmasGoAccountResult>>() {

            @Override
            public boolean onBefore()
            {
                // Non-cancellable progress dialog, closed again in onAfter.
                showProgressDialog("更新用户信息...", false);
                return true;
            }

            @Override
            public void onResult(CmasControlResult<CmasGoAccountResult> result)  throws Throwable
            {
                if (result.isSuccessful())
                {
                    if (userBean != null)
                    {
                        userBean.setNAME(result.getResult().getRealName()); // 姓名
                        // The ID number is cleared and GRZL set to "1" on every successful
                        // refresh, whatever the server returned.
                        userBean.setIDNUM("");//身份证号
                        userBean.setGRZL("1");
                        userBean.setSex(result.getResult().getGender());
                        userBean.setAge(result.getResult().getDoctorBirthday());
                        userBean.setPicUrl(result.getResult().getAvatarUrl());
                        userBean.setTEL(result.getResult().getMobile());

                        // Any gender other than MALE, including null, shows the female label.
                        if(userBean.getSex() == CmasGender.MALE){
                            sex_text.setText("男");
                        }
                        else{
                            sex_text.setText("女");
                        }
                        name_text.setText(userBean.getNAME());
                        phone_text.setText(userBean.getTEL());
                        // Shows the age in years computed from the birth date string; an empty
                        // date leaves age_text unchanged.
                        if(!TextUtils.isEmpty(userBean.getAge())){
                            age_text.setText(String.valueOf(MrCodeUtil.getAge(MrCodeUtil.StringToDate(userBean.getAge()))));
                        }
                        mImageLoader.displayImage(userBean.getPicUrl(),image_user_photo, options);
                        // Saves the refreshed bean so the next init starts from these values.
                        BusinessUtils.setLoginUser(UserInfoActivity.this, userBean);

                    }

                    // broadcast user info
                    LocalBroadcastManager.getInstance(UserInfoActivity.this).sendBroadcast(
                            new Intent(ACTION_UPDATE_USER_INFO));
                }
                else
                {
                    // The "" + prefix turns a null error message into the text "null" instead of
                    // throwing.
                    MrCodeUtil.showToastShort(UserInfoActivity.this, "" + result.getErrorMessage());
                }
            }

            @Override
            public void onError(Throwable error)
            {

            }

            @Override
            public void onAfter()
            {
                dismisProgressDialog();
            }
        });
    }
    /**
     * Splits on every dot and keeps the last piece, e.g. "/sdcard/a.b/pic.jpg" gives ["/sdcard/a",
     * "b/pic", "jpg"] and so "jpg"; a path with no dot yields the whole path. The result is sent
     * with the token request.
     */
    public void setUpPhotoView(final String path)
    {
        final String[] pathParts =path.split("[.]");
        final String extensionName = pathParts[pathParts.length-1];
        CmaAccountService services = CmaServiceHandler.serviceOf(CmaAccountService.class);
        services.qiniuToken(new CmaResult<CmasControlResult<QiniuTokenResult>>() {
            @Override
            public boolean onBefore() {
               showProgressDialog("上传中...", false);
                // Clearing key and token means a failed request cannot reuse a previous upload's
                // credentials.
                key = null;
                token = null;
                return true;
            }
            @Override
            public void onResult(CmasControlResult<QiniuTokenResult> result)  throws Throwable
            {
                if (result.isSuccessful())
                {
                    url = result.getResult().getHeadUrl();
                    key = result.getResult().getKey();
                    token = result.getResult().getQntoken();
                }
            }
            @Override
            public void onError(Throwable error)
            {
                MrCodeUtil.showToastShort(UserInfoActivity.this, getString(R.string.net_error_hint));
                // Dismisses the dialog itself; onAfter also dismisses it if no token was stored.
                dismisProgressDialog();
            }
            // The upload starts here, after the token call has ended, and only with a key and
            // token that onResult stored for this call.
            @Override
            public void onAfter()
            {
                if (token == null) {
                    dismisProgressDialog();
                    return;
                }
                // A new UploadManager is made for each upload, using the application's shared
                // configuration.
                UploadManager uploadManager = new UploadManager(ConvenienceMedicalApplication.getConfig());
                // The trailing null passes no upload options.
                uploadManager.put(path, key, token,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                if (!info.isOK()) {
                                    MrCodeUtil.showToastShort(UserInfoActivity.this, "上传失败");
                                    dismisProgressDialog();
                                    return;
                                }
                                MrCodeUtil.showToastShort(UserInfoActivity.this,"上传成功");
                                // The server-side address from the token response replaces the
                                // bean's picture and is saved at once.
                                userBean.setPicUrl(url);
                                BusinessUtils.setLoginUser(UserInfoActivity.this, userBean);
                                resultCode =1224;//图片修改
                                //刷新图片
                                image_user_photo.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mImageLoader.displayImage(url, image_user_photo, options);
                                    }
                                },500);
                                dismisProgressDialog();
                            }
                        }, null);
            }
        },extensionName);
    }
    @Override
    public void onBackPressed()
    {
        Intent mIntent = new Intent();
        // The result must be set before super.onBackPressed, which finishes the activity; the
        // title-bar back button also goes through here.
        setResult(resultCode, mIntent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches upPhotoView first, so camera and gallery results get to the picker
        // whatever the request code.
        upPhotoView.ActivityResult(requestCode,resultCode,data);
        switch (resultCode){
            // An edit screen returning 2016 triggers a full reload from the server.
            case  2016:
                doUpdateUserInfo();
                break;
        }
    }

}
