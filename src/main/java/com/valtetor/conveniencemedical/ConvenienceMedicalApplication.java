/*
 * Sets up process-wide state when the app starts and offers shared services afterwards. onCreate
 * reads manifest meta-data into static fields, uses the inquiry and medical flags to build the
 * parallel tab label and icon lists, configures the image loader, and starts or stops push. If a
 * user is stored as logged in, it logs them in again, by WeChat third-party login or by password.
 * Static getters expose the flags, URL and upload configuration to the rest of the app, and a
 * lazily created Volley queue serves network requests. Meta-data must be read before the tabs are
 * built, since the tab set depends on it.
 */
package com.valtetor.conveniencemedical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.valtetor.conveniencemedical.act.base.BaseActivity;
import com.valtetor.conveniencemedical.act.base.util.CommonUtils;
import com.valtetor.conveniencemedical.act.base.util.ConstantValue;
import com.valtetor.conveniencemedical.act.base.util.MD5;
import com.valtetor.conveniencemedical.act.base.util.SharePreferenceUtil;
import com.valtetor.conveniencemedical.act.cfyz.receiver.AlarmReceiver;
import com.valtetor.conveniencemedical.act.personcenter.BindNumActivity;
import com.valtetor.conveniencemedical.act.personcenter.SharePreferenceWXUtil;
import com.valtetor.conveniencemedical.bean.UserBean;
import com.valtetor.conveniencemedical.util.BusinessUtils;
import com.valtetor.conveniencemedical.util.SelectHospitalUtil;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.zendetro.cma.api.CmaAuthenService;
import mobi.zendetro.cma.api.client.CmaResult;
import mobi.zendetro.cma.api.client.CmaServiceHandler;
import mobi.zendetro.medical.convenience.cmas.api.enums.CmasThirdAccountType;
import mobi.zendetro.medical.convenience.cmas.api.params.ThirdAccountInfo;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasControlResult;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasLoginResult;

import org.litepal.LitePalApplication;
import org.litepal.tablemanager.Connector;

public class ConvenienceMedicalApplication extends LitePalApplication {
	
	public static int width;
	public static int height;

	public static final int NONE = 0; // 无图片容量
	public static final int ONE_K = 1024; // 1K图片容量
	/**
	 * ONE_M is 1024 * 1024 = 1,048,576 bytes, so MAX_AVATAR_SIZE below comes to 2,097,152 bytes.
	 */
	public static final int ONE_M = ONE_K * 1024; // 一兆容量
	public static final int MAX_AVATAR_SIZE = ONE_M * 2; // 2M的默认图片容量
	public static final int REQ_CODE_PHOTO_CROP = 102;
	public static final String ACTION_CROP_IMAGE = "android.intent.action.CROP"; // 裁剪图片
	public static final String IMAGE_URI = "iamge_uri"; // image uri
	public static final String CROP_IMAGE_URI = "crop_image_uri"; // crop image uri

	public static final String TAG = "VolleyPatterns";
	/**
	 * Created on first use by getRequestQueue and null until then; cancelPendingRequests relies on
	 * that null to skip cancelling.
	 */
	private RequestQueue mRequestQueue;

	/**
	 * Parallel lists filled in onCreate: the label at index i goes with the drawable at index i,
	 * so any change must add to both lists in the same order.
	 */
	public static ArrayList<String> tabStr = new ArrayList<>();
	public static ArrayList<Integer> tabImgRes = new ArrayList<>();

	public String getVersionName() {
		return versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	private String versionName;
	private int versionCode;
	/**
	 * Stays RELEASE unless onCreate parses APP_ENVIRONMENT successfully.
	 */
	private static Environment ENVIRONMENT = Environment.RELEASE;
	/**
	 * Assigned only in getApplication, when it has to construct an instance itself.
	 */
	private static Map<Class<?>, List<Activity>> mapActivitys = null;
	private static ConvenienceMedicalApplication convenienceMedicalApplication;
	private SharePreferenceUtil mSharePreferenceUtil = null;
	private String jpush_key;
	private static String appUrl;
	
	public static Environment getEnvironment() {
		return ENVIRONMENT;
	}

	public static String getAppUrl() {
		return appUrl;
	}
	
	private static String Application_code;
	
	public static String getApplication_code() {
		return Application_code;
	}

	public static void setApplication_code(String application_code) {
		Application_code = application_code;
	}
	
	
	private static String manifestHospitalCode;
	
	public static String getManifestHospitalCode() {
		return manifestHospitalCode;
	}

	private static boolean isOpenInquiry = false; // 问诊模块是否开启 true-开启 false-关闭
	
	public static boolean isOpenInquiry() {
		return isOpenInquiry;
	}

	public static void setIsOpenInquiry(boolean isOpenInquiry) {
		ConvenienceMedicalApplication.isOpenInquiry = isOpenInquiry;
	}
	
	private static Configuration config;
	
	public static Configuration getConfig() {
		// Builds the upload configuration on demand if onCreate has not done so, for example when
		// its meta-data reading threw before buildQiniu ran.
		if(config==null)
		{
			buildQiniu();
		}
		
		return config;
	}

	public static void setConfig(Configuration config) {
		ConvenienceMedicalApplication.config = config;
	}

	private static boolean isOpenMedical = false;

	public static boolean isOpenMedical() {
		return isOpenMedical;
	}

	public static void setIsOpenMedical(boolean isOpen) {
		isOpenMedical = isOpen;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			
			// GET_META_DATA is needed for info.metaData to be filled in. A missing key makes
			// getString return null, and a null metaData bundle throws a NullPointerException that
			// the catch below absorbs.
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			manifestHospitalCode = info.metaData.getString("DEFAULT_HOSPITAL_CODE");
			setApplication_code(info.metaData.getString("APPLICATION_CODE"));
			// An empty code or the placeholder name means no hospital is fixed, so selection is
			// enabled; otherwise the manifest code becomes the default. Both branches are followed
			// by the OPEN_SELECTHOSPITAL assignment below, which sets openSelectHospital again.
			if(CommonUtils.isEmpty(manifestHospitalCode) || ("Convenience-Medical-Application").equals(manifestHospitalCode)){
				SelectHospitalUtil.openSelectHospital = true;
			}else{
				SelectHospitalUtil.defaultHospitalCode = manifestHospitalCode;
				SelectHospitalUtil.openSelectHospital = false;
			}
			// valueOf throws for a null or unknown name. The exception jumps to the catch, so
			// jpush_key, appUrl, the three flags and the Qiniu config are left unset and
			// ENVIRONMENT stays RELEASE.
			ENVIRONMENT = Environment.valueOf(info.metaData.getString("APP_ENVIRONMENT"));
			jpush_key = info.metaData.getString("JPUSH_APPKEY");
			appUrl = info.metaData.getString("APP_URL");
			// getBoolean yields false for a missing key, so an absent flag turns that feature off.
			Boolean isOpen = info.metaData.getBoolean("OPEN_SELECTHOSPITAL");
			setIsOpenMedical(info.metaData.getBoolean("OPEN_MEDICAL"));
			setIsOpenInquiry(info.metaData.getBoolean("OPEN_INQUIRY"));

			if (isOpen != null){
				SelectHospitalUtil.openSelectHospital = isOpen;
			}else {
				SelectHospitalUtil.openSelectHospital = false;
			}

			buildQiniu();

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Tab order depends on the two flags. With inquiry and medical both off the tabs are 首页,
		// 服务, 公告, 我的. With both on they are 首页, 公告, 问诊, 资讯, 我的, since 问诊 takes the place of 服务.
		tabStr.add("首页");
		tabImgRes.add(mobi.zendetro.cma.R.drawable.tab_home_selector);
		if(!isOpenInquiry()){
			tabStr.add("服务");
			tabImgRes.add(mobi.zendetro.cma.R.drawable.tab_fw_selector);
		}
		tabStr.add("公告");
		tabImgRes.add(mobi.zendetro.cma.R.drawable.tab_tzgg_selector);
		if(isOpenInquiry()){
			tabStr.add("问诊");
			tabImgRes.add(mobi.zendetro.cma.R.drawable.tab_img_selector);
		}
		if(isOpenMedical()){
			tabStr.add("资讯");
			tabImgRes.add(mobi.zendetro.cma.R.drawable.tab_zx_selector);
		}
		tabStr.add("我的");
		tabImgRes.add(mobi.zendetro.cma.R.drawable.tab_wd_selector);
		
		mSharePreferenceUtil = new SharePreferenceUtil(this);
		
		convenienceMedicalApplication = this;
		// Runs at start-up so the ImageLoader singleton is initialised before any screen displays
		// an image.
		initImageLoader(getApplicationContext());
		
		//取出手机操作系统版本，取出手机型号
		String osVersion;
		String modelName;
		osVersion = Build.VERSION.RELEASE;
		modelName = Build.MODEL;

		// 获取版本信息
		try {

			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			versionName = info.versionName;
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// On failure versionName becomes "9999" while versionCode keeps its default of 0.
			versionName = "9999";
		}
		
		// 初始化推送功能
		if(!TextUtils.isEmpty(jpush_key)){
			JPushInterface.setDebugMode(true);
			JPushInterface.init(getApplicationContext());
		}
		
		boolean isLogin = BusinessUtils.isLogined(getApplicationContext());
		if (isLogin) {
			// If the user has switched push messages off (getTogbtnMsg false) and push is still
			// running, it is stopped on each start.
			boolean ispush = mSharePreferenceUtil.getTogbtnMsg();
			if(!TextUtils.isEmpty(jpush_key)){
				if (!ispush && !JPushInterface.isPushStopped(this)) {
					JPushInterface.stopPush(this);
				}
			}
			SharePreferenceUtil spData = new SharePreferenceUtil(this);
			
			String userId = BusinessUtils.getShareUserId(this);
			
			UserBean userBean = BusinessUtils.getLoginUser(this, userId);
			final String username = userBean == null ? null : userBean.getTEL();
			final String password = spData.getPsw();
			
			// The saved plain password is hashed with MD5 before being sent, so login receives
			// md5Password. onBefore still checks the unhashed value for emptiness.
			String md5Password= MD5.GetMD5Code(password);
			
			// 判断是否是微信登录
			final SharePreferenceWXUtil spWxData = new SharePreferenceWXUtil(this);
			boolean isWXLogin = spWxData.getUsingWXLogin();
			// The choice between third-party and password login follows the flag saved at the last
			// login. The WeChat path reuses the ThirdAccountInfo stored then and passes its union
			// id.
			if (isWXLogin) {
				// 找到登录时存储的wxDatas
				final ThirdAccountInfo mThirdAccountInfo = spWxData.getWXThirdAccountInfo();
				CmaAuthenService authenService = CmaServiceHandler.serviceOf(CmaAuthenService.class);
				authenService.thirdLogin(new CmaResult<CmasControlResult<CmasLoginResult>>() {

					@Override
					public boolean onBefore() {
						return true;
					}

					@Override
					public void onResult(CmasControlResult<CmasLoginResult> result) throws Throwable {
						// On success the returned user and user id are saved, and
						// ACTION_LOGIN_SUCCESS is broadcast locally so open screens can react. Any
						// other result sends the user to bind a phone number, carrying the same
						// account info.
						if(result != null && result.isSuccessful() && result.getResult() != null){
							CmasLoginResult loginInfo = result.getResult();
							result.getResult().getUserId().replaceAll("-", "");
							BusinessUtils.setLoginUser(getApplication(), loginInfo);
							BusinessUtils.setShareUserId(getApplication(), loginInfo.getUserId());
							CommonUtils.showToastShort(getApplication(), "登录成功");
							LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent(BaseActivity.ACTION_LOGIN_SUCCESS));
							return;
						} else {
							// 跳转到绑定手机号界面
							Intent mIntent = new Intent(getApplication(), BindNumActivity.class);
							mIntent.putExtra("ThirdAccountInfo", mThirdAccountInfo);
							// started from the application context, so a new task is required
							mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(mIntent);
						}
					}

					@Override
					public void onAfter() {
					}

					@Override
					public void onError(Throwable e) {
						Toast.makeText(getApplication(), "服务器出现错误...", Toast.LENGTH_SHORT).show();
					}
				}, CmasThirdAccountType.TENCENT_WEIXIN, mThirdAccountInfo.getUnionId(),mThirdAccountInfo);
			} else {
				String terminalOSVersion = osVersion;// 终端操作系统版本
				String terminalModel = modelName;// 终端型号
				String pushToken = null;
				
				CmaAuthenService authenService = CmaServiceHandler.serviceOf(CmaAuthenService.class);

				authenService.login(new CmaResult<CmasControlResult<CmasLoginResult>>() {
					@Override
					public boolean onBefore() {
						
						// Rejects the call with a toast when there is no stored phone number or no
						// saved password. username is null when getLoginUser finds no user.
						if (TextUtils.isEmpty(username)) {
							CommonUtils.showToastShort(getApplication(), "用户名不能为空");
							return false;
						}

						if (TextUtils.isEmpty(password)) {
							CommonUtils.showToastShort(getApplication(), "密码不能为空");
							return false;
						}
						return true;
					}

					@Override
					public void onResult(CmasControlResult<CmasLoginResult> result) {
						
						// Three outcomes: success stores the session and broadcasts as the WeChat
						// path does; a non-null failed result shows the server's error through
						// ShowErrorMsg; a null result shows the network error hint.
						if(result != null && result.isSuccessful() && result.getResult() != null){
							CmasLoginResult loginInfo = result.getResult();
							
							BusinessUtils.setLoginUser(getApplication(), loginInfo);
							BusinessUtils.setShareUserId(getApplication(), loginInfo.getUserId());
							CommonUtils.showToastShort(getApplication(), "登录成功");
							LocalBroadcastManager.getInstance(getApplication()).sendBroadcast(new Intent(BaseActivity.ACTION_LOGIN_SUCCESS));
						} else if (result != null){
							BusinessUtils.ShowErrorMsg(getApplication(), result);
						} else {
							CommonUtils.showToastShort(getApplication(), getString(mobi.zendetro.cma.R.string.net_error_hint) + "，登录失败");
						}
					}

					@Override
					public void onError(Throwable e) {
						CommonUtils.showToastShort(getApplication(), getString(mobi.zendetro.cma.R.string.net_error_hint) + "，登录失败");
					}

					@Override
					public void onAfter() {
					}
				}, username, md5Password, terminalOSVersion, terminalModel, versionName, pushToken);
			}
			
			// Called whichever login branch ran, on every start with a logged-in user.
			AlarmReceiver.startAlarmManager(ConvenienceMedicalApplication.this);
		} else {
			// With no logged-in user, push is stopped if it is currently running.
			if(!TextUtils.isEmpty(jpush_key)){
					if (!JPushInterface.isPushStopped(this)) {
						JPushInterface.stopPush(this);
					}
			}
		}
		
		// Opens the LitePal database so its tables are created or upgraded at start-up rather than
		// on the first query.
		Connector.getDatabase();
	}
	
	public static void buildQiniu(){

		Configuration.Builder builder = new Configuration.Builder();

		// Example: a 1.5 MB file exceeds the 512 KB threshold and is uploaded in six 256 KB
		// chunks, while a 400 KB file goes up in a single request.
		builder.chunkSize(256 * 1024);//分片上传时，每片的大小
		builder.putThreshhold(512 * 1024);// 启用分片上传阀值
		builder.connectTimeout(10);// 链接超时（秒）
		builder.responseTimeout(60);// 服务器响应超时（秒）
		builder.zone(Zone.zone0);

		setConfig(builder.build());
	}

	public static ConvenienceMedicalApplication getApplication() {
		// Returns the instance stored by onCreate. If called before onCreate has run, it
		// constructs a bare instance and a fresh activity map instead.
		if (convenienceMedicalApplication == null) {
			convenienceMedicalApplication = new ConvenienceMedicalApplication();
			mapActivitys = new HashMap<>();
		}
		return convenienceMedicalApplication;
	}
	
	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}

		return mRequestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req, String tag) {

		// set the default tag if tag is empty
		req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

		VolleyLog.d("Adding request to queue: %s", req.getUrl());

		getRequestQueue().add(req);
	}

	
	public <T> void addToRequestQueue(Request<T> req) {
		// Always tags the request with TAG, and unlike the overload above it does not log the URL.
		req.setTag(TAG);

		getRequestQueue().add(req);
	}

	public void cancelPendingRequests(Object tag) {
		if (mRequestQueue != null) {
			mRequestQueue.cancelAll(tag);
		}
	}
	
	public RetryPolicy getRetryPolicy() {
		// The first timeout is 5000 ms with one retry. Volley adds timeout × multiplier before
		// each retry, so the retry waits 10,000 ms. A new object is returned on each call because
		// the policy counts retries per request.
		return new DefaultRetryPolicy(5000, 1, 1.0f);
	}
	
	public static void initImageLoader(Context context) {
		// This configuration tuning is custom. You can tune every option, you may tune some of them,
		// or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this);
		// method.
		File cacheDir;
		String status = android.os.Environment.getExternalStorageState();
		// With external storage mounted, images are cached under
		// ConstantValue.SD_PATH_CACHE_IMAGE; otherwise they go in the app's own cache directory.
		if (status.equals(android.os.Environment.MEDIA_MOUNTED)) {
			cacheDir = StorageUtils.getOwnCacheDirectory(context, ConstantValue.SD_PATH_CACHE_IMAGE);
		} else {
			cacheDir = StorageUtils.getIndividualCacheDirectory(context);
		}
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPoolSize(3);
		// NORM_PRIORITY - 2 is 5 - 2 = 3, so the three loader threads run below normal priority.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		// Keeps only one decoded size of each image in the 2 MB memory cache set below.
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCache(new UnlimitedDiscCache(cacheDir));
		config.memoryCacheSize(2 * 1024 * 1024);
		config.diskCacheSize(50 * 1024 * 1024);
		// Cached files are named after the hash code of the image URI.
		config.diskCacheFileNameGenerator(new HashCodeFileNameGenerator());
		config.imageDownloader(new BaseImageDownloader(context));
		config.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
		// Initialize ImageLoader with configuration.
		ImageLoaderConfiguration imageLoaderConfiguration = config.build();
		ImageLoader.getInstance().init(imageLoaderConfiguration);
	}
}
