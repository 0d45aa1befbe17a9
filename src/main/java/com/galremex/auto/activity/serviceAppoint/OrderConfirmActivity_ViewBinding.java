/*
 * Connects an OrderConfirmActivity to its layout. The constructor looks up every view by id and
 * assigns it to the matching activity field, and hooks seven views, commit, card, appointment date
 * and time, the two company rows and back, to the single onViewClicked(View), which has to branch
 * on the view id. Back is bound for clicks only and gets no field. unbind() reverses both steps,
 * nulling the fields and then removing the seven listeners through the view references kept here.
 * Every assigned field has to be at least package-visible in OrderConfirmActivity, because this
 * class writes it directly.
 */
package com.galremex.auto.activity.serviceAppoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.library.view.FixedListView;

/**
 * Binds the fields of OrderConfirmActivity to their views and routes its clickable views to their handlers;
 * unbind() undoes it.
 */
public class OrderConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set by the constructor and nulled on unbind() so a second call is caught.
   */
  private OrderConfirmActivity target;

  /**
   * Clickable views kept for unbind(): they outlive the nulled activity fields, and viewLlBack has
   * no activity field at all.
   */
  private View viewRtvCommit;
  private View viewLlCard;
  private View viewTvAppointDate;
  private View viewTvAppointTime;
  private View viewRlCompanyTime;
  private View viewRlCompanyName;
  private View viewLlBack;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // Searches from the window's decor view, so this must run after the activity's content view is
    // set, on the UI thread.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is absent,
    // and the typed form also throws when the view has another class.
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'layoutHead'", RelativeLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.lvService = Utils.findRequiredViewAsType(source, R.id.lv_service, "field 'lvService'", FixedListView.class);
    target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.ivCompanyPlace = Utils.findRequiredViewAsType(source, R.id.iv_company_place, "field 'ivCompanyPlace'", ImageView.class);
    target.etOtherDemand = Utils.findRequiredViewAsType(source, R.id.et_other_demand, "field 'etOtherDemand'", EditText.class);
    // Clickable fields take two steps: findRequiredView finds the view, castView checks its type,
    // and the same view then receives the listener.
    view = Utils.findRequiredView(source, R.id.rtv_commit, "field 'rtvCommit' and method 'onViewClicked'");
    target.rtvCommit = Utils.castView(view, R.id.rtv_commit, "field 'rtvCommit'", RoundTextView.class);
    viewRtvCommit = view;
    // The listener captures the final target parameter, which is why it is declared final;
    // DebouncingOnClickListener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_username maps to tvUserName; id and field spellings differ, so ids must be read from the
    // lookup, not guessed from field names.
    target.tvCustomName = Utils.findRequiredViewAsType(source, R.id.tv_custom_name, "field 'tvCustomName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tvTelephone'", TextView.class);
    target.tvAutoModelName = Utils.findRequiredViewAsType(source, R.id.tv_auto_model_name, "field 'tvAutoModelName'", TextView.class);
    target.tvPlateNumber = Utils.findRequiredViewAsType(source, R.id.tv_plate_number, "field 'tvPlateNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onViewClicked'");
    target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    viewLlCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The money rows are plain lookups; their text and visibility are set by the activity, not by
    // this class.
    target.tvServiceMoney = Utils.findRequiredViewAsType(source, R.id.tv_service_money, "field 'tvServiceMoney'", TextView.class);
    target.tvProductMoneys = Utils.findRequiredViewAsType(source, R.id.tv_product_moneys, "field 'tvProductMoneys'", TextView.class);
    target.tvFreightMoney = Utils.findRequiredViewAsType(source, R.id.tv_freight_money, "field 'tvFreightMoney'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    target.tvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    target.llDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
    target.llIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
    target.llRed = Utils.findRequiredViewAsType(source, R.id.ll_red, "field 'llRed'", LinearLayout.class);
    target.llToPay = Utils.findRequiredViewAsType(source, R.id.ll_to_pay, "field 'llToPay'", LinearLayout.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.llAppointTime = Utils.findRequiredViewAsType(source, R.id.ll_appoint_time, "field 'llAppointTime'", LinearLayout.class);
    // Date and time are separate click targets that share one handler, so onViewClicked decides
    // between them by id.
    view = Utils.findRequiredView(source, R.id.tv_appoint_date, "field 'tvAppointDate' and method 'onViewClicked'");
    target.tvAppointDate = Utils.castView(view, R.id.tv_appoint_date, "field 'tvAppointDate'", TextView.class);
    viewTvAppointDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_appoint_time, "field 'tvAppointTime' and method 'onViewClicked'");
    target.tvAppointTime = Utils.castView(view, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
    viewTvAppointTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The company rows are RelativeLayouts bound as clickable containers, so taps anywhere in a
    // row reach onViewClicked with that row's id.
    view = Utils.findRequiredView(source, R.id.rl_company_time, "field 'rlCompanyTime' and method 'onViewClicked'");
    target.rlCompanyTime = Utils.castView(view, R.id.rl_company_time, "field 'rlCompanyTime'", RelativeLayout.class);
    viewRlCompanyTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_company_name, "field 'rlCompanyName' and method 'onViewClicked'");
    target.rlCompanyName = Utils.castView(view, R.id.rl_company_name, "field 'rlCompanyName'", RelativeLayout.class);
    viewRlCompanyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Remaining display-only views; none gets a listener, so unbind() only nulls them.
    target.tvAppointState = Utils.findRequiredViewAsType(source, R.id.tv_appoint_state, "field 'tvAppointState'", TextView.class);
    target.tvTextServicePlace = Utils.findRequiredViewAsType(source, R.id.tv_text_service_place, "field 'tvTextServicePlace'", TextView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvTextServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_text_service_time, "field 'tvTextServiceTime'", TextView.class);
    target.tvCompanyTime = Utils.findRequiredViewAsType(source, R.id.tv_company_time, "field 'tvCompanyTime'", TextView.class);
    target.tvTechnicianName = Utils.findRequiredViewAsType(source, R.id.tv_technician_name, "field 'tvTechnicianName'", TextView.class);
    target.tvRed = Utils.findRequiredViewAsType(source, R.id.tv_red, "field 'tvRed'", TextView.class);
    target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.lhTvTitle = Utils.findRequiredViewAsType(source, R.id.lh_tv_title, "field 'lhTvTitle'", TextView.class);
    // Only the click is bound here; the description string names no field because the activity
    // keeps no reference to ll_back.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the fields can still be cleared after this.target is nulled.
    OrderConfirmActivity target = this.target;
    // A second unbind() fails fast here; without this check the view references below would
    // already be null and throw a NullPointerException instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from reaching views after unbinding; code that
    // touches them afterwards will see null.
    target.layoutHead = null;
    target.llBottom = null;
    target.lvService = null;
    target.tvCard = null;
    target.checkbox = null;
    target.ivCompanyPlace = null;
    target.etOtherDemand = null;
    target.rtvCommit = null;
    target.tvCustomName = null;
    target.tvUserName = null;
    target.tvTelephone = null;
    target.tvAutoModelName = null;
    target.tvPlateNumber = null;
    target.llCard = null;
    target.tvServiceMoney = null;
    target.tvProductMoneys = null;
    target.tvFreightMoney = null;
    target.tvDiscountMoney = null;
    target.tvToPay = null;
    target.llDiscount = null;
    target.llIntegral = null;
    target.llRed = null;
    target.llToPay = null;
    target.tvPayMoney = null;
    target.llAppointTime = null;
    target.tvAppointDate = null;
    target.tvAppointTime = null;
    target.rlCompanyTime = null;
    target.rlCompanyName = null;
    target.tvAppointState = null;
    target.tvTextServicePlace = null;
    target.tvCompanyName = null;
    target.tvTextServiceTime = null;
    target.tvCompanyTime = null;
    target.tvTechnicianName = null;
    target.tvRed = null;
    target.tvServiceType = null;
    target.tvIntegral = null;
    // Every field set in the constructor is nulled in this list, so a field added to the
    // constructor needs a matching line here.
    target.lhTvTitle = null;

    // Listener removal uses the kept references because the activity fields are already null; this
    // also releases the anonymous listeners, each of which holds the activity.
    viewRtvCommit.setOnClickListener(null);
    viewRtvCommit = null;
    viewLlCard.setOnClickListener(null);
    viewLlCard = null;
    viewTvAppointDate.setOnClickListener(null);
    viewTvAppointDate = null;
    viewTvAppointTime.setOnClickListener(null);
    viewTvAppointTime = null;
    viewRlCompanyTime.setOnClickListener(null);
    viewRlCompanyTime = null;
    viewRlCompanyName.setOnClickListener(null);
    viewRlCompanyName = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
