/*
 * Gives fragments a shared toolkit: a loading dialog, a broadcast receiver hook, image picking
 * through the ImagePicker singleton, a login check and a GPS check. onActivityCreated builds the
 * dialog, the helpers and the picker, so showPd, the picker methods and isLogin rely on it having
 * run first, while onAttach sets mActivity earlier. Photo capture goes from picOne or picMulti
 * through a dialog callback to takePic or choosePic. A camera permission request can sit in
 * between, and its granted callback re-enters takePic with the saved maxCount and selectImageList.
 * Results reach onActivityResult under REQUEST_CODE_SELECT or REQUEST_CODE_PREVIEW. Broadcast
 * actions registered through registerReceiver reach subclasses through handleReceiver and are
 * unregistered in onDestroyView.
 */
package com.galremex.library.base;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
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

public class BaseFragment extends Fragment {

    /**
     * Created in onActivityCreated and shared by showPd, showNoCancelPd and dismissPd, which each
     * check it for null, so calls made before that callback do nothing.
     */
    public LoadingDialog loadingDialog;
    /**
     * One receiver per fragment, created on the first registerReceiver call and reused by later
     * calls.
     */
    private InternalReceiver internalReceiver;
    /**
     * Process-wide singleton from ImagePicker.getInstance(), so settings made here by
     * initImagePickerSingle, initImagePickerMulti, takePic or choosePic stay in force for any
     * other screen using the picker until they are changed again.
     */
    public ImagePicker imagePicker;
    public Context mContext;
    public FragmentActivity mActivity;
    public ImageManager imageManager;
    public LibraryHelper autoHelper;

    public static final int IMAGE_ITEM_ADD = -1;
    public static final int REQUEST_CODE_SELECT = 9000;
    public static final int REQUEST_CODE_PREVIEW = 9001;
    public static final int REQUEST_CODE_CAMERA = 9002;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Every helper here is bound to the host activity; before this callback mContext,
        // imagePicker, imageManager and autoHelper are still null.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessageText("数据加载...");
        imageManager = new ImageManager(getActivity());
        // mActivity was already set in onAttach; this assigns the same host activity again.
        mContext = getActivity();
        mActivity = getActivity();

        // The picker is a singleton, so each fragment reaching this point sets its loader again,
        // here always a GlideImageLoader.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        autoHelper = new LibraryHelper(mContext);
    }

    /**
     * Cancellable loading dialog; does nothing if the dialog is already showing or has not been
     * created yet.
     */
    protected void showPd() {
        if(loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }
    }

    /**
     * Same as showPd, except the user cannot dismiss the dialog with back or an outside tap, so
     * the code must close it with dismissPd.
     */
    protected void showNoCancelPd() {
        if(loadingDialog != null && !loadingDialog.isShowing()) {
            // These flags stay on the shared loadingDialog after it is dismissed, until showPd
            // sets them back.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    protected void dismissPd() {
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Registers the shared receiver on the host activity for every action in bcValues; a null
     * array registers nothing. It uses getActivity(), so the fragment must be attached when this
     * is called.
     */
    protected final void registerReceiver(String[] bcValues) {
        if(bcValues == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for(int i = 0;i < bcValues.length;i ++) {
            filter.addAction(bcValues[i]);
        }
        if (internalReceiver == null) {
            internalReceiver = new InternalReceiver();
        }
        getActivity().registerReceiver(internalReceiver, filter);
    }

    /**
     * Hook for subclasses; InternalReceiver has already dropped intents with no action before
     * calling it.
     */
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        //  子类根据情况自己重写
    }

    /**
     * Sends the BROADCAST_AUTO_LOGIN broadcast to any listener, then finishes the host activity.
     */
    protected void sendLoginBroadcast() {
        mContext.sendBroadcast(new Intent("BROADCAST_AUTO_LOGIN"));
        mActivity.finish();
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerReceiver. Unregistering a receiver that was never registered throws
        // IllegalArgumentException, and the empty catch keeps that from breaking teardown.
        try {
            if (internalReceiver != null) {
                getActivity().unregisterReceiver(internalReceiver);
            }
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    private class InternalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            handleReceiver(context, intent);
        }
    }

    /**
     * Single-select setup: one image, with optional cropping to an 800x800 frame saved at
     * 1000x1000 pixels. The values go on the shared singleton, so call this before opening the
     * picker.
     */
    protected void initImagePickerSingle(boolean isCrop) {
        imagePicker.setMultiMode(false);
        imagePicker.setShowCamera(false);  //是否显示拍照按钮
        imagePicker.setCrop(isCrop);  //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(1);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    /**
     * Multi-select setup with the same sizes but cropping off and a cap of limit images; takePic
     * and choosePic later replace that cap with the remaining count when their count is above 1.
     */
    protected void initImagePickerMulti(int limit) {
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(false);  //是否显示拍照按钮
        imagePicker.setCrop(false);  //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(limit);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }


    //region 拍照选择图片
    private int maxCount = 1;
    private  ArrayList<ImageItem> selectImageList = null;

    /**
     * One-photo flow: resets the saved request to one image with no existing list, then shows the
     * add-photo dialog. With a count of 1, takePic and choosePic never read the list, so the null
     * list is never dereferenced.
     */
    protected void picOne() {
        maxCount = 1;
        selectImageList = null;
        LibraryCommonDialog.addPhotoDialog(mContext, new LibraryCommonDialog.AddPhotoCallback() {
            @Override
            public void onTakePic() {
                if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                    takePic(maxCount,selectImageList);
                } else {
                    requestCameraPermission();
                }
            }

            @Override
            public void onChoosePoc() {
                choosePic(1,null);
            }

            @Override
            public void onCancel() {
                mActivity.sendBroadcast(new Intent("BROADCAST_CANCEL_PHOTO"));
            }
        });
    }

    /**
     * Multi-photo flow: images is the list already picked, and the picker is capped at the
     * remainder. For example, maxCount 9 with 3 images already chosen sets the limit to 9 - 3 = 6.
     * images must be non-null when maxCount is above 1, because its size is read.
     */
    protected void picMulti(int maxCount,ArrayList<ImageItem> images) {
        this.maxCount = maxCount;
        this.selectImageList = images;

        LibraryCommonDialog.addPhotoDialog(mContext, new LibraryCommonDialog.AddPhotoCallback() {
            @Override
            public void onTakePic() {
                if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
                    // Reads the field, not the parameter; both hold the same value unless another
                    // picOne or picMulti call changed the field before the click.
                    takePic(BaseFragment.this.maxCount,selectImageList);
                } else {
                    requestCameraPermission();
                }
            }

            @Override
            public void onChoosePoc() {
                choosePic(BaseFragment.this.maxCount,selectImageList);
            }

            @Override
            public void onCancel() {
                mActivity.sendBroadcast(new Intent("BROADCAST_CANCEL_PHOTO"));
            }
        });
    }

    /**
     * Opens the picker grid straight into the camera through EXTRAS_TAKE_PICKERS, and the result
     * returns under REQUEST_CODE_SELECT. If the permission is missing at this point, it asks for
     * it instead.
     */
    protected void takePic(int count,ArrayList<ImageItem> imageList) {
        if (AndPermission.hasPermission(mContext, Manifest.permission.CAMERA)) {
            // With a count of 1 the select limit is left as an earlier init or multi call set it.
            if(count>1){
                imagePicker.setSelectLimit(count-imageList.size());
            }

            Intent intent = new Intent(mContext, NewImageGridActivity.class);
            intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
            startActivityForResult(intent, REQUEST_CODE_SELECT);
        } else {
            requestCameraPermission();
        }
    }

    /**
     * Same as takePic without the camera flag, so the grid opens on the gallery; no permission
     * check is made.
     */
    private void choosePic(int count,ArrayList<ImageItem> imageList) {
        if(count>1){
            imagePicker.setSelectLimit(count-imageList.size());
        }

        Intent intent1 = new Intent(mContext, NewImageGridActivity.class);
        startActivityForResult(intent1, REQUEST_CODE_SELECT);
    }

    /**
     * Opens the preview and delete screen on the adapter's current list at position, and edits
     * come back under REQUEST_CODE_PREVIEW. The cast throws ClassCastException unless getImages
     * returns an ArrayList.
     */
    protected void previewPic(ImagePickerAdapter adapter, int position) {
        /**图片预览**/
        Intent intentPreview = new Intent(mActivity, ImagePreviewDelActivity.class);
        intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
        intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
        intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
        startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
    }


    /**
     * Called by AndPermission when the request made in requestCameraPermission is granted; resumes
     * with the saved maxCount and selectImageList.
     */
    @PermissionYes(REQUEST_CODE_CAMERA)
    private void getPermissionYes(List<String> grantedPermissions) {
        takePic(maxCount,selectImageList);
    }

    /**
     * On denial the user gets only a toast pointing them to the settings; no cancel broadcast is
     * sent.
     */
    @PermissionNo(REQUEST_CODE_CAMERA)
    private void getPermissionNo(List<String> deniedPermissions) {
        ToastUtil.showMessage(mContext, "无摄像头权限, 请前往设置中心开启摄像头权限");
    }

    /**
     * callback(this) lets AndPermission find this fragment's annotated handlers by the request
     * code.
     */
    private void requestCameraPermission() {
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_CAMERA)
                .permission(Manifest.permission.CAMERA)
                .callback(this)
                .start();
    }

    //endregion

    //region 是否登录
    public boolean isLogin() {
        // Returns false at once when no user ID is stored, without waiting for the dialog's
        // answer. Choosing the login button sends the login broadcast and finishes the activity.
        if (StringUtils.isBlank(LibraryHelper.userManager().getAutoUserID())) {
            LibraryCommonDialog.showYesOrNoDialog(mContext, "", "还没有登录哟~", "先看看", "去登录", new LibraryCommonDialog.OnYesCallback() {
                @Override
                public void onYesClick() {
                    sendLoginBroadcast();
                }
            }, null);

            return false;
        }

        return true;
    }
    //endregion

    /**
     * 判断GPS是否开启
     */
    protected void compareGPSopen() {
        // The check runs only on API 23 and above and looks only at the GPS provider, so
        // network-only location still counts as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gpsEnabled) {
                ToastUtil.showMessage(mContext, "您未开启位置服务，请开启！");
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here so mActivity exists before onActivityCreated; the cast throws if the host is
        // not a FragmentActivity.
        mActivity=(FragmentActivity)context;
    }
}
