// Stand-in for Android-PickerView 3.2.x's BasePickerView (com.bigkoo.pickerview.view), which no
// registry serves here. Holds the dialog shared by TimePickerView and OptionsPickerView: a title bar
// (cancel, title, submit) over a row of wheels that the subclass fills.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Context context;
    protected String textCancel = "取消";
    protected String textSubmit = "确定";
    protected String textTitle = "";
    protected int colorCancel = 0xFF057DFF;
    protected int colorSubmit = 0xFF057DFF;
    protected int colorTitle = Color.BLACK;
    protected int bgColorTitle = 0xFFF5F5F5;
    protected int bgColorWheel = Color.WHITE;
    protected int textColorCenter = 0xFF2A2A2A;
    protected int dividerColor = 0xFFD5D5D5;
    protected int sizeTitle = 18;
    protected int sizeContent = 18;
    protected boolean cancelable = true;
    protected boolean isDialog;
    protected boolean cyclic;

    private Dialog dialog;
    protected LinearLayout wheels;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    /** Builds the wheels of the subclass into {@link #wheels}. */
    protected abstract void initWheels();

    /** The submit button was pressed. */
    protected abstract void returnData();

    public void show() {
        if (dialog == null) {
            dialog = createDialog();
        }
        wheels.removeAllViews();
        initWheels();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    protected NumberPicker newWheel() {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(cyclic);
        // Text color and size reach the wheels here only from Android 10 on, because NumberPicker
        // gained those setters in that version; the library draws its own wheel view and applies
        // both on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextColor(textColorCenter);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeContent,
                    context.getResources().getDisplayMetrics()));
        }
        wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    /** Sets the labels of a wheel and selects index (clamped). */
    protected static void setWheel(NumberPicker picker, String[] labels, int index) {
        if (labels.length == 0) labels = new String[]{""};
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(Math.max(0, Math.min(labels.length - 1, index)));
    }

    private Dialog createDialog() {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(bgColorWheel);

        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(bgColorTitle);
        int pad = (int) (16 * density);
        TextView cancel = newBarText(textCancel, colorCancel, 17);
        cancel.setPadding(pad, 0, pad, 0);
        RelativeLayout.LayoutParams lpCancel = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpCancel.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        bar.addView(cancel, lpCancel);
        TextView title = newBarText(textTitle, colorTitle, sizeTitle);
        RelativeLayout.LayoutParams lpTitle = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpTitle.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(title, lpTitle);
        TextView submit = newBarText(textSubmit, colorSubmit, 17);
        submit.setPadding(pad, 0, pad, 0);
        RelativeLayout.LayoutParams lpSubmit = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpSubmit.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(submit, lpSubmit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density)));

        View divider = new View(context);
        divider.setBackgroundColor(dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Both modes use a Dialog here, full width at the bottom unless isDialog is set; the
        // library, when it is not in dialog mode, adds the picker as a view over the activity's
        // content instead of opening a Dialog.
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(root);
        d.setCancelable(true);
        d.setCanceledOnTouchOutside(cancelable);
        Window window = d.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = isDialog ? (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f)
                    : WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = isDialog ? Gravity.CENTER : Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                d.dismiss();
            }
        });
        return d;
    }

    private TextView newBarText(String text, int color, int sizeSp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }
}
