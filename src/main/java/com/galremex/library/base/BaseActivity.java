/*
 * Base for the app's screens. onCreate locks portrait mode, drops the title bar, lets the subclass
 * set its layout, binds views, and builds the loading dialog, image manager and image picker
 * loader. It then calls init and records the activity in ActivityCollector, which onDestroy undoes
 * along with any broadcast receiver. Photo picking runs through picOne or picMulti: they store the
 * limit and the current selection in fields, open a choice dialog, and route to the camera or the
 * gallery. The camera path asks for permission first, and the grant callback resumes it from those
 * fields. Helpers also cover login checks, GPS, version info and whether the activity is gone.
 */
package com.galremex.library.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Window;

import butterknife.ButterKnife;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.GlideImageLoader;
import com.galremex.library.util.ImageManager;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.util.imagePicker.ImagePickerAdapter;
import com.galremex.library.util.imagePicker.NewImageGridActivity;
import com.galremex.library.view.LibraryCommonDialog;
import com.galremex.library.view.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity{



    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 9000;// 相册选择图片界面
    public static final int REQUEST_CODE_PREVIEW = 9001;// 相册预览界面
    public static final int REQUEST_CODE_CAMERA = 9002;//相机权限请求码

    public Context mContext;
    public FragmentActivity mActivity;
    public LibraryHelper autoHelper;
    public LoadingDialog loadingDialog;
    public ImageManager imageManager;
    public LayoutInflater layoutInflater;
    public ImagePicker imagePicker;

    /**
     * Called at the end of onCreate, so every field above is already set when a subclass runs it.
     */
    public abstract void init();

    /**
     * Subclasses must call the platform setContentView with their layout here, because ButterKnife
     * binds views right after.
     */
    public abstract void setContentView();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // requestWindowFeature must come before any content is set, or the platform throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView();
        ButterKnife.bind(this); //必须在setContentView之后
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessageText("加载中...");

    	imageManager = new ImageManager(this);
        imagePicker = ImagePicker.getInstance();
        // The loader is set on each screen creation, before any picker screen can be started from
        // this activity.
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器

        mContext = this;
        mActivity = this ;
        autoHelper = new LibraryHelper(mContext);
        layoutInflater = this.getLayoutInflater();
        init();
        // The activity is recorded only after init returns, and onDestroy removes it again.
        ActivityCollector.addActivity(this);

    }

    /*
     * PD的一些方法直接写这里就行了
     */
    public void showPd(){

        // Showing a dialog for a window that is gone can throw, and the exception is only printed.
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.setCanceledOnTouchOutside(true);
                loadingDialog.setCancelable(true);
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void showNoCancelPd(){
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            // These flags stay on the shared dialog until showPd sets them back.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    public void dismissPd(){
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A single receiver instance is created lazily and reused by every registerReceiver(String[])
     * call.
     */
    private InternalReceiver internalReceiver;
    private class InternalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are dropped before handleReceiver sees them.
            if (intent == null
                    || intent.getAction() == null) {
                return;
            }
            handleReceiver(context, intent);
        }
    }

    /**
     * Does nothing by default; a subclass overrides it to react to the actions it registered.
     */
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

    }

    /**
     * A null array registers nothing, and an empty array registers a filter with no actions, which
     * matches no broadcast.
     */
    protected final void registerReceiver(String[] actions) {
        if (actions == null) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }

        if (internalReceiver == null) {
            internalReceiver = new InternalReceiver();
        }
        this.registerReceiver(internalReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        try {
            //注销广播接收者
            if (internalReceiver != null) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, which the empty catch swallows.
                this.unregisterReceiver(internalReceiver);
            }
        } catch (Exception e) {

        }
        ActivityCollector.removeActivity(this);
        super.onDestroy();
    }


    private int maxCount = 1; // 图片的最大选择数量

    /**
     * Kept with maxCount in fields so the camera permission callback can resume takePic with the
     * same request.
     */
    private ArrayList<ImageItem> selectImageList = null; //当前用户已选图片集合


    protected void initImagePickerSingle(boolean canEdit){
        imagePicker.setMultiMode(false);   //设置单选模式
        imagePicker.setShowCamera(false);   //是否显示拍照按钮
        imagePicker.setCrop(canEdit);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);      //不可改
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);       //裁剪框的宽度。单位像素（圆形自动取高度、宽度较小的）
        imagePicker.setFocusHeight(800);      //裁剪框的高度。单位像素（圆形自动取高度、宽度较小的）

        imagePicker.setOutPutX(1000);        //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);        //保存文件的高度。单位像素
    }

    protected void initImagePickerMulti(int maxNum){
        imagePicker.setMultiMode(true);   //设置多选模式
        imagePicker.setShowCamera(false);   //是否显示拍照按钮
        imagePicker.setCrop(false);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(maxNum);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);       //裁剪框的宽度。单位像素（圆形自动取高度、宽度较小的）
        imagePicker.setFocusHeight(800);      //裁剪框的高度。单位像素（圆形自动取高度、宽度较小的）

        imagePicker.setOutPutX(1000);        //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);        //保存文件的高度。单位像素
    }

    protected void picOne(){
        maxCount = 1; // 图片的最大选择数量
        // Resetting to 1 and null puts the camera path in single mode, where takePic skips the
        // remaining-slot calculation.
        selectImageList = null;
        //添加图片
        LibraryCommonDialog.addPhotoDialog(mContext, new LibraryCommonDialog.AddPhotoCallback() {

            public void onTakePic() {
                if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                    takePic(maxCount, selectImageList);
                } else {
                    requestCameraPermission();
                }
            }

            public void onChoosePoc() {
                choosePic(1, null);
            }

            public void onCancel() {
                // Other screens can catch this cancel through a receiver registered for that
                // action.
                sendBroadcast(new Intent("BROADCAST_CANCEL_PHOTO"));
            }
        });

    }

    protected void picMulti(int count, ArrayList<ImageItem> selectList){
        maxCount = count; // 图片的最大选择数量
        selectImageList = selectList;
        //添加图片
        LibraryCommonDialog.addPhotoDialog(mContext, new LibraryCommonDialog.AddPhotoCallback() {

            public void onTakePic() {
                if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                    takePic(maxCount, selectImageList);
                } else {
                    requestCameraPermission();
                }
            }

            public void onChoosePoc() {
                choosePic(maxCount, selectImageList);
            }

            public void onCancel() {
                sendBroadcast(new Intent("BROADCAST_CANCEL_PHOTO"));
            }
        });

    }

    /**
     * 拍一张图片
     * @param maxCount 最大可选数量
     */
    protected void takePic(int maxCount, ArrayList<ImageItem> selectImageList){
        if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
            if (maxCount > 1) {
                // The limit is the slots still free, e.g. maxCount 9 with 3 already chosen gives
                // 6; the list must be non-null when maxCount is above 1.
                imagePicker.setSelectLimit(maxCount - selectImageList.size());  //选中数量限制
            }

            Intent intent = new Intent(mContext, NewImageGridActivity.class);
            // This extra makes the grid screen open the camera at once instead of showing the
            // gallery.
            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
            // Results are not handled here, so a subclass's onActivityResult must check
            // REQUEST_CODE_SELECT.
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else {
            requestCameraPermission();
        }

    }

    /**
     * 从相册里选图片
     * @param maxCount 最大可选数量
     */
    private void choosePic(int maxCount, ArrayList<ImageItem> selectImageList){
        if(maxCount > 1) {
            // Same remaining-slot limit as takePic; at maxCount 1 the limit keeps whatever was set
            // before, such as 1 from initImagePickerSingle.
            imagePicker.setSelectLimit(maxCount - selectImageList.size());  //选中数量限制
        }
        Intent intent = new Intent(mContext, NewImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    /**
     * 预览图片
     * @param position 预览图片的下标
     */
    protected void previewPic(ImagePickerAdapter imagePickerAdapter, int position){
        Intent intent = new Intent(mActivity, ImagePreviewDelActivity.class);
        // The cast selects the Serializable putExtra overload, so getImages must return an
        // ArrayList at runtime.
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) imagePickerAdapter.getImages());
        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
        // Edits made on the preview screen come back through onActivityResult with
        // REQUEST_CODE_PREVIEW.
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    protected void previewPic(ArrayList<ImageItem> images, int position){
        Intent intent = new Intent(mActivity, ImagePreviewDelActivity.class);
        intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images);
        intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
        intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
        startActivityForResult(intent, REQUEST_CODE_PREVIEW);
    }

    private void requestCameraPermission() {
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_CAMERA)
                .permission(Manifest.permission.CAMERA)
                .callback(this)
                .start();
    }

    @PermissionYes(REQUEST_CODE_CAMERA)
    private void getPermissionYes(List<String> grantedPermissions) {
        // Resumes the camera request with the limit and selection stored by picOne or picMulti.
        takePic(maxCount, selectImageList);
    }

    @PermissionNo(REQUEST_CODE_CAMERA)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showMessage(mContext , "无摄像头权限, 请前往设置中心开启摄像头权限");

    }

    /**
     * 6.0才用检测
     * */
    protected void compareGPSopen(){
        // Below Android 6.0 the method returns without checking.
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return;
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network location alone still triggers the prompt.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps) {
            ToastUtil.showMessage(mContext ,"您未开启位置服务，请开启！");
        }
    }

    public boolean isLogin(){
        // A blank user id means nobody is logged in. The method shows the dialog and returns false
        // at once, without waiting for the user's choice.
        if(StringUtils.isBlank(LibraryHelper.userManager().getAutoUserID())){
            LibraryCommonDialog.showYesOrNoDialog(mContext, "", "还没有登录哟~", "先看看", "去登录", new LibraryCommonDialog.OnYesCallback() {
                @Override
                public void onYesClick() {
                    sendLoginBroadcast();
                }
            }, null);

            return false;
        }else{
            return true;
        }
    }

    protected void sendLoginBroadcast(){
        //直接当前activity关闭 回退
        mContext.sendBroadcast(new Intent("BROADCAST_AUTO_LOGIN"));
        // The screen closes after the broadcast, leaving the login flow to whatever receives it.
        finish();
    }

    public int getVersionCode(Context ctx) {
        // -1 is returned when the package lookup fails.
        int versionCode = -1;
        PackageManager pm = ctx.getPackageManager();
        try {
            versionCode = pm.getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public String getVersionName(Context ctx) {
        // An empty string is returned when the package lookup fails.
        String versionName = "";
        PackageManager pm = ctx.getPackageManager();
        try {
            versionName = pm.getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Activity是否销毁
     * @return true-已销毁
     */
    public boolean isDestroy(){

        // isDestroyed exists only from API 17, so older devices rely on isFinishing alone.
        return isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed());
    }
}
