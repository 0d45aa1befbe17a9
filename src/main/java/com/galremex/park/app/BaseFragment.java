/*
 * Gives fragments the same helpers as the base activity: a shared LoadingDialog, broadcast routing
 * to handleReceiver(), stored coordinates, a GPS check and a login check. The dialog and helpers
 * are created in onActivityCreated, and until then showPd() and showNoCancelPd() do nothing
 * because of their null checks. Receivers are registered on the host activity and unregistered in
 * onDestroyView.
 */
package com.galremex.park.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.galremex.library.util.LibraryHelper;
import com.galremex.library.view.LibraryCommonDialog;
import com.galremex.park.activity.LoginActivity;
import com.galremex.library.util.ImageManager;
import com.galremex.library.util.SPUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.LoadingDialog;

public class BaseFragment  extends Fragment{

    private InternalReceiver internalReceiver; // 接受到广播时的处理类
    public LoadingDialog loadingDialog; // 正在加载等数据进度提示框
    public LibraryHelper autoHelper;
    public ImageManager imageManager; // 图片加载管理

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getActivity() is attached at this point, so the dialog belongs to the host activity; a
        // new one is built each time onActivityCreated runs.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessageText("数据加载...");
        imageManager = new ImageManager(getActivity());
        autoHelper=new LibraryHelper(getActivity());
    }

    /**
     * 可取消的dialog
     */
    protected void showPd() {
        // Unlike the activity versions, the show and dismiss calls here aren't wrapped in
        // try/catch, so an exception from the dialog reaches the caller.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setCanceledOnTouchOutside(true);
            loadingDialog.setCancelable(true);
            loadingDialog.show();
        }
    }


    /**
     * 不可取消的dialog
     */
    protected void showNoCancelPd() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            // These flags stay set on the shared dialog. showPd() sets them back.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }
    }

    /**
     * 隐藏dialog
     */
    protected void dismissPd() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * 负责接受广播的receiver
     */
    private class InternalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with no action never reach handleReceiver().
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
        if (actions == null)
            return;

        IntentFilter filter = new IntentFilter();

        for (String action : actions) {
            filter.addAction(action);
        }

        if (internalReceiver == null) {
            internalReceiver = new InternalReceiver();
        }

        // Registration goes through the host activity, so this must be called while the fragment
        // is attached, since getActivity() returns null otherwise.
        getActivity().registerReceiver(internalReceiver, filter);
    }

    @Override
    public void onDestroyView() {
        try {
            // Unregistering here pairs with registrations made while the view exists. The field
            // stays set, so a later registerReceiver call reuses the same instance, and exceptions
            // are ignored.
            if (internalReceiver != null)
                getActivity().unregisterReceiver(internalReceiver);
        } catch (Exception e) {
        }
        super.onDestroyView();
    }

    /**
     * 处理接受到的广播消息
     *
     * @param context
     * @param intent
     */
    protected void handleReceiver(Context context, Intent intent) {
        if (intent == null)
            return;
    }


    /**
     * Default to 0.0 until getMyPosLatLon() parses the stored strings.
     */
    private double myLat;
    private double myLon;

    /**
     * 获取当前最新的位置经纬度
     *
     * @return
     */
    public boolean getMyPosLatLon() {
        // Follows the same rule as the activity: when both values are blank it returns false and
        // keeps the fields.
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


    //----------------------
    // 工具类
    // ---------------------


    /**
     * 检查gps是否开启
     */
    protected void compareGPSopen() {
        // The check runs only on API 23 and later, and it only shows a toast.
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
     * 验证是否登录
     *
     * @return
     */
    public boolean isLogin() { // 现在是用汽车用户ID来判断是否登录
        // Same check as the activity, with the dialog shown on the host activity; false comes back
        // before the user answers.
        if (com.galremex.library.util.StringUtils.isBlank(LibraryHelper.userManager().getAutoUserID())) {
            LibraryCommonDialog.showYesOrNoDialog(getActivity(), "", "还没有登录哟~", "先看看", "去登录", new LibraryCommonDialog.OnYesCallback() {
                @Override
                public void onYesClick() {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }, null);
            return false;
        }
        return true;
    }

}
