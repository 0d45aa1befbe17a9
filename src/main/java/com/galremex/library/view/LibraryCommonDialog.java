/*
 * Builds and shows ready-made dialogs. Each static method inflates its own layout into a Dialog,
 * wires the clickable views to a callback interface supplied by the caller, and returns the shown
 * Dialog so the caller can dismiss it later. Every method follows the same order: create the
 * Dialog with a theme, keep the keyboard hidden, inflate, widen the content, fill the texts,
 * attach listeners, set the cancel rules, then call setContentView and show. No state is kept
 * between calls, and each callback interface is declared beside the method that uses it. The two
 * option sheets sit at the bottom of the window and the title picker sits at the top.
 */
package com.galremex.library.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galremex.library.R;
import com.galremex.library.base.CommonAdapter;
import com.galremex.library.base.CommonViewHolder;
import com.galremex.library.model.M_AppInfo;
import com.galremex.library.util.StringUtils;

import java.util.List;

public final class LibraryCommonDialog {

    /**
     * Private constructor, so the class can't be instantiated from outside and is used only
     * through its static methods.
     */
    private LibraryCommonDialog() {
        super();
    }

    public interface OnYesCallback {
        void onYesClick();
    }

    public interface OnNoCallback {
        void onNoClick();
    }

    /**
     * Shows a confirmation dialog. A blank title removes the title row entirely, while a blank
     * msg, noStr or yesStr keeps whatever text the layout already holds. Both buttons dismiss the
     * dialog and then call their callback, and either callback may be null. Outside touches don't
     * close it, but the back key still cancels it without calling either callback.
     */
    public static Dialog showYesOrNoDialog(Context context, String title, String msg, String noStr, String yesStr, final OnYesCallback yesCallback, final OnNoCallback noCallback) {
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        // Keeps the keyboard hidden when the dialog opens, and lets the window resize instead of
        // being covered if the keyboard appears.
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Inflating with a null parent means the root's own layout params are not applied; the
        // width is forced below instead.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /**
         * 获取布局文件中的组件
         */
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.library_alert_dialog_yes_no_layout, null);
        TextView tvTitle, tvMsg, tvYes, tvNo;
        // A minimum width far beyond typical screen widths makes the root measure as wide as the
        // dialog window allows.
        layout.setMinimumWidth(10000);
        tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        tvMsg = (TextView) layout.findViewById(R.id.tv_msg);
        tvYes = (TextView) layout.findViewById(R.id.tv_yes);
        tvNo = (TextView) layout.findViewById(R.id.tv_no);
        // Draws the confirm label in synthetic bold through its Paint, without changing the
        // typeface.
        tvYes.getPaint().setFakeBoldText(true);
        if (!StringUtils.isBlank(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            // GONE rather than INVISIBLE, so the missing title takes up no space.
            tvTitle.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(msg)) {
            tvMsg.setText(msg);
        }

        if (!StringUtils.isBlank(noStr)) {
            tvNo.setText(noStr);
        }

        if (!StringUtils.isBlank(yesStr)) {
            tvYes.setText(yesStr);
        }

        tvYes.setOnClickListener(new android.view.View.OnClickListener() {
            // 对话框中确定按钮的响应函数
            public void onClick(View v) {
                // Dismissing before the callback runs leaves the callback free to open another
                // dialog or close the screen.
                dlg.dismiss();
                if (yesCallback != null) {
                    yesCallback.onYesClick();
                }
            }
        });

        tvNo.setOnClickListener(new android.view.View.OnClickListener() {
            // 对话框中取消按钮的相应函数
            public void onClick(View v) {
                dlg.dismiss();
                if (noCallback != null) {
                    noCallback.onNoClick();
                }
            }
        });

        dlg.setCanceledOnTouchOutside(false);
        // 调用对话框
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }


    public interface AddPhotoCallback {
        void onChoosePoc();
        void onTakePic();
        void onCancel();
    }

    /**
     * Bottom sheet with three rows: choose a photo, take a photo, and cancel. Each row calls its
     * callback method before dismissing, so callback must not be null. Touching outside dismisses
     * the sheet without calling onCancel, because no cancel listener is set.
     */
    public static Dialog addPhotoDialog(Context context, final AddPhotoCallback callback){
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /**
         * 获取布局文件中的组件
         */
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.library_alert_dialog_addphoto_layout, null);
        TextView tvTakePhoto, tvChoosePhoto, tvCancel;
        // Same width forcing as the other dialogs, so the sheet spans the window width.
        layout.setMinimumWidth(10000);
        tvChoosePhoto = (TextView) layout.findViewById(R.id.tv_get_photo);
        tvTakePhoto = (TextView) layout.findViewById(R.id.tv_take_photo);
        tvCancel = (TextView) layout.findViewById(R.id.tv_cancle);
        tvChoosePhoto.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                callback.onChoosePoc();
                dlg.dismiss();
            }
        });

        tvTakePhoto.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                callback.onTakePic();
                dlg.dismiss();
            }
        });

        tvCancel.setOnClickListener(new android.view.View.OnClickListener() {
            // 对话框中取消按钮的相应函数
            public void onClick(View v) {
                callback.onCancel();
                dlg.dismiss();
            }
        });
        // 获取window的属性
        final android.view.WindowManager.LayoutParams localLayoutParams = dlg.getWindow().getAttributes();
        // set the position of the window
        localLayoutParams.x = 0;
        // The params object is the window's own attribute set, so the x, y and gravity changes
        // persist. With gravity BOTTOM, the y offset is measured from the bottom edge.
        localLayoutParams.y = -1000;
        //这里设置对话框弹出的位置（底部）
        localLayoutParams.gravity = Gravity.BOTTOM;
        // Pushes the edited attributes to the window so the position applies when the dialog is
        // shown.
        dlg.onWindowAttributesChanged(localLayoutParams);
        // 可以让user 点击对话框外就退出
        dlg.setCanceledOnTouchOutside(true);
        // 调用对话框
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    public interface ChooseTitleCallback {
        void onChoose(String str);
        void onCancel();
    }

    /**
     * 高度顶到顶层的选择titleDialog
     */
    public static Dialog chooseTitleDialog(Context context, final List<String> dataList, final ChooseTitleCallback callback){
        // Title picker pinned to the top of the window, using the NoAnim theme. Tapping an item
        // reports dataList.get(position) and dismisses. Touching outside or pressing back cancels,
        // and only that path calls callback.onCancel, because dismiss() alone does not fire the
        // cancel listener.
        final Dialog dlg = new Dialog(context, R.style.MMTheme_NoAnim);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /**
         * 获取布局文件中的组件
         */
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.library_alert_dialog_choose_title, null);
        layout.setMinimumWidth(10000);
        final ListView listView = (ListView) layout.findViewById(R.id.listView);
        // Each row shows one string from dataList. The adapter and the click handler read the same
        // list, so a position maps to the tapped string.
        CommonAdapter<String> adapter = new CommonAdapter<String>(context,R.layout.library_item_pop_listview,dataList) {
            @Override
            public void convert(CommonViewHolder holder, String item, final int position) {
                holder.setText(R.id.tv_name, item);
            }
        };

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                callback.onChoose(dataList.get(position));
                dlg.dismiss();
            }
        });

        // 获取window的属性
        final android.view.WindowManager.LayoutParams localLayoutParams = dlg.getWindow().getAttributes();
        // set the position of the window
        localLayoutParams.x = 0;
        // TOP gravity with x 0 places the list against the top edge; y keeps whatever the theme
        // gave it.
        localLayoutParams.gravity = Gravity.TOP;
        dlg.onWindowAttributesChanged(localLayoutParams);
        // 可以让user 点击对话框外就退出
        dlg.setCanceledOnTouchOutside(true);
        dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                callback.onCancel();
            }
        });
        // 调用对话框
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    /**
     * Update notice. The title is the date followed by a fixed suffix, and the note becomes one
     * list row per line. For a forced update the No button is hidden. setCancelable(false) makes
     * back and outside touches do nothing, so the buttons are the only way out. Both buttons
     * dismiss first and then call their optional callback.
     */
    public static Dialog showNewAppVersionDialog(Context context, M_AppInfo appinfo, final OnYesCallback yesCallback, final OnNoCallback noCallback){
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /**
         * 获取布局文件中的组件
         */
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.library_alert_dialog_new_version_layout, null);
        layout.setMinimumWidth(10000);
        ListView lvDetail = (ListView) layout.findViewById(R.id.lvDetial);
        TextView tvYes = (TextView) layout.findViewById(R.id.tv_yes);
        TextView tvNo = (TextView) layout.findViewById(R.id.tv_no);
        TextView tvTilte = (TextView) layout.findViewById(R.id.tv_date);

        tvTilte.setText(appinfo.getDate()+"更新内容");
        if (appinfo.isForceUpdate()){
            tvNo.setVisibility(View.GONE);
        }

        // The pattern is an escaped line feed, so a note with two lines gives two rows.
        String[] array = appinfo.getNote().split("\\\n");
        // Splitting an empty note yields one empty string. That single empty row is replaced with
        // a placeholder text so the list is never blank.
        if (array.length==1 && array[0].length()==0){
            array[0]="暂无介绍";
        }
        // Raw ArrayAdapter with the resource-only constructor: library_item_update_detail must be
        // a layout whose root is a TextView.
        ArrayAdapter adapter = new ArrayAdapter(context,R.layout.library_item_update_detail,array );
        lvDetail.setAdapter(adapter);

        tvYes.setOnClickListener(new android.view.View.OnClickListener() {
            // 对话框中确定按钮的响应函数
            public void onClick(View v) {
                dlg.dismiss();
                if (yesCallback != null) {
                    yesCallback.onYesClick();
                }
            }
        });

        tvNo.setOnClickListener(new android.view.View.OnClickListener() {
            // 对话框中取消按钮的相应函数
            public void onClick(View v) {
                dlg.dismiss();
                if (noCallback != null) {
                    noCallback.onNoClick();
                }
            }
        });

        dlg.setCanceledOnTouchOutside(false);
        // Blocks the back key as well as outside touches.
        dlg.setCancelable(false);
        // 调用对话框
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

    public interface OnCloseCallback {
        void onCloseClick();
    }


    /**
     * Points popup showing the image imgRecId, typeName and the points text; for example, point 20
     * gives "+20积分". The close icon dismisses the popup and then calls the optional callback. Back
     * and outside touches are disabled, so the icon is the only way out.
     */
    public static Dialog showIntegralPointDialog(Context context, int imgRecId, String typeName, int point, final OnCloseCallback onCloseCallback){
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /**
         * 获取布局文件中的组件
         */
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.library_alert_dialog_integral_point, null);
        layout.setMinimumWidth(10000);
        ImageView ivClose = (ImageView) layout.findViewById(R.id.iv_close);
        ImageView ivHead = (ImageView) layout.findViewById(R.id.iv_head);
        TextView tvTypeName = (TextView) layout.findViewById(R.id.tv_type_name);
        TextView tvPoint = (TextView) layout.findViewById(R.id.tv_integral_point);

        // imgRecId is a drawable resource id, not a bitmap, so it is loaded by setImageResource.
        ivHead.setImageResource(imgRecId);
        tvTypeName.setText(typeName);
        tvPoint.setText("+"+point+"积分");

        ivClose.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                dlg.dismiss();
                if (onCloseCallback != null) {
                    onCloseCallback.onCloseClick();
                }
            }
        });

        // 调用对话框
        dlg.setContentView(layout);
        dlg.show();
        // Setting these flags after show() still works, because they are checked when a back press
        // or touch arrives, not when the dialog opens.
        dlg.setCancelable(false);
        dlg.setCanceledOnTouchOutside(false);
        return dlg;
    }

    public interface ChooseDaohangCallback {
        void onBMap();
        void onGMap();
        void onTMap();
    }

    /**
     * Bottom sheet with three option rows mapped to onBMap, onGMap and onTMap, plus a cancel row.
     * Each option calls its callback before dismissing, so callback must not be null. The cancel
     * row and outside touches only close the sheet and report nothing to callback.
     */
    public static Dialog showChooseDaohangDialog(Context context, final ChooseDaohangCallback callback){
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        /**
         * 获取布局文件中的组件
         */
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.library_alert_dialog_choose_daohang_layout, null);
        LinearLayout llBaidu, llGaode, llTX,llCancel;
        layout.setMinimumWidth(10000);
        llBaidu = (LinearLayout) layout.findViewById(R.id.ll_baidu);
        llGaode = (LinearLayout) layout.findViewById(R.id.ll_gaode);
        llTX = (LinearLayout) layout.findViewById(R.id.ll_TX);
        llCancel = (LinearLayout) layout.findViewById(R.id.ll_cancel);
        llBaidu.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                callback.onBMap();
                dlg.dismiss();
            }
        });

        llGaode.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                callback.onGMap();
                dlg.dismiss();
            }
        });

        llTX.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                callback.onTMap();
                dlg.dismiss();
            }
        });

        llCancel.setOnClickListener(new android.view.View.OnClickListener() {
            // 对话框中取消按钮的相应函数
            public void onClick(View v) {
                // The cancel row only dismisses; the callback interface has no method for it.
                dlg.dismiss();
            }
        });
        // 获取window的属性
        final android.view.WindowManager.LayoutParams localLayoutParams = dlg.getWindow().getAttributes();
        // set the position of the window
        localLayoutParams.x = 0;
        // Same bottom placement as addPhotoDialog: with BOTTOM gravity, y counts from the bottom
        // edge.
        localLayoutParams.y = -1000;
        //这里设置对话框弹出的位置（底部）
        localLayoutParams.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(localLayoutParams);
        // 可以让user 点击对话框外就退出
        dlg.setCanceledOnTouchOutside(true);
        // 调用对话框
        dlg.setContentView(layout);
        dlg.show();
        return dlg;
    }

}
