/*
 * Lets the user pick coupon cards for a service appointment. It shows either a list of usable
 * cards that can be edited or, when opened with the invalid-card flag, a read-only list fetched
 * from the server. Project, product and package-card lists, the selected cards and the running
 * total arrive through the launching Intent. Each tap on a card sends that one card, the current
 * lists and the total to a check or cancel request; a successful reply replaces the lists, and the
 * checked marks are then rebuilt from them. The confirm button and the "do not use" control both
 * return the lists with RESULT_OK; the "do not use" path first adds each attached card's money
 * back to its project or product and empties the card lists.
 */
package com.galremex.auto.activity.serviceAppoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.common.util.ListUtils;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.galremex.auto.adapter.serviceAppoint.InvalidCouponAdapter;
import com.galremex.auto.adapter.serviceAppoint.ValidCouponAdapter;
import com.galremex.auto.dao.ServiceAppointLogic;
import com.galremex.auto.model.M_Card;
import com.galremex.auto.model.M_Order;
import com.galremex.auto.model.M_Product;
import com.galremex.auto.model.M_Project;
import com.galremex.auto.model.apimodel.APIM_CardList;
import com.galremex.auto.model.apimodel.APIM_ProjectList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.util.ColorUtil;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.FixedListView;
import com.galremex.park.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description: 选择优惠券
 */
public class ChooseCardActivity extends BaseActivity {

    /**
     * Extra keys read in initData; the result Intent uses its own literal keys instead, such as
     * "projectList", "cardList" and "bNotUseCard".
     */
    public static final String INTENT_INVALIDATE_CARD = "INTENT_INVALIDATE_CARD";
    public static final String INTENT_PROJECT_LIST = "INTENT_PROJECT_LIST";
    public static final String INTENT_PRODUCT_LIST = "INTENT_PRODUCT_LIST";
    public static final String INTENT_APPLY_CARD_LIST = "INTENT_APPLY_CARD_LIST";
    public static final String INTENT_ORDER = "INTENT_ORDER";
    public static final String INTENT_CARD_LIST = "INTENT_CARD_LIST";
    public static final String INTENT_NOT_USE_CARD = "INTENT_NOT_USE_CARD";
    public static final String INTENT_SELECT_CARD_LIST = "INTENT_SELECT_CARD_LIST";
    public static final String INTENT_MONEY = "INTENT_MONEY";

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.cb_check)
    CheckBox checkBox;                              //不使用优惠券复选框
    @BindView(R.id.rl_no_use_coupon)
    RoundRelativeLayout rlNoUseCoupon;             //不使用优惠券包裹居中复选框的布局
    @BindView(R.id.listView)
    FixedListView listView;                         //卡券列表（适配器先动态切换）
    @BindView(R.id.rtv_button)
    RoundTextView rtvButton;                        //确定

    /**
     * Read from INTENT_INVALIDATE_CARD; when true the screen only loads and shows server-side
     * cards, with the "do not use" row and the confirm button hidden.
     */
    private boolean bInvalidateCard;                //当前界面是否非可用卡券
    /**
     * Returned to the caller: forced true by the "do not use" listener, reset to false after a
     * successful check, and copied from the checkbox on confirm.
     */
    private boolean bNotUseCard;                   //是否不使用卡券

    private InvalidCouponAdapter invalidCouponAdapter;  //不可用优惠券适配器
    private ValidCouponAdapter validCouponAdapter;  //可用优惠券适配器

    /**
     * Rebuilt by setAdapterData from every project's and product's chosen cards, then returned as
     * "cardList"; the list passed in is only used as a container.
     */
    private List<M_Card> selectCardList = new ArrayList<M_Card>(); //所有已选卡券集合
    /**
     * Holds only the most recently tapped card; this is the card list sent with each check or
     * cancel request.
     */
    private List<M_Card> newList = new ArrayList<M_Card>();     //本次点击的卡券
    /**
     * Cards shown in the usable list; their checked flags are rewritten by setAdapterData by
     * matching card IDs against selectCardList.
     */
    private List<M_Card> cardList = new ArrayList<M_Card>();        //卡券列表集合
    private List<M_Card> invalidateCardList = new ArrayList<M_Card>(); //非可用卡券列表集合
    private List<M_Project> projectList = new ArrayList<>();  //项目集合
    private List<M_Product> productList = new ArrayList<>();  //商品集合
    private List<M_Card> applyCardList = new ArrayList<>();  //套餐卡集合
    /**
     * Running total sent with each request: a successful check subtracts the reply's card money,
     * e.g. 200.0 minus 30.0 gives 170.0, while a successful cancel replaces it with the reply's
     * amount.
     */
    private double money;                  //总金额
    private M_Order mOrder;                 //预约单对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.auto_activity_choose_card);
    }

    @Override
    public void init() {
        // initData must run first, because initView branches on bInvalidateCard, which initData
        // reads from the Intent.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        //是否为非可用卡券的界面
        bInvalidateCard = getIntent().getBooleanExtra(INTENT_INVALIDATE_CARD, false);
        //不使用卡券标志
        bNotUseCard = getIntent().getBooleanExtra(INTENT_NOT_USE_CARD, false);
        // Serializable extras come back null when absent; in usable mode the project, product and
        // package-card lists are swapped for empty lists below, so the request replies have lists
        // to fill.
        projectList = (List<M_Project>) getIntent().getSerializableExtra(INTENT_PROJECT_LIST);
        productList = (List<M_Product>) getIntent().getSerializableExtra(INTENT_PRODUCT_LIST);
        applyCardList = (List<M_Card>) getIntent().getSerializableExtra(INTENT_APPLY_CARD_LIST);
        selectCardList = (List<M_Card>) getIntent().getSerializableExtra(INTENT_SELECT_CARD_LIST);
        cardList = (List<M_Card>) getIntent().getSerializableExtra(INTENT_CARD_LIST);
        mOrder = (M_Order) getIntent().getSerializableExtra(INTENT_ORDER);
        // Defaults to 0.00 when the caller sends no total.
        money = getIntent().getDoubleExtra(INTENT_MONEY, 0.00);

        // Invalid-card mode is read-only: no "do not use" choice, no confirm, and the list is
        // filled only by the server request.
        if (bInvalidateCard) {
            lhTvTitle.setText("不可用卡券");
            rlNoUseCoupon.setVisibility(View.GONE);
            rtvButton.setVisibility(View.GONE);

            //获取非可用卡券接口
            appoint_usableCard_list();
        } else {
            if (projectList == null) {
                projectList = new ArrayList<>();
            }
            if (productList == null) {
                productList = new ArrayList<>();
            }
            if (applyCardList == null) {
                applyCardList = new ArrayList<>();
            }
            //显示已选的card集合
            //传过来为空时 不使用卡券复选框选上
            checkBox.setChecked(ListUtils.isEmpty(selectCardList) ? true : false);
            //设置适配器数据
            setAdapterData();
        }
    }

    //汇总项目和商品所有已选的卡券 并刷新卡券列表
    private void setAdapterData() {
        //传递回上一个界面的卡券集合
        if (!ListUtils.isEmpty(selectCardList)) {
            // Emptied first so that the list ends up holding only cards currently attached to
            // projects and products, not the selection that was passed in.
            selectCardList.clear();
        } else {
            selectCardList = new ArrayList<>();
        }
        //项目列表项的卡券汇总
        if (!ListUtils.isEmpty(projectList)) {
            // Each project's chosen cards are appended in order; a card attached to two items is
            // added twice.
            for (M_Project project : projectList) {
                if (!ListUtils.isEmpty(project.getChooseCardList())) {
                    selectCardList.addAll(project.getChooseCardList());
                }
            }
        }
        //商品列表项的卡券汇总
        if (!ListUtils.isEmpty(productList)) {
            for (M_Product product : productList) {
                if (!ListUtils.isEmpty(product.getChooseCardList())) {
                    selectCardList.addAll(product.getChooseCardList());
                }
            }
        }

        //若无 每一项都改为未选中
        if (ListUtils.isEmpty(selectCardList)) {
            for (M_Card card : cardList) {
                card.setChecked(false);
            }
        }
        //全部改为false
        for (M_Card card : cardList) {
            // Every card is reset before re-marking, so a card no longer attached to any item
            // shows as unchecked.
            card.setChecked(false);
        }

        //选中本界面列表中与已选集合相同的卡券
        for (M_Card allSelectCard : selectCardList) {
            // Marks by card ID; e.g. selected IDs {A, C} against a list A, B, C leaves A and C
            // checked and B unchecked.
            for (M_Card card : cardList) {
                if (allSelectCard.getCardID().equals(card.getCardID())) {
                    card.setChecked(true);
                }
            }
        }
        //设置适配器数据
        validCouponAdapter = new ValidCouponAdapter(mContext, cardList, mOrder.getBusinessID());
        listView.setAdapter(validCouponAdapter);
        //校验优惠券
        validCouponAdapterListener();
    }

    private void initView() {
        if (!bInvalidateCard) {
            lhTvTitle.setText("可用卡券");
            llRight.setVisibility(View.VISIBLE);
            tvRight.setText("不可用卡券");
            tvRight.setTextColor(ColorUtil.getColor(mContext, R.color.font_black_999));
        }
    }

    /**
     * The tapped card's current flag picks the request: checked goes to cancel, unchecked goes to
     * check. The flag is not flipped here; the list is redrawn from the server reply.
     */
    private void validCouponAdapterListener() {
        validCouponAdapter.setOnCheckClick(new ValidCouponAdapter.OnCheckClick() {
            @Override
            public void onCheckClick(M_Card mCard, int position) {
                if (mCard.isChecked()) {
                    //取消选中时
                    if (!ListUtils.isEmpty(newList)) {
                        newList.clear();
                    }
                    // newList is reused between taps; clearing it first keeps exactly one card in
                    // each request.
                    newList.add(mCard);
                    serviceOrder_card_cancel();
                } else {
                    if (!ListUtils.isEmpty(newList)) {
                        newList.clear();
                    }
                    newList.add(mCard);
                    //选中卡券接口
                    serviceOrder_card_check();
                }
            }
        });
    }

    private void initListener() {
        // The row and the checkbox share one listener, so tapping either gives the same result;
        // the listener always leaves the box checked.
        rlNoUseCoupon.setOnClickListener(noUseClickListener);
        checkBox.setOnClickListener(noUseClickListener);
    }

    //不使用卡券监听
    private View.OnClickListener noUseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkBox.setChecked(true);
            bNotUseCard = true;
            //项目所有已选的卡券金额退回 清空集合
            if (!ListUtils.isEmpty(projectList)) {
                for (M_Project project : projectList) {
                    if (!ListUtils.isEmpty(project.getChooseCardList())) {
                        Iterator<M_Card> iterator = project.getChooseCardList().iterator();
                        while (iterator.hasNext()) {
                            M_Card mCard = iterator.next();
                            // Adds each card's money back before removing the card; e.g. a project
                            // of 100.0 holding cards of 20.0 and 10.0 ends at 130.0 with an empty
                            // card list. Iterator.remove avoids a ConcurrentModificationException
                            // while looping.
                            project.setProjectAmount(project.getProjectAmount() + mCard.getCardMoney());
                            iterator.remove();
                        }
                    }
                }
            }
            //商品所有已选的卡券金额退回 清空集合
            if (!ListUtils.isEmpty(productList)) {
                for (M_Product product : productList) {
                    if (!ListUtils.isEmpty(product.getChooseCardList())) {
                        Iterator<M_Card> iterator = product.getChooseCardList().iterator();
                        while (iterator.hasNext()) {
                            M_Card mCard = iterator.next();
                            product.setProductAmount(product.getProductAmount() + mCard.getCardMoney());
                            iterator.remove();
                        }
                    }
                }
            }
            //清空套餐卡的集合
            if (!ListUtils.isEmpty(applyCardList)) {
                // Package cards are dropped entirely, with no amounts restored.
                applyCardList.clear();
            }
            //设置适配器数据
            setAdapterData();

            //回传项目列表集合 更新
            Intent intent = new Intent();
            intent.putExtra("bNotUseCard", bNotUseCard);
            intent.putExtra("projectList", (Serializable) projectList);
            intent.putExtra("productList", (Serializable) productList);
            intent.putExtra("cardList", (Serializable) selectCardList);
            intent.putExtra("applyCardList", (Serializable) applyCardList);
            setResult(RESULT_OK, intent);
            finish();
        }
    };

    //获取不可用卡券接口
    private void appoint_usableCard_list() {
        // A progress dialog shows while the request runs; on success the list gets an invalid-card
        // adapter, and on failure nothing is shown.
        ServiceAppointLogic.appoint_usableCard_list(mContext, mOrder, 0, new HttpRequest.AutoCallback() {
            @Override
            public void onStart() {
                showPd();
            }

            @Override
            public void onSucceed(Object data) {
                APIM_CardList apiList = (APIM_CardList) data;
                invalidateCardList = apiList.getCardList();
                //数据展示
                invalidCouponAdapter = new InvalidCouponAdapter(mContext,
                        invalidateCardList, mOrder.getBusinessID());
                listView.setAdapter(invalidCouponAdapter);
            }

            @Override
            public void onFinish() {
                dismissPd();
            }

            @Override
            public void onFailed() {

            }
        });
    }

    //在卡券页面 选中卡券 获取项目金额
    private void serviceOrder_card_check() {

        // Sends the one tapped card together with the current lists and the total.
        ServiceAppointLogic.serviceOrder_card_check(mContext, mOrder.getCompanyID(), mOrder.getBusinessID(),
                newList, projectList, productList, applyCardList, money,
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object data) {
                        APIM_ProjectList apiList = (APIM_ProjectList) data;
                        // Status 1 applies the reply; status 0 shows the server's message and
                        // redraws with the lists unchanged.
                        if (apiList.getStatus() == 1) {
                            money = money - apiList.getCardMoney();
                            //项目
                            if (!ListUtils.isEmpty(projectList)
                                    || !ListUtils.isEmpty(productList)
                                    || !ListUtils.isEmpty(applyCardList)) {
                                if (projectList != null) {
                                    if (!ListUtils.isEmpty(projectList)) {
                                        // Clearing then adding replaces the contents in place, so
                                        // the same list objects are later returned to the caller.
                                        projectList.clear();
                                        projectList.addAll(apiList.getChooseProjectList());
                                    } else {
                                        projectList.addAll(apiList.getChooseProjectList());
                                    }
                                }
                                //商品
                                if (productList != null) {
                                    if (!ListUtils.isEmpty(productList)) {
                                        productList.clear();
                                        productList.addAll(apiList.getChooseProductList());
                                    } else {
                                        productList.addAll(apiList.getChooseProductList());
                                    }
                                }
                                //套餐卡
                                if (applyCardList != null) {
                                    if (!ListUtils.isEmpty(applyCardList)) {
                                        applyCardList.clear();
                                        applyCardList.addAll(apiList.getApplyCardList());
                                    } else {
                                        applyCardList.addAll(apiList.getApplyCardList());
                                    }
                                }
                                //不使用卡券取消 选中卡
                                checkBox.setChecked(false);
                                bNotUseCard = false;
                                //设置适配器数据
                                setAdapterData();
                            }
                        } else if (apiList.getStatus() == 0) {
                            //提示 刷新数据
                            ToastUtil.showMessage(mContext, apiList.getInfo());
                            setAdapterData();
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                    }

                    @Override
                    public void onFailed() {

                    }
                });
    }

    //在卡券页面 取消选中卡券 获取项目金额
    private void serviceOrder_card_cancel() {

        ServiceAppointLogic.serviceOrder_card_cancel(mContext, mOrder.getCompanyID(), mOrder.getBusinessID(),
                newList, projectList, productList, applyCardList, money,
                new HttpRequest.AutoCallback() {
                    @Override
                    public void onStart() {
                        showPd();
                    }

                    @Override
                    public void onSucceed(Object data) {
                        APIM_ProjectList apiList = (APIM_ProjectList) data;
                        if (apiList.getStatus() == 1) {
                            // Cancel takes the server's amount as the new total instead of adding
                            // the card money back locally.
                            money = apiList.getAmount();
                            //项目
                            if (!ListUtils.isEmpty(projectList)
                                    || !ListUtils.isEmpty(productList)
                                    || !ListUtils.isEmpty(applyCardList)) {
                                // Unlike check, only lists that already have entries are replaced;
                                // an empty list stays empty even if the reply has items.
                                if (!ListUtils.isEmpty(projectList)) {
                                    projectList.clear();
                                    projectList.addAll(apiList.getChooseProjectList());
                                }
                                //商品
                                if (!ListUtils.isEmpty(productList)) {
                                    productList.clear();
                                    productList.addAll(apiList.getChooseProductList());
                                }
                                //套餐卡
                                if (!ListUtils.isEmpty(applyCardList)) {
                                    applyCardList.clear();
                                    applyCardList.addAll(apiList.getApplyCardList());
                                }
                                //设置适配器数据
                                setAdapterData();
                            }
                        } else if (apiList.getStatus() == 0) {
                            //提示 刷新数据
                            ToastUtil.showMessage(mContext, apiList.getInfo());
                            setAdapterData();
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissPd();
                    }

                    @Override
                    public void onFailed() {

                    }
                });
    }

    @OnClick({R.id.ll_back, R.id.rtv_button, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Back finishes without setResult, so the caller receives RESULT_CANCELED and no
                // data.
                finish();
                break;
            case R.id.ll_right:
                //跳转不可用卡券列表
                Intent intent = new Intent(mContext, ChooseCardActivity.class);
                intent.putExtra(INTENT_INVALIDATE_CARD, true);
                intent.putExtra(INTENT_ORDER, mOrder);
                startActivity(intent);
                break;
            case R.id.rtv_button:
                //确定
                bNotUseCard = checkBox.isChecked();
                Intent intentSelect = new Intent();
                intentSelect.putExtra("bNotUseCard", bNotUseCard);
                intentSelect.putExtra("projectList", (Serializable)projectList);
                intentSelect.putExtra("productList", (Serializable)productList);
                intentSelect.putExtra("cardList", (Serializable)selectCardList);
                intentSelect.putExtra("applyCardList", (Serializable)applyCardList);
                setResult(RESULT_OK, intentSelect);
                finish();
                break;
            default:
                break;
        }
    }
}
