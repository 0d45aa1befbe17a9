/*
 * Builds and submits a service-appointment order from the car, company and services passed in the
 * launching Intent. initData copies each service's business pricing into serviceList, flattens the
 * services' projects and products, and fills the shared mOrder. It then asks the server for usable
 * cards and for points that can offset the amount due. payMoney is the running amount due: it
 * starts at the summed real price, is recomputed from serviceMoneyReal after each card choice in
 * onActivityResult, and loses pointsMoney when the points query succeeds or the checkbox is
 * ticked. Submitting posts the order directly when nothing is owed and otherwise broadcasts a
 * payment request; the direct post and the BROADCAST_USER_ORDER_ADD_SUCCESS receiver both end in
 * turnOrderDetail.
 */
package com.galremex.auto.activity.serviceAppoint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.R;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.MainActivity;
import com.galremex.auto.adapter.mine.CommitBalanceAdapter;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.IntegralManageLogic;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.M_Order;
import com.galremex.auto.model.M_Pay;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_CardList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.view.FixedListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单确认
 */

public class OrderConfirmActivity extends BaseActivity {
	
	@BindView(R.id.ll_head)
	RelativeLayout layoutHead;
	@BindView(R.id.ll_bottom)
	LinearLayout llBottom;
	@BindView(R.id.lv_service)
	FixedListView lvService;
	@BindView(R.id.tv_card)
	TextView tvCard;
	@BindView(R.id.checkbox)
	CheckBox checkbox;
	@BindView(R.id.iv_company_place)
	ImageView ivCompanyPlace;
	@BindView(R.id.et_other_demand)
	EditText etOtherDemand;
	@BindView(R.id.rtv_commit)
	RoundTextView rtvCommit;
	@BindView(R.id.tv_custom_name)
	TextView tvCustomName;
	@BindView(R.id.tv_username)
	TextView tvUserName;
	@BindView(R.id.tv_telephone)
	TextView tvTelephone;
	@BindView(R.id.tv_auto_model_name)
	TextView tvAutoModelName;
	@BindView(R.id.tv_plate_number)
	TextView tvPlateNumber;
	@BindView(R.id.ll_card)
	LinearLayout llCard;
	@BindView(R.id.tv_service_money)
	TextView tvServiceMoney;
	@BindView(R.id.tv_product_moneys)
	TextView tvProductMoneys;
	@BindView(R.id.tv_freight_money)
	TextView tvFreightMoney;
	@BindView(R.id.tv_discount_money)
	TextView tvDiscountMoney;
	@BindView(R.id.tv_to_pay)
	TextView tvToPay;
	@BindView(R.id.ll_discount)
	LinearLayout llDiscount;
	@BindView(R.id.ll_integral)
	LinearLayout llIntegral;
	@BindView(R.id.ll_red)
	LinearLayout llRed;
	@BindView(R.id.ll_to_pay)
	LinearLayout llToPay;
	@BindView(R.id.tv_pay_money)
	TextView tvPayMoney;
	@BindView(R.id.ll_appoint_time)
	LinearLayout llAppointTime;
	@BindView(R.id.tv_appoint_date)
	TextView tvAppointDate;
	@BindView(R.id.tv_appoint_time)
	TextView tvAppointTime;
	@BindView(R.id.rl_company_time)
	RelativeLayout rlCompanyTime;
	@BindView(R.id.rl_company_name)
	RelativeLayout rlCompanyName;
	@BindView(R.id.tv_appoint_state)
	TextView tvAppointState;
	@BindView(R.id.tv_text_service_place)
	TextView tvTextServicePlace;
	@BindView(R.id.tv_company_name)
	TextView tvCompanyName;
	@BindView(R.id.tv_text_service_time)
	TextView tvTextServiceTime;
	@BindView(R.id.tv_company_time)
	TextView tvCompanyTime;
	@BindView(R.id.tv_technician_name)
	TextView tvTechnicianName;
	@BindView(R.id.tv_red)
	TextView tvRed;
	@BindView(R.id.tv_service_type)
	TextView tvServiceType;
	@BindView(R.id.tv_integral)
	TextView tvIntegral;
	@BindView(R.id.lh_tv_title)
	TextView lhTvTitle;
	
	private M_Car carInfo;
	private M_Company companyInfo;
	private CommitBalanceAdapter serviceAdapter;
	/**
	 * Number of services received, including any without a business member, which are skipped
	 * everywhere else; it is shown only in the summary text.
	 */
	private int count;
	/**
	 * Sum of each service's rounded list price; the discount row shows this minus
	 * serviceMoneyReal.
	 */
	private double serviceMoney = 0.0;
	/**
	 * Sum of each service's rounded real price; payMoney is rebuilt from this base after every
	 * card choice.
	 */
	private double serviceMoneyReal = 0.0;
	/**
	 * Amount still due after cards and, when applied, points; each change is copied into
	 * mOrder.setMoney.
	 */
	private double payMoney = 0.0;
	/**
	 * Total value of the cards attached to projects and products, recomputed from zero on each
	 * card-screen result.
	 */
	private double cardMoney = 0.0;
	/**
	 * Request code used to recognise the ChooseCardActivity result in onActivityResult.
	 */
	private static final int REQ_CHOOSE_CARD = 256;
	private ArrayList<String> appointDates = new ArrayList<>();
	private ArrayList<String> appointTimes = new ArrayList<>();
	private List<M_Service> serviceListTemp = new ArrayList<>();
	private List<M_Service> serviceList = new ArrayList<>();
	/**
	 * Projects of every kept service, flattened; until a card result replaces the list, these are
	 * the same objects held in the serviceList entries.
	 */
	private List<M_Project> projectList = new ArrayList<>();
	private List<M_Product> productList = new ArrayList<>();
	private List<M_Card> applyCardList = new ArrayList<>();
	private String remark = "";
	private String appointDate = "";
	private String appointTimeBegin = "";
	private String appointTimeEnd = "";
	private M_Order mOrder = new M_Order();
	/**
	 * Cards chosen in the card screen; mOrder holds this list, so a clear() here is seen by the
	 * order too.
	 */
	private List<M_Card> chooseCardList = new ArrayList<>();
	/**
	 * Cards the server reports as usable for this order; it is passed to the card screen.
	 */
	private List<M_Card> useCardList = new ArrayList<>();
	private String businessID = "";
	/**
	 * Count of usable cards; it drives the card label, the prompt on submit and the label restored
	 * after the card screen.
	 */
	private int cardNum = 0;
	public static final String INTENT_CAR_INFO = "INTENT_CAR_INFO";
	public static final String INTENT_COMPANY_INFO = "INTENT_COMPANY_INFO";
	public static final String INTENT_SERVICE_LIST = "INTENT_SERVICE_LIST";
	public static final String INTENT_NOTE = "INTENT_NOTE";
	public static final String INTENT_SERVICE_TYPE_ID = "INTENT_SERVICE_TYPE_ID";
	public static final String INTENT_NOW_MILEAGE = "INTENT_NOW_MILEAGE";
	private String serviceTypeId = "";//服务商家服务类型
	private int pointsNum = 0;// 积分抵现数量
	private double pointsMoney = 0.0;// 积分抵现金额
	private boolean bNotUseCard;//不使用卡券
	private String nowMileage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
	
	@Override
	public void setContentView() {
		setContentView(R.layout.auto_activity_order_confirm);
	}
	
	@Override
	public void init() {
		initData();
		
		initView();
		
		initListener();
	}
	
	private void initData() {
		registerReceiver(new String[]{"BROADCAST_USER_ORDER_ADD_SUCCESS"});
		lhTvTitle.setText("订单确认");
		companyInfo = (M_Company) getIntent().getSerializableExtra(INTENT_COMPANY_INFO);
		
		carInfo = (M_Car) getIntent().getSerializableExtra(INTENT_CAR_INFO);
		
		serviceListTemp = (List<M_Service>) getIntent().getSerializableExtra(INTENT_SERVICE_LIST);
		
		serviceTypeId = getIntent().getStringExtra(INTENT_SERVICE_TYPE_ID);
		
		nowMileage = getIntent().getStringExtra(INTENT_NOW_MILEAGE);
		
		// Offers the seven days from tomorrow onward as yyyy-MM-dd; today is never offered.
		for(int i = 1; i <= 7; i++){
			Date date = DateTimeUtil.getDateAdd(new Date(), i);
			appointDates.add(DateTimeUtil.formatDate(date, "yyyy-MM-dd"));
		}
		
		// Each slot must keep the exact "HH:mm-HH:mm" shape, because the pickers cut the begin and
		// end times at fixed character positions.
		appointTimes.add("09:00-10:00");
		appointTimes.add("10:00-11:00");
		appointTimes.add("13:00-14:00");
		appointTimes.add("14:00-15:00");
		appointTimes.add("15:00-16:00");
		
		// With no services the order is never filled in, and neither the card query nor the points
		// query is sent, so all totals stay 0.
		if(serviceListTemp == null || serviceListTemp.isEmpty()){
			return;
		}
		
		count = serviceListTemp.size();
		for(M_Service service : serviceListTemp){
			// Services without a business member add nothing to the lists or sums.
			if(service.getBusinessMember() != null){
				if(StringUtils.isBlank(businessID)) businessID = service.getBusinessMember().getBusinessID();
				M_Service tempService = new M_Service();
				tempService.setServiceID(service.getServiceID());
				// Prices come from the business member as values that Double.valueOf parses, so a
				// non-numeric price throws here.
				tempService.setServiceMoney(Double.valueOf(service.getBusinessMember().getServiceMoney()));
				tempService.setServiceMoney_real(Double.valueOf(service.getBusinessMember().getServiceMoney_real()));
				tempService.setServiceName(service.getServiceName());
				tempService.setProjectList(service.getBusinessMember().getProjectList());
				if(!ListUtils.isEmpty(tempService.getProjectList())){
					for(M_Project project : tempService.getProjectList()){
						// Each project is tagged with its owning service ID so it can still be
						// traced to its service after the flattening below.
						project.setServiceID(service.getServiceID());
					}
				}
				tempService.setProductList(service.getBusinessMember().getProductList());
				if(!ListUtils.isEmpty(tempService.getProductList())){
					for(M_Product product : tempService.getProductList()){
						product.setServiceID(service.getServiceID());
					}
				}
				
				// Each price is rounded before it is added, so the totals equal the sum of the
				// rounded per-service prices.
				serviceMoneyReal += Convert.getRoundMoney(Double.valueOf(service.getBusinessMember().getServiceMoney_real()));
				serviceMoney += Convert.getRoundMoney(Double.valueOf(service.getBusinessMember().getServiceMoney()));
				
				serviceList.add(tempService);
				
				for(M_Project project : ListUtils.isEmpty(tempService.getProjectList())? new ArrayList<M_Project>(): tempService.getProjectList()){
					project.setChooseCardList(new ArrayList<>());
					// A project amount is the real unit price times the quantity, for example 50 ×
					// 2 = 100; its empty card list lets the card sums in onActivityResult iterate
					// without a null check.
					project.setProjectAmount(project.getProjectMoney_real() * project.getProjectNum());
					projectList.add(project);
				}
				
				for(M_Product product : ListUtils.isEmpty(tempService.getProductList())? new ArrayList<M_Product>(): tempService.getProductList()){
					product.setChooseCardList(new ArrayList<>());
					product.setProductAmount(product.getProductMoney_real() * product.getProductNum());
					productList.add(product);
				}
			}
		}
		// The amount due starts at the real total, before any card or points are applied.
		payMoney = serviceMoneyReal;
		// The business ID of the first service, or else of the first service with a business
		// member, is used for the whole order.
		businessID = serviceListTemp.get(0).getBusinessMember() != null ? serviceListTemp.get(0).getBusinessMember().getBusinessID() : businessID;
		mOrder.setCarID(carInfo.getCarID());
		mOrder.setPlateNumber(carInfo.getPlateNumber());
		mOrder.setBusinessID(businessID);
		mOrder.setCompanyID(companyInfo.getCompanyID());
		mOrder.setAppointDate(appointDate);
		mOrder.setAppointTime_begin(appointTimeBegin);
		mOrder.setAppointTime_end(appointTimeEnd);
		mOrder.setChooseServiceList(serviceList);
		mOrder.setChooseCardList(chooseCardList);
		mOrder.setChooseProjectList(projectList);
		mOrder.setChooseProductList(productList);
		mOrder.setApplyCardList(new ArrayList<>());
		mOrder.setMoney(payMoney);
		mOrder.setType(1);
		mOrder.setTel(LibraryHelper.userManager().getAutoUserInfo().getTelephone());
		// A blank service type falls back to 11; a non-numeric value makes parseInt throw.
		mOrder.setServiceType(StringUtils.isBlank(serviceTypeId)? 11: Integer.parseInt(serviceTypeId));
		
		
		// Both requests are asynchronous, so the card label, the points row and payMoney change
		// only when their callbacks arrive.
		appoint_usableCard_list();
		
		integralMoney(payMoney);
	}
	
	private void initView() {
		tvUserName.setText(LibraryHelper.userManager().getAutoUserInfo().getUserName());
		tvTelephone.setText(LibraryHelper.userManager().getAutoUserInfo().getTelephone());
		
		if(carInfo != null){
			tvAutoModelName.setText(carInfo.getAutoModelsName());
			tvPlateNumber.setText(carInfo.getPlateNumber());
		}
		
		if(companyInfo != null){
			tvCompanyName.setText(companyInfo.getName());
		}
		
		String all = "共" + count + "项服务, 合计";
		String cost = "￥" + Convert.getMoneyString5(serviceMoneyReal);
		String desc = "(仅含项目工时费)";
		
		String complete = all + cost + desc;
		
		SpannableString ss = new SpannableString(complete);
		// The three spans cover consecutive ranges: if all has 10 characters and cost has 6, the
		// styles apply to 0–10, 10–16 and 16 to the end.
		ss.setSpan(new TextAppearanceSpan(mContext, R.style.text_13_black_2f), 0, all.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new TextAppearanceSpan(mContext, R.style.text_18_orange), 0 + all.length(), all.length() + cost.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new TextAppearanceSpan(mContext, R.style.text_13_black_2f), all.length() + cost.length(), all.length() + cost.length() + desc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		tvServiceMoney.setText(ss);
		tvProductMoneys.setText(Convert.getMoneyString3(serviceMoney));
		tvDiscountMoney.setText("-￥" + Convert.getMoneyString(serviceMoney - serviceMoneyReal));
		tvToPay.setText(Convert.getMoneyString3(serviceMoneyReal));
		tvPayMoney.setText(Convert.getMoneyString3(serviceMoneyReal));
		
		if(serviceList != null && !serviceList.isEmpty()){
			lvService.setVisibility(View.VISIBLE);
			serviceAdapter = new CommitBalanceAdapter(mContext, serviceList);
			lvService.setAdapter(serviceAdapter);
		}
	}
	
	private void initListener() {
		// While a finger is on the remark field, the parent is kept from intercepting the gesture
		// so the text scrolls inside the field; returning false still lets the EditText handle the
		// event.
		etOtherDemand.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				}
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					v.getParent().requestDisallowInterceptTouchEvent(true);
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					v.getParent().requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}
		});
		
		//勾选积分抵现时调用
		checkbox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 积分抵现
				if(checkbox.isChecked()){
					// Example: with payMoney 100 and pointsMoney 5, ticking gives 95 and unticking
					// gives 100 again, and the order's points fields follow.
					payMoney = payMoney - pointsMoney;
					mOrder.setPointsMoney(pointsMoney);
					mOrder.setPointsNum(pointsNum);
				}else{
					mOrder.setPointsMoney(0);
					mOrder.setPointsNum(0);
					payMoney = payMoney + pointsMoney;
				}
				// 付款金额
				mOrder.setMoney(payMoney);
				// The to-pay label always shows the amount before points (100 in that example),
				// while the pay label shows what is actually due.
				double money = checkbox.isChecked()? payMoney+pointsMoney: payMoney; 
				tvToPay.setText(Convert.getMoneyString3(money));
				tvPayMoney.setText(Convert.getMoneyString3(payMoney));
				
			}
		});
	}
	
	/**
	 * A one-column picker; the selection is stored only when the target is the date view or the
	 * time view, compared by identity.
	 */
	private void showPickerView(final ArrayList<String> dataList, final TextView textView, String title){
		OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				textView.setText(dataList.get(options1));
				textView.setTextColor(mContext.getResources().getColor(R.color.font_black_2f));
				
				if(textView == tvAppointDate){
					appointDate = appointDates.get(options1);
					mOrder.setAppointDate(appointDate);
				}else if(textView == tvAppointTime){
					// For "09:00-10:00", characters 0–5 give the begin "09:00" and characters 6–11
					// give the end "10:00".
					appointTimeBegin = appointTimes.get(options1).substring(0, 5);
					appointTimeEnd = appointTimes.get(options1).substring(6, 11);
					
					mOrder.setAppointTime_begin(appointTimeBegin);
					mOrder.setAppointTime_end(appointTimeEnd);
				}
			}
		})
				.setTitleText(title)
				.setDividerColor(Color.BLACK)
				.setCancelColor(getResources().getColor(R.color.font_black_2f))
				.setSubmitColor(getResources().getColor(R.color.auto_theme_color))
				.setTextColorCenter(Color.BLACK)
				.setContentTextSize(20)
				.setOutSideCancelable(false)
				.build();
		
		optionsPickerView.setPicker(dataList);
		optionsPickerView.show();
	}
	
	/**
	 * A two-column picker that sets date and time together, then swaps the company-time row for
	 * the separate date and time row.
	 */
	private void showPickerView(final String title){
		OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				rlCompanyTime.setVisibility(View.GONE);
				llAppointTime.setVisibility(View.VISIBLE);
				
				appointDate = appointDates.get(options1);
				tvAppointDate.setText(appointDates.get(options1));
				tvAppointDate.setTextColor(mContext.getResources().getColor(R.color.font_black_2f));
				tvAppointTime.setText(appointTimes.get(option2));
				tvAppointTime.setTextColor(mContext.getResources().getColor(R.color.font_black_2f));
				
				appointTimeBegin = appointTimes.get(option2).substring(0, 5);
				appointTimeEnd = appointTimes.get(option2).substring(6, 11);
				
				mOrder.setAppointDate(appointDate);
				mOrder.setAppointTime_begin(appointTimeBegin);
				mOrder.setAppointTime_end(appointTimeEnd);
			}
		})
				.setTitleText(title)
				.setDividerColor(Color.BLACK)
				.setCancelColor(getResources().getColor(R.color.font_black_2f))
				.setSubmitColor(getResources().getColor(R.color.auto_theme_color))
				.setTextColorCenter(Color.BLACK)
				.setContentTextSize(20)
				.setOutSideCancelable(false)
				.build();
		
		optionsPickerView.setNPicker(appointDates, appointTimes, null);
		optionsPickerView.show();
	}
	
	@OnClick({R.id.ll_back, R.id.rl_company_time, R.id.rl_company_name, R.id.tv_appoint_date, R.id.tv_appoint_time, R.id.ll_card, R.id.rtv_commit})
	public void onViewClicked(View view) {
		int id = view.getId();
		if (id == R.id.ll_back) {
			finish();
		} else if (id == R.id.rl_company_name) {
			// 无操作
		} else if (id == R.id.rl_company_time) {
			showPickerView("请选择服务时间");
		} else if (id == R.id.tv_appoint_date) {
			showPickerView(appointDates, tvAppointDate, "请选择服务日期");
		} else if (id == R.id.tv_appoint_time) {
			showPickerView(appointTimes, tvAppointTime, "请选择服务时间");
		} else if (id == R.id.ll_card) {
			Intent intent = new Intent(mContext, ChooseCardActivity.class);
			intent.putExtra("INTENT_PROJECT_LIST", (Serializable) projectList);
			intent.putExtra("INTENT_PRODUCT_LIST", (Serializable) productList);
			intent.putExtra("INTENT_SELECT_CARD_LIST", (Serializable) chooseCardList);
			intent.putExtra("INTENT_CARD_LIST", (Serializable) useCardList);
			intent.putExtra("INTENT_APPLY_CARD_LIST", (Serializable) applyCardList);
			intent.putExtra("INTENT_NOT_USE_CARD", bNotUseCard);
			intent.putExtra("INTENT_ORDER", mOrder);
			// The card screen receives the amount before points, so the card choice is made
			// against the card-reduced total and not a points-reduced one.
			intent.putExtra("INTENT_MONEY", checkbox.isChecked()? payMoney+pointsMoney: payMoney);
			
			startActivityForResult(intent, REQ_CHOOSE_CARD);
		} else if (id == R.id.rtv_commit) {
			
			remark = etOtherDemand.getText().toString();
			mOrder.setRemark(remark);
			// Exactly 0 is reached when the card result clamps the amount or the prices are zero;
			// such an order is posted directly with pay way "1".
			if(payMoney == 0){
				mOrder.setPayWay("1");
				user_order_add();
			}else{
				M_Pay mPay;
				// The prompt appears only when usable cards exist and either "no card" was chosen
				// or the label still shows the usable count, that is, no card has been applied.
				if((bNotUseCard || tvCard.getText().toString().contains("张可用")) && cardNum>0){
					String message ="当前订单有可以使用的卡券，\n是否使用卡券？";
					AutoCommonDialog.showYesOrNoDialog(mContext, "", message ,"否，放弃使用", "是，去使用", true,new AutoCommonDialog.OnYesCallback() {
						@Override
						public void onYesClick() {
							Intent intent = new Intent(mContext, ChooseCardActivity.class);
							intent.putExtra("INTENT_PROJECT_LIST", (Serializable) projectList);
							intent.putExtra("INTENT_PRODUCT_LIST", (Serializable) productList);
							intent.putExtra("INTENT_SELECT_CARD_LIST", (Serializable) chooseCardList);
							intent.putExtra("INTENT_CARD_LIST", (Serializable) useCardList);
							intent.putExtra("INTENT_APPLY_CARD_LIST", (Serializable) applyCardList);
							intent.putExtra("INTENT_NOT_USE_CARD", bNotUseCard);
							intent.putExtra("INTENT_ORDER", mOrder);
							intent.putExtra("INTENT_MONEY", checkbox.isChecked()? payMoney+pointsMoney: payMoney);
							
							startActivityForResult(intent, REQ_CHOOSE_CARD);
						}
					}, new AutoCommonDialog.OnNoCallback() {
						@Override
						public void onNoClick() {
							M_Pay mPay = new M_Pay();
							mPay.setOrder(mOrder);
							mPay.setPayMoney(payMoney);
							mPay.setTypeEnum(M_Pay.TypeEnum.USER_ORDER_ADD);
							// On this path the screen does not post the order itself; it hands an
							// M_Pay under "PayReq" to the BROADCAST_AUTO_CHOOSE_PAY broadcast and
							// later reacts to BROADCAST_USER_ORDER_ADD_SUCCESS.
							Intent intent = new Intent("BROADCAST_AUTO_CHOOSE_PAY");
							intent.putExtra("PayReq", mPay);
							sendBroadcast(intent);
						}
					});
				}else{
					mPay = new M_Pay();
					mPay.setOrder(mOrder);
					mPay.setPayMoney(payMoney);
					mPay.setTypeEnum(M_Pay.TypeEnum.USER_ORDER_ADD);
					Intent intent = new Intent("BROADCAST_AUTO_CHOOSE_PAY");
					intent.putExtra("PayReq", mPay);
					sendBroadcast(intent);
				}
			}
		}
	}
	
	/**
	 * 添加订单（免付款时调用）
	 */
	private void user_order_add() {
		ServiceAppointLogic.user_order_add(mContext, mOrder, "", new HttpRequest.AutoCallback() {
			@Override
			public void onStart() {
				showNoCancelPd();
			}
			
			@Override
			public void onSucceed(Object result) {
				try {
					// The result is read as a JSON string holding orderID; if parsing fails the
					// error is only printed and the screen stays open.
					JSONObject json = new JSONObject((String)result);
					String orderID = json.getString("orderID");
					// 跳转订单详情
					turnOrderDetail(orderID);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onFailed() {
				dismissPd();
			}
			
			@Override
			public void onFinish() {
				dismissPd();
			}
		});
	}
	
	/**
	 * 根据会员ID和服务订单查询该服务订单可用的卡券列表
	 */
	private void appoint_usableCard_list(){
		// Uses mOrder as initData built it, so the query reflects the original services and no
		// chosen cards.
		ServiceAppointLogic.appoint_usableCard_list(mContext, mOrder, 1, new HttpRequest.AutoCallback() {
			@Override
			public void onStart() {
			
			}
			
			@Override
			public void onSucceed(Object result) {
				APIM_CardList apiModel = (APIM_CardList) result;
				useCardList = apiModel.getCardList();
				cardNum = useCardList.size();
				if(cardNum>0){
					tvCard.setTextColor(ColorUtil.getColor(mContext, R.color.red));
					tvCard.setText(cardNum+"张可用");
				}else{
					tvCard.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
					tvCard.setText("无可用卡券");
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
	 * The result is subtracted from the payMoney field, not from the parameter, so a caller must
	 * first set payMoney to the amount before points, as onActivityResult does, or the points are
	 * taken off twice.
	 */
	private void integralMoney(double payMoney2) {
		IntegralManageLogic.integralConsumeQuery(mContext, LibraryHelper.userManager().getAutoUserID(), LibraryHelper.userManager().getAutoUserInfo().getTelephone(), payMoney2, new HttpRequest.AutoCallback() {
			@Override
			public void onStart() {
				showPd();
			}
			
			@Override
			public void onSucceed(Object result) {
				M_AutoResult autoResult = (M_AutoResult) result;
				pointsMoney = autoResult.getMoney();
				pointsNum = autoResult.getPointsNum();
				if(pointsNum == 0){
					llIntegral.setVisibility(View.GONE);
				}else{
					llIntegral.setVisibility(View.VISIBLE);
					tvIntegral.setText("可用"+pointsNum+"积分抵扣"+Convert.getMoneyString(pointsMoney)+"元");
					// setChecked does not fire the click listener, so ticking the box here does
					// not subtract the points a second time.
					checkbox.setChecked(true);
				}
				mOrder.setPointsMoney(pointsMoney);
				mOrder.setPointsNum(pointsNum);
				payMoney = payMoney - (pointsMoney);
				mOrder.setMoney(payMoney);
				// The to-pay label adds the points back so it shows the amount before points,
				// matching the checkbox handler.
				tvToPay.setText(Convert.getMoneyString3(payMoney+pointsMoney));
				tvPayMoney.setText(Convert.getMoneyString3(payMoney));
			}
			
			@Override
			public void onFailed() {
				// On failure the points drop to zero, so the subtraction below leaves payMoney
				// unchanged and the labels simply refresh.
				llIntegral.setVisibility(View.GONE);
				pointsMoney  = 0.0;
				pointsNum = 0;
				mOrder.setPointsMoney(pointsMoney);
				mOrder.setPointsNum(pointsNum);
				payMoney = payMoney - (pointsMoney);
				mOrder.setMoney(payMoney);
				tvToPay.setText(Convert.getMoneyString3(payMoney+pointsMoney));
				tvPayMoney.setText(Convert.getMoneyString3(payMoney));
			}
			
			@Override
			public void onFinish() {
				dismissPd();
			}
		});
	}
	
	@Override
	protected void handleReceiver(Context context, Intent intent) {
		// Only BROADCAST_USER_ORDER_ADD_SUCCESS, registered in initData, is handled; blank actions
		// are ignored.
		if (intent == null || StringUtils.isBlank(intent.getAction())) {
			return;
		}
		if ("BROADCAST_USER_ORDER_ADD_SUCCESS".equals(intent.getAction())) {
			// 跳转订单详情
			String orderID = intent.getStringExtra("orderID");
			turnOrderDetail(orderID);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode){
				case REQ_CHOOSE_CARD: // 卡劵使用
					// Resets the base so earlier card or points deductions are not carried into
					// the new calculation.
					payMoney = serviceMoneyReal;
					bNotUseCard = data.getBooleanExtra("bNotUseCard", false);
					// 保存现在已选的卡劵
					projectList = (List<M_Project>) data.getSerializableExtra("projectList");
					productList = (List<M_Product>) data.getSerializableExtra("productList");
					
					if(bNotUseCard){
						cardMoney = 0;
						if(!ListUtils.isEmpty(chooseCardList)){
							chooseCardList.clear();
						}
						if(!ListUtils.isEmpty(applyCardList)){
							applyCardList.clear();
						}
					}else{
						cardMoney = 0;
						chooseCardList = (List<M_Card>) data.getSerializableExtra("cardList");
						if(ListUtils.isEmpty(chooseCardList)){
							chooseCardList = new ArrayList<>();
						}
						applyCardList = (List<M_Card>) data.getSerializableExtra("applyCardList");
						if(ListUtils.isEmpty(applyCardList)){
							applyCardList = new ArrayList<>();
						}
					}
					
					mOrder.setChooseProjectList(projectList);
					mOrder.setChooseProductList(productList);
					mOrder.setChooseCardList(chooseCardList);
					mOrder.setApplyCardList(applyCardList);
					// 计算卡券的钱
					for(M_Project project : projectList){
						for(M_Card selectCard : project.getChooseCardList()){
							cardMoney+=selectCard.getCardMoney();
						}
					}
					
					for(M_Product product : productList){
						for(M_Card selectcard : product.getChooseCardList()){
							cardMoney += selectcard.getCardMoney();
						}
					}
					
					if(bNotUseCard){
						tvCard.setText("不使用卡券");
					}else if(!ListUtils.isEmpty(chooseCardList)){
						tvCard.setText("-￥" + Convert.getMoneyString5(cardMoney));
					}else{
						tvCard.setText(cardNum + "张可用");
					}
					
					// 显示需要付款的金额
					payMoney = serviceMoneyReal - Convert.getRoundMoney(cardMoney);
					Log.i("payMoney", "--------->"+payMoney);
					// Any result below 0.01 becomes 0, for example 100 − 120 = −20 → 0; points are
					// cleared and their row is hidden because nothing is left to offset, while a
					// positive amount is sent back to the points query.
					if(payMoney<0.01){
						payMoney = 0;
						mOrder.setMoney(payMoney);
						mOrder.setPointsNum(0);
						mOrder.setPointsMoney(0);
						tvToPay.setText(Convert.getMoneyString3(payMoney));
						tvPayMoney.setText(Convert.getMoneyString3(payMoney));
						llIntegral.setVisibility(View.GONE);
					}else{
						integralMoney(payMoney);
					}
					break;
			}
		}
	}
	
	private void turnOrderDetail(String orderId){
		// 已选服务
		JSONObject jsonInfo = LibraryHelper.getJson(carInfo.getCarID()+"selected");
		// The services saved under the car ID plus "selected" are reloaded and those just ordered
		// are removed, then the rest is saved back under the same key.
		if(jsonInfo != null){
			try {
				String serviceStr = jsonInfo.getString("service");
				List<M_Service> serviceList2 = JsonUtil.jsonToObjectList(serviceStr, M_Service.class);
				for(M_Service service : serviceList){
					// Only the first entry with a matching service ID is removed for each ordered
					// service, so duplicate IDs in the saved list survive.
					for(int i=0; i< serviceList2.size(); i++){
						M_Service tempService = serviceList2.get(i);
						if(service.getServiceID().equals(tempService.getServiceID())){
							serviceList2.remove(i);
							break;
						}
					}
				}
				jsonInfo = new JSONObject();
				try {
					jsonInfo.put("service",JsonUtil.objectToJson(serviceList2));
				} catch (JSONException e) {
					e.printStackTrace();
				}
				LibraryHelper.saveJson(carInfo.getCarID()+"selected",jsonInfo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Every collected activity except MainActivity is finished before the order-detail page is
		// opened.
		finishAllActivity();
		// 跳转订单详情
		Intent intent = new Intent(mContext, H5Activity.class);
		intent.putExtra("INTENT_TITLE", "订单详情");
		// The detail URL carries the order ID, user ID, business ID and phone as query parameters.
		intent.putExtra("INTENT_URL", AutoUrls.H5_ONLINE_ORDER_DETAIL + "?orderID=" + orderId+ "&userID=" + LibraryHelper.userManager().getAutoUserID()+
				"&businessID=" + businessID+ "&phone=" + LibraryHelper.userManager().getAutoUserInfo().getTelephone());
		startActivity(intent);
	}
	
	//销毁activity栈的所有activity除了MainActivity
	public static void finishAllActivity(){
		// Skips MainActivity and any activity that is already finishing; every other activity in
		// ActivityCollector.activities is finished.
		for (Activity activity : ActivityCollector.activities) {
			if(activity instanceof MainActivity){
				continue;
			}
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
