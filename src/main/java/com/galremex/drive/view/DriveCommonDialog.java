/*
 * Builds the drive module's pop-ups from four private helpers: createDialog makes the themed
 * window, inflate loads the layout, setTitle shows or hides the title row, and show sets the
 * content and displays it. Each method that returns a Dialog calls createDialog and inflate, fills
 * its texts, uses setTitle where it has a title, and wires its buttons, all before calling show.
 * The listeners are therefore in place before the dialog can be touched. In the timed dialog, a
 * CountDownTimer and the button click compete for one shared flag. The picker is an
 * OptionsPickerView from the pickerview library; it opens on the entry its text view shows and
 * writes the chosen entry back there.
 */
package com.galremex.drive.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.galremex.drive.R;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.StringUtils;

import java.util.List;

/**
 * 租车模块的公共弹窗
 *
 * Static factory for the drive module's dialogs. Each method builds, shows and returns a new
 * Dialog, so the caller can keep it and dismiss it later. Every button dismisses the dialog first
 * and then calls its callback; a null callback is allowed and the button then only closes the
 * dialog. A tap outside does not close these dialogs; back still cancels them without a callback.
 */
public final class DriveCommonDialog {

    /**
     * Private, so the class is used only through its static methods.
     */
    private DriveCommonDialog() {/*cannot be instantiated*/}

    /**
     * Every button that takes this callback calls it only after the dialog has been dismissed.
     */
    public interface OnYesCallback {
        void onYesClick();
    }

    public interface OnNoCallback {
        void onNoClick();
    }

    public interface OnChooseCallback {
        /**
         * @param position index of the chosen entry in the list given to showPickerView
         */
        void onChooseCallback(int position);
    }

    /**
     * Seconds the timed dialog stays open before it closes on its own.
     */
    private static final int DIALOG_TIMER_SECONDS = 5;

    private static Dialog createDialog(Context context) {
        final Dialog dlg = new Dialog(context, R.style.MMTheme_DataSheet);
        // These flags keep the keyboard hidden when the dialog opens and let the window resize if
        // the keyboard appears later.
        dlg.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dlg;
    }

    private static LinearLayout inflate(Context context, int layoutId) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null root drops the root's own layout params. The cast requires every
        // layout passed here to have a LinearLayout as its root, or a ClassCastException is
        // thrown.
        LinearLayout layout = (LinearLayout) inflater.inflate(layoutId, null);
        // Asks for the widest width the dialog window allows.
        layout.setMinimumWidth(10000);
        return layout;
    }

    private static void setTitle(TextView tvTitle, String title) {
        // A blank title hides the row with GONE, so the row takes no space and the message moves
        // up.
        if (!StringUtils.isBlank(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }

    private static void show(Dialog dlg, View layout) {
        dlg.setCanceledOnTouchOutside(false);
        // Outside taps are turned off and the content is attached before show, so the window first
        // appears with its final layout and behaviour.
        dlg.setContentView(layout);
        dlg.show();
    }

    /**
     * 单个按钮的弹窗（标题为空时隐藏标题栏）
     */
    public static Dialog showYesDialog(Context context, String title, String msg, String yesStr,
                                       final OnYesCallback yesCallback) {
        // A blank msg or yesStr leaves the layout's own text in place.
        final Dialog dlg = createDialog(context);
        LinearLayout layout = inflate(context, R.layout.drive_alert_dialog_yes_layout);

        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) layout.findViewById(R.id.tv_msg);
        TextView tvOk = (TextView) layout.findViewById(R.id.tv_ok);
        // Fake bold thickens the text on the button's paint, so no bold typeface is needed.
        tvOk.getPaint().setFakeBoldText(true);

        setTitle(tvTitle, title);
        if (!StringUtils.isBlank(msg)) {
            tvMsg.setText(msg);
        }
        if (!StringUtils.isBlank(yesStr)) {
            tvOk.setText(yesStr);
        }

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so it is already gone even if
                // the callback throws.
                dlg.dismiss();
                if (yesCallback != null) {
                    yesCallback.onYesClick();
                }
            }
        });

        show(dlg, layout);
        return dlg;
    }

    /**
     * 单个按钮带倒计时的弹窗。按钮显示剩余秒数，倒计时结束时弹窗自动关闭并回调 noCallback；
     * 点击按钮则关闭弹窗并回调 yesCallback。两个回调只会有一个被调用。
     */
    public static Dialog showYesDialogWithTimer(Context context, String title, String msg, final String yesStr,
                                                final OnYesCallback yesCallback, final OnNoCallback noCallback) {
        final Dialog dlg = createDialog(context);
        LinearLayout layout = inflate(context, R.layout.drive_alert_dialog_yes_layout);

        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) layout.findViewById(R.id.tv_msg);
        final TextView tvOk = (TextView) layout.findViewById(R.id.tv_ok);
        tvOk.getPaint().setFakeBoldText(true);

        setTitle(tvTitle, title);
        if (!StringUtils.isBlank(msg)) {
            tvMsg.setText(msg);
        }
        // The base label is read once, before any suffix is written. Reading tvOk's text in each
        // tick instead would pile the suffixes up, e.g. "OK(5s)(4s)".
        final String okText = StringUtils.isBlank(yesStr) ? tvOk.getText().toString() : yesStr;
        tvOk.setText(okText + "(" + DIALOG_TIMER_SECONDS + "s)");

        // Set when either way out has been taken, so the other one is not called as well.
        final boolean[] handled = {false};

        // 5 * 1000L is 5000 ms as a long, counted down in 1000 ms steps. The label already shows
        // "5s" before the timer starts, so it never appears without a count.
        final CountDownTimer timer = new CountDownTimer(DIALOG_TIMER_SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the label counts 5, 4, 3, 2, 1.
                long seconds = (millisUntilFinished + 999) / 1000;
                // With 4990 ms left, (4990 + 999) / 1000 = 5. At 4001 ms the result is still 5,
                // and at 3999 ms it is 4, so a tick that arrives a little late does not skip a
                // number.
                tvOk.setText(okText + "(" + seconds + "s)");
            }

            @Override
            public void onFinish() {
                // handled is a one-element array because the anonymous classes can capture only
                // final locals, yet both of them must change the flag. A finish that comes after
                // the button was tapped returns here and does nothing.
                if (handled[0]) {
                    return;
                }
                handled[0] = true;
                // isShowing covers a dialog that is already closed. Dismissing here also runs the
                // dismiss listener, whose cancel of the finished timer has no effect.
                if (dlg.isShowing()) {
                    dlg.dismiss();
                }
                if (noCallback != null) {
                    noCallback.onNoClick();
                }
            }
        };

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the timer is cancelled, so a finish that is already
                // queued sees it and returns.
                if (handled[0]) {
                    return;
                }
                handled[0] = true;
                timer.cancel();
                dlg.dismiss();
                if (yesCallback != null) {
                    yesCallback.onYesClick();
                }
            }
        });

        // Closing by back stops the countdown; no callback is called then.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // This listener runs on every dismissal: by the button, by the timer or by back.
                // After back, handled stays false, but the cancelled timer never reaches onFinish,
                // so neither callback runs.
                timer.cancel();
            }
        });

        show(dlg, layout);
        // The timer starts only after show, so the five seconds are counted from the moment the
        // dialog is visible.
        timer.start();
        return dlg;
    }

    /**
     * 两个按钮的弹窗（标题为空时隐藏标题栏，按钮文字为空时保留布局默认的 取消/确定）
     */
    public static Dialog showYesOrNoDialog(Context context, String title, String msg, String noStr, String yesStr,
                                           final OnYesCallback yesCallback, final OnNoCallback noCallback) {
        // Two-button form: each button dismisses the dialog first and then calls its own callback;
        // only the yes button is drawn bold.
        final Dialog dlg = createDialog(context);
        LinearLayout layout = inflate(context, R.layout.drive_alert_dialog_yes_no_layout);

        TextView tvTitle = (TextView) layout.findViewById(R.id.tv_title);
        TextView tvMsg = (TextView) layout.findViewById(R.id.tv_msg);
        TextView tvYes = (TextView) layout.findViewById(R.id.tv_yes);
        TextView tvNo = (TextView) layout.findViewById(R.id.tv_no);
        tvYes.getPaint().setFakeBoldText(true);

        setTitle(tvTitle, title);
        if (!StringUtils.isBlank(msg)) {
            tvMsg.setText(msg);
        }
        // noStr and yesStr are checked separately, and a blank one keeps that button's default
        // text from the layout.
        if (!StringUtils.isBlank(noStr)) {
            tvNo.setText(noStr);
        }
        if (!StringUtils.isBlank(yesStr)) {
            tvYes.setText(yesStr);
        }

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (yesCallback != null) {
                    yesCallback.onYesClick();
                }
            }
        });

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (noCallback != null) {
                    noCallback.onNoClick();
                }
            }
        });

        show(dlg, layout);
        return dlg;
    }

    /**
     * 取消预约弹窗：提示将扣除的违约金，确认后回调 yesCallback，"再想想" 只关闭弹窗。
     *
     * @param breakContract 违约金（元）
     */
    public static Dialog showCancelAppointDialog(Context context, double breakContract,
                                                 final OnYesCallback yesCallback) {
        final Dialog dlg = createDialog(context);
        LinearLayout layout = inflate(context, R.layout.drive_alert_dialog_cancel_appoint);

        TextView tvMoney = (TextView) layout.findViewById(R.id.tv_money);
        TextView tvYes = (TextView) layout.findViewById(R.id.tv_yes);
        TextView tvNo = (TextView) layout.findViewById(R.id.tv_no);
        tvYes.getPaint().setFakeBoldText(true);

        // Any amount above zero is named in the prompt. Zero, a negative amount, or NaN (for which
        // the comparison is false) gives the plain question.
        if (breakContract > 0) {
            tvMoney.setText("取消预约将扣除违约金" + Convert.getMoneyString(breakContract) + "元，是否确认取消？");
        } else {
            tvMoney.setText("是否确认取消本次预约？");
        }

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (yesCallback != null) {
                    yesCallback.onYesClick();
                }
            }
        });

        // This button takes no callback and only closes the dialog.
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        show(dlg, layout);
        return dlg;
    }

    /**
     * 还车网点确认弹窗：车辆不在所选还车网点范围内、但在另一网点范围内时，询问是否在该网点还车。
     *
     * @param netName 车辆当前所在网点的名称
     */
    public static Dialog showBackCarDialog(Context context, String netName,
                                           final OnYesCallback yesCallback, final OnNoCallback noCallback) {
        final Dialog dlg = createDialog(context);
        LinearLayout layout = inflate(context, R.layout.drive_alert_dialog_back_car);

        TextView tvPointName = (TextView) layout.findViewById(R.id.tv_point_name);
        TextView tvYes = (TextView) layout.findViewById(R.id.tv_yes);
        TextView tvNo = (TextView) layout.findViewById(R.id.tv_no);
        tvYes.getPaint().setFakeBoldText(true);

        // A blank name shows an empty label.
        tvPointName.setText(StringUtils.isBlank(netName) ? "" : netName);

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (yesCallback != null) {
                    yesCallback.onYesClick();
                }
            }
        });

        // Declining closes the dialog and then calls noCallback, so the caller learns that the
        // offered point was refused.
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                if (noCallback != null) {
                    noCallback.onNoClick();
                }
            }
        });

        show(dlg, layout);
        return dlg;
    }

    /**
     * 单列选择器。选中后把选中项写入 textView，并回调选中的下标。
     * 打开时若 textView 的文字是列表中的一项，则停在该项上。
     */
    public static OptionsPickerView showPickerView(Context context, final List<String> list, final TextView textView,
                                                   String title, final OnChooseCallback callback) {
        // Opens on the entry the text view shows, or on the first entry.
        int selected = 0;
        if (textView != null && list != null) {
            // indexOf gives -1 when the text is not in the list, and Math.max turns that into 0.
            // For example, with the list [A, B, C], the text B opens the picker on index 1 and the
            // text D opens it on index 0.
            selected = Math.max(0, list.indexOf(textView.getText().toString()));
        }
        // The chosen index arrives as options1; options2 and options3 belong to a second and third
        // column, which this single-column picker does not set.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // A null list or an index outside it is ignored, so list.get cannot throw.
                if (list == null || options1 < 0 || options1 >= list.size()) {
                    return;
                }
                if (textView != null) {
                    textView.setText(list.get(options1));
                }
                if (callback != null) {
                    callback.onChooseCallback(options1);
                }
            }
        })
                .setTitleText(title)
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setCancelColor(ColorUtil.getColor(context, R.color.drive_theme_green))
                .setSubmitColor(ColorUtil.getColor(context, R.color.drive_theme_green))
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .setSelectOptions(selected, 0)
                .build();
        // The list is given after build, and the starting index was already passed to the builder
        // through setSelectOptions.
        pvOptions.setPicker(list);
        pvOptions.show();
        // The picker is returned so the caller can close it.
        return pvOptions;
    }
}
