/*
 * Collects an invoice request, checks it and submits it through InvoicesLogic.Invoices_add. init
 * fills the applicant name and phone from the logged-in user as read-only fields. It starts a
 * background parse of the bundled province.json into three parallel option lists for the region
 * picker. It also fetches system configuration that sets the minimum amount and the postage text.
 * The picker opens only after the Handler marks the parse finished. The submit button runs
 * checkValid, which stops at the first missing or invalid field with a toast; otherwise it sends
 * the request and closes with RESULT_OK.
 */
package com.galremex.drive.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;
import com.galremex.drive.activity.H5Activity;
import com.galremex.drive.config.DriveUrls;
import com.galremex.drive.dao.InvoicesLogic;
import com.galremex.drive.dao.SysConfLogic;
import com.galremex.drive.model.M_Invoices;
import com.galremex.drive.model.M_SysConf;
import com.galremex.drive.model.apiModel.APIM_SysConfList;
import com.galremex.drive.util.HttpRequest;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.model.M_Province;
import com.galremex.library.util.AssetsDataUtil;
import com.galremex.library.util.EditFilter;
import com.galremex.library.util.LibraryHelper;
import com.galremex.library.util.RxTextTool;
import com.galremex.library.util.StringUtils;
import com.galremex.library.util.ToastUtil;
import com.galremex.park.R;

import java.util.ArrayList;

import org.json.JSONArray;

public class InvoiceApplyActivity extends BaseActivity {

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.rb_company)
    RadioButton rbCompany;
    @BindView(R.id.rb_person)
    RadioButton rbPerson;
    @BindView(R.id.et_apply_name)
    EditText etApplyName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_invoice_head)
    EditText etInvoiceHead;
    @BindView(R.id.et_invoice_no)
    EditText etInvoiceNo;
    @BindView(R.id.et_invoice_content)
    EditText etInvoiceContent;
    @BindView(R.id.et_invoice_money)
    EditText etInvoiceMoney;
    @BindView(R.id.tv_address_area)
    TextView tvAddressArea;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.button)
    RoundTextView button;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.rl_invoice_no)
    RelativeLayout rlInvoiceNo;
    @BindView(R.id.tv_express_fee)
    TextView tvExpressFee;

    /**
     * Handler message codes. Load starts the parsing thread, success marks the region data ready,
     * and failed is received without any action.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Parallel picker data: options2Items.get(p) holds province p's city names and
     * options3Items.get(p).get(c) holds city c's area names. The three indices the picker returns
     * therefore address all three lists alike.
     */
    private ArrayList<M_Province> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set on the main thread once parsing has finished; until then the region picker refuses to
     * open.
     */
    private boolean isLoaded = false;

    String strArea = "";
    /**
     * A single request object reused across submit attempts, so values set by an earlier failed
     * attempt stay on it.
     */
    M_Invoices mInvoices = new M_Invoices();
    private String InvoicesTitle;
    private String InvoiceType;
    private String TaxPayerNumber = "";
    private String InvoiceContent;
    private String InvoiceValue;
    private String AddresseeName;
    private String AddresseePhone;
    private String AddressArea;
    private String Address;

    /**
     * Minimum invoice amount. It stays 0 until the configuration response sets it from the entry
     * with key "5".
     */
    private int minValue = 0;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_invoice_apply);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
        getSysConf();
    }

    private void initData() {
        // Posting a message instead of parsing here keeps the asset read off the UI thread; the
        // Handler starts the worker thread.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    private void initView() {
        lhTvTitle.setText("申请发票");
        EditFilter.CashFilter(etInvoiceMoney);
        etApplyName.setText(LibraryHelper.userManager().getParkUserInfo().getUserName());
        // Name and phone come from the user profile and cannot be edited, so checkValid submits
        // them unchanged as the addressee details.
        etApplyName.setEnabled(false);
        etPhone.setText(LibraryHelper.userManager().getParkUserInfo().getTelephone());
        etPhone.setEnabled(false);
        // Underlined remark text; tapping it opens the invoice description page.
        RxTextTool.getBuilder("", mContext).append("开票说明").setUnderline().into(tvRemark);
    }

    private void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void getSysConf(){
        SysConfLogic.SysConfs(mContext,new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object object) {
                // Scans every configuration entry. Key "5" sets minValue, and the value of key "8"
                // is inserted twice into the postage notice.
                APIM_SysConfList data = (APIM_SysConfList)object;
                for (M_SysConf conf:data.getResults()){
                    if ("5".equals(conf.getParameterKey())){
                        minValue = Integer.parseInt(conf.getParameterValue());
                    }
                    if ("8".equals(conf.getParameterKey())){
                        tvExpressFee.setText("开票金额满"+conf.getParameterValue()+"免邮，不足"+conf.getParameterValue()
                                +"邮费到付");
                    }
                }
            }

            @Override
            public void onFailed() {
                // On failure minValue keeps its current value, which is 0 if it was never set.
                ToastUtil.showNetErrorMessage(mContext);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 弹出选择器
     */
    private void ShowPickerView() {
        // Outside taps do not dismiss this picker, so a selection arrives only through
        // onOptionsSelect.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                // When the province and city names match, the city is left out so the name is not
                // repeated. For example, province "P", city "P" and area "Q" give "PQ" rather than
                // "PPQ".
                if (options1Items.get(options1).getPickerViewText().equals(options2Items.get(options1).get(option2))) {
                    tx = options1Items.get(options1).getPickerViewText()
                            + options3Items.get(options1).get(option2).get(options3);
                } else {
                    tx = options1Items.get(options1).getPickerViewText()
                            + options2Items.get(options1).get(option2)
                            + options3Items.get(options1).get(option2).get(options3);
                }
                // Replaces any previously chosen region instead of appending to it.
                strArea = "";
                strArea += tx;
                tvAddressArea.setText(strArea);

            }
        })

                .setTitleText("地区选择")
                .setDividerColor(Color.BLACK)
                .setCancelColor(getResources().getColor(R.color.drive_theme_green))
                .setSubmitColor(getResources().getColor(R.color.drive_theme_green))
                .setContentTextSize(18)
                .setOutSideCancelable(false)
                .build();
        // The three lists must have matching shapes; initJsonData guarantees this by adding an
        // area list for every city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * Runs on the worker thread started by MSG_LOAD_DATA. It builds the nested lists and then
     * posts MSG_LOAD_SUCCESS, so isLoaded changes only on the main thread.
     */
    private void initJsonData() {
        //解析数据
        String JsonData = new AssetsDataUtil().getJson(this, "province.json");     //获取assets目录下的json文件数据

        ArrayList<M_Province> jsonBean = parseData(JsonData);                               //用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {                                     //遍历省份
            ArrayList<String> CityList = new ArrayList<>();                             //该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();         //该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {            //遍历该省份的城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();       //城市名字
                CityList.add(CityName);                                                 //添加城市
                ArrayList<String> AreaList = new ArrayList<>();                         //该城市的所有地区列表
                //无地区数据时添加空字符串，保持三级选项长度一致
                if (jsonBean.get(i).getCityList().get(c).getArea()==null
                        || jsonBean.get(i).getCityList().get(c).getArea().size()==0){
                    AreaList.add("");
                }else {
                    for (int j = 0; j < jsonBean.get(i).getCityList().get(c).getArea().size(); j++) {
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(j);

                        AreaList.add(AreaName);
                    }
                }
                Province_AreaList.add(AreaList);
            }
            /**
             * 添加城市数据
             */
            options2Items.add(CityList);
            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Also sent when parseData returned an empty list, so isLoaded becomes true with no
        // regions to choose.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses the JSON array one element at a time with Gson. On any exception it posts
     * MSG_LOAD_FAILED and returns the provinces parsed so far, possibly none.
     */
    public ArrayList<M_Province> parseData(String result) {//Gson 解析
        ArrayList<M_Province> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                M_Province entity = gson.fromJson(data.optJSONObject(i).toString(), M_Province.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    private Thread thread;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // thread is never reset, so each activity instance parses the region data at
                    // most once.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    /**
     * Reads every field, then validates them in screen order and returns at the first problem with
     * a toast. Only when all checks pass does it fill the request and submit it.
     */
    private void checkValid(){

        InvoicesTitle = etInvoiceHead.getText().toString();
        // A person invoice maps to type "1" and a company invoice to "2".
        if (rbPerson.isChecked()){
            InvoiceType = "1";
        }
        if (rbCompany.isChecked()){
            InvoiceType = "2";
        }
        TaxPayerNumber = etInvoiceNo.getText().toString();
        InvoiceContent = etInvoiceContent.getText().toString();
        InvoiceValue = etInvoiceMoney.getText().toString();
        AddresseeName = etApplyName.getText().toString();
        AddresseePhone = etPhone.getText().toString();
        AddressArea = tvAddressArea.getText().toString();
        Address = etAddressDetail.getText().toString();

        mInvoices.setInvoiceType(Integer.valueOf(InvoiceType));
        if (StringUtils.isBlank(InvoicesTitle)){
            ToastUtil.showMessage(mContext,"请填写发票抬头");
            return;
        }else{
            mInvoices.setInvoicesTitle(InvoicesTitle);
        }
        // The taxpayer number is required only for company invoices; for a person it is stored
        // even when blank.
        if (StringUtils.isBlank(TaxPayerNumber)&&rbCompany.isChecked()){
            ToastUtil.showMessage(mContext,"请填写纳税人识别号");
            return;
        }else{
            mInvoices.setTaxPayerNumber(TaxPayerNumber);
        }
        if (StringUtils.isBlank(InvoiceContent)){
            ToastUtil.showMessage(mContext,"请填写发票内容");
            return;
        }else{
            mInvoices.setInvoiceContent(InvoiceContent);
        }
        if (StringUtils.isBlank(InvoiceValue)){
            ToastUtil.showMessage(mContext,"请填写开票金额");
            return;
        }else{
            // For example, with minValue 100 an amount of "99.5" is rejected and "100" passes.
            if (Double.valueOf(InvoiceValue)<minValue){
                ToastUtil.showMessage(mContext,"开票金额不能低于"+minValue);
                return;
            }
            mInvoices.setInvoiceValue(Double.valueOf(InvoiceValue));
        }
        mInvoices.setAddresseeName(AddresseeName);
        mInvoices.setAddresseePhone(AddresseePhone);
        if (StringUtils.isBlank(AddressArea)){
            ToastUtil.showMessage(mContext,"请选择所在地区");
            return;
        }
        if (StringUtils.isBlank(Address)){
            ToastUtil.showMessage(mContext,"请填写详细地址");
            return;
        }else{
            // Area and detail are joined without a separator, so area "X" and detail "Y 1" give
            // "XY 1".
            mInvoices.setAddress(AddressArea+Address);
        }

        InvoicesLogic.Invoices_add(mContext, mInvoices, new HttpRequest.HttpCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSucceed(Object object) {
                ToastUtil.showMessage(mContext,"提交成功");
                // Returns RESULT_OK to the starting activity before closing this screen.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    @OnClick({R.id.ll_back, R.id.tv_address_area, R.id.rb_company,R.id.rb_person, R.id.button, R.id.tv_remark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_address_area:
                // The picker needs the parsed region lists; until MSG_LOAD_SUCCESS arrives, a
                // toast asks the user to wait.
                if (isLoaded) {
                    ShowPickerView();
                } else {
                    ToastUtil.showMessage(mContext, "数据暂未解析成功，请等待");
                }
                break;

            case R.id.rb_company:
                // Company invoices need a taxpayer number, so its row is shown here; choosing
                // person hides it again.
                if (rbCompany.isChecked()){
                    rlInvoiceNo.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.rb_person:
                if (rbPerson.isChecked()){
                    rlInvoiceNo.setVisibility(View.GONE);
                }
                break;

            case R.id.button:
                checkValid();
                break;

            case R.id.tv_remark:
                // Opens the invoice description page in H5Activity, passing its URL and title as
                // extras.
                Intent i = new Intent(mContext, H5Activity.class);
                i.putExtra("INTENT_URL", DriveUrls.H5_INVOICES_DESCRIPTION);
                i.putExtra("INTENT_TITLE", "开票说明");
                startActivity(i);
                break;

            default:
                break;
        }
    }
}
