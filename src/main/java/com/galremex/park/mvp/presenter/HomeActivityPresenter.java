/*
 * Runs the home screen's background work: it checks for a forced app update, shows point-reward
 * popups, and reads specially formatted clipboard text for pick-up codes and distribution codes. A
 * pick-up code moves from getPickUpCode into the pickUpCode field, then to
 * get_rights_byPickUpCode, and, if the user confirms while logged in, to use_pickUpCode and
 * finally chooseCar or the rights center. All of those pick-up dialogs share the single codeDialog
 * field, so each step dismisses whatever is showing before it opens its own. A distribution code
 * is parked in SPUtils storage and sent to the server on a later call to
 * setDistributionRelationship, once a user ID exists.
 */
package com.galremex.park.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.activity.home.RightsCenterActivity;
import com.galremex.auto.activity.home.SelectCarActivity;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.dao.PointActivityLogic;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.apimodel.APIM_PickUpCodeInfo;
import com.galremex.auto.model.apimodel.APIM_PushList;
import com.galremex.auto.model.apimodel.APIM_RightsInfo;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.config.LibraryConstants;
import com.galremex.library.dao.LibraryLogic;
import com.galremex.library.model.M_AppInfo;
import com.galremex.library.model.apimodel.APIM_CommonAppVersion;
import com.galremex.library.util.HttpRequest;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.view.LibraryCommonDialog;
import com.galremex.park.R;
import com.galremex.park.activity.LoginActivity;
import com.galremex.park.mvp.contract.HomeActivityContract;
import com.galremex.library.util.SPUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;

/**
 * Holds the Activity as both mActivity and mContext, so every dialog, toast, broadcast and
 * startActivity call here is tied to that one screen.
 */
public class HomeActivityPresenter implements HomeActivityContract.Presenter {
    private HomeActivityContract.View view;
    private Activity mActivity;
    private Context mContext;
    /**
     * Only the forced-update dialog lives here; it is kept so that a second version check can
     * dismiss the old dialog before showing a new one.
     */
    private Dialog dialog;
    /**
     * Last pick-up code parsed from the clipboard, read later by get_rights_byPickUpCode and
     * use_pickUpCode; it is reset to empty when the clipboard holds other non-blank text.
     */
    private String pickUpCode = "";
    /**
     * True when the clipboard code matches the code read last time; used to avoid reopening a
     * pick-up dialog that is already on screen for the same code.
     */
    private boolean isCodeOld;
    /**
     * Shared by every pick-up code dialog, so at most one of them is referenced at a time;
     * callbacks set it back to null after dismissing.
     */
    private Dialog codeDialog;

    public HomeActivityPresenter(HomeActivityContract.View view, Activity activity) {
        this.view = view;
        this.mActivity = activity;
        this.mContext = activity;
    }

    @Override
    public void getPickUpCode() {
        /** 获取粘贴板上的数据 */
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = cm.getPrimaryClip();
                // Reading stops quietly when the clip is missing, empty or its first item has no
                // text, and then pickUpCode keeps its previous value.
                if (data != null && data.getItemCount() > 0
                        && data.getItemAt(0).getText() != null) {
                    String str = data.getItemAt(0).getText().toString();
                    if (!StringUtils.isBlank(str)) {
                        // Only text shaped like "@pickUpCode...@" counts; for any other non-blank
                        // text the branch below clears pickUpCode, so the next matching code
                        // counts as new again.
                        if (str.startsWith("@pickUpCode") && str.endsWith("@")) {
                            // The code is whatever lies between the first "=" and the trailing
                            // "@": "@pickUpCode=AB12@" gives "AB12". With no "=", indexOf returns
                            // -1, so the slice starts at 0 and "@pickUpCodeAB12@" yields
                            // "@pickUpCodeAB12".
                            String substring = str.substring(str.indexOf("=") + 1, str.length() - 1);
                            // Compared before pickUpCode is overwritten, so this reflects the
                            // previous read, not the one being stored.
                            isCodeOld = substring.equals(pickUpCode);
                            pickUpCode = substring;
                            get_rights_byPickUpCode();
                        } else {
                            pickUpCode = "";
                        }
                    }
                }
            }
        }, 2000);
    }

    @Override
    public void common_app_new_version() {
        LibraryLogic.common_app_new_version(mContext, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object t) {
                final M_AppInfo appInfo = ((APIM_CommonAppVersion) t).getAppInfo();
                // 判断版本号是否大于当前版本号  大于需要强制更新
                if (appInfo.getVersion() > getVersionCode()) {
                    // Dismissing the earlier dialog first keeps a repeated check from stacking two
                    // update dialogs.
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    // 弹出强制更新提示
                    dialog = LibraryCommonDialog.showNewAppVersionDialog(mContext, appInfo, new LibraryCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() { // 确定更新
                            // Confirming opens the download path from the server response with a
                            // VIEW intent and leaves the dialog handling to LibraryCommonDialog.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri content_url = Uri.parse(appInfo.getPath());
                            intent.setData(content_url);
                            mActivity.startActivity(intent);
                        }
                    }, new LibraryCommonDialog.OnNoCallback() {
                        @Override
                        public void onNoClick() { // 取消
                            // Declining only shows a toast here; whether the dialog closes is
                            // decided inside LibraryCommonDialog.
                            ToastUtil.showMessage("此版本有重要更新，请更新以后再使用");
                        }
                    });
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    @Override
    public void pushList() {
        PointActivityLogic.pushList(mContext, 1, new com.galremex.auto.util.HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object t) {
                APIM_PushList pushList = (APIM_PushList) t;
                if (!ListUtils.isEmpty(pushList.getData())) {
                    // Each unread push item gets its own point dialog, so a list of three items
                    // opens three dialogs in a row.
                    for (final APIM_PushList.M_Data mData : pushList.getData()) {
                        // The activity icon and an empty tip are the defaults when the rule ID
                        // matches neither the recommend nor the share rule below.
                        int type = R.mipmap.library_icon_activity_point;
                        String inviteTipe = "";
                        /** 邀请  */
                        if (LibraryConstants.RULEID_RECOMMEND.equals(mData.getRuleId())) {
                            type = R.mipmap.library_icon_invite_point;
                            // For the recommend rule, exactly 10 points picks the first tip and
                            // any other amount, for example 20, picks the second tip.
                            if (mData.getPointsNum() == 10) {
                                inviteTipe = "邀请成功，恭喜获得";
                            } else {
                                inviteTipe = "邀请满5人，额外获得";
                            }
                        }
                        /** 分享  */
                        if (LibraryConstants.RULEID_SHARE.equals(mData.getRuleId())) {
                            type = R.mipmap.library_icon_share_point;
                            inviteTipe = "分享成功，恭喜获得";
                        }
                        // Closing a dialog marks only that item's ID as read through readed, so
                        // items whose dialog is never closed stay unread on the server.
                        LibraryCommonDialog.showIntegralPointDialog(mContext, type, inviteTipe, mData.getPointsNum(), new LibraryCommonDialog.OnCloseCallback() {
                            @Override
                            public void onCloseClick() {
                                readed(mData.getId());
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void setDistributionRelationship() {
        /** 获取粘贴板上的数据 */
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData data = cm.getPrimaryClip();
                if (data != null && data.getItemCount() > 0
                        && data.getItemAt(0).getText() != null) {
                    String str = data.getItemAt(0).getText().toString();
                    if (!StringUtils.isBlank(str)) {
                        if (str.startsWith("@distributionCode") && str.endsWith("@")) {
                            // Same slicing as for pick-up codes: "@distributionCode=XY9@" stores
                            // "XY9".
                            String substring = str.substring(str.indexOf("=") + 1, str.length() - 1);
                            // Stored rather than sent at once, so a code found on the clipboard
                            // survives until a user ID is available.
                            SPUtils.put(mContext, "SP_DISTRIBUTION_CODE", substring);
                            // 清除剪贴板内容
                            ClipboardManager clip = (ClipboardManager)
                                    mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            if (clip != null) {
                                try {
                                    // Re-setting the current clip and then setting null text
                                    // empties the clipboard so the same code is not picked up
                                    // again; any exception is only logged.
                                    clip.setPrimaryClip(clip.getPrimaryClip());
                                    clip.setText(null);
                                    Log.i("djy", "setDistributionRelationship clearClipboard= onSucceed");
                                } catch (Exception e) {
                                    Log.i("djy", "setDistributionRelationship= " + e.getMessage());
                                }
                            }
                        }
                    }
                }
            }
        }, 2000);

        // 设置分销
        if (!StringUtils.isBlank(LibraryHelper.userManager().getAutoUserID())) {
            final String distributionCode = (String) SPUtils.get(mContext, "SP_DISTRIBUTION_CODE", "");
            if (!StringUtils.isBlank(distributionCode)) {
                MembersManageLogic.setDistributionRelationship(mContext, distributionCode, new com.galremex.auto.util.HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSucceed(Object t) {
                        Log.i("djy", "setDistributionRelationship= onSucceed");
                        // 发送广播
                        mContext.sendBroadcast(new Intent("BROADCAST_SET_DISTRIBUTION_RELATIONSHIP_SUCCESS"));
                        // Clearing the stored code after success stops later calls from sending it
                        // again; on failure it stays stored and is retried next time.
                        SPUtils.put(mContext, "SP_DISTRIBUTION_CODE", "");
                    }

                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }

    }

    /**
     * Tells the server that the push item with this ID has been seen, with a progress dialog shown
     * while the request runs; its result is not used.
     */
    private void readed(final String ID) {
        PointActivityLogic.readed(mContext, ID, 1, new com.galremex.auto.util.HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object t) {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    /**
     * 获取信息
     */
    private void get_rights_byPickUpCode() {
        // Looks up the rights attached to the current pickUpCode; the response's result string
        // picks a toast or one of the dialogs below.
        MembersManageLogic.get_rights_byPickUpCode(mContext, pickUpCode, new com.galremex.auto.util.HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object t) {
                APIM_PickUpCodeInfo pickUpCodeInfo = (APIM_PickUpCodeInfo) t;
                // The literal is on the left of each equals, so a null result matches none of the
                // branches and nothing is shown; results other than 0, 1 and 2 are also ignored.
                if ("2".equals(pickUpCodeInfo.getResult())) {
                    if (codeDialog != null) {
                        codeDialog.dismiss();
                        codeDialog = null;
                    }
                    ToastUtil.showMessage("未找到对应权益券");
                }
                if ("0".equals(pickUpCodeInfo.getResult())) {
                    if (codeDialog != null) {
                        codeDialog.dismiss();
                        codeDialog = null;
                    }
                    codeDialog = AutoCommonDialog.showYesWithCloseDialog(mContext,
                            "提示", "当前权益券提货码已失效，请联系客服",
                            "关闭 ", new AutoCommonDialog.OnYesCallback() {
                                @Override
                                public void onYesClick() {
                                    codeDialog.dismiss();
                                    codeDialog = null;
                                }
                            }, new AutoCommonDialog.OnNoCallback() {
                                @Override
                                public void onNoClick() {
                                    codeDialog.dismiss();
                                    codeDialog = null;
                                }
                            });
                }
                if ("1".equals(pickUpCodeInfo.getResult())) {
                    // For a valid code that was already read last time while its dialog is still
                    // open, nothing is redone, which keeps the 2000 ms clipboard check from
                    // reopening the same dialog.
                    if (codeDialog != null && isCodeOld) {
                        return;
                    }
                    if (codeDialog != null) {
                        codeDialog.dismiss();
                        codeDialog = null;
                    }
                    // This dialog has no close callback here; its yes button checks for a
                    // logged-in park user before the code can be used.
                    codeDialog = AutoCommonDialog.showPickUpCodeDialog(mContext,
                            pickUpCodeInfo.getRightsName(), new AutoCommonDialog.OnYesCallback() {
                                @Override
                                public void onYesClick() {
                                    // 判断是否登录
                                    if (LibraryHelper.userManager().getParkUserInfo() == null) {
                                        if (codeDialog != null) {
                                            codeDialog.dismiss();
                                            codeDialog = null;
                                        }
                                        codeDialog = AutoCommonDialog.showYesWithCloseDialog(mContext,
                                                "请先登录", "您尚未登录，请先完成登录",
                                                "立即登录", new AutoCommonDialog.OnYesCallback() {
                                                    @Override
                                                    public void onYesClick() {
                                                        codeDialog.dismiss();
                                                        codeDialog = null;
                                                        mActivity.startActivity(new Intent(mContext, LoginActivity.class));
                                                    }
                                                }, new AutoCommonDialog.OnNoCallback() {
                                                    @Override
                                                    public void onNoClick() {
                                                        codeDialog.dismiss();
                                                        codeDialog = null;
                                                    }
                                                });
                                    } else {
                                        // A logged-in user goes straight to use_pickUpCode, which
                                        // still reads the pickUpCode field at that moment, not a
                                        // value captured when the dialog opened.
                                        use_pickUpCode();
                                    }
                                }
                            });
                }
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void use_pickUpCode() {
        MembersManageLogic.use_pickUpCode(mActivity, pickUpCode, new com.galremex.auto.util.HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onSucceed(Object t) {
                final APIM_PickUpCodeInfo pickUpCodeInfo = (APIM_PickUpCodeInfo) t;
                // Any pick-up dialog still showing is closed first, so every case below starts
                // with codeDialog set to null.
                if (codeDialog != null) {
                    codeDialog.dismiss();
                    codeDialog = null;
                }
                // Result 0 shows an expired-code dialog, 1 shows a use-failed dialog with the
                // returned phone number, 2 loads the rights details, and 3 shows a not-found
                // toast.
                switch (pickUpCodeInfo.getResult()) {
                    case "0":
                        codeDialog = AutoCommonDialog.showYesWithCloseDialog(mActivity,
                                "提示", "当前权益券提货码已失效，请联系客服",
                                "关闭 ", new AutoCommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        codeDialog.dismiss();
                                        codeDialog = null;
                                    }
                                }, new AutoCommonDialog.OnNoCallback() {
                                    @Override
                                    public void onNoClick() {
                                        codeDialog.dismiss();
                                        codeDialog = null;
                                    }
                                });
                        break;
                    case "1":
                        codeDialog = AutoCommonDialog.showUseFailDialog(mActivity,
                                pickUpCodeInfo.getTel(), new AutoCommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        codeDialog.dismiss();
                                        codeDialog = null;
                                    }
                                });
                        break;
                    case "2":
                        // The rights ID from the use response is sent to rights_mine_info, and the
                        // car check below is made on the details it returns.
                        final String rightsID = pickUpCodeInfo.getRightsID();
                        MembersManageLogic.rights_mine_info(mActivity, rightsID, new com.galremex.auto.util.HttpRequest.AutoCallback() {
                            @Override
                            public void onStart() {
                                view.showProgressDialog();
                            }

                            @Override
                            public void onSucceed(Object t) {
                                APIM_RightsInfo rightsInfo = (APIM_RightsInfo) t;
                                final M_Rights mRights = rightsInfo.getRightsInfo();
                                // needConnect of 1 requires a linked car: a blank car ID, or one
                                // equal to the constant in the check, sends the user to tab index
                                // 1 of RightsCenterActivity; otherwise, and for any other
                                // needConnect value, car selection opens.
                                if (mRights.getNeedConnect() == 1) {
                                    if (StringUtils.isBlank(mRights.getCarID()) ||
                                            "00000000-0000-0000-0000-000000000000".equals(mRights.getCarID())) {
                                        codeDialog = AutoCommonDialog.showYesWithCloseDialog(mContext,
                                                "提示", "当前权益券使用需先关联车辆且仅限关联车辆使用",
                                                "去关联", new AutoCommonDialog.OnYesCallback() {
                                                    @Override
                                                    public void onYesClick() {
                                                        codeDialog.dismiss();
                                                        codeDialog = null;
                                                        Intent intent = new Intent(mContext, RightsCenterActivity.class);
                                                        intent.putExtra("INTENT_TAB_INDEX", 1);
                                                        mActivity.startActivity(intent);
                                                    }
                                                }, new AutoCommonDialog.OnNoCallback() {
                                                    @Override
                                                    public void onNoClick() {
                                                        codeDialog.dismiss();
                                                        codeDialog = null;
                                                    }
                                                });
                                    } else {
                                        chooseCar(mRights);
                                    }
                                }else {
                                    chooseCar(mRights);
                                }
                            }

                            @Override
                            public void onFailed() {
                                ToastUtil.showNetErrorMessage();
                            }

                            @Override
                            public void onFinish() {
                                view.hideProgressDialog();
                            }
                        });
                        break;
                    case "3":
                        // Result 3 matches the "2" branch of get_rights_byPickUpCode, which shows
                        // the same toast.
                        ToastUtil.showMessage("未找到对应权益券");
                        break;
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                view.hideProgressDialog();
            }
        });
    }

    /**
     * Passes the whole M_Rights object as an intent extra under SelectCarActivity's key, so
     * M_Rights has to be Serializable or Parcelable for putExtra to accept it.
     */
    private void chooseCar(M_Rights mRights) {
        Intent intent = new Intent(mContext, SelectCarActivity.class);
        intent.putExtra(SelectCarActivity.INTENT_RIGHTS_INFO, mRights);
        mActivity.startActivity(intent);
    }

    /**
     * Returns the installed package's versionCode, or -1 when the package lookup throws
     * NameNotFoundException; common_app_new_version compares the server version against this
     * value.
     */
    public int getVersionCode() {
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo;
        int versionCode = -1;
        try {
            packageInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
