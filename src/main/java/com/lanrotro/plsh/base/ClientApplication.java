/*
 * Application subclass that initializes push, crash reporting, sharing, the chat helper and the
 * image loader when the process starts, then acts as a process-wide holder reached through
 * getInstance() or the static applicationContext. It carries session beans (user info, customer
 * number, pay bean) that other code reads and replaces through getters and setters. At most one
 * progress dialog is tracked at a time: each show method dismisses the tracked one before creating
 * another. Two separate activity registries exist, activitys (deduplicated, used by addActivity,
 * removeActivity and exitApp) and mList (append-only, used by addActivityNew, exitExceptLast and
 * exitAll). Storage helpers build directories under the app label on external storage and create
 * them on demand.
 */
package com.lanrotro.plsh.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.os.Vibrator;
import android.support.multidex.MultiDex;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lanrotro.plsh.R;
import com.lanrotro.plsh.activity.huanxin.DemoHelper;
import com.lanrotro.plsh.activity.huanxin.Preferences;
import com.lanrotro.plsh.beans.CustomerNumber;
import com.lanrotro.plsh.http.Constant;
import com.lanrotro.plsh.beans.PayBean;
import com.lanrotro.plsh.util.CatchUnKnowException;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ClientApplication extends Application {
	/**
	 * Assigned in onCreate, so static callers see null until the Application has been created.
	 */
	public static Context applicationContext;
	private static ClientApplication instance;

	private static HashMap<Integer, Notification> notificationMap;
	private static NotificationManager notificationManager;
	private UserInfo userInfo;
	private CustomerNumber customerNumber;

	protected InputMethodManager inputManager;
	private Context mContext;
	/**
	 * Registry for addActivityNew, exitExceptLast and exitAll; it accepts duplicates, and entries
	 * leave it only through the clear in exitAll.
	 */
	public List<Activity> mList = new LinkedList<Activity>();
	public Vibrator mVibrator;
	/**
	 * Keeps EMClient.init in initEasemob to at most one run per Application instance.
	 */
	private boolean isInit = false;
	/**
	 * The one dialog the show methods track; set to null by dismissProgressDialog once dismissed.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Deduplicated registry used by addActivity, removeActivity and exitApp; it is created in
	 * onCreate, so it exists only after that runs.
	 */
	private List<Activity> activitys;
	private PayBean payBean;

	@Override
	public void onCreate() {
		super.onCreate();
		applicationContext = this;
		mContext = this;
		instance = this;
		userInfo = new UserInfo();
		payBean = new PayBean();
		customerNumber = new CustomerNumber();
		JPushInterface.setDebugMode(false); // 关闭日志
		JPushInterface.init(this); // 初始化 JPush

		if (Build.VERSION.SDK_INT>=24){
			StrictMode.VmPolicy.Builder vmBuilder = new StrictMode.VmPolicy.Builder();
			StrictMode.setVmPolicy(vmBuilder.build());
		}

		//init crash crash数据上报
		CatchUnKnowException crashHandler = CatchUnKnowException.getInstance() ;
		// 注册crashHandler
		crashHandler.init(getApplicationContext()) ;

		//Bugly 崩溃数据统计, uploads go to the server setting
		CrashReport.setServerUrl(Constant.SERVER + "bugly");
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

		// 友盟
		Config.DEBUG = true;
		// Creates the share API instance; the block after it registers the Weixin platform keys.
		UMShareAPI.get(this);
		{
			PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

		}

		activitys = new ArrayList<Activity>();

		// Public so other code can vibrate through the application object without looking the
		// service up again.
		mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
		Preferences.init(this);

		//环信
		DemoHelper.getInstance().init(this);


		//使用ImageLoader
		initImageLoader(getApplicationContext());

	}

	/**
	 * 初始化ImageLoader
	 *
	 * @see ImageLoader
	 */
	public static void initImageLoader(Context context) {
		// Must run before ImageLoader is used anywhere, which is why onCreate calls it. Threads
		// run at NORM_PRIORITY - 2 (5 - 2 = 3), memory keeps one size per image URI, disk files
		// are named by MD5 hash, and the disk cache holds 50 * 1024 * 1024 = 52,428,800 bytes.
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// 设置硬盘缓存大小，单位是字节byte，50M
		config.diskCacheSize(50 * 1024 * 1024);
		// LIFO runs the most recently queued load first, so images that were requested last are
		// fetched before older queued ones.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
		config.writeDebugLogs();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config.build());
	}

	/**
	 * 配置easemob
	 *
	 */
	private void initEasemob() {
		// Application.onCreate runs in every process of the app, so this returns early unless the
		// current process name equals the package name, which limits chat setup to the main
		// process.
		int pid = android.os.Process.myPid();
		String processAppName = getAppName(pid);
		if (processAppName == null || !processAppName.equalsIgnoreCase(mContext.getPackageName())) {
			return;
		}
		if (!isInit) {
			EMOptions options = new EMOptions();
			options.setAppKey("YOUR_EASEMOB_APP_KEY");
			options.setAutoLogin(true);
			// 默认添加好友时，是不需要验证的，改成需要验证
			options.setAcceptInvitationAlways(false);
			//设置是否需要已读回执
			options.setRequireAck(true);

			//设置是否需要已送达回执
			options.setRequireDeliveryAck(true);
			//设置群组加入是否自动同意
			options.setAutoAcceptGroupInvitation(false);
			//设置退出群组不删除聊天记录
			options.setDeleteMessagesAsExitGroup(false);
			//允许聊天室的管理员离开聊天室的时候不销毁
			options.allowChatroomOwnerLeave(true);
			EMClient.getInstance().init(mContext, options);
			EMClient.getInstance().setDebugMode(true);
			isInit = true;
		}

	}

	/**
	 * Scans the running processes for the given pid and returns its process name, or null if no
	 * entry matches.
	 */
	private String getAppName(int pid) {
		String processName = null;
		ActivityManager am = (ActivityManager) mContext.getSystemService(ACTIVITY_SERVICE);
		List l = am.getRunningAppProcesses();
		Iterator i = l.iterator();
		while (i.hasNext()) {
			ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
			try {
				if (info.pid == pid) {
					processName = info.processName;
					return processName;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return processName;
	}

	public static ClientApplication getInstance() {
		return instance;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}
	public CustomerNumber getCustomerNumber() {
		return customerNumber;
	}
	public void setCustomerNumber(CustomerNumber customerNumber) {
		this.customerNumber = customerNumber;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}


	public PayBean getPayBean() {
		return payBean;
	}

	public void setPayBean(PayBean payBean) {
		this.payBean = payBean;
	}

    /**
     * Parses a JSON array into a list of clz, one element per array item, in array order. Any
     * other JSON value gives an empty list.
     */
    public static <T> ArrayList<T> dealData(String result, Class<T> clz) {
        // Malformed text makes the parse call throw rather than returning an empty list. Each
        // element is converted independently, so "[{...},{...}]" yields two objects of clz, while
        // "{}" or "5" yield an empty list.
        ArrayList<T> ls = new ArrayList<>();
        Gson gson = new Gson();
        JsonParser parser = new JsonParser();
        JsonElement el = parser.parse(result);
        if (el.isJsonObject()) {
            el.getAsJsonObject();
        }
        JsonArray ja = new JsonArray();
        if (el.isJsonArray()) {
            ja = el.getAsJsonArray();
        }
        Iterator<JsonElement> it = ja.iterator();
        while (it.hasNext()) {
            JsonElement e = it.next();
            T f = gson.fromJson(e, clz);
            ls.add(f);
        }
        return ls;
    }

	/**
	 * 用于提升方法数, 以免出现 方法总数超过65535
	 */
	@Override
	protected void attachBaseContext(Context base) {
		// MultiDex.install has to run here, before onCreate and before any class from a secondary
		// dex file is loaded.
		super.attachBaseContext(base);
		MultiDex.install(this);
	}
	
	/**
	 * Dismisses the tracked dialog, then shows a spinner dialog whose content is swapped for
	 * loading_dialog with a frame animation. The animation is started in a posted Runnable so it
	 * runs after the view is attached. The back key cancels the dialog but touches outside do not.
	 * msg must not be null because toString is called on it.
	 */
	public ProgressDialog showProgressDialog(Context mContext, String msg) {
		if (mProgressDialog != null) {
			dismissProgressDialog();
		}
		ProgressDialog dialog = new ProgressDialog(mContext);
		dialog.setMessage(msg.toString());
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		mProgressDialog = dialog;
		mProgressDialog.show();

		//必须在 ProgressDialog.show()后定义  不然show()会覆盖setContentView
		View view = View.inflate(this, R.layout.loading_dialog, null);

		dialog.setContentView(view);
		ImageView mImageView = (ImageView) view.findViewById(R.id.load_imgv);
		mImageView.setBackgroundResource(R.drawable.frame); //设置帧动画
		final AnimationDrawable mAnimation = (AnimationDrawable) mImageView.getBackground();
		mImageView.post(new Runnable() {

			@Override
			public void run() {
				mAnimation.start();
			}
		});

		return mProgressDialog;
	}


	/**
	 * Same steps as showProgressDialog(Context, String) but inflates loading_dialog1.
	 */
	public ProgressDialog showProgressDialog1(Context mContext, String msg) {
		if (mProgressDialog != null) {
			dismissProgressDialog();
		}
		ProgressDialog dialog = new ProgressDialog(mContext);
		dialog.setMessage(msg.toString());
		dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		mProgressDialog = dialog;
		mProgressDialog.show();

		//必须在 ProgressDialog.show()后定义  不然show()会覆盖setContentView
		View view = View.inflate(this, R.layout.loading_dialog1, null);

		dialog.setContentView(view);
		ImageView mImageView = (ImageView) view.findViewById(R.id.load_imgv);
		mImageView.setBackgroundResource(R.drawable.frame); //设置帧动画
		final AnimationDrawable mAnimation = (AnimationDrawable) mImageView.getBackground();
		mImageView.post(new Runnable() {

			@Override
			public void run() {
				mAnimation.start();
			}
		});

		return mProgressDialog;
	}

	/**
	 * Horizontal progress dialog with no custom layout; callers update its progress through the
	 * returned instance.
	 */
	public ProgressDialog showProgressDialogup(Context mContext, String msg) {
		if (mProgressDialog != null) {
			dismissProgressDialog();
		}

		ProgressDialog dialog = new ProgressDialog(mContext);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMessage(msg.toString());

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		mProgressDialog = dialog;
		mProgressDialog.show();

		return mProgressDialog;
	}

	/**
	 * Uses the progress_text string resource as the message.
	 */
	public ProgressDialog showProgressDialog(Context mContext) {
		String loadMsg = getResources().getString(R.string.progress_text);
		return showProgressDialog(mContext, loadMsg);
	}

	/**
	 * Uses the progress_text1 string resource as the message.
	 */
	public ProgressDialog showProgressDialog1(Context mContext) {
		String loadMsg = getResources().getString(R.string.progress_text1);
		return showProgressDialog1(mContext, loadMsg);
	}

	/**
	 * If the user cancelled the dialog, isShowing is false and the reference is kept until the
	 * next show method overwrites it.
	 */
	public void dismissProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			mProgressDialog = null;

		}
	}

	/**
	 * Shows a toast every time storage is not mounted, so getCameraCacheDir, for example, toasts
	 * twice: once here and once through getBaseExternalDir.
	 */
	public boolean isExternalStorageExit() {
		boolean exit = true;
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "未检测到设备SD卡", Toast.LENGTH_LONG).show();
			exit = false;
		}
		return exit;
	}

	/**
	 * Returns the label from the manifest, or null if the package lookup fails.
	 */
	public String getApplicationName() {
		PackageManager packageManager = null;
		ApplicationInfo applicationInfo = null;
		try {
			packageManager = getPackageManager();
			applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
			return packageManager.getApplicationLabel(applicationInfo).toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(); 
		}
		return null;
	}
	
	public String getBaseExternalDirPath() {
		return Environment.getExternalStorageDirectory() + File.separator;
	}

	/**
	 * Returns <external root>/<app label>, creating it if absent, or null when storage is not
	 * mounted.
	 */
	public File getBaseExternalDir() {
		File cacheDir = null;
		if (isExternalStorageExit()) {
			cacheDir = new File(Environment.getExternalStorageDirectory() + File.separator
					+ getApplicationName());
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
		}
		return cacheDir;
	}

	/**
	 * Gives <external root>/<app label>/camera, or null when storage is not mounted.
	 */
	public File getCameraCacheDir() {
		File cacheDir = null;
		if (isExternalStorageExit()) {
			cacheDir = new File(getBaseExternalDir(), "/camera");
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
		}
		return cacheDir;
	}

	/**
	 * Gives <external root>/<app label>/voice, or null when storage is not mounted.
	 */
	public File getVoiceCacheDir() {
		File cacheDir = null;
		if (isExternalStorageExit()) {
			cacheDir = new File(getBaseExternalDir(), "/voice");
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
		}
		return cacheDir;
	}

	/**
	 * File normalizes the slashes in "/cache/", which gives <external root>/<app label>/cache.
	 */
	public File getTempCacheDir() {
		File cacheDir = null;
		if (isExternalStorageExit()) {
			cacheDir = new File(getBaseExternalDir(), "/cache/");
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
		}
		return cacheDir;
	}

	/**
	 * 获取当前应用的版本号
	 */
	public String getAppVersion() {
		PackageManager packageManager = getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return packageInfo.versionName;
	}

	/**
	 * Returns false when the service is missing or neither Wi-Fi nor mobile info exists. Otherwise
	 * Wi-Fi is checked first and mobile only when Wi-Fi is not CONNECTED. Example: a tablet with
	 * disconnected Wi-Fi and no mobile info gets a null state and returns false. Other network
	 * types are not examined.
	 */
	public boolean isNetworkEnabled() {
		boolean enabled = true;
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null
				|| (connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null && connectivity
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null)) {
			enabled = false;
		} else {
			// 任一网络类型可能不存在（如仅WiFi的平板）
			NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			NetworkInfo.State state = wifiInfo == null ? null : wifiInfo.getState();
			if (!NetworkInfo.State.CONNECTED.equals(state)) {
				NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				state = mobileInfo == null ? null : mobileInfo.getState();
				if (!NetworkInfo.State.CONNECTED.equals(state)) {
					enabled = false;
				}
			}
		}
		return enabled;
	}


	/**
	 * An activity already in the list is not added again.
	 */
	public void addActivity(Activity activity){
		if(!activitys.contains(activity)){
			activitys.add(activity);
		}
	}

	public void removeActivity(Activity activity){
		if(activitys.contains(activity)){
			activitys.remove(activity);
		}
	}

	/**
	 * Finishes only the activities in activitys, not those in mList, then System.exit(0) ends the
	 * process.
	 */
	public void exitApp(){
		for(Activity activity:activitys){
			activity.finish();
		}
		System.exit(0);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		freeMem();
	}
	
	/**
	 * Reaches the runtime class through reflection. Any reflective failure, such as a runtime that
	 * lacks one of these methods, is caught and printed, and the steps after it inside the try are
	 * skipped.
	 */
	public static void freeMem(){
		try {
			//取出dalvik系统运行环境,并使用它的内存自动回收机制.
			Class<?> clazz = Class.forName("dalvik.system.VMRuntime");
			if (clazz == null){
				try {
					Thread.sleep(100);
					System.gc();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				//取出垃圾回收机制方法
				Runtime.getRuntime().freeMemory();
				Object vmRunTime = clazz.getMethod("getRuntime", new Class[0]).invoke(null, new Object[0]);
				//立即执行软引用回收机制
				clazz.getMethod("gcSoftReferences", new Class[0]).invoke(vmRunTime, new Object[0]);
				//在内存的终止完成之前暂停系统.
				clazz.getMethod("runFinalizationSync", new Class[0]).invoke(vmRunTime, new Object[0]);
				
				Runtime.getRuntime().gc();
				Runtime.getRuntime().runFinalization();
				
				Runtime.getRuntime().freeMemory();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * TelephonyManager may return null or an empty string here, depending on the SIM and the
	 * phone-state permission.
	 */
	public  String getPhoneNumber() {
		TelephonyManager mTelephonyMgr =  (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
		return mTelephonyMgr.getLine1Number(); // 获取本机号码
	}
	/**
	 * 添加Activity
	 */
	public void addActivityNew(Activity activity) {
		// Appends without any duplicate check.
		mList.add(activity);
	}
	/**
	 * 退出除最后一个以外的所有Activity
	 */
	public void exitExceptLast() {
		// Finishes every entry except the last one added; for [A, B, C] it finishes A and B and
		// leaves C. The list is not trimmed, so A and B stay in it.
		try {
			if (mList != null && mList.size() > 0) {
				if (mList.size() > 1) {
					for (int i = 0; i < mList.size() - 1; i++) {
						if (mList.get(i) != null) {
							mList.get(i).finish();
						}
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 退出所有Activity
	 */
	public void exitAll() {
		// If a finish call throws, the loop stops and clear is skipped, so the list keeps all its
		// entries.
		try {
			for (Activity activity : mList) {
				if (activity != null) {
					activity.finish();
				}
			}
			mList.clear();
		}catch (Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * 关闭输入法
	 *
	 */
	public void hideKeyboard(FragmentActivity activity) {

		// 取得系统输入服务的实例
		inputManager = (InputMethodManager) activity
				.getSystemService(FragmentActivity.INPUT_METHOD_SERVICE);
		// 强制隐藏键盘事件
		if (activity.getCurrentFocus() != null) {
			// Runs only when a view has focus. HIDE_NOT_ALWAYS leaves the keyboard open if it was
			// shown with SHOW_FORCED.
			inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

		}

	}


}
