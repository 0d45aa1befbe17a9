/*
 * Home screen that sends the user into the park, drive, auto and mall modules, shows a promotional
 * background and banner, and handles app-wide broadcasts. init registers the broadcast actions
 * that handleReceiver turns into screens, presenter calls or logout. onResume checks for an app
 * update and refreshes the login header, and the next window focus reads the clipboard for a
 * pick-up code. A code wrapped in "@" is looked up, then redeemed through a chain of server calls
 * that ends in the auto module's car selection. A module choice is stored in the application's
 * moduleType before turn() picks a destination, and codeDialog holds the one pick-up dialog shown
 * at a time.
 */
package com.galremex.park.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.H5PayAndMallActivity;
import com.galremex.auto.activity.home.ActivityCenterActivity;
import com.galremex.auto.activity.home.SelectCarActivity;
import com.galremex.auto.activity.mine.MyIntegralActivity;
import com.galremex.auto.config.AutoConstants;
import com.galremex.auto.dao.ActivityLogic;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_PayMall;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.apimodel.APIM_HomePromotion;
import com.galremex.auto.model.apimodel.APIM_PickUpCodeInfo;
import com.galremex.auto.model.apimodel.APIM_RightsInfo;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.dao.LibraryLogic;
import com.galremex.library.model.M_AppInfo;
import com.galremex.library.model.apimodel.APIM_CommonAppVersion;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.Util;
import com.galremex.library.view.LibraryCommonDialog;
import com.galremex.park.R;
import com.galremex.park.activity.auto.ChoosePayAutoActivity;
import com.galremex.park.activity.drive.ChoosePayDriveActivity;
import com.galremex.park.activity.mine.BuyCoinActivity;
import com.galremex.park.activity.mine.CreditIntegralActivity;
import com.galremex.park.activity.mine.MyActivity;
import com.galremex.park.activity.mine.MyBillActivity;
import com.galremex.park.activity.mine.PayPasswordSetActivity;
import com.galremex.park.activity.mine.PayPasswordVerifyActivity;
import com.galremex.park.activity.mine.SetActivity;
import com.galremex.park.activity.mine.UserCenterActivity;
import com.galremex.park.activity.park.LockListDriveActivity;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.config.Constants;
import com.galremex.park.config.Urls;
import com.galremex.park.mvp.contract.MallPayContract;
import com.galremex.park.mvp.presenter.LoginPresenter;
import com.galremex.park.mvp.presenter.mall.MallPayPresenter;
import com.galremex.park.mvp.view.ILoginView;
import com.galremex.park.util.ParkHelper;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.park.view.CommonDialog;

/**
 * Implements ILoginView and MallPayContract.View so the login and mall-pay presenters created in
 * init can call back into this screen, for example to show or hide the progress dialog.
 */
public class HomeActivity extends BaseActivity implements ILoginView, MallPayContract.View {

    private static final String TAG = "HomeActivity";

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    /**
     * Set to this in init. Every Intent, dialog and request here uses it, so a call made before
     * init would see null.
     */
    private Context mContext;

    /**
     * Both presenters take this activity as context and as view. loginPresenter serves turn(),
     * user info and IM login, and mallPayPresenter signs mall payments from BROADCAST_HXG_PAY.
     */
    private LoginPresenter loginPresenter;
    private MallPayPresenter mallPayPresenter;

    /**
     * Holds the update prompt so that a later check, on another onResume, can dismiss the earlier
     * prompt before showing a new one. This leaves at most one on screen.
     */
    private Dialog dialog;

    /**
     * Dialog for the pick-up code flow. Every path that closes it also sets it to null, and the
     * lookup result "1" relies on that: a non-null value means a prompt is still showing.
     */
    private Dialog codeDialog;

    /**
     * Filled by getPromotion. While it is blank, a banner click falls back to a default title and
     * URL in onViewClicked.
     */
    private String strContentUrl = "";
    private String strContentTitle = "";

    /**
     * Last code taken from the clipboard. It is kept between resumes so getPickUpCode can tell a
     * repeat from a new code, and it is cleared when the clipboard holds text that does not match.
     */
    private String pickUpCode = ""; //提货码
    /**
     * True when the code just read equals the previous one. get_rights_byPickUpCode then keeps an
     * open prompt instead of rebuilding it each time the page resumes.
     */
    private boolean isCodeOld;
    /**
     * Set by onResume. The clipboard is read once the window has focus, since Android 10 and later
     * return no clip to an app whose window has none.
     */
    private boolean readClipboard;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_home);
    }

    @Override
    public void init() {
        // mContext has to be assigned first, because setNotification and getPromotion both use it
        // straight away.
        mContext = this;
        AppApplication.getApp().initBlueTooth();
        loginPresenter = new LoginPresenter(this, this);
        mallPayPresenter = new MallPayPresenter(this, this);

        // Each action here has exactly one branch in handleReceiver: thirteen are in its if-chain
        // and sixteen in its switch, 29 in all. A new action needs an entry both here and there.
        String[] actions = {"BROADCAST_TURN_TO_PARK", "BROADCAST_AUTO_LOGIN", "BROADCAST_AUTO_MALL_LOGIN", "BROADCAST_AUTO_INFO_EDIT",
                "BROADCAST_AUTO_SET", "BROADCAST_DRIVE_INFO_EDIT", "BROADCAST_DRIVE_SET", "BROADCAST_AUTO_LOG_OUT",
                "BROADCAST_GET_PARK_USER_INFO", "BROADCAST_CONFLICT", "BROADCAST_GO_TO_SET_PASSWORD",
                "BROADCAST_GO_TO_UPDATE_PASSWORD", "BROADCAST_DRIVE_CREDIT_SCORE", "BROADCAST_DRIVE_RECHARGE",
                "BROADCAST_DRIVE_SHOW_LOCK_LIST", "BROADCAST_DRIVE_LOOK_MY_BILL", "BROADCAST_DRIVE_CHOOSE_PAY",
                "BROADCAST_AUTO_CHOOSE_PAY", "BROADCAST_AUTO_RECHARGE", "BROADCAST_AUTO_LOOK_MY_BILL",
                "BROADCAST_TURN_TO_DRIVE", "BROADCAST_IM_FORCE_OFFLINE", "BROADCAST_IM_LOGIN", "BROADCAST_HXG_PAY",
                "BROADCAST_WX_PAY_SUCCESS", "BROADCAST_CHANGE_PAY_PWD", "BROADCAST_MY_INTEGRAL",
                "BROADCAST_ACTIVITY_DETAIL_LOGIN", "BROADCAST_RIGHTS_DETAIL_LOGIN"};
        registerReceiver(actions);
        // Runs in init, not on each resume, so the notification prompt appears at most once per
        // activity instance.
        setNotification();
        getPromotion();
    }

    /**
     * 获取剪切板内容
     */
    private void getPickUpCode() {
        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
// 获取剪贴板的剪贴数据集
        ClipData clipData = clipboard.getPrimaryClip();
        // Only the first clip item is read. A missing or empty clip leaves pickUpCode and any open
        // dialog untouched.
        if (clipData != null && clipData.getItemCount() > 0) {
        // 从数据集中获取（粘贴）第一条文本数据
            CharSequence text = clipData.getItemAt(0).getText();
            // getText returns null for items that carry no text, such as a bare URI or intent.
            if (text != null) {
                String strCode = clipData.getItemAt(0).getText().toString();
                // Blank text falls through without resetting pickUpCode, so the previous code
                // still counts as the last one seen.
                if (!StringUtils.isBlank(strCode)) {
                    if (strCode.startsWith("@") && strCode.endsWith("@")) {//当前剪切板内容，包含我们要的数据
                        // Keeps what lies after the first "=", up to but not including the closing
                        // "@". For "@ref=AB12@" this gives "AB12". With no "=", indexOf returns
                        // -1, so the start is 0 and "@AB12@" gives "@AB12".
                        strCode = strCode.substring(strCode.indexOf("=") + 1, strCode.length() - 1);
                        // Compared before pickUpCode is overwritten, so the flag reflects the
                        // previous value. The lookup still runs every time, even for a repeat
                        // code.
                        isCodeOld = strCode.equals(pickUpCode);
                        pickUpCode = strCode;
                        get_rights_byPickUpCode();
                    } else {
                        // Because the code is reset here, the same code copied again later is
                        // treated as new and its prompt is rebuilt.
                        pickUpCode = "";
                    }
                }
            }
        }
    }

    private void setNotification() {
        if (!Util.isNotificationEnabled(mContext)) {
            // Confirming opens the system notification settings. Cancel passes null, so nothing
            // happens.
            CommonDialog.showYesOrNoDialog(mContext, "该应用的通知栏没有打开无法接收消息，请点击确定前往设置页面进行设置",
                    "取消", "确定", new CommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            Util.goToNotificationSetting(mContext);
                        }
                    }, null);
        }
    }

    private void getPromotion() {
        // Results only update fields and views. Failures are ignored and leave the defaults, so
        // the layout keeps its own background and a banner click goes to the fallback URL.
        ActivityLogic.getPromotion(mContext, new com.galremex.auto.util.HttpRequest.AutoCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object t) {
                APIM_HomePromotion info = (APIM_HomePromotion) t;
                String strBackgroundImg = info.getData().getBackgroundImg();
                String strContentImg = info.getData().getContentImg();
                strContentUrl = info.getData().getContentUrl();
                strContentTitle = info.getData().getTitle();
                // Glide.with throws for a destroyed activity, and the response can arrive after
                // the page has closed. So images load only while the activity is alive.
                if (!isDestroy()) {
                    // The background is loaded as a Bitmap and wrapped in a drawable, because a
                    // LinearLayout background is not an ImageView target.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(strBackgroundImg)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    BitmapDrawable drawable = new BitmapDrawable(resource);
                                    llRoot.setBackground(drawable);
                                }
                            });
                    imageManager.loadUrlImage(strContentImg, ivBanner);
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

    /**
     * Runs on every onResume. A prompt appears only when the server's version number is greater
     * than getVersionCode for this build, for example 42 against 41; an equal or lower number
     * shows nothing. The progress dialog covers the request from onStart to onFinish.
     */
    private void common_app_new_version() {
        LibraryLogic.common_app_new_version(mContext, new com.galremex.library.util.HttpRequest.HttpCallback() {

            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object t) {
                APIM_CommonAppVersion apiModel = (APIM_CommonAppVersion) t;
                final M_AppInfo appInfo = apiModel.getAppInfo();
                int clientVersion = appInfo.getVersion();
                int versionCode = getVersionCode(mContext);
                if (clientVersion > versionCode) {
                    // Dismissing the earlier prompt first keeps repeated resumes from stacking
                    // update dialogs.
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    dialog = LibraryCommonDialog.showNewAppVersionDialog(mContext, appInfo, new LibraryCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            // Opens appInfo's path with ACTION_VIEW so the system chooses the app
                            // that handles it.
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            Uri uri = Uri.parse(appInfo.getPath()); // 地址
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }, new LibraryCommonDialog.OnNoCallback() {
                        @Override
                        public void onNoClick() {
                            // Declining only shows a toast. Nothing here closes the app or blocks
                            // the screen.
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
                dismissPd();
            }
        });
    }

    /*-------------------------------------获取提货码，使用提货码---------------------------------------*/
    private void get_rights_byPickUpCode() {
        // Looks the code up without redeeming it. Result "2" shows a not-found toast, "0" an
        // expired-code dialog, and "1" the pick-up prompt. Any other value shows nothing, and
        // request failures are ignored.
        MembersManageLogic.get_rights_byPickUpCode(mContext, pickUpCode, new com.galremex.auto.util.HttpRequest.AutoCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object t) {
                APIM_PickUpCodeInfo info = (APIM_PickUpCodeInfo) t;
                if ("2".equals(info.getResult())) {
                    if (codeDialog != null) {
                        codeDialog.dismiss();
                        codeDialog = null;
                    }
                    ToastUtil.showMessage("未找到对应权益券");
                }
                if ("0".equals(info.getResult())) {
                    if (codeDialog != null) {
                        codeDialog.dismiss();
                        codeDialog = null;
                    }
                    // The confirm button of the expired-code dialog switches to the auto module
                    // through turn(). Both buttons null the field so later checks see no dialog.
                    codeDialog = AutoCommonDialog.showYesWithCloseDialog(mContext, "提示", "当前权益券提货码已失效，请联系客服",
                            "关闭 ", new AutoCommonDialog.OnYesCallback() {
                                @Override
                                public void onYesClick() {
                                    codeDialog.dismiss();
                                    codeDialog = null;
                                    AppApplication.getApp().moduleType = Constants.MODULE_TYPE.AUTO;
                                    turn();
                                }
                            }, new AutoCommonDialog.OnNoCallback() {
                                @Override
                                public void onNoClick() {
                                    codeDialog.dismiss();
                                    codeDialog = null;
                                }
                            });
                }
                if ("1".equals(info.getResult())) {
                    // If a prompt is still up for the same code, nothing is redone. A new code, or
                    // no open prompt, dismisses any old dialog and shows a fresh one with the
                    // rights name.
                    if (codeDialog != null && isCodeOld) {
                    } else {
                        if (codeDialog != null) {
                            codeDialog.dismiss();
                            codeDialog = null;
                        }
                        codeDialog = AutoCommonDialog.showPickUpCodeDialog(mContext, info.getRightsName(),
                                new com.galremex.auto.view.AutoCommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        // Redeeming needs the park user from LibraryHelper.
                                        // Without one, the prompt is replaced by a login request.
                                        // The code stays in pickUpCode, and because codeDialog is
                                        // nulled, the next resume reads the clipboard and shows
                                        // the prompt again.
                                        if (LibraryHelper.userManager().getParkUserInfo() == null) {
                                            if (codeDialog != null) {
                                                codeDialog.dismiss();
                                                codeDialog = null;
                                            }
                                            codeDialog = AutoCommonDialog.showYesWithCloseDialog(mContext, "请先登录", "您尚未登录，请先完成登录",
                                                    "立即登录", new AutoCommonDialog.OnYesCallback() {
                                                        @Override
                                                        public void onYesClick() {
                                                            codeDialog.dismiss();
                                                            codeDialog = null;
                                                            // Marks the module as HOME before opening login, as
                                                            // the tv_login click does.
                                                            AppApplication.getApp().moduleType = Constants.MODULE_TYPE.HOME;
                                                            startActivity(new Intent(mContext, LoginActivity.class));
                                                        }
                                                    }, new AutoCommonDialog.OnNoCallback() {
                                                        @Override
                                                        public void onNoClick() {
                                                            codeDialog.dismiss();
                                                            codeDialog = null;
                                                        }
                                                    });
                                        } else {
                                            use_pickUpCode();
                                        }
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

    private void use_pickUpCode() {
        // Redeems the code. Its result codes differ from the lookup's: "3" shows not-found, "0"
        // the expired dialog, and "1" the use-fail dialog with info.getTel(). "2" leads to a
        // second request for the rights details. Any open code dialog is closed first in every
        // case.
        MembersManageLogic.use_pickUpCode(mContext, pickUpCode, new com.galremex.auto.util.HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                // showUncanclePd is used here and in the nested request, and each request calls
                // dismissPd in its onFinish.
                showUncanclePd();
            }

            @Override
            public void onSucceed(Object t) {
                APIM_PickUpCodeInfo info = (APIM_PickUpCodeInfo) t;
                if (codeDialog != null) {
                    codeDialog.dismiss();
                    codeDialog = null;
                }
                switch (info.getResult()) {
                    case "3":
                        ToastUtil.showMessage("未找到对应权益券");
                        break;
                    case "0":
                        codeDialog = AutoCommonDialog.showYesWithCloseDialog(mContext, "提示", "当前权益券提货码已失效，请联系客服",
                                "关闭 ", new AutoCommonDialog.OnYesCallback() {
                                    @Override
                                    public void onYesClick() {
                                        codeDialog.dismiss();
                                        codeDialog = null;
                                        AppApplication.getApp().moduleType = Constants.MODULE_TYPE.AUTO;
                                        turn();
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
                        codeDialog = AutoCommonDialog.showUseFailDialog(mContext, info.getTel(), new AutoCommonDialog.OnYesCallback() {
                            @Override
                            public void onYesClick() {
                                codeDialog.dismiss();
                                codeDialog = null;
                                AppApplication.getApp().moduleType = Constants.MODULE_TYPE.AUTO;
                                turn();
                            }
                        });
                        break;
                    case "2":
                        String rightsID = info.getRightsID();
                        // Fetches the redeemed rights by ID to decide whether a car must be linked
                        // first. This request has its own progress dialog and network-error toast.
                        MembersManageLogic.rights_mine_info(mContext, rightsID, new com.galremex.auto.util.HttpRequest.AutoCallback() {
                            @Override
                            public void onStart() {
                                showUncanclePd();
                            }

                            @Override
                            public void onSucceed(Object t) {
                                APIM_RightsInfo apiModel = (APIM_RightsInfo) t;
                                M_Rights rightsInfo = apiModel.getRightsInfo();
                                // NeedConnect 1 requires a linked car. With a usable CarID the
                                // user goes straight to car selection; otherwise a dialog offers
                                // to open the auto module to link one. Any other NeedConnect value
                                // goes straight to car selection.
                                if (rightsInfo.getNeedConnect() == 1) {
                                    // CarID counts only when it is non-blank and differs from the
                                    // constant string compared here. If either check fails, the
                                    // user is sent to link a car.
                                    if ((!StringUtils.isBlank(rightsInfo.getCarID()) && !"00000000-0000-0000-0000-000000000000".equals(rightsInfo.getCarID()))) {
                                        chooseCar(rightsInfo);
                                    } else {//去关联
                                        codeDialog = AutoCommonDialog.showYesWithCloseDialog(mContext, "提示", "当前权益券使用需先关联车辆且仅限关联车辆使用",
                                                "去关联", new AutoCommonDialog.OnYesCallback() {
                                                    @Override
                                                    public void onYesClick() {
                                                        codeDialog.dismiss();
                                                        codeDialog = null;
                                                        AppApplication.getApp().moduleType = Constants.MODULE_TYPE.AUTO;
                                                        Intent intent = new Intent(mContext, com.galremex.auto.activity.MainActivity.class);
                                                        // Unlike chooseCar, which sends
                                                        // INTENT_TURN_CHOOSE_CAR, this sends
                                                        // INTENT_TURN_RIGHTS_CARD to the auto MainActivity.
                                                        intent.putExtra("INTENT_TURN_RIGHTS_CARD", true);
                                                        startActivity(intent);
                                                    }
                                                }, new AutoCommonDialog.OnNoCallback() {
                                                    @Override
                                                    public void onNoClick() {
                                                        codeDialog.dismiss();
                                                        codeDialog = null;
                                                    }
                                                });
                                    }
                                } else { //车主选择是选择车辆使用权益券
                                    chooseCar(rightsInfo);
                                }
                            }

                            @Override
                            public void onFailed() {
                                ToastUtil.showNetErrorMessage();
                            }

                            @Override
                            public void onFinish() {
                                dismissPd();
                            }
                        });
                        break;
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage();
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * Sets the module to AUTO and opens the auto MainActivity. The intent carries
     * INTENT_TURN_CHOOSE_CAR and the rights object under SelectCarActivity's key.
     */
    private void chooseCar(M_Rights rightsInfo) {
        AppApplication.getApp().moduleType = Constants.MODULE_TYPE.AUTO;
        Intent intent = new Intent(mContext, com.galremex.auto.activity.MainActivity.class);
        intent.putExtra("INTENT_TURN_CHOOSE_CAR", true);
        intent.putExtra(SelectCarActivity.INTENT_RIGHTS_INFO, rightsInfo);
        startActivity(intent);
    }

    /**
     * Dispatches in two stages. An if-chain handles module switches, login, logout and a few
     * screens, then a switch on the same action handles payment, password and bill screens. The
     * two sets of names do not overlap, so each broadcast triggers one branch, and an action in
     * neither does nothing.
     */
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        if (intent != null && !TextUtils.isEmpty(intent.getAction())) {
            String action = intent.getAction();
            Log.d(getClass().getName(), "[onReceive] action:" + intent.getAction());
            if ("BROADCAST_TURN_TO_PARK".equals(intent.getAction())) {
                AppApplication.getApp().moduleType = Constants.MODULE_TYPE.PARK;
                turn();
            } else if ("BROADCAST_TURN_TO_DRIVE".equals(intent.getAction())) {
                AppApplication.getApp().moduleType = Constants.MODULE_TYPE.DRIVE;
                turn();
            } else if ("BROADCAST_AUTO_LOGIN".equals(intent.getAction())) {
                AppApplication.getApp().moduleType = Constants.MODULE_TYPE.AUTO;
                startActivity(new Intent(mContext, LoginActivity.class));
            } else if ("BROADCAST_AUTO_MALL_LOGIN".equals(intent.getAction())) {//商城未登陆，直接到登录页面
                // Mall login closes the activities ActivityCollector tracks before opening login.
                // BROADCAST_AUTO_LOGIN, by contrast, keeps the stack and sets the module to AUTO.
                ActivityCollector.finishAll();
                startActivity(new Intent(mContext, LoginActivity.class));
            } else if ("BROADCAST_AUTO_INFO_EDIT".equals(intent.getAction())) {
                startActivity(new Intent(mContext, MyActivity.class));
            } else if ("BROADCAST_AUTO_SET".equals(intent.getAction())) {
                startActivity(new Intent(mContext, SetActivity.class));
            } else if ("BROADCAST_DRIVE_INFO_EDIT".equals(intent.getAction())) {
                startActivity(new Intent(mContext, MyActivity.class));
            } else if ("BROADCAST_DRIVE_SET".equals(intent.getAction())) {
                startActivity(new Intent(mContext, SetActivity.class));
            } else if ("BROADCAST_AUTO_LOG_OUT".equals(intent.getAction())) {
                logout(mContext);
            } else if ("BROADCAST_GET_PARK_USER_INFO".equals(intent.getAction())) {
                loginPresenter.user_info();
            } else if ("BROADCAST_CONFLICT".equals(intent.getAction())) {
                // A login on another device shows a toast, then runs the same logout used for
                // BROADCAST_AUTO_LOG_OUT and a forced IM offline.
                ToastUtil.showMessage("该账号在其他终端登录");
                logout(mContext);
            } else if ("BROADCAST_IM_FORCE_OFFLINE".equals(intent.getAction())) {
                logout(mContext);
            } else if ("BROADCAST_MY_INTEGRAL".equals(intent.getAction())) {
                startActivity(new Intent(mContext, MyIntegralActivity.class));
            }
            switch (action) {

                case "BROADCAST_GO_TO_SET_PASSWORD":
                    Intent intent1 = new Intent(context, PayPasswordSetActivity.class);
                    // Passes PASSWORD_TYPE 0. The update action and BROADCAST_CHANGE_PAY_PWD go to
                    // PayPasswordVerifyActivity instead.
                    intent1.putExtra("PASSWORD_TYPE", 0);
                    startActivity(intent1);
                    break;
                case "BROADCAST_GO_TO_UPDATE_PASSWORD":
                    startActivity(new Intent(context, PayPasswordVerifyActivity.class));
                    break;

                case "BROADCAST_DRIVE_CREDIT_SCORE":
                    startActivity(new Intent(context, CreditIntegralActivity.class));
                    break;
                case "BROADCAST_DRIVE_SHOW_LOCK_LIST":
                    // The extras are copied under new names: lotID and orderId become
                    // INTENT_LOT_ID and INTENT_ORDER_ID. A missing extra is passed on as null.
                    String lotID = intent.getStringExtra("lotID");
                    String orderId = intent.getStringExtra("orderId");
                    Intent lockListIntent = new Intent(context, LockListDriveActivity.class);
                    lockListIntent.putExtra("INTENT_LOT_ID", lotID);
                    lockListIntent.putExtra("INTENT_ORDER_ID", orderId);
                    startActivity(lockListIntent);
                    break;
                case "BROADCAST_DRIVE_LOOK_MY_BILL":
                case "BROADCAST_AUTO_LOOK_MY_BILL":
                    startActivity(new Intent(context, MyBillActivity.class));
                    break;
                case "BROADCAST_AUTO_RECHARGE":
                case "BROADCAST_DRIVE_RECHARGE":
                    Intent intent3 = new Intent(context, BuyCoinActivity.class);
                    // COMPANY_BUY defaults to false, so both recharge actions pass false unless
                    // the sender sets it.
                    boolean isCompanyBuy = intent.getBooleanExtra("COMPANY_BUY", false);
                    intent3.putExtra("INTENT_COMPANY_BUY", isCompanyBuy);
                    startActivity(intent3);
                    break;
                case "BROADCAST_DRIVE_CHOOSE_PAY":
                    Intent payDriveIntnat = new Intent(context, ChoosePayDriveActivity.class);
                    // The pay request is passed through as a Serializable without being inspected
                    // here.
                    payDriveIntnat.putExtra("INTENT_PAY_REQ", intent.getSerializableExtra("PayReq"));
                    startActivity(payDriveIntnat);
                    break;
                case "BROADCAST_AUTO_CHOOSE_PAY":
                    Intent payAutoIntent = new Intent(context, ChoosePayAutoActivity.class);
                    payAutoIntent.putExtra("INTENT_PAY_REQ", intent.getSerializableExtra("PayReq"));
                    // With CLEAR_TOP and SINGLE_TOP, an existing ChoosePayAutoActivity in the task
                    // is reused. The activities above it are finished, and it gets the intent
                    // through onNewIntent instead of a second instance being made.
                    payAutoIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(payAutoIntent);
                    break;
                case "BROADCAST_IM_LOGIN":
                    loginPresenter.imLogin();
                    break;
                case "BROADCAST_HXG_PAY":
                    // A non-blank ids field marks a cart payment, which is signed through
                    // signNumber. Otherwise payType picks the signing call, and every value other
                    // than 1 goes to the WeChat path.
                    M_PayMall payMall = (M_PayMall) intent.getSerializableExtra("PayReq");
                    if (!StringUtils.isBlank(payMall.getIds())) { //购物车付款
                        mallPayPresenter.signNumber(payMall);
                    } else {
                        if (payMall.getPayType() == 1) { //支付宝支付
                            mallPayPresenter.signNumberZfb(payMall);
                        } else {  //微信支付
                            mallPayPresenter.signNumberWx(payMall);
                        }
                    }
                    break;
                case "BROADCAST_WX_PAY_SUCCESS": //微信支付成功
                    ToastUtil.showMessage("微信支付成功");
                    // The success is rebroadcast as BROADCAST_MALL_PAY_SUCCESS for other screens.
                    // This activity does not register for that action itself.
                    mActivity.sendBroadcast(new Intent("BROADCAST_MALL_PAY_SUCCESS"));
                    break;
                case "BROADCAST_CHANGE_PAY_PWD": //修改支付密码
                    startActivity(new Intent(context, PayPasswordVerifyActivity.class));
                    break;
                case "BROADCAST_ACTIVITY_DETAIL_LOGIN":
                    // Both detail-login actions open login with INTENT_NOT_CLOSE_OTHER_PAGE set to
                    // true and leave moduleType as it was.
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    loginIntent.putExtra("INTENT_NOT_CLOSE_OTHER_PAGE", true);
                    startActivity(loginIntent);
                    break;
                case "BROADCAST_RIGHTS_DETAIL_LOGIN":
                    Intent loginIntent1 = new Intent(mContext, LoginActivity.class);
                    loginIntent1.putExtra("INTENT_NOT_CLOSE_OTHER_PAGE", true);
                    startActivity(loginIntent1);
                    break;
            }
        }
    }

    /**
     * Time of the previous back press, in milliseconds. Because it starts at 0, the first press
     * always shows the hint, as the clock is far past 800.
     */
    private long firstTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked @BindView stay null until this call, and the @OnClick handler is wired
        // here as well.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On each return to this page: check for an update, refresh the header for login state,
        // then have the clipboard read once focus comes, so a pick-up code copied while the app
        // was in the background is picked up.
        common_app_new_version();
        // Login state comes from ParkHelper's user info, and the avatar loads from its head image
        // URL.
        if (ParkHelper.userManager().getUserinfo() != null) {
            tvLogin.setVisibility(View.GONE);
            ivHead.setVisibility(View.VISIBLE);
            imageManager.loadCircleBorderHead(ParkHelper.userManager().getUserinfo().getHeadImage(), ivHead);
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            ivHead.setVisibility(View.GONE);
        }
        readClipboard = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flag is cleared before reading, so focus regained later, for example after a dialog
        // closes, does not read the clipboard again until the next onResume.
        if (hasFocus && readClipboard) {
            readClipboard = false;
            getPickUpCode();
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 800 ms exit. Presses at 10,000 and 10,600 are 600 apart and exit;
        // presses at 10,000 and 11,000 are 1,000 apart and only restart the timer.
        long secondTime = System.currentTimeMillis();
        if (secondTime - firstTime > 800) {                     //如果两次按键时间间隔大于800毫秒，则不退出
            ToastUtil.showMessage("再按一次退出程序");
            firstTime = secondTime;//更新firstTime
        } else {                                                    //两次按键小于800毫秒，退出程序
            // Exiting shows a progress dialog, logs out of IM, then ends the whole process with
            // System.exit instead of just finishing the activity.
            showUncanclePd();
            imLogOut();
            System.exit(0);
            return;
        }
    }

    /**
     * The module tiles set moduleType before calling turn(), which routes on it. The avatar,
     * customer service, banner and activity centre open their screens directly.
     */
    @OnClick({R.id.iv_park, R.id.iv_drive, R.id.iv_head, R.id.iv_buy, R.id.tv_login,
            R.id.iv_auto, R.id.iv_customer_service, R.id.iv_banner, R.id.rll_activity_center})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_park:
                AppApplication.getApp().moduleType = Constants.MODULE_TYPE.PARK;
                turn();
                break;
            case R.id.iv_drive:
                AppApplication.getApp().moduleType = Constants.MODULE_TYPE.DRIVE;
                turn();
                break;
            case R.id.iv_head:
                startActivity(new Intent(mContext, UserCenterActivity.class));
                break;
            case R.id.iv_buy:  //商城
                AppApplication.getApp().moduleType = Constants.MODULE_TYPE.SHOP;
                turn();
                break;
            case R.id.tv_register:
                AppApplication.getApp().moduleType = Constants.MODULE_TYPE.HOME;
                startActivity(new Intent(mContext, ReqisterActivity.class));
                break;
            case R.id.tv_login:
                // The login text sets HOME, so turn() opens LoginActivity when nobody is logged
                // in.
                AppApplication.getApp().moduleType = Constants.MODULE_TYPE.HOME;
                turn();
                break;
            case R.id.iv_auto:  //汽车
                AppApplication.getApp().moduleType = Constants.MODULE_TYPE.AUTO;
                turn();
                break;
            case R.id.iv_customer_service:
                // ACTION_DIAL opens the dialer with the number filled in. It places no call and
                // needs no call permission.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AutoConstants.SERVICE_PHONE)));
                break;
            case R.id.iv_banner:  //banner点击
                Intent intent = new Intent(mContext, H5Activity.class);
                // Blank promotion values, as after a failed getPromotion, fall back to a fixed
                // title and Urls.H5_HOME_BANNER.
                intent.putExtra("INTENT_TITLE", StringUtils.isBlank(strContentTitle) ? "了解示例应用" : strContentTitle);
                intent.putExtra("INTENT_URL", StringUtils.isBlank(strContentUrl) ? Urls.H5_HOME_BANNER : strContentUrl);
                startActivity(intent);
                break;
            case R.id.rll_activity_center: //活动中心
                startActivity(new Intent(mContext, ActivityCenterActivity.class));
                break;
        }
    }

    /**
     * With a saved user, logs in again through loginPresenter in AUTOMATIC_LOGIN mode with the
     * stored name and password, and what opens next is left to the presenter. Without a saved
     * user, AUTO opens the auto MainActivity, SHOP opens the mall page with a header, and every
     * other module, including PARK, DRIVE and HOME, opens LoginActivity.
     */
    private void turn() {
        if (ParkHelper.userManager().getUserinfo() != null) {
            loginPresenter.user_login(ParkHelper.userManager().getUserinfo().getLoginName(),
                    ParkHelper.userManager().getPwd(), LoginPresenter.TurnEnum.AUTOMATIC_LOGIN);
        } else {
            if (AppApplication.getApp().moduleType == Constants.MODULE_TYPE.AUTO) {
                startActivity(new Intent(mContext, com.galremex.auto.activity.MainActivity.class));
            } else if (AppApplication.getApp().moduleType == Constants.MODULE_TYPE.SHOP) {
                Intent mallintent = new Intent(mContext, H5PayAndMallActivity.class);
                mallintent.putExtra("INTENT_URL", com.galremex.auto.config.AutoUrls.Mall);
                mallintent.putExtra("INTENT_SHOW_HEAD", true);
                startActivity(mallintent);
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        }
    }

    /**
     * These presenter hooks map onto the base activity's showPd and dismissPd helpers.
     */
    @Override
    public void hideProgressDialog() {
        dismissPd();
    }


    @Override
    public void showProgressDialog() {
        showPd();
    }
}
