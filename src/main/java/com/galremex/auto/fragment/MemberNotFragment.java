/*
 * Shows a web page loaded with the signed-in user's id and lets that page's script open native
 * screens or start a purchase. After the activity is created, init builds the URL and sets the
 * title bar with the back button hidden. It then enables JavaScript, turns off caching and loads
 * the page, registering JsApi before loading so its methods exist when the page's script runs.
 * Each JsApi method reads fields from the JSON object the page passes in and then starts an
 * activity, runs the service-list request and picks a screen from its result, or sends a payment
 * broadcast. onDestroyView stops and destroys the web view and only then unbinds the views.
 */
package com.galremex.auto.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.trinea.android.common.util.ListUtils;

import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.activity.home.RightsCardsActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ApplicablePackageDetailsActivity;
import com.galremex.auto.activity.serviceAppoint.applicable.ClassificationActivity;
import com.galremex.auto.config.AutoUrls;
import com.galremex.auto.dao.MembersManageLogic;
import com.galremex.auto.model.M_Car;
import com.galremex.auto.model.M_Pay;
import com.galremex.auto.model.M_Rights;
import com.galremex.auto.model.M_Service;
import com.galremex.auto.model.apimodel.APIM_ServiceList;
import com.galremex.auto.util.HttpRequest;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.base.BaseWebViewActivity;
import com.galremex.library.util.JsonUtil;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.library.view.ProgressDWebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;

public class MemberNotFragment extends BaseFragment {

    @BindView(R2.id.ll_back)
    LinearLayout llBack;
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.webView)
    ProgressDWebView webView;
    Unbinder unbinder;

    /**
     * Built in initData and read by initWebView, so initData has to run first.
     */
    private String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's layout_ attributes from the XML are not applied;
        // ButterKnife then fills the @BindView fields from this view.
        View view = inflater.inflate(R.layout.auto_fragment_member_not_h5, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, which every init step depends on.
        init();
    }

    private void init() {
        initData();
        initView();
        //初始化webview
        initWebView();
    }

    private void initData() {
        // For example, user id 42 gives H5_NOT_MEMBER_DETAIL followed by "?userID=42".
        url = AutoUrls.H5_NOT_MEMBER_DETAIL+"?userID="+ LibraryHelper.userManager().getAutoUserID();
        Log.i("djy",url);
    }

    private void initView() {
        lhTvTitle.setText("会员中心");
        llBack.setVisibility(View.GONE);
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        //js交互
        webView.setJavascriptInterface(new JsApi());
        webView.getSettings().setJavaScriptEnabled(true);
        // Clearing the cache, using LOAD_NO_CACHE and clearing history means each load fetches the
        // page from the network, and the web view has no earlier pages to go back to.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置webview加载的时候不缓存
        webView.clearHistory();
        webView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is stopped and destroyed before unbind, because unbind sets webView to
        // null.
        webView.stopLoading();
        webView.destroy();
        unbinder.unbind();
    }

    //js交互方法

    class JsApi{
        /**
         * Opens the rights card screen for the page's rightsID; getString throws JSONException
         * when the key is absent, so no screen starts.
         */
        @JavascriptInterface
        void lookCard(JSONObject object, CompletionHandler handler) throws JSONException {
            String rightsID=object.getString("rightsID");
            Intent intent=new Intent(mContext, RightsCardsActivity.class);
            intent.putExtra("INTENT_RIGHTS_ID",rightsID);
            startActivity(intent);
        }

        @JavascriptInterface
        void lookPoint(JSONObject object, CompletionHandler handler) throws JSONException {
            // Reads none of its arguments and opens a fixed info page in the shared web view
            // screen with its back button shown.
            Intent intent=new Intent(mContext, BaseWebViewActivity.class);
            intent.putExtra("INTENT_TITLE", "了解更多");
            intent.putExtra("INTENT_URL", AutoUrls.H5_LOOK_POINT);
            intent.putExtra("INTENT_SHOW_TV_BACK",true);
            startActivity(intent);
        }

        @JavascriptInterface
        void useRights(JSONObject object, CompletionHandler handler) throws JSONException {
            // These values are final because the request callback below reads them after this
            // method has returned.
            final String rightsID=object.getString("rightsID");
            final String carInfo=object.getString("carInfo");
            final int isBuy=object.getInt("isBuy");
            // Requests the first page of up to 20 services for these rights and the car parsed
            // from carInfo.
            MembersManageLogic.rights_service_list(mContext, rightsID, JsonUtil.jsonToObject(carInfo, M_Car.class), 1, 20, new HttpRequest.AutoCallback() {
                @Override
                public void onStart() {
                    showPd();
                }

                @Override
                public void onSucceed(Object data) {
                    APIM_ServiceList list= (APIM_ServiceList) data;
                    List<M_Service> serviceList=list.getServiceList();
                    // Exactly one service skips the list: a list of size 1 opens the details
                    // screen for that service's id, while a null, empty or longer list, for
                    // example 3 services, opens the package list for rightsID.
                    if(!ListUtils.isEmpty(serviceList)&&serviceList.size()==1){
                        Intent intent=new Intent(mContext, ApplicablePackageDetailsActivity.class);
                        intent.putExtra("INTENT_SERVICE_ID",serviceList.get(0).getServiceID());
                        if (!StringUtils.isBlank(carInfo)) {
                            intent.putExtra("INTENT_CAR_INFO", JsonUtil.jsonToObject(carInfo, M_Car.class));
                        }
                        intent.putExtra("INTENT_RIGHTS_ID",rightsID);
                        intent.putExtra("INTENT_IS_BUY",isBuy);
                        startActivity(intent);
                    }
                    else{
                        Intent intent=new Intent(mContext, ApplicablePackageActivity.class);
                        intent.putExtra("INTENT_RIGHTS_ID",rightsID);
                        intent.putExtra("INTENT_IS_BUY", isBuy);
                        if (!StringUtils.isBlank(carInfo)) {
                            // This branch passes the car under INTENT_CAR, while the details and
                            // classification screens receive it under INTENT_CAR_INFO.
                            intent.putExtra("INTENT_CAR", JsonUtil.jsonToObject(carInfo, M_Car.class));
                        }
                        startActivity(intent);
                    }
                }

                @Override
                public void onFailed() {
                    // On failure only a network error toast is shown and no screen opens.
                    ToastUtil.showNetErrorMessage(mContext);
                }

                @Override
                public void onFinish() {
                    // Pairs with showPd in onStart to hide the progress dialog.
                    dismissPd();
                }
            });
        }

        @JavascriptInterface
        void useRightsNoLimit(JSONObject object, CompletionHandler handler) throws JSONException {
            String rightsID=object.getString("rightsID");
            String carInfo=object.getString("carInfo");
            int isBuy=object.getInt("isBuy");
            // Unlike useRights, this opens the classification screen directly, without a request.
            Intent intent=new Intent(mContext,ClassificationActivity.class);
            intent.putExtra("INTENT_RIGHTS_ID",rightsID);
            intent.putExtra("INTENT_IS_BUY",isBuy);
            if (!StringUtils.isBlank(carInfo)) {
                intent.putExtra("INTENT_CAR_INFO", JsonUtil.jsonToObject(carInfo, M_Car.class));
            }
            startActivity(intent);
        }

        @JavascriptInterface
        void buyRights(JSONObject object, CompletionHandler handler) throws JSONException {
            String rightsID=object.getString("rightsID");
            // All seven keys have to be present; any missing one throws before anything is built
            // or sent.
            double price_orig=object.getDouble("price_orig");
            double price=object.getDouble("price");
            int rightsNum=object.getInt("rightsNum");
            int rightsType=object.getInt("type");
            double payMoney=object.getDouble("payMoney");
            int needConnect=object.getInt("needConnect");
            // The single M_Rights built from page values becomes a one-item list inside the pay
            // request.
            M_Rights rights = new M_Rights();
            rights.setRightsID(rightsID);
            rights.setPrice(price);
            rights.setPrice_orig(price_orig);
            rights.setRightsNum(rightsNum);
            rights.setNeedConnect(needConnect);
            List<M_Rights> list = new ArrayList<M_Rights>();
            list.add(rights);
            M_Pay m_pay = new M_Pay();
            m_pay.setRightsList(list);
            m_pay.setPayMoney(payMoney);
            // Only type 1 maps to BUY_RIGHTS; any other value, such as 0 or 2, maps to
            // BUY_COMMON_RIGHTS.
            m_pay.setTypeEnum(rightsType == 1 ? M_Pay.TypeEnum.BUY_RIGHTS : M_Pay.TypeEnum.BUY_COMMON_RIGHTS);
            // Payment is not started here: the M_Pay is broadcast under this action in extra
            // PayReq, and a receiver registered for that action handles it.
            Intent intent = new Intent("BROADCAST_AUTO_CHOOSE_PAY");
            intent.putExtra("PayReq",m_pay);
            mContext.sendBroadcast(intent);
        }
    }
}
