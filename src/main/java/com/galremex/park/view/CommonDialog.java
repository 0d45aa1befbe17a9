/*
 * Builds and shows the app's modal dialogs through static factory methods. Each method inflates
 * its own layout, fills the views from its arguments or model objects, wires click listeners, and
 * returns a Dialog that is already on screen so the caller can close it later. Results go back
 * only through the small callback interfaces declared at the end, which are called from click
 * listeners. Most buttons dismiss the dialog first and then call back; some methods skip a null
 * callback, while others call theirs without a check. No state is shared between calls, since
 * every method creates a fresh Dialog. The only side effects outside the dialog are a preference
 * write through SPUtils, starting a web-view activity, a one-shot Timer for the keyboard, and
 * stopping the scan on AppApplication.getBleInstance().
 */
package com.galremex.park.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.flyco.roundview.RoundLinearLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.library.model.M_ParkUserInfo;
import com.galremex.library.util.QrImageUtil;
import com.galremex.park.R;
import com.galremex.park.app.AppApplication;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.park.config.Urls;
import com.galremex.park.model.M_Appointment;
import com.galremex.park.model.M_Record;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;
import com.galremex.library.util.DensityUtil;
import com.galremex.park.util.EditFilter;
import com.galremex.library.util.ImageManager;
import com.galremex.park.util.ParkHelper;
import com.galremex.library.util.SPUtils;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Static-only holder; the private constructor below keeps it from being instantiated, so every
 * dialog is reached through a static call taking the Context to build in.
 */
public final class CommonDialog {
    private CommonDialog() {/*cannot be instantiated*/}

    /**
     * 带标题的单按钮弹窗
     *
     * @param context
     * @return
     */
    public static Dialog showTitleDialog(final Context context, String title, String msg, String text,
                                        final OnYesCallback onYesCallback) {
        // The MMTheme_DataSheet style is passed at construction because a Dialog's theme cannot be
        // changed once it is built; almost every method here uses this style.
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        // The soft-input mode is set on the window before content is attached. STATE_ALWAYS_HIDDEN
        // keeps the keyboard closed when the dialog takes focus, and ADJUST_PAN shifts the window
        // rather than resizing it if the keyboard does open.
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with a null parent, so no parent layout params from the XML root
        // are applied; the width is forced by the minimum width below instead.
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.alert_dialog_apply_success_layout, null);

        // An oversized minimum width makes the content ask for more room than any screen has, so
        // the window is stretched to the widest size its theme allows. The same call appears in
        // every method of this class.
        layout.setMinimumWidth(10000);

        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) layout.findViewById(R.id.tv_msg);
        TextView tv_ok = (TextView) layout.findViewById(R.id.tv_ok);

        // The title view is made visible only for a non-blank title; otherwise it keeps whatever
        // visibility the layout gives it, so one layout serves both titled and untitled dialogs.
        if (!StringUtils.isBlank(title)){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        // A blank message or button text leaves the layout's default text in place rather than
        // clearing the view.
        if (!StringUtils.isBlank(msg)){
            tv_msg.setText(msg);
        }
        if (!StringUtils.isBlank(text)){
            tv_ok.setText(text);
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback lets the callback open another dialog or leave
                // the screen without this one still showing. A null callback turns the button into
                // a plain close.
                dlg.dismiss();
                if (onYesCallback != null){
                    onYesCallback.onYesClick();
                }
            }
        });

        // Touching outside does not close this dialog. setCancelable is not changed, so the back
        // key still cancels it without calling onYesCallback.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /**
     * 单个按钮的弹窗
     *
     * @param context
     * @return
     */
    public static Dialog showYesDialog(final Context context, String msg, String text,
                                        final OnYesCallback onYesCallback) {
        // Same single-button flow as showTitleDialog on the same layout, but the title view is
        // never touched, so it stays as the layout defines it.
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.alert_dialog_apply_success_layout, null);

        layout.setMinimumWidth(10000);

        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
        TextView tv_msg = (TextView) layout.findViewById(R.id.tv_msg);
        TextView tv_ok = (TextView) layout.findViewById(R.id.tv_ok);

        if (!StringUtils.isBlank(msg)){
            tv_msg.setText(msg);
        }
        if (!StringUtils.isBlank(text)){
            tv_ok.setText(text);
        }

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (onYesCallback != null){
                    onYesCallback.onYesClick();
                }
            }
        });

        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /**
     * 中间为真的dialog
     *
     * @param context
     * @param msg
     * @param onNoCallback
     * @param onYesCallback
     * @return
     */
    public static Dialog showYesOrNoDialog(final Context context, String msg, String noText,
                                            String yesText, final OnYesCallback onYesCallback,
                                            final OnNoCallback onNoCallback) {
        // Two-button confirm dialog. Each button dismisses first and then calls its own callback,
        // if one was given; a back-key cancel calls neither.
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.alert_dialog_yes_no_layout, null);

        layout.setMinimumWidth(10000);

        TextView tv_msg = (TextView) layout.findViewById(R.id.tv_msg);
        TextView tv_yes = (TextView) layout.findViewById(R.id.tv_yes);
        TextView tv_no = (TextView) layout.findViewById(R.id.tv_no);

        // Each of the three texts overrides the layout default only when it is non-blank. Passing
        // null for noText, for example, keeps the layout's own label on the no button.
        if (!StringUtils.isBlank(msg)){
            tv_msg.setText(msg);
        }
        if (!StringUtils.isBlank(noText)) {
            tv_no.setText(noText);
        }

        if (!StringUtils.isBlank(yesText)) {
            tv_yes.setText(yesText);
        }

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (onYesCallback != null) {
                    onYesCallback.onYesClick();
                }
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (onNoCallback != null) {
                    onNoCallback.onNoClick();
                }
            }
        });

        // Outside touches are ignored so that a choice is made with a button; the back key still
        // cancels silently.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /**
     * 中间为真的dialog
     *
     * @param context
     * @param msg
     * @param onNoCallback
     * @param onYesCallback
     * @return
     */
    public static Dialog showYesOrNoTitleDialog(final Context context, String title, String msg, String noText,
                                           String yesText, final OnYesCallback onYesCallback,
                                           final OnNoCallback onNoCallback) {
        // Same two-button flow as showYesOrNoDialog on alert_dialog_yes_no_layout, plus the
        // optional title handled the same way as in showTitleDialog.
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.alert_dialog_yes_no_layout, null);

        layout.setMinimumWidth(10000);

        TextView tv_msg = (TextView) layout.findViewById(R.id.tv_msg);
        TextView tv_yes = (TextView) layout.findViewById(R.id.tv_yes);
        TextView tv_no = (TextView) layout.findViewById(R.id.tv_no);
        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);

        // The title is shown only when non-blank; a blank title leaves the view with its layout
        // visibility, which gives the untitled look of showYesOrNoDialog.
        if (!StringUtils.isBlank(title)){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        if (!StringUtils.isBlank(msg)){
            tv_msg.setText(msg);
        }
        if (!StringUtils.isBlank(noText)) {
            tv_no.setText(noText);
        }

        if (!StringUtils.isBlank(yesText)) {
            tv_yes.setText(yesText);
        }

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (onYesCallback != null) {
                    onYesCallback.onYesClick();
                }
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (onNoCallback != null) {
                    onNoCallback.onNoClick();
                }
            }
        });

        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /**
     * 预约确认消费弹窗
     *
     * @param context
     * @param onYesCallback
     * @return
     */
    public static Dialog showComfirmPaySubscriptionDialog(final Context context, final M_Appointment appointment,
                                                          final OnYesCallback onYesCallback) {
        // Shows three sentences built from the appointment: the end time twice and the overtime
        // hourly rate. Only the yes button reports back. appointment must be non-null, since its
        // getters are called without a check.
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.alert_dialog_confirm_pay_subscription,
                null);
        layout.setMinimumWidth(10000);

        TextView tv_yes = (TextView) layout.findViewById(R.id.tv_yes);
        TextView tv_no = (TextView) layout.findViewById(R.id.tv_no);
        TextView tv1 = (TextView) layout.findViewById(R.id.tv1);
        TextView tv2 = (TextView) layout.findViewById(R.id.tv2);
        TextView tv3 = (TextView) layout.findViewById(R.id.tv3);

        // Html.fromHtml turns each font tag into a colour span so the time stands out.
        // substring(0, 5) keeps the first five characters of the end time, so "18:30:00" becomes
        // "18:30". An end time shorter than five characters throws
        // StringIndexOutOfBoundsException, and a null end time throws NullPointerException.
        tv1.setText(Html.fromHtml(String.format("<font color='#1D1D26'>请在本日</font>" +
                        "<font color='#FF535F'>" + appointment.getEndTime().substring(0, 5) + "</font>" +
                        "<font color='#1D1D26'>之前驶离本车位，</font>")));
        // The overtime rate goes through Convert.getMoneyString before the per-hour unit text is
        // appended, so the price uses the same money format as the rest of the app.
        tv2.setText(Html.fromHtml(String.format("<font color='#1D1D26'>否则超时将按照 </font>" +
                "<font color='#FF535F'>" + Convert.getMoneyString(appointment.getOut_hour_money()) + "元/小时</font>"
                + "<font color='#1D1D26'>收费，</font>")));
        // This line repeats the same five-character end time as the first line, so both sentences
        // always show the same cut-off moment.
        tv3.setText(Html.fromHtml(String.format("<font color='#1D1D26'>在您停止计费前，预订车位保留至</font>" +
                "<font color='#FF535F'>" + appointment.getEndTime().substring(0, 5) + "</font>" +
                "<font color='#1D1D26'>。</font>")));

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (onYesCallback != null) {
                    onYesCallback.onYesClick();
                }
            }
        });

        // The no button only dismisses; this method takes no second callback, so the caller learns
        // nothing when the user declines.
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /**
     * Bottom action sheet with take-photo, choose-photo and cancel rows. callback must be
     * non-null, because both action rows call it without a check.
     */
    public static Dialog addPhotoDialog(final Context context, final AddPhotoCallback callback) {
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.alert_dialog_addphoto_layout, null);

        layout.setMinimumWidth(10000);

        TextView tv_takePhoto = (TextView) layout.findViewById(R.id.tv_take_photo);
        TextView tv_getPhoto = (TextView) layout.findViewById(R.id.tv_get_photo);
        TextView tv_cancle = (TextView) layout.findViewById(R.id.tv_cancle);

        tv_getPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the callback runs before dismissal, the reverse of the yes/no dialogs, so
                // the dialog is still showing while the handler starts.
                callback.onChoosePoc();
                dlg.dismiss();
            }
        });

        tv_takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onTakePic();
                dlg.dismiss();
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        // The window's own attribute object is edited in place: gravity BOTTOM anchors the sheet
        // to the bottom edge with x at 0, and y is an offset measured from that edge.
        // onWindowAttributesChanged then reports the edited params to the window.
        Window dlgWindow = dlg.getWindow();
        WindowManager.LayoutParams layoutParams = dlgWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = -1000;
        layoutParams.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(layoutParams);
        // Unlike the confirm dialogs, touching outside closes this sheet, which has the same
        // effect as the cancel row.
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }


    /**
     * Profile card showing the head image, name, optional address and a QR code built from the
     * phone number. parkUserInfo must be non-null.
     */
    public static Dialog showQrDialog(final Context context, M_ParkUserInfo parkUserInfo) {
        // A new ImageManager is created on each call, used only to load the head image into
        // iv_head.
        ImageManager imageManager = new ImageManager(context);
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.alert_dialog_qr, null);

        layout.setMinimumWidth(10000);

        ImageView iv_head = (ImageView) layout.findViewById(R.id.iv_head);
        ImageView iv_qr = (ImageView) layout.findViewById(R.id.iv_qr);
        TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
        TextView tv_address = (TextView) layout.findViewById(R.id.tv_address);

        // A click anywhere on the content that is not taken by a child view dismisses the card, so
        // it needs no close button.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        // The head image URL is loaded only when non-blank; otherwise iv_head keeps the image from
        // the layout.
        if (!StringUtils.isBlank(parkUserInfo.getHeadImage())){
            imageManager.loadUrlImage(parkUserInfo.getHeadImage(), iv_head);
        }

        tv_name.setText(parkUserInfo.getUserName());
        // A blank address hides the row completely with GONE, so no empty line is left between the
        // name and the QR code.
        if (StringUtils.isBlank(parkUserInfo.getAddress())){
            tv_address.setVisibility(View.GONE);
        }else {
            tv_address.setVisibility(View.VISIBLE);
            tv_address.setText(parkUserInfo.getAddress());
        }
        // The telephone string is the QR payload. Both sides are 240 dp, converted to pixels by
        // DensityUtil so the bitmap matches the screen density. A blank phone number skips QR
        // creation entirely.
        if (!StringUtils.isBlank(parkUserInfo.getTelephone())){
            Bitmap qrImage = QrImageUtil.createQRImage(parkUserInfo.getTelephone(), DensityUtil.dip2px(context, 240),
                    DensityUtil.dip2px(context, 240));
            // A null bitmap from QrImageUtil leaves iv_qr with its layout image instead of
            // clearing it.
            if (qrImage != null){
                iv_qr.setImageBitmap(qrImage);
            }
        }

        dlg.setContentView(layout);
        dlg.show();
        // The cancel flags are set after show; that still works because they are only checked when
        // a back press or outside touch happens.
        dlg.setCancelable(true);
        dlg.setCanceledOnTouchOutside(true);
        return dlg;
    }

    /**
     * Bottom share sheet with two share targets and a cancel row. callback must be non-null, since
     * both share rows call it without a check.
     */
    public static Dialog showShareDialog(Context context, final ShareCallback callback) {
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.alert_dialog_share_layout, null);

        layout.setMinimumWidth(10000);

        LinearLayout ll_wechat = (LinearLayout) layout.findViewById(R.id.ll_share_wechat);
        LinearLayout ll_wechat_friend = (LinearLayout) layout.findViewById(R.id.ll_share_wechat_friend);
        RelativeLayout rl_canle = (RelativeLayout) layout.findViewById(R.id.rl_cancle);

        // Each share row calls its callback method first and dismisses afterwards, matching the
        // order used in addPhotoDialog.
        ll_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onShareWx();
                dlg.dismiss();
            }
        });

        ll_wechat_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onShareWxCircle();
                dlg.dismiss();
            }
        });

        rl_canle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        // Placed at the bottom edge the same way as addPhotoDialog; outside touches close it.
        Window dlgWindow = dlg.getWindow();
        WindowManager.LayoutParams layoutParams = dlgWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = -1000;
        layoutParams.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(layoutParams);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /**
     * Reuses the add-photo layout. The take-photo row becomes the delete action, showing
     * title_text in the FB5563 colour, the choose-photo row is hidden, and the cancel row stays.
     */
    public static Dialog confirmDeleteDialog(Context context, String title_text, final ConfirmDeleteCallback callback) {
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.alert_dialog_addphoto_layout, null);

        layout.setMinimumWidth(10000);

        // The variable is named tv_title, but it holds the take-photo row of the reused layout,
        // which here acts as the confirm button.
        TextView tv_title = (TextView) layout.findViewById(R.id.tv_take_photo);
        tv_title.setText(title_text);
        tv_title.setTextColor(context.getResources().getColor(R.color.FB5563));
        TextView tv_getPhoto = (TextView) layout.findViewById(R.id.tv_get_photo);
        tv_getPhoto.setVisibility(View.GONE);
        TextView tv_cancle = (TextView) layout.findViewById(R.id.tv_cancle);

        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming calls onConfirmDelete before dismissing. callback must be non-null;
                // cancel and outside touch report nothing.
                callback.onConfirmDelete();
                dlg.dismiss();
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        Window dlgWindow = dlg.getWindow();
        WindowManager.LayoutParams layoutParams = dlgWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = -1000;
        layoutParams.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(layoutParams);
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /***
     * 金额弹出框
     * @param context
     * @param result
     * @param callback
     * @return
     */
    public static Dialog showMoneyInfoDialog(final Context context, CommonResult result, final OnYesCallback callback){
        // Fee breakdown from a CommonResult: free minutes, normal and overtime durations with
        // their amounts, total time and amount payable. The single button dismisses and then calls
        // callback, if one was given.
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.alert_dialog_money_info, null);

        layout.setMinimumWidth(10000);

        TextView tv_free_min = (TextView) layout.findViewById(R.id.tv_free_min);
        TextView tv_common = (TextView) layout.findViewById(R.id.tv_common);
        TextView tv_common_min = (TextView) layout.findViewById(R.id.tv_common_min);
        TextView tv_common_money = (TextView) layout.findViewById(R.id.tv_common_money);
        TextView tv_out = (TextView) layout.findViewById(R.id.tv_out);
        TextView tv_out_min = (TextView) layout.findViewById(R.id.tv_out_min);
        TextView tv_out_money = (TextView) layout.findViewById(R.id.tv_out_money);
        TextView tv_park_time = (TextView) layout.findViewById(R.id.tv_park_time);
        TextView tv_park_money = (TextView) layout.findViewById(R.id.tv_park_money);
        TextView tv_yes = (TextView) layout.findViewById(R.id.tv_yes);

        // The hourly rates are joined into the label text as their raw string form, not through
        // Convert.getMoneyString like the amounts below.
        tv_common.setText("正常时长("+result.getHourMoney()+"元/小时)");
        tv_out.setText("超时时长(" + result.getOutHourMoney() + "元/小时)");



        // Free minutes are shown as the raw value with a minutes suffix, with no duration
        // formatting.
        tv_free_min.setText(result.getFreeMin() + "分钟");
        // Each minute count goes through "" + value into Long.valueOf, so it must print as a whole
        // number. For example, 95 parses to 95 and is formatted by DateTimeUtil.parkTimeInfo,
        // while a printed form like "95.0" or "null" throws NumberFormatException.
        tv_common_min.setText(DateTimeUtil.parkTimeInfo(Long.valueOf("" + result.getCommonMin())));
        tv_out_min.setText(DateTimeUtil.parkTimeInfo(Long.valueOf("" + result.getOutMin())));

        // Amounts go through Convert.getMoneyString so they share one money format, with the
        // currency unit appended after it.
        tv_common_money.setText(Convert.getMoneyString(result.getCommonMoney()) + "元");
        tv_out_money.setText(Convert.getMoneyString(result.getOutMoney()) + "元");
        // The total duration uses the same Long.valueOf round trip as the two rows above, so the
        // same whole-number rule applies to getAllMin.
        tv_park_time.setText("停车总时长：" + DateTimeUtil.parkTimeInfo(Long.valueOf("" +result.getAllMin())));
        tv_park_money.setText(Convert.getMoneyString(result.getPayMoney()));

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (callback != null){
                    callback.onYesClick();
                }
            }
        });
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /**
     * 预约过期
     * @param context
     * @return
     */
    public static Dialog showAppointOuttimeConfirmDialog(final Context context, String minutes,
                                                         final OnAppointOuttimeConfirmCallback confirmCallback,
                                                         final OnNoCallback noCallback){
        // Tells the user how many minutes the spot will be held and asks for confirmation, with a
        // checkbox and a link to the rules page. minutes is inserted as given, and a null would
        // print as "null".
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.alert_dialog_confirm_appoint_outtime,
                null);
        layout.setMinimumWidth(10000);

        TextView tvMsg = (TextView) layout.findViewById(R.id.tv1);
        TextView tvYes = (TextView) layout.findViewById(R.id.tv_yes);
        TextView tvNo = (TextView) layout.findViewById(R.id.tv_no);
        TextView tvRule = (TextView) layout.findViewById(R.id.tv_xy);
        final CheckBox cb = (CheckBox) layout.findViewById(R.id.cb);

        // All three font spans use the same colour, so the HTML here only builds one plain-looking
        // sentence around the minutes.
        tvMsg.setText(Html.fromHtml(String.format("<font color='#1D1D26'>本车位将为您免费保留</font>" +
                "<font color='#1D1D26'>"+minutes+"分钟" + "</font>" +
                "<font color='#1D1D26'>。</font>")));

        // The yes button passes the checkbox state to the callback after dismissing, so the caller
        // learns whether the box was ticked at the moment of confirming. cb is final because the
        // listener reads it later.
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (confirmCallback != null) {
                    confirmCallback.onAppointOuttimeConfirmClick(cb.isChecked());
                }
            }
        });

        // The no button only dismisses the dialog.
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        // Opens BaseWebViewActivity with a title and Urls.YUE_PAY_PROTOCOL under the
        // "INTENT_TITLE" and "INTENT_URL" extras, which must match the keys that activity reads.
        // The dialog stays open underneath, so the user returns to it.
        tvRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BaseWebViewActivity.class);
                intent.putExtra("INTENT_TITLE", "付费保留车位规则");
                intent.putExtra("INTENT_URL", Urls.YUE_PAY_PROTOCOL);
                context.startActivity(intent);
            }
        });

        // Outside touches close this dialog, which counts as neither confirm nor decline.
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /**
     * 订金预约提示
     * @param context
     * @return
     */
    public static Dialog showDingjinSubcriptionDialog(final Context context){
        // Notice dialog with one button that only dismisses; nothing is reported back, and outside
        // touches are ignored.
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.alert_dialog_dingjin,
                null);
        layout.setMinimumWidth(10000);

        TextView tvYes = (TextView) layout.findViewById(R.id.tv_yes);

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /** 我要共享协议 **/

    public static Dialog showShareProtocolDialog(final Context context , final OnYesCallback yesCallback , final OnNoCallback noCallback) {

        // Bottom sheet that shows the sharing agreement page in a WebView with accept and decline
        // buttons. Each button dismisses and then calls its callback, if one was given.
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.alert_dialog_rent_protocol , null);

        layout.setMinimumWidth(10000);

        WebView webView = (WebView)layout.findViewById(R.id.webView);
        TextView tv_yes = (TextView)layout.findViewById(R.id.tv_yes);
        TextView tv_no = (TextView)layout.findViewById(R.id.tv_no);

        webView.getSettings().setJavaScriptEnabled(true);  //需要访问JS
        webView.getSettings().setAppCacheEnabled(false);  //禁用应用缓存
        // The page loads asynchronously, so the buttons work even before it has finished loading
        // or if it fails to load.
        webView.loadUrl(Urls.SHARE_PROTOCOL);

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (yesCallback != null){
                    yesCallback.onYesClick();
                }
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (noCallback != null){
                    noCallback.onNoClick();
                }
            }
        });

        // Anchored to the bottom like the other sheets, but outside touches are ignored so the
        // user has to accept or decline explicitly.
        Window window = dlg.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = -1000;
        layoutParams.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(layoutParams);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /**

     * 首页锁类型选择弹窗
     *
     * @return
     */
    public static Dialog showLockTypeDialog(final Context context, final int lockType,
                                            final int showAppointLot, final OnLockTypeCallback onLockTypeCallback,
                                            final OnShowAppointLotCallback onShowAppointLotCallback) {
        // Uses MMTheme_DataSheet2 instead of the usual style and is anchored to the top edge
        // further down, giving a filter panel for the home screen.
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet2);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.alert_dialog_home_lock_type, null);

        layout.setMinimumWidth(10000);

        //全部车位
        final LinearLayout llAll = (LinearLayout) layout.findViewById(R.id.ll_all);
        //公共车位
        final LinearLayout llPublic = (LinearLayout) layout.findViewById(R.id.ll_public);
        //共享车位
        final LinearLayout llShare = (LinearLayout) layout.findViewById(R.id.ll_share);
        final TextView tvAll = (TextView) layout.findViewById(R.id.tv_all);
        final TextView tvPublic = (TextView) layout.findViewById(R.id.tv_public);
        final TextView tvShare = (TextView) layout.findViewById(R.id.tv_share);
        //图标
        final ImageView ivAll = (ImageView) layout.findViewById(R.id.iv_all);
        final ImageView ivPublic = (ImageView) layout.findViewById(R.id.iv_public);
        final ImageView ivShare = (ImageView) layout.findViewById(R.id.iv_share);
        //关闭
        ImageView ivClose = (ImageView) layout.findViewById(R.id.iv_close);
        //开关
        Switch switcher = (Switch) layout.findViewById(R.id.switcher);

        //初始化
        tvAll.setTextColor(ColorUtil.getColor(R.color.font_black_1d));
        // All three options start unselected, with black text and plain icons, so the switch on
        // lockType below only needs to highlight one row.
        tvPublic.setTextColor(ColorUtil.getColor(R.color.font_black_1d));
        tvShare.setTextColor(ColorUtil.getColor(R.color.font_black_1d));
        ivAll.setImageResource(R.mipmap.lock_all);
        ivPublic.setImageResource(R.mipmap.lock_public);
        ivShare.setImageResource(R.mipmap.lock_share);
        //switch
        if (showAppointLot == 1){
            switcher.setChecked(true);
        }else {
            switcher.setChecked(false);
        }


        //设置选择状态
        switch (lockType){
            // The codes -1, 0 and 1 are the same values the row clicks send back, so a code
            // received from the callback can be passed in on the next call. Any other lockType
            // leaves every row unselected.
            case -1:
                //全部车位
                tvAll.setTextColor(ColorUtil.getColor(R.color.theme_blue));
                ivAll.setImageResource(R.mipmap.lock_all_select);
                break;
            case 0:
                //公共车位
                tvPublic.setTextColor(ColorUtil.getColor(R.color.theme_blue));
                ivPublic.setImageResource(R.mipmap.lock_public_select);
                break;
            case 1:
                //共享车位
                tvShare.setTextColor(ColorUtil.getColor(R.color.theme_blue));
                ivShare.setImageResource(R.mipmap.lock_share_select);
                break;
        }

        //全部车位
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //全部车位
                tvAll.setTextColor(ColorUtil.getColor(R.color.theme_blue));
                // Each row resets all three rows before highlighting itself, then reports its code
                // (-1 for this row) and dismisses. onLockTypeCallback must be non-null.
                tvPublic.setTextColor(ColorUtil.getColor(R.color.font_black_1d));
                tvShare.setTextColor(ColorUtil.getColor(R.color.font_black_1d));
                ivAll.setImageResource(R.mipmap.lock_all_select);
                ivPublic.setImageResource(R.mipmap.lock_public);
                ivShare.setImageResource(R.mipmap.lock_share);
                onLockTypeCallback.onLockTypeCallback(-1);
                dlg.dismiss();
            }
        });
        //公共车位
        llPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //公共车位
                tvAll.setTextColor(ColorUtil.getColor(R.color.font_black_1d));
                tvPublic.setTextColor(ColorUtil.getColor(R.color.theme_blue));
                tvShare.setTextColor(ColorUtil.getColor(R.color.font_black_1d));
                ivAll.setImageResource(R.mipmap.lock_all);
                ivPublic.setImageResource(R.mipmap.lock_public_select);
                ivShare.setImageResource(R.mipmap.lock_share);
                // Reports 0 for this row after highlighting it, then closes the dialog.
                onLockTypeCallback.onLockTypeCallback(0);
                dlg.dismiss();
            }
        });
        //共享车位
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //共享车位
                tvAll.setTextColor(ColorUtil.getColor(R.color.font_black_1d));
                tvPublic.setTextColor(ColorUtil.getColor(R.color.font_black_1d));
                tvShare.setTextColor(ColorUtil.getColor(R.color.theme_blue));
                ivAll.setImageResource(R.mipmap.lock_all);
                ivPublic.setImageResource(R.mipmap.lock_public);
                ivShare.setImageResource(R.mipmap.lock_share_select);
                // Reports 1 for this row after highlighting it, then closes the dialog.
                onLockTypeCallback.onLockTypeCallback(1);
                dlg.dismiss();
            }
        });

        //开关
        switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reports 1 when the switch is on and 0 when it is off, the same encoding as
                // showAppointLot. The dialog stays open, so several toggles produce several
                // callbacks. onShowAppointLotCallback must be non-null.
                if (isChecked) {
                    //显示我的预约
                    onShowAppointLotCallback.onShowAppointLotCallback(1);
                }else {
                    //隐藏我的预约
                    onShowAppointLotCallback.onShowAppointLotCallback(0);
                }
            }
        });
        //关闭
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close only dismisses; a lock type is reported only when a row is tapped.
                dlg.dismiss();
            }
        });

        Window dlgWindow = dlg.getWindow();
        // Gravity TOP is set both on the window and on its params, with x at 0. The y offset is
        // left alone here, unlike the bottom sheets.
        dlgWindow.setGravity(Gravity.TOP);
        WindowManager.LayoutParams layoutParams = dlgWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.gravity = Gravity.TOP;
        dlg.onWindowAttributesChanged(layoutParams);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();

        return dlg;
    }

    /**
     * 实名认证协议弹窗
     *
     * @param context
     * @param yesCallback
     * @param noCallback
     * @return
     */
    public static Dialog showTrueNameDialog(final Context context, final OnYesCallback yesCallback,
                                            final OnNoCallback noCallback) {
        // Bottom sheet explaining real-name verification, with yes and no buttons that each
        // dismiss and then call their callback, if one was given.
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.alert_dialog_true_name, null);

        layout.setMinimumWidth(10000);

        TextView tv_hint = (TextView) layout.findViewById(R.id.tv_hint);
        TextView tv_yes = (TextView) layout.findViewById(R.id.tv_yes);
        TextView tv_no = (TextView) layout.findViewById(R.id.tv_no);

        // Html.fromHtml turns the br tags into line breaks, the nbsp entities into fixed spaces,
        // and the anchor into a tel: link span. The link only responds because of the movement
        // method set on the next line.
        tv_hint.setText(Html.fromHtml("根据法律法规要求，通过微信、支付宝提现需要对提现人进行实名认证，错误的信息可能导致无法提现。<br /><br />" +
                "您的身份证信息将加密保管，示例停车保证信息安全，绝不对外泄露。<br /><br />"+
                " 任何身份认证问题可联系我们&nbsp;<a href=\"tel: 400-000-0000\">400-000-0000</a> &nbsp;(08:30-16:30)。<br />"));

        tv_hint.setMovementMethod(LinkMovementMethod.getInstance());//如果想让tv可以点击跳转就加上这句代码

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (yesCallback != null) {
                    yesCallback.onYesClick();
                }
            }
        });

        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (noCallback != null) {
                    noCallback.onNoClick();
                }
            }
        });

        // Anchored to the bottom edge like addPhotoDialog, but outside touches are ignored so a
        // button has to be used.
        Window dlgWindow = dlg.getWindow();
        WindowManager.LayoutParams layoutParams = dlgWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = -1000;
        layoutParams.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(layoutParams);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /**
     * Owner-side income breakdown. The normal and overtime amounts are each multiplied by a share
     * ratio and shown next to the formula text; the income figure itself comes straight from the
     * result.
     */
    public static Dialog showIncomeMoneyDetailDialog(final Context context, CommonResult result, final OnYesCallback callback){
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.alert_dialog_income_money_info, null);

        layout.setMinimumWidth(10000);

        TextView tv_park_rule = (TextView) layout.findViewById(R.id.tv_park_rule);
        TextView tv_park_money = (TextView) layout.findViewById(R.id.tv_park_money);
        TextView tv_out_rule = (TextView) layout.findViewById(R.id.tv_out_rule);
        TextView tv_out_money = (TextView) layout.findViewById(R.id.tv_out_money);
        TextView tv_income = (TextView) layout.findViewById(R.id.tv_income);
        TextView tv_park_time = (TextView) layout.findViewById(R.id.tv_park_time);
        TextView tv_yes = (TextView) layout.findViewById(R.id.tv_yes);

        // 默认分成比例，系统配置有值时以配置为准
        Double divider = 0.7;
        // The ratio from the system config replaces the default only when non-blank, and is parsed
        // with Double.valueOf, so a non-numeric value throws NumberFormatException.
        if (!StringUtils.isBlank(ParkHelper.appManager().getSystemConfig().getShareDivided())) {
            divider = Double.valueOf(ParkHelper.appManager().getSystemConfig().getShareDivided());
        }

        // The rule lines show the two factors joined with "*" as raw string forms. For example, a
        // normal amount of 10 with ratio 0.7 shows both numbers with "*" between them, and the
        // money line below shows 7 after formatting.
        tv_park_rule.setText(result.getCommonMoney()+"*"+ divider);
        tv_out_rule.setText(result.getOutMoney()+"*"+ divider);
        // Both shares are computed as doubles and formatted by Convert.getMoneyString. For
        // example, an overtime amount of 2 at ratio 0.7 gives 1.4.
        double out = result.getOutMoney() * divider;
        double park = result.getCommonMoney() * divider;
        tv_out_money.setText(Convert.getMoneyString(out) + "元");
        tv_park_money.setText(Convert.getMoneyString(park) + "元");
        // Total minutes are shown raw, without the DateTimeUtil.parkTimeInfo formatting used in
        // showMoneyInfoDialog.
        tv_park_time.setText("停车总时长："+result.getAllMin());
        // Income is taken from result.getIncome() as given, not as the sum of the two shares
        // computed above, so the two can differ.
        tv_income.setText(Convert.getMoneyString(result.getIncome()));

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (callback != null) {
                    callback.onYesClick();
                }
            }
        });
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /**
     * 不在车位提示弹窗
     *
     * @return
     */
    public static Dialog showNotInLotDialog(final Context context) {
        // Reminder that the user is not at the spot, with a do-not-show-again checkbox.
        final Dialog dialog = new Dialog(context, R.style.MMTheme_DataSheet);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.alert_dialog_not_in_park, null);
        layout.setMinimumWidth(10000);

        TextView tvYes = (TextView) layout.findViewById(R.id.tv_yes);
        final CheckBox cbNoTip = (CheckBox) layout.findViewById(R.id.cb_no_tip);

        tvYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only a ticked box writes false under "SP_NOT_IN_LOT_TIP_SHOW"; an unticked box
                // writes nothing, so a value stored earlier is left unchanged.
                if (cbNoTip.isChecked()) {
                    SPUtils.put(context, "SP_NOT_IN_LOT_TIP_SHOW", false);
                }
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    /**
     * Notice dialog with a single close button; nothing is reported back or stored, and outside
     * touches are ignored.
     */
    public static Dialog showAddCarGoodDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.MMTheme_DataSheet);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.alert_dialog_add_car_good, null);
        layout.setMinimumWidth(10000);

        TextView tvClose = (TextView) layout.findViewById(R.id.tv_close);
        CheckBox cb = (CheckBox) layout.findViewById(R.id.cb_no_tip);

        tvClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(layout);
        dialog.show();
        return dialog;
    }

    /**
     * 充值金额弹窗
     *
     * @param mContext
     * @param callback
     * @return
     */
    public static Dialog showInputCoinDialog(final Context mContext , final String oldValue, final OnNoCallback noCallback,
                                            final OnInputCallback callback) {
        // Amount-entry dialog. The entry is validated on confirm, the keyboard is managed by hand,
        // and the raw text is handed to callback.
        final Dialog dialog = new Dialog(mContext, R.style.MMTheme_DataSheet);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) layoutInflater.inflate(R.layout.drive_alert_dialog_buy_coin, null);
        layout.setMinimumWidth(10000);

        final EditText et = (EditText) layout.findViewById(R.id.et);
        // The field is made focusable and given focus while the dialog is being built, so the
        // delayed keyboard request below has a focused target.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();

        //最大值为10000
        EditFilter.CashFilter(et, 10000);

        // A previous value is restored with the cursor placed after it. For example, "50" sets the
        // selection at index 2, so typing continues from the end.
        if (!StringUtils.isBlank(oldValue)){
            et.setText(oldValue);
            et.setSelection(oldValue.length());
        }


        // A one-shot Timer asks the input method to show the keyboard for et after 500 ms, on the
        // Timer's own thread. The delay lets the dialog be shown and focused first, since the
        // window's STATE_ALWAYS_HIDDEN mode keeps the keyboard closed when focus first arrives.
        new Timer().schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et, 0);
            }
        }, 500);

        final TextView tvYes = (TextView) layout.findViewById(R.id.tv_yes);
        TextView tvNo = (TextView) layout.findViewById(R.id.tv_no);

        // Fake bold thickens the confirm label through its Paint, without needing a bold typeface.
        tvYes.getPaint().setFakeBoldText(true);

        tvYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Validation runs in order. Blank text shows a toast and keeps the dialog open.
                // Then the text is parsed with Double.valueOf, and values equal to zero such as
                // "0" or "0.00" are rejected the same way; anything else passes.
                if (StringUtils.isBlank(et.getText().toString())){
                    ToastUtil.showMessage("请输入您要购买的盈豆数量");
                    return;
                }
                if (Double.valueOf(et.getText().toString()) == 0){
                    ToastUtil.showMessage("请输入正确的数值");
                    return;
                }

                // Dismiss, clear focus and hide the keyboard through et's window token, so the
                // keyboard does not stay on screen after the dialog has gone. Then the callback
                // receives the raw text, such as "12.5", not a parsed number.
                dialog.dismiss();
                et.clearFocus();
                ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                        et.getWindowToken(), 0);

                if (callback != null) {
                    callback.onInput(et.getText().toString());
                }
            }
        });

        // Cancel dismisses and then calls noCallback, if one was given; the keyboard is not
        // explicitly hidden on this path.
        tvNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (noCallback != null) {
                    noCallback.onNoClick();
                }
            }
        });


        // Back key and outside touches are both disabled, so only the two buttons close this
        // dialog. The flags are set after show and take effect at the next back press or touch.
        dialog.setContentView(layout);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * 首页预约信息弹窗
     *
     * @param context
     * @return
     */
    public static Dialog showHomeAppointDialog(final Context context, M_Appointment appointment,
                                               final OnAppointDialogOperationCallback callback){
        // Home-screen card for an active appointment, with detail, lot, down-lock, navigation and
        // cancel actions routed to callback. appointment must be non-null.
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.alert_dialog_home_appoint_layout,
                null);
        layout.setMinimumWidth(10000);

        TextView tvMsg = (TextView) layout.findViewById(R.id.tv_msg);
        final TextView tvLotDetail = (TextView) layout.findViewById(R.id.tv_lot_detail);
        final TextView tvAppointDetail = (TextView) layout.findViewById(R.id.tv_appoint_detail);
        RoundTextView rtvCancel = (RoundTextView) layout.findViewById(R.id.rtv_cancel);
        RoundTextView rtvDownLock = (RoundTextView) layout.findViewById(R.id.rtv_down_lock);
        RoundTextView rtvPos = (RoundTextView) layout.findViewById(R.id.rtv_pos);
        RoundLinearLayout rllContainer = (RoundLinearLayout) layout.findViewById(R.id.rll_container);
        ImageView iv_close = (ImageView) layout.findViewById(R.id.iv_close);

        // Overtime billing needs both a negative remaining time and an isOutCount of 1. For
        // example, -3 with isOutCount 1 shows the overtime text with blue styling, while -3 with
        // isOutCount 0 goes to the else branch and shows -3 minutes remaining.
        if (appointment.getRemainderMin() < 0 && appointment.getIsOutCount() == 1){
            tvMsg.setText("预约超时计费中");
            rtvPos.setTextColor(ColorUtil.getColor(R.color.theme_blue));
            rtvDownLock.setTextColor(ColorUtil.getColor(R.color.theme_blue));
            // The container colour is set through the round view's delegate, which draws the
            // rounded background for RoundLinearLayout.
            rllContainer.getDelegate().setBackgroundColor(ColorUtil.getColor(R.color.theme_blue));
        }else {
            tvMsg.setText("我的预约:剩余"+appointment.getRemainderMin()+"分钟，车位号:"
                    +appointment.getLockCode());
        }

        //预约详情
        tvAppointDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail, lot, navigation and cancel actions leave the dialog open, so the
                // caller must close it through the returned Dialog when the action needs that.
                if (callback != null){
                    callback.appointDetail();
                }
            }
        });
        //车位详情
        tvLotDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    callback.lotDetail();
                }
            }
        });
        //降锁
        rtvDownLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Down-lock is the only action here that dismisses before calling back, and it
                // does not stop the scan the close button stops.
                dlg.dismiss();
                if (callback != null){
                    callback.downLock();
                }
            }
        });
        //导航
        rtvPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    callback.navigation();
                }
            }
        });
        //取消预约
        rtvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    callback.cancelAppoint();
                }
            }
        });
        //关闭
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing also calls stopScan on AppApplication.getBleInstance(), which ties that
                // scan to this close button.
                dlg.dismiss();
                AppApplication.getBleInstance().stopScan();
            }
        });


        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }


    /**
     * 首页正在停车弹窗
     *
     * @param context
     * @return
     */
    public static Dialog showHomeRecordDialog(final Context context, M_Record record ,
                                               final OnRecordDialogOperationCallback callback){
        // Home-screen card for a parking session in progress, with a record-detail link, a finish
        // button and a close icon. record must be non-null.
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.alert_dialog_home_record_layout,
                null);
        layout.setMinimumWidth(10000);

        TextView tvMsg = (TextView) layout.findViewById(R.id.tv_msg);
        final TextView tvRecordDetail = (TextView) layout.findViewById(R.id.tv_record_detail);
        RoundTextView rtvFinish = (RoundTextView) layout.findViewById(R.id.rtv_finish);
        ImageView iv_close = (ImageView) layout.findViewById(R.id.iv_close);

        // Parked minutes are formatted by DateTimeUtil.getHomeParkTime, and the lock code is
        // appended as given.
        tvMsg.setText("正在停车:"+ DateTimeUtil.getHomeParkTime(record.getMinutes()) + "，车位号:" +
                record.getLockCode());

        tvRecordDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    callback.recordDetail();
                }
            }
        });

        rtvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing leaves the dialog open; the caller decides when to dismiss it through
                // the returned Dialog.
                if (callback != null){
                    callback.stopCountTime();
                }
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the appointment and nearby-lock cards, closing this card does not stop
                // the scan.
                dlg.dismiss();
            }
        });

        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }



    /**
     * 首页附近锁弹窗
     *
     * @param context
     * @return
     */
    public static Dialog showHomeNearbyLockDialog(final Context context, CommonResult commonResult ,
                                              final OnNearbyLockDialogOperationCallback callback){
        // Home-screen card offering a free nearby lock, with lot-detail and down-lock actions.
        // commonResult must be non-null.
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.alert_dialog_home_nearby_lock_layout,
                null);
        layout.setMinimumWidth(10000);

        TextView tvMsg = (TextView) layout.findViewById(R.id.tv_msg);
        final TextView tvLotDetail = (TextView) layout.findViewById(R.id.tv_lot_detail);
        RoundTextView rtvDownLock = (RoundTextView) layout.findViewById(R.id.rtv_down_lock);
        ImageView iv_close = (ImageView) layout.findViewById(R.id.iv_close);

        // The lock code from commonResult is inserted into the message as given.
        tvMsg.setText("附近车位号"+commonResult.getLockCode()+"空闲，可降锁停车");

        //车位详情
        tvLotDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null){
                    callback.lotDetail();
                }
            }
        });
        //降锁
        rtvDownLock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Down-lock does not dismiss here, unlike in showHomeAppointDialog, so the card
                // stays visible while the caller handles the action.
                if (callback != null){
                    callback.downLock();
                }
            }
        });
        //关闭
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close dismisses and stops the scan on AppApplication.getBleInstance(), the same
                // as the appointment card.
                dlg.dismiss();
                AppApplication.getBleInstance().stopScan();
            }
        });
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }




    /**
     * 首页附近无车位弹窗
     *
     * @param context
     * @return
     */
    public static Dialog showHomeNearbyLotDialog(final Context context, final OnYesCallback callback){
        // Home-screen card shown when no free spot is nearby, with a search link and a close icon.
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.alert_dialog_home_nearby_lot_layout,
                null);
        layout.setMinimumWidth(10000);

        TextView tv_search_lot = (TextView) layout.findViewById(R.id.tv_search_lot);
        ImageView iv_close = (ImageView) layout.findViewById(R.id.iv_close);

        //寻找车位
        tv_search_lot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searching calls onYesClick without dismissing, the one use of OnYesCallback in
                // this class that leaves its dialog open.
                if (callback != null){
                    callback.onYesClick();
                }
            }
        });
        //关闭
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.setCanceledOnTouchOutside(false);
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }



    /**
     * Actions from showHomeAppointDialog. Only downLock arrives after the dialog has been
     * dismissed; the others arrive while it is still showing.
     */
    public interface OnAppointDialogOperationCallback{
        void appointDetail();
        void lotDetail();
        void downLock();
        void navigation();
        void cancelAppoint();
    }

    /**
     * Actions from showHomeRecordDialog; both arrive while the dialog is still showing.
     */
    public interface OnRecordDialogOperationCallback{
        void recordDetail();
        void stopCountTime();
    }


    /**
     * Actions from showHomeNearbyLockDialog; neither dismisses the dialog.
     */
    public interface OnNearbyLockDialogOperationCallback{
        void lotDetail();
        void downLock();
    }


    /**
     * Positive-button callback. It is called after dismissal everywhere except
     * showHomeNearbyLotDialog, which leaves its dialog open.
     */
    public interface OnYesCallback {
        void onYesClick();
    }

    /**
     * Negative-button callback. It is called after dismissal by the two yes/no dialogs,
     * showShareProtocolDialog, showTrueNameDialog and showInputCoinDialog.
     */
    public interface OnNoCallback {
        void onNoClick();
    }

    public interface OnCloseCallback {
        void onCloseClick();
    }

    /**
     * Called from addPhotoDialog before it dismisses: onTakePic from the take-photo row and
     * onChoosePoc from the choose-photo row.
     */
    public interface AddPhotoCallback{
        void onTakePic();
        void onChoosePoc();
    }

    /**
     * Called from showShareDialog before it dismisses, one method per share row.
     */
    public interface ShareCallback {
        void onShareWx();
        void onShareWxCircle();
    }

    /**
     * Called from confirmDeleteDialog's action row before it dismisses.
     */
    public interface ConfirmDeleteCallback {
        void onConfirmDelete();
    }

    /**
     * isConfirm carries the checkbox state, not which button was pressed, because only the yes
     * button calls this method.
     */
    public interface OnAppointOuttimeConfirmCallback {
        void onAppointOuttimeConfirmClick(boolean isConfirm);
    }

    /**
     * flog is 1 when the switch in showLockTypeDialog is turned on and 0 when it is turned off.
     */
    public interface OnShowAppointLotCallback{
        void onShowAppointLotCallback(int flog);
    }

    /**
     * type is -1, 0 or 1, the same codes showLockTypeDialog accepts as lockType.
     */
    public interface OnLockTypeCallback{
        void onLockTypeCallback(int type);
    }

    /**
     * msg is the raw text of the field after it has passed the blank and zero checks in
     * showInputCoinDialog.
     */
    public interface OnInputCallback{
        void onInput(String msg);
    }


}
