/*
 * Shows one quote's details: init reads the inquiry ID and merchant URL from the launching Intent,
 * then requests the offer and fills the totals, the parts and service lists and the bill fields.
 * On success it chains a second request for the car, which reads the stored offer for the
 * agreement name. The confirm button row appears only when the offer's confirm flag is "1".
 * Tapping one of its two buttons sends a confirm request with type 2 or 3 and hides the row on
 * success.
 */
package com.galremex.auto.activity.quote;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.adapter.quote.AccessoriesAdapter;
import com.galremex.auto.adapter.quote.ProjectAdapter;
import com.galremex.auto.dao.InquiryLogic;
import com.galremex.auto.model.M_Accessories;
import com.galremex.auto.model.apimodel.APIM_Car;
import com.galremex.auto.model.apimodel.APIM_InquiryOfferInfo;
import com.galremex.auto.util.HttpRequest;
import com.galremex.auto.view.AutoCommonDialog;
import com.galremex.auto.view.HeaderAutoBaseView;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.Convert;
import com.galremex.library.util.RxTextTool;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;
import com.galremex.park.R;

/*
 * 报价单明细页面
 */
public class QuoteOrderActivity extends BaseActivity {
    /**
     * Intent extra keys that callers must fill; initData reads both, and every request passes them
     * unchecked.
     */
    public static final String INTENT_INQUIRY_ID = "INTENT_INQUIRY_ID";
    public static final String INTENT_MERCHANT_URL = "INTENT_MERCHANT_URL";

    /**
     * Created in initView rather than bound, so it must exist before the car request's callback
     * calls setData on it.
     */
    private HeaderAutoBaseView headerAutoBaseView;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_work_hour)
    LinearLayout llWorkHour;
    @BindView(R.id.lv_work_hour)
    FixedListView lvWorkHour;
    private ProjectAdapter projectAdapter;
    @BindView(R.id.ll_parts)
    LinearLayout llParts;
    @BindView(R.id.lv_parts)
    FixedListView lvParts;
    private AccessoriesAdapter accessoriesAdapter;
    @BindView(R.id.tv_totalGoodsAmount)
    TextView tvTotalGoodsAmount;
    @BindView(R.id.tv_totalProjectAmount)
    TextView tvTotalProjectAmount;
    @BindView(R.id.tv_totalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_freightAmount)
    TextView tvFreightAmount;
    @BindView(R.id.tv_repairTotalDeductAmount)
    TextView tvRepairTotalDeductAmount;
    @BindView(R.id.tv_repairTotalAmount)
    TextView tvRepairTotalAmount;
    @BindView(R.id.tv_billCode)
    TextView tvBillCode;
    @BindView(R.id.tv_createdTime)
    TextView tvCreatedTime;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;

    /**
     * Both values are read once in initData and reused by all three requests.
     */
    private String merchantUrl;
    private String inquiryID;

    /**
     * Offer from the first request, kept so the later car callback can read its agreement name.
     */
    private APIM_InquiryOfferInfo res;

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_quote_order);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to views in this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        // initData must run before inquiry_offerInfo, which sends the two Intent values it reads.
        initData();
        initView();
        initListener();
        inquiry_offerInfo();
    }

    private void initData() {
        inquiryID = getIntent().getStringExtra(INTENT_INQUIRY_ID);
        merchantUrl = getIntent().getStringExtra(INTENT_MERCHANT_URL);
    }

    private void initView() {
        lhTvTitle.setText("报价单");

        headerAutoBaseView = new HeaderAutoBaseView(mActivity);
        headerAutoBaseView.fillView("", llCar);
        headerAutoBaseView.showRightArrow(false);

    }

    // 设置相关监听
    private void initListener() {
    }

    private void inquiry_offerInfo() {
        // Each request shows a non-cancellable progress dialog in onStart and dismisses it in
        // onFinish.
        InquiryLogic.inquiry_offerInfo(mContext, merchantUrl, inquiryID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object result) {
                res = (APIM_InquiryOfferInfo) result;

                // Counts accessory units rather than list entries: entries with counts 2 and 3
                // give 5.
                int amount = 0;
                for (M_Accessories m_accessories : res.getAccessoriesOfferList()) {
                    amount+=m_accessories.getAccessoriesNum();
                }
                // Builds styled text whose second part, the money subtotal, is drawn orange at 1.5
                // times size.
                RxTextTool.getBuilder("",mContext)
                        .append("共"+amount+"件配件，小计")
                        .append(Convert.getMoneyString3(res.getTotalGoodsAmount()))
                        .setForegroundColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange))
                        .setProportion(1.5f)
                        .into(tvTotalGoodsAmount);

                RxTextTool.getBuilder("",mContext)
                        .append("共"+res.getPojectOfferList().size()+"项服务，小计")
                        .append(Convert.getMoneyString3(res.getTotalProjectAmount()))
                        .setForegroundColor(ColorUtil.getColor(mContext, R.color.auto_theme_orange))
                        .setProportion(1.5f)
                        .into(tvTotalProjectAmount);

                tvTotalAmount.setText(Convert.getMoneyString3(res.getTotalAmount()));
                // The sign prefixes are added here, so the freight and deduction values are shown
                // as a plus and a minus.
                tvFreightAmount.setText("+" + Convert.getMoneyString3(res.getFreightAmount()));
                tvRepairTotalDeductAmount.setText("-" + Convert.getMoneyString3(res.getRepairTotalDeductAmount()));
                tvRepairTotalAmount.setText(Convert.getMoneyString3(res.getRepairTotalAmount()));

                tvBillCode.setText(res.getBillCode());
                tvCreatedTime.setText(res.getCreatedTime());

                accessoriesAdapter = new AccessoriesAdapter(mContext, res.getAccessoriesOfferList());
                lvParts.setAdapter(accessoriesAdapter);

                // Hides the whole service section when its list is empty; the parts list is always
                // shown.
                if (ListUtils.isEmpty(res.getPojectOfferList())) {
                    llWorkHour.setVisibility(View.GONE);
                } else {
                    llWorkHour.setVisibility(View.VISIBLE);

                    projectAdapter = new ProjectAdapter(mContext, res.getPojectOfferList());
                    lvWorkHour.setAdapter(projectAdapter);
                }

                // Written as "1".equals so a null flag leaves the buttons hidden instead of
                // throwing.
                if ("1".equals(res.getIsConfirm())){
                    llBtn.setVisibility(View.VISIBLE);
                }

                // The car request starts only after the offer has been stored in res, which its
                // callback reads.
                inquiry_carInfo(res.getCarID());
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    private void inquiry_carInfo(String carID){
        InquiryLogic.inquiry_carInfo(mContext, merchantUrl, carID, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object result) {
                APIM_Car apim_car = (APIM_Car) result;
                headerAutoBaseView.setData(apim_car.getCarInfo());
                // Reads res set by the offer callback, which is always non-null here because this
                // request is only started from there.
                headerAutoBaseView.setAutoIdentity(res.getAgreementName());
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    private void inquiry_offerConfirm(int type){
        InquiryLogic.inquiry_offerConfirm(mContext, merchantUrl, inquiryID, type, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showNoCancelPd();
            }

            @Override
            public void onSucceed(Object result) {
                // Hiding the row stops the offer from being sent a second time; on failure it
                // stays visible for retry.
                llBtn.setVisibility(View.GONE);
            }

            @Override
            public void onFailed() {
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }
        });
    }

    @OnClick({R.id.rtv_not_repair, R.id.rtv_confirm, R.id.ll_back})
    public void onViewClicked(View view) {
        // The back view finishes the activity.
        if (R.id.ll_back == view.getId()){
            finish();
        } else if (R.id.rtv_not_repair == view.getId()){
            // The not-repair button sends type 2 at once, without asking first.
            inquiry_offerConfirm(2);
        } else if (R.id.rtv_confirm == view.getId()){
            // The confirm button asks first; only the dialog's yes callback sends type 3, and
            // cancel passes null.
            AutoCommonDialog.showYesOrNoDialog(mContext, "",
                    "确认报价并确认维修？",
                    "取消", "确认",
                    new AutoCommonDialog.OnYesCallback() {
                        @Override
                        public void onYesClick() {
                            inquiry_offerConfirm(3);
                        }
                    }, null);
        }
    }
}
