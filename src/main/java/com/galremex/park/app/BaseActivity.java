/*
 * Gives the app's activities a shared lifecycle. onCreate locks portrait, calls the subclass's
 * setContentView(), binds views, builds the loading dialog and helpers, then calls init() and
 * records the activity in ActivityCollector. One LoadingDialog is shared by the show and dismiss
 * methods and is closed on every pause. Broadcasts registered through registerReceiver(String[])
 * reach handleReceiver(). The photo helpers keep the requested count and prior selection in
 * fields, so the camera-permission callback can resume takePic with the same values. logout()
 * clears chat, push, cookies and stored users before returning to LoginActivity.
 */
package com.galremex.park.app;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.uikit.TUIKit;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.imagePicker.NewImageGridActivity;
import com.galremex.library.view.LibraryCommonDialog;
import com.galremex.park.activity.LoginActivity;
import com.galremex.park.adapter.ImagePickerAdapter;
import com.galremex.park.util.ActivityCollector;
import com.galremex.library.util.GlideImageLoader;
import com.galremex.library.util.ImageManager;
import com.galremex.park.util.ParkHelper;
import com.galremex.library.util.SPUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.util.XmppService;
import com.galremex.park.view.CommonDialog;
import com.galremex.park.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply setContentView() and init(), and onCreate calls them in that order, filling
 * the shared fields in between.
 */
public abstract class BaseActivity  extends AppCompatActivity {
    /**
     * 设置内容
     */
    public abstract void setContentView();

    /**
     * 初始化
     */
    public abstract void init();

    /**
     * Both point at this activity once onCreate has run; before that, for example in a subclass's
     * field initializers, they are null.
     */
    public Context mContext; // 上下文
    public FragmentActivity mActivity; // 上下文
    /**
     * Created on the first registerReceiver(String[]) call and reused afterward; onDestroy
     * unregisters it only if it exists.
     */
    private InternalReceiver internalReceiver; // 接受到广播时的处理类
    public LoadingDialog loadingDialog; // 正在加载等数据进度提示框
    public LibraryHelper autoHelper; // 事务管理
    public ImageManager imageManager; // 图片加载管理


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 禁止横屏

        setContentView(); // 设置内容
        // Binding must follow setContentView() because ButterKnife looks the annotated views up in
        // the layout just inflated, which lets init() already use them.
        ButterKnife.bind(this);

        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessageText("加载中...");
        autoHelper = new LibraryHelper(this);

        imageManager = new ImageManager(this);


        mContext=this;
        mActivity=this;

        // Fetched before init(), so initImagePickerSingle() can use this field without fetching
        // the picker again.
        imagePicker = AppApplication.getImagePicker();


        // init() runs after every field above is set, so it may show the dialog or use the
        // helpers; the activity is added to ActivityCollector only after init() returns.
        init(); // 初始化

        // 添加到当前活动的Activity集合
        com.galremex.park.util.ActivityCollector.addActivity(this);
    }


    /**
     * 可取消的dialog
     */
    public void showPd() {
        // Any exception thrown while showing is printed and the call returns without a dialog.
        // Because of the isShowing check, a dialog already up keeps its current cancel flags.
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setCanceledOnTouchOutside(true);
                loadingDialog.setCancelable(true);
                loadingDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 不可取消的dialog
     */
    protected void showUncanclePd() {
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                // These flags stay set on the shared dialog; showPd() sets them back before
                // showing it.
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 隐藏dialog
     */
    public void dismissPd() {
        try {
            // Does nothing when no dialog is showing, which lets onPause call it unconditionally.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 负责接受广播的receiver
     */
    private class InternalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are dropped here, so handleReceiver() only sees intents
            // with a non-null action.
            if (intent == null || intent.getAction() == null)
                return;

            handleReceiver(context, intent);
        }
    }

    /**
     * setup the intent filter, the actions are those that are needed to receiv
     *
     * @param actions
     */
    protected final void registerReceiver(final String[] actions) {
        // A null array registers nothing. Every call reuses the same InternalReceiver, so the one
        // unregisterReceiver() in onDestroy removes all filters added this way.
        if (actions == null)
            return;

        IntentFilter filter = new IntentFilter();

        for (String action : actions) {
            filter.addAction(action);
        }

        if (internalReceiver == null) {
            internalReceiver = new InternalReceiver();
        }

        // Resolves to Context.registerReceiver(BroadcastReceiver, IntentFilter), not to this
        // method's String[] overload.
        registerReceiver(internalReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing always closes the loading dialog, so a request still running when the user
        // returns no longer shows one.
        dismissPd();
    }

    @Override
    protected void onDestroy() {
        try {
            // Exceptions from unregistering are ignored so that removeActivity and super.onDestroy
            // still run.
            if (internalReceiver != null)
                unregisterReceiver(internalReceiver);
        } catch (Exception e) {
        }
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }


    /**
     * 处理接受到的广播消息
     *
     * @param context
     * @param intent
     */
    protected void handleReceiver(Context context, Intent intent) {
        // Default does nothing; subclasses override it to act on the actions they registered.
        if (intent == null)
            return;
    }


    /**
     * Start at 0 and keep their last parsed values whenever getMyPosLatLon() returns false.
     */
    private double myLat=0;
    private double myLon=0;

    /**
     *  获取当前最新的位置经纬度
     * @return
     */
    public boolean getMyPosLatLon() {
        // Coordinates come from SPUtils as strings under SP_LAT and SP_LON, with an empty default.
        // When both are blank it returns false and leaves the fields alone; otherwise each is
        // parsed with Double.valueOf, so "31.23" becomes 31.23.
        String lat = (String) SPUtils.get(AppApplication.getContext(), "SP_LAT", "");
        String lon = (String) SPUtils.get(AppApplication.getContext(), "SP_LON", "");
        if (StringUtils.isBlank(lat) && StringUtils.isBlank(lon)) {
            return false;
        } else {
            myLat = Double.valueOf(lat);
            myLon = Double.valueOf(lon);
        }
        return true;
    }

    /**
     * 我的纬度
     *
     * @return
     */
    public double getMyLat() {
        // Returns the value from the last successful getMyPosLatLon() call, or 0 if there was
        // none; getMyLon works the same way.
        return myLat;
    }

    /**
     * 我的经度
     *
     * @return
     */
    public double getMyLon() {
        return myLon;
    }


    /**
     * 获取版本号
     *
     * @param context
     * @return
     */
    public int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        // -1 stays as the result if the package manager can't find this package.
        int code = -1;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),
                    0);
            code = info.versionCode;// 版本号
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return code;
    }

    /**
     * 获取版本名称
     *
     * @param context
     * @return
     */
    public String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        // An empty string is returned when the package lookup fails.
        String code = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),
                    0);
            code = info.versionName;// 版本号
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return code;
    }


    /**
     * 检查gps是否开启
     */
    protected void compareGPSopen() {
        // The check runs only on API 23 and later, and it only shows a toast; it doesn't open the
        // location settings.
        if (Build.VERSION.SDK_INT >= 23) {
            // 判断GPS模块是否开启，如果没有则开启
            LocationManager locationManager = (LocationManager) AppApplication.getContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                ToastUtil.showMessage("您未开启位置服务，请开启！");
            }
        }
    }

    /**
     * 开启蓝牙
     */
    protected void openBlue(Context context) {
        // A null adapter means the device has no Bluetooth, and the method returns silently. When
        // Bluetooth is off, enable() is tried first, and the dialog offering the system Bluetooth
        // settings appears only if enable() returns false.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            return;
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                if(!mBluetoothAdapter.enable()) {
                    CommonDialog.showYesOrNoDialog(context, "蓝牙未开启，去设置？", null, null, new CommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_BLUETOOTH_SETTINGS);
                            try {
                                // Errors while starting the settings screen, including a missing
                                // one, are printed and ignored.
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, null);
                }
            }
        }
    }





    /**
     * 检查view是否可见
     * @param context
     * @param view
     * @return
     */
    public static Boolean checkIsVisible(Context context, View view) {
        // The result comes from getLocalVisibleRect alone, which fills rect with the view's
        // visible part in its own coordinates and returns true when any part is on screen.
        int screenWidth = getScreenMetrics(context).x;
        int screenHeight = getScreenMetrics(context).y;
        Rect rect = new Rect(0, 0, screenWidth, screenHeight);
        int location[] = new int[2];
        view.getLocationInWindow(location);
        if (view.getLocalVisibleRect(rect)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 获取到屏幕信息
     * @param context
     * @return
     */
    public static Point getScreenMetrics(Context context) {
        // Sizes are in pixels, so a 1080x1920 display gives Point(1080, 1920).
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;
        return new Point(w_screen, h_screen);

    }

    /**
     * 设置view的margin
     * @param view
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Only views whose layout params hold margins are changed, and for others the call does
        // nothing. requestLayout() makes the new margins take effect.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }


    /**
     * 退出,清除登录信息,跳转到登录页面
     */
    public void logout(Context context) {
        //退出聊天室
        imLogOut();
        // imLogOut() is asynchronous, so the steps from here on run without waiting for its
        // result.
        XmppService.logout();
        // Clears the NoHttp cookie store and cache as well as the WebView cookies, so the next
        // session starts without the old login cookies.
        NoHttp.getInitializeConfig().getCookieManager().getCookieStore().removeAll();//这里清除cookie
        NoHttp.getInitializeConfig().getCacheStore().clear();
        CookieManager.getInstance().removeAllCookie();//清除Webview缓存

        // 极光推送
        JPushInterface.deleteAlias(context, 0);
        // 设置不接受推送
        LibraryHelper.setSettingBoolean("USER_ALIAS", false);
        // 删除用户信息
        LibraryHelper.userManager().saveParkUserInfo(null);
        // Every stored user record and ID is set to null; isLogin() checks the auto user ID, so
        // after this it reports that nobody is logged in.
        LibraryHelper.userManager().saveDriveUserInfo(null);
        ParkHelper.userManager().saveUserinfo(null);
        LibraryHelper.userManager().saveAutoUserInfo(null); // 汽车用户信息
        LibraryHelper.userManager().saveAutoUserID(null); // 汽车用户ID
		LibraryHelper.userManager().saveParkUserID(null); // 停车用户ID
        // 跳转到登录页面
        startActivity(new Intent(context, LoginActivity.class));
        // 关闭所有activity
        com.galremex.library.util.ActivityCollector.finishAll();
        // LoginActivity is started before either collector finishes its activities: first the
        // library's finishAll() runs, then the app's finishAllExceptLogin().
        ActivityCollector.finishAllExceptLogin();
    }


    //IM登出
    protected void imLogOut(){
        // Failures are only logged under the tag "im", and TUIKit is uninitialized only when
        // logout succeeds.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                //错误码code和错误描述desc，可用于定位请求失败原因
                //错误码code列表请参见错误码表
                Log.e("im", "logout fail: " + code + "=" + desc);


            }
            @Override
            public void onSuccess() {
                TUIKit.unInit();//im容器注销后，关闭TUIKit
            }
        });
    }

    //******************基础封装图相关*****************************************************************************************************************************************************

    public static final int IMAGE_ITEM_ADD = -1;
    /**
     * Camera and gallery results both return under REQUEST_CODE_SELECT and previews under
     * REQUEST_CODE_PREVIEW; REQUEST_CODE_CAMERA only routes the permission result.
     */
    public static final int REQUEST_CODE_SELECT = 9000;
    public static final int REQUEST_CODE_PREVIEW = 9001;
    public static final int REQUEST_CODE_CAMERA = 9002;

    public ImagePicker imagePicker;
    /**
     * maxCount and selectImageList hold the last picOne or picMulti request, so getPermissionYes()
     * can call takePic again with the same values once the permission is granted.
     */
    private int maxCount = 1;
    private ArrayList<ImageItem> selectImageList=null;

    /**
     * 图片选择器基础配置:单选不剪切
     * */
    protected void initImagePickerSingle(boolean isCrop){

        // Uses the picker fetched in onCreate and sets the limit to 1, which takePic and choosePic
        // leave unchanged for a count of 1. The camera tile is off, and the crop box is 800x800
        // with 1000x1000 output.
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(isCrop);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(1);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    /**
     * 图片选择器基础配置:多选不剪切
     * */
    protected void initImagePickerMulti(int count){
        // Unlike the single version, this fetches the picker from AppApplication again, and
        // cropping is always off.
        imagePicker=AppApplication.getImagePicker();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setSelectLimit(count);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(800);
        imagePicker.setFocusHeight(800);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);
    }

    /**
     * 图片选择器一张图
     * */
    protected void picOne() {
        // Resets the shared fields, so a later permission grant takes one picture with no prior
        // selection.
        maxCount=1;
        selectImageList=null;

        CommonDialog.addPhotoDialog(mContext, new CommonDialog.AddPhotoCallback() {
            @Override
            public void onTakePic() {
                if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                    takePic(maxCount, selectImageList);
                }else{
                    requestCameraPermission();
                }
            }
            @Override
            public void onChoosePoc() {
                // The gallery path passes 1 and null directly, so the limit set earlier isn't
                // changed.
                choosePic(1,null);
            }
        });
    }

    /**
     * 图片选择器,多张图
     * @param  count  传0为单张
     * @param  images 选过的图片集合
     * */
    protected void picMulti(final int count, final ArrayList<ImageItem> images){
        maxCount=count;
        selectImageList=images;

        CommonDialog.addPhotoDialog(mContext, new CommonDialog.AddPhotoCallback() {
            @Override
            public void onTakePic() {
                if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                    takePic(maxCount, selectImageList);
                }else{
                    requestCameraPermission();
                }
            }
            @Override
            public void onChoosePoc() {
                choosePic(maxCount, selectImageList);
            }
        });
    }

    /**
     * 拍照
     * @param  count  传0为单张
     * */
    protected void takePic(int count,ArrayList<ImageItem> selectImages) {
        if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
            // Only counts above 1 change the limit, and then to the slots still free: count 9 with
            // 3 images selected gives 6. For a count of 0 or 1 the configured limit stays, and
            // selectImages isn't read, so it may be null.
            if(count>1){
                imagePicker.setSelectLimit(count-selectImages.size());
            }
            //跳转到自定义相机页面
            Intent intent1 = new Intent(mContext, NewImageGridActivity.class);
            // Opens the same grid activity as choosePic, with the "TAKE" extra set to true, and
            // its result returns under REQUEST_CODE_SELECT.
            intent1.putExtra("TAKE", true);
            startActivityForResult(intent1, REQUEST_CODE_SELECT);
        }else{
            requestCameraPermission();
        }
    }

    /**
     * 选择图片
     * @param  count  传0为单张
     * */
    private void choosePic(int count, ArrayList<ImageItem> selectImages) {
        // Uses the same limit rule as takePic but has no camera-permission check.
        if(count>1){
            imagePicker.setSelectLimit(count-selectImages.size());
        }
        Intent intent = new Intent(mContext, NewImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * 预览图片
     * */
    protected void previewPic(ImagePickerAdapter adapter,int position){
        //预览图片，删除保存返回
        Intent intent = new Intent(mActivity, ImagePreviewDelActivity.class);
        // getImages() must return an ArrayList, or the cast throws ClassCastException. The result
        // comes back under REQUEST_CODE_PREVIEW.
        intent.putExtra("extra_image_items", (ArrayList<ImageItem>) adapter.getImages());

        intent.putExtra("selected_image_position", position);
        intent.putExtra("extra_from_items", true);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }


    private void requestCameraPermission(){
        // callback(this) lets AndPermission deliver the result to the methods below that are
        // annotated with REQUEST_CODE_CAMERA, which is why those private methods have no direct
        // callers here.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_CAMERA)
                .permission(Manifest.permission.CAMERA)
                .callback(this)
                .start();
    }

    /**
     * 摄像头权限已授予
     * @param grantedPermissions 拿到的所有权限，包含以前授予的和这次授予的
     * */
    @PermissionYes(REQUEST_CODE_CAMERA)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Resumes with the count and selection saved by the last picOne or picMulti call.
        takePic(maxCount,selectImageList);
    }

    /**
     * 摄像头权限被拒绝
     * @param deniedPermissions 被拒绝的权限。
     * */
    @PermissionNo(REQUEST_CODE_CAMERA)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showMessage("无摄像头权限, 请前往设置中心开启摄像头权限");
    }

    /**
     * Activity是否已经销毁
     * @return 是否已经销毁
     */
    public boolean isDestroy() {
        // isDestroyed() exists only from API 17 (JELLY_BEAN_MR1) on; the short-circuit skips it on
        // older devices, where only isFinishing() counts.
        return isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed());
    }

    /**
     * 验证是否登录
     *
     * @return
     */
    public boolean isLogin() { // 现在是用汽车用户ID来判断是否登录
        // Login is judged only by a blank auto user ID. The method returns false at once, without
        // waiting for the dialog; only the yes callback opens LoginActivity, and the other button
        // does nothing.
        if (com.galremex.library.util.StringUtils.isBlank(LibraryHelper.userManager().getAutoUserID())) {
            LibraryCommonDialog.showYesOrNoDialog(mContext, "", "还没有登录哟~", "先看看", "去登录", new LibraryCommonDialog.OnYesCallback() {
                @Override
                public void onYesClick() {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }, null);
            return false;
        }
        return true;
    }
}
