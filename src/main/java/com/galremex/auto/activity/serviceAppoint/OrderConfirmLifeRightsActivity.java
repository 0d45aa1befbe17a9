/*
 * Confirms a lifetime-rights order for one car at one store, then submits the purchase and opens
 * the resulting order's detail page. On start, init reads the store, car, mileage and rights ID
 * from the launching Intent, builds the appointment date and time choices, and requests the order
 * preview; its success callback stores the order and fills the service, project, product and money
 * views. Picker callbacks write appointDate, appointTimeBegin and appointTimeEnd. The commit
 * button reads the remark and sends those fields with the Intent data in buy_lifetimeRights. On
 * success, every page but MainActivity is closed and an H5Activity shows the order.
 */
package com.galremex.auto.activity.serviceAppoint;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.bigkoo.pickerview.OptionsPickerView;
import com.galremex.auto.R;
import com.galremex.auto.activity.H5Activity;
import com.galremex.auto.activity.MainActivity;
import com.galremex.auto.activity.mine.CouponDetailActivity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.M_Company;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.apimodel.APIM_LifeRightsOrder;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.base.CommonAdapter;
import com.galremex.library.base.CommonViewHolder;
import com.galremex.library.util.ActivityCollector;
import com.galremex.library.util.Convert;
import com.galremex.library.util.DateTimeUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:终身权益订单
 */
public class OrderConfirmLifeRightsActivity extends BaseActivity{
    //门店信息
    private M_Company companyInfo;
    //车辆信息
    private M_Car carInfo;
    //权益ID
    public static final String INTENT_RIGHTS_ID = "INTENT_RIGHTS_ID";
    /**
     * Read from the INTENT_RIGHTS_ID extra in initData and passed to both the preview request and
     * the purchase request.
     */
    private String rightsID = "";
    //当前里程
    private String nowMileage = "";
    //预约日期时间数据
    private ArrayList<String> appointDates = new ArrayList<>();
    /**
     * Each slot must keep the fixed "HH:mm-HH:mm" shape, because both picker callbacks cut it at
     * character positions 0–5 and 6–11 to get the begin and end times.
     */
    private ArrayList<String> appointTimes = new ArrayList<>();
    //预约时间，日期
    private String appointDate = "";
    //预约时间，开始时间
    private String appointTimeBegin = "";
    //预约时间，结束时间
    private String appointTimeEnd = "";
    //订单备注
    private String remark = "";
    //订单
    private APIM_LifeRightsOrder order;
    //项目和商品实际金额合计
    private double serviceMoneyReal = 0;
    //数量初始化
    private int count = 1;

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.ll_appoint_time)
    LinearLayout llAppointTime;
    /**
     * Placeholder row for choosing a time; the combined date-and-time picker hides it and shows
     * llAppointTime instead.
     */
    @BindView(2131493653)
    RelativeLayout rlCompanyTime;
    @BindView(2131494250)
    TextView tvTelephone;
    @BindView(2131493996)
    TextView tvCompanyName;
    @BindView(2131493934)
    TextView tvAppointDate;
    @BindView(2131493936)
    TextView tvAppointTime;
    @BindView(2131494280)
    TextView tvUserName;
    @BindView(2131493945)
    TextView tvAutoModelName;
    @BindView(2131494136)
    TextView tvPlateNumber;
    @BindView(R.id.lv_product)
    FixedListView lvProduct;
    @BindView(R.id.lv_project)
    FixedListView lvProject;
    @BindView(2131494152)
    TextView tvProductMoneys;
    @BindView(2131494221)
    TextView tvServiceMoney;
    @BindView(2131494021)
    TextView tvDiscountMoney;
    @BindView(2131494260)
    TextView tvToPay;
    @BindView(2131494048)
    TextView tvFreightMoney;
    @BindView(2131494124)
    TextView tvPayMoney;
    @BindView(R.id.et_other_demand)
    EditText etOtherDemand;
    @BindView(2131493977)
    TextView tvCard;
    @BindView(2131494223)
    TextView tvServiceName;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_order_confirm_life_rights);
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

        //获取门店信息
        companyInfo = (M_Company) getIntent().getSerializableExtra("INTENT_COMPANY_INFO");
        //获取车辆信息
        carInfo = (M_Car) getIntent().getSerializableExtra("INTENT_CAR_INFO");
        //获取当前里程
        nowMileage = getIntent().getStringExtra("INTENT_NOW_MILEAGE");
        //获取权益id
        rightsID = getIntent().getStringExtra(INTENT_RIGHTS_ID);
        //初始化预约日期数据
        for (int i = 1; i<=7; i++){
            appointDates.add(DateTimeUtil.formatDate(DateTimeUtil.getDateAdd(new Date(), i), "yyyy-MM-dd"));
        }
        appointTimes.add("09:00-10:00");
        appointTimes.add("10:00-11:00");
        appointTimes.add("13:00-14:00");
        appointTimes.add("14:00-15:00");
        appointTimes.add("15:00-16:00");
        //请求订单确认初始页面数据
        allLifeRights_order_sure();
    }

    private void initView() {
        lhTvTitle.setText("订单确认");
        tvUserName.setText(LibraryHelper.userManager().getAutoUserInfo().getUserName());
        tvTelephone.setText(LibraryHelper.userManager().getAutoUserInfo().getTelephone());
        // Car and store rows are filled only when the matching extras were supplied; otherwise
        // they keep their layout defaults.
        if(carInfo != null){
            tvAutoModelName.setText(carInfo.getAutoModelsName());
            tvPlateNumber.setText(carInfo.getPlateNumber());
        }
        if(companyInfo != null){
            tvCompanyName.setText(companyInfo.getName());
        }
    }

    private void initListener(){
        etOtherDemand.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the finger is down or moving, the parent is asked not to intercept
                // touches, so drags scroll the note field's own text rather than the enclosing
                // container; ACTION_UP gives interception back.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the EditText still handles
                // focus, cursor and scrolling normally.
                return false;
            }
        });
    }

    /**
     * Dispatches taps by view ID; the store row is bound but does nothing, because the store is
     * fixed by the caller.
     */
    @OnClick({R.id.ll_back, R.id.rl_company_name, R.id.rl_company_time, R.id.tv_appoint_date,
            R.id.tv_appoint_time, R.id.ll_card, R.id.rtv_commit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_back) {
            //返回上一页面
            finish();
        } else if (id == R.id.rl_company_name) {
            // 门店不可更换
        } else if (id == R.id.rl_company_time) {
            //选择预约时间
            showPickerView("请选择服务时间");
        } else if (id == R.id.tv_appoint_date) {
            //选择预约日期
            showPickerView(appointDates, tvAppointDate, "请选择服务日期");
        } else if (id == R.id.tv_appoint_time) {
            //选择预约时间
            showPickerView(appointTimes, tvAppointTime, "请选择服务时间");
        } else if (id == R.id.ll_card) {
            //跳转卡券详情
            if(order == null || ListUtils.isEmpty(order.getUsedCardtList())){
                // The card row does nothing until the preview has loaded and lists at least one
                // used card.
                return;
            }
            // Only the first used card is opened in the detail page, even if the list holds more.
            M_Card card = order.getUsedCardtList().get(0);
            Intent intent = new Intent(mContext, CouponDetailActivity.class);
            intent.putExtra(CouponDetailActivity.INTENT_CARD_INFO, card);
            intent.putExtra(CouponDetailActivity.INTENT_IS_BUSINESS, false);
            startActivity(intent);
        } else if (id == R.id.rtv_commit) {
            //提交订单
            remark = etOtherDemand.getText().toString();
            // The remark is read at commit time. If the user never picked a date or slot,
            // appointDate and the two time fields are still the empty strings they started as.
            buy_lifetimeRights();
        }
    }

    /**
     * 单项选择弹框（预约日期或预约时间）
     */
    private void showPickerView(ArrayList<String> dataList, final TextView textView, String title){
        // One-column picker reused for both the date list and the slot list; the callback tells
        // them apart by which TextView was passed in.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                textView.setText(dataList.get(options1));
                textView.setTextColor(mContext.getResources().getColor(R.color.font_black_2f));
                if(textView == tvAppointDate){
                    appointDate = appointDates.get(options1);
                }else if(textView == tvAppointTime){
                    // For "09:00-10:00", substring(0, 5) gives "09:00" and substring(6, 11) gives
                    // "10:00", skipping the dash at index 5.
                    appointTimeBegin = appointTimes.get(options1).substring(0, 5);
                    appointTimeEnd = appointTimes.get(options1).substring(6, 11);
                }

            }
        })
                .setTitleText(title)
                .setDividerColor(Color.BLACK)
                .setCancelColor(getResources().getColor(R.color.font_black_2f))
                .setSubmitColor(getResources().getColor(R.color.auto_theme_color))
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        pvOptions.setPicker(dataList);
        pvOptions.show();
    }

    /**
     * 预约日期和预约时间组合选择弹框
     */
    private void showPickerView(String title){
        // Two independent columns, dates and slots, chosen in one dialog; a date choice does not
        // filter the slots.
        OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                rlCompanyTime.setVisibility(View.GONE);
                llAppointTime.setVisibility(View.VISIBLE);
                // options1 indexes appointDates and option2 indexes appointTimes; the third column
                // is unused because setNPicker gets null for it.
                appointDate = appointDates.get(options1);
                tvAppointDate.setText(appointDates.get(options1));
                tvAppointDate.setTextColor(mContext.getResources().getColor(R.color.font_black_2f));
                tvAppointTime.setText(appointTimes.get(option2));
                tvAppointTime.setTextColor(mContext.getResources().getColor(R.color.font_black_2f));
                appointTimeBegin = appointTimes.get(option2).substring(0, 5);
                appointTimeEnd = appointTimes.get(option2).substring(6, 11);
            }
        }).setTitleText(title)
                .setDividerColor(Color.BLACK)
                .setCancelColor(getResources().getColor(R.color.font_black_2f))
                .setSubmitColor(getResources().getColor(R.color.auto_theme_color))
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();
        // setNPicker gives unlinked columns, which is what lets the two indices be read separately
        // in the callback.
        pvNoLinkOptions.setNPicker(appointDates, appointTimes, null);
        pvNoLinkOptions.show();
    }

    /**
     * 确认购买终身权益前初始信息请求
     */
    private void allLifeRights_order_sure(){
        // The progress dialog opens in onStart and closes in onFinish. A failed request leaves the
        // preview views and order unset.
        MembersManageLogic.allLifeRights_order_sure(mContext, carInfo.getCarID(), rightsID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object data) {
                // Kept in a field so the card-row tap can read its used-card list later.
                order = (APIM_LifeRightsOrder) data;
                setViews(order);
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * 设置数据显示
     */
    private void setViews(APIM_LifeRightsOrder order) {
        // Both lists are optional; an empty project or product list leaves its ListView without an
        // adapter.
        tvServiceName.setText(order.getServiceName());

        if(!ListUtils.isEmpty(order.getProjectList())){
            lvProject.setAdapter(new CommonAdapter<M_Project>(mContext, R.layout.auto_item_life_project,
                    order.getProjectList()) {
                @Override
                public void convert(CommonViewHolder holder, M_Project project, int position) {
                    holder.setText(R.id.tv_project_name, project.getProjectName());
                    holder.setText(R.id.tv_project_num, "x" + Convert.getMoneyString(project.getProjectNum()));
                }
            });
        }
        if(!ListUtils.isEmpty(order.getProductList())){
            lvProduct.setAdapter(new CommonAdapter<M_Product>(mContext, R.layout.auto_item_life_product,
                    order.getProductList()) {
                @Override
                public void convert(CommonViewHolder holder, M_Product product, int position) {
                    holder.setImageWithDefault(R.id.iv_product, product.getProductPic(), R.mipmap.auto_default_img);
                    // Product name is followed by " 1" and the unit, such as a name with " 1瓶",
                    // while the quantity appears separately as "x" plus the formatted number.
                    holder.setText(R.id.tv_product_name, product.getProductName() + " 1" + product.getProductUnit());
                    holder.setText(R.id.tv_product_num, "x" + Convert.getMoneyString(product.getProductNum()));
                }
            });
        }

        // Adds each project's and product's real amount onto the serviceMoneyReal field. The field
        // is not reset here, so the sum builds on whatever it already holds.
        if(!ListUtils.isEmpty(order.getProjectList())){
            for (M_Project projectInfo : order.getProjectList()) {
                serviceMoneyReal = serviceMoneyReal + projectInfo.getProjectMoney_real();
            }
        }
        if(!ListUtils.isEmpty(order.getProductList())){
            for (M_Product productInfo : order.getProductList()) {
                serviceMoneyReal = serviceMoneyReal + productInfo.getProductMoney_real();
            }
        }
        // text is text1 + text2 + "(仅含项目工时费)", so the span offsets follow from their lengths. With
        // count 1, text1 "共1项服务, 合计" is 9 characters, so the orange price style covers from index
        // 9 to 9 + text2.length(), and the small black style covers the rest.
        String text  = "共" + count + "项服务, 合计￥" + Convert.getMoneyString5(serviceMoneyReal) + "(仅含项目工时费)";
        String text1 = "共" + count + "项服务, 合计";
        String text2 = "￥" + Convert.getMoneyString5(serviceMoneyReal);
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.text_13_black_2f),
                0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.text_18_orange),
                text1.length(), text1.length() + text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(mContext, R.style.text_13_black_2f),
                text1.length() + text2.length(), text1.length() + text2.length() + "(仅含项目工时费)".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvServiceMoney.setText(spannableString);

        tvProductMoneys.setText(Convert.getMoneyString5(serviceMoneyReal));
        // The discount shows zero, and both amounts to pay show zero. The card line shows the
        // whole real total as a deduction, so the displayed card covers the full service amount.
        tvDiscountMoney.setText("-￥" + Convert.getMoneyString5(0.00));
        tvToPay.setText(Convert.getMoneyString3(0.00));
        tvPayMoney.setText(Convert.getMoneyString3(0.00));
        tvCard.setText("-￥" + Convert.getMoneyString5(serviceMoneyReal));
    }

    /**
     * 购买终身权益
     */
    private void buy_lifetimeRights(){
        // companyInfo.getCompanyID() and carInfo are both dereferenced, so both Intent extras are
        // needed before commit. The appointment fields are sent exactly as the pickers left them.
        MembersManageLogic.buy_lifetimeRights(mContext, carInfo.getCarID(), carInfo.getPlateNumber(), rightsID,
                nowMileage, companyInfo.getCompanyID(), appointDate, appointTimeBegin, appointTimeEnd,
                remark, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object data) {
                // The success toast appears before the reply is parsed. If orderID or businessID
                // is missing, a JSONException is printed and the page stays open with no
                // navigation.
                ToastUtil.showMessage(mContext, "支付成功");
                try {
                    JSONObject json = new JSONObject((String) data);
                    String orderID = json.getString("orderID");
                    String businessID = json.getString("businessID");
                    //关闭除首页外的页面
                    finishAllActivity();
                    //跳转订单详情
                    Intent intent = new Intent(mContext, H5Activity.class);
                    intent.putExtra("INTENT_TITLE", "订单详情");
                    // The detail URL carries the order, user, business ID and phone as query
                    // parameters, joined onto the H5 order-detail base URL.
                    intent.putExtra("INTENT_URL", AutoUrls.H5_ONLINE_ORDER_DETAIL
                            + "?orderID=" + orderID
                            + "&userID=" + LibraryHelper.userManager().getAutoUserID()
                            + "&businessID=" + businessID
                            + "&phone=" + LibraryHelper.userManager().getAutoUserInfo().getTelephone());
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    /**
     * Walks the shared ActivityCollector list and finishes every activity that is not a
     * MainActivity and is not already finishing. That includes this activity, so after a purchase
     * the order-detail page opens over MainActivity.
     */
    public static void finishAllActivity(){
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
