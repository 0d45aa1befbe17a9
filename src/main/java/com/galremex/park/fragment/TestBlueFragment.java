/*
 * Test screen with four buttons whose clicks all reach onViewClicked through the binding set up in
 * onCreateView. The up_lock and down_lock buttons each build a POST request carrying a seconds
 * timestamp and a signature from TestSign, then hand it to the shared CallServer queue. While each
 * request runs, showPd is called at the start and dismissPd at the finish; the JSON reply is
 * parsed into CommonResult and its info is logged. The scan and open buttons only log the value of
 * AppApplication.getDevService(). Each time the fragment is shown again after being hidden,
 * onHiddenChanged calls net().
 */
package com.galremex.park.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.SimpleResponseListener;
import com.yanzhenjie.nohttp.rest.StringRequest;
import com.galremex.park.R;
import com.galremex.park.app.AppApplication;
import com.galremex.park.app.BaseFragment;
import com.galremex.park.model.apimodel.CommonResult;
import com.galremex.library.util.CallServer;
import com.galremex.library.util.JsonUtil;
import com.galremex.park.util.TestSign;

import java.util.Date;

public class TestBlueFragment extends BaseFragment {
    /**
     * Holds MsgFragment's simple class name; onHiddenChanged appends it to its show and hidden log
     * lines.
     */
    public static final String TAG = MsgFragment.class.getSimpleName();

    /**
     * Set to the host activity by init, so it stays null until onActivityCreated has run.
     */
    private Context mContext;

    /**
     * Returned by ButterKnife.bind in onCreateView; its unbind clears the four view fields and
     * removes their click listeners.
     */
    Unbinder unbinder;
    /**
     * The four TextView fields are null until the binding fills them in onCreateView.
     */
    @BindView(R.id.up_lock)
    TextView uplock;
    @BindView(R.id.down_lock)
    TextView downlock;
    @BindView(R.id.scan)
    TextView scan;

    @BindView(R.id.open)
    TextView open;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates fragment_msg without a parent; the binding then needs up_lock, down_lock, scan
        // and open in this layout and fails if one is missing.
        View view = inflater.inflate(R.layout.fragment_msg, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        mContext = getActivity();

    }

    /**
     * All four buttons route here, and the switch picks the branch by the clicked view's id; each
     * lock click sends a fresh request.
     */
    @OnClick({R.id.up_lock, R.id.down_lock, R.id.scan, R.id.open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //升锁
            case R.id.up_lock:
                // Integer division turns milliseconds into whole seconds, so 1500000000999 ms
                // becomes 1500000000; this same value is sent as timestamp and, as a string, is
                // signed.
                long seconds1 = (new Date()).getTime()/1000;

                String  timestamp1 =seconds1+"";

                StringRequest request1 = new StringRequest("http://open.lock.example/open/elock/lock.htm", RequestMethod.POST);
                request1.add("appid", "");
                request1.add("mac", "");
                request1.add("nonce", "abc123456");
                request1.add("timestamp",seconds1);
                String sign1 = "";
                // If showSign throws, the exception is only logged and the request is still sent,
                // just without a sign parameter.
                try {
                    sign1 = TestSign.showSign("", timestamp1);
                    request1.add("sign", sign1);

                }catch (Exception e){
                    Log.e("up_lock====eeee",e+"---"+e.getMessage());
                }

                Log.e("up_lock===000", "====" + seconds1);
                // The what value each callback receives is the 0 passed to CallServer.request
                // below.
                SimpleResponseListener simpleResponseListenerup = new SimpleResponseListener<String>() {
                    @Override
                    public void onStart(int what) {
                        super.onStart(what);
                        // showPd here pairs with dismissPd in onFinish, which closes the bracket
                        // around the request.
                        showPd();
                    }

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        super.onSucceed(what, response);
                        // The body is parsed into CommonResult; status 0 and any other status log
                        // info under different tags, and neither branch changes the screen.
                        CommonResult result1 = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                        if (result1.getStatus() == 0) {
                            Log.e("up_lock===111", "====" + result1.getInfo());
                        } else {
                            Log.e("up_lock===222", "====" + result1.getInfo());
                        }

                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        super.onFailed(what, response);

                    }

                    @Override
                    public void onFinish(int what) {
                        super.onFinish(what);
                        dismissPd();
                    }
                };
                CallServer.getInstance().request(0, request1, simpleResponseListenerup);

                break;
            //降锁
            case R.id.down_lock:
                // Same steps as up_lock, but posted to the unlock endpoint with its own click-time
                // timestamp, and logged under the same up_lock tags.
                long seconds2 = (new Date()).getTime()/1000;

                String  timestamp2 =seconds2+"";

                StringRequest request2 = new StringRequest("http://open.lock.example/open/elock/unlock.htm", RequestMethod.POST);
                request2.add("appid", "");
                request2.add("mac", "");
                request2.add("nonce", "abc123456");
                request2.add("timestamp",seconds2);
                String sign2 = "";
                try {
                    sign2 = TestSign.showSign("", timestamp2);
                    request2.add("sign", sign2);

                }catch (Exception e){
                    Log.e("up_lock====eeee",e+"---"+e.getMessage());
                }

                Log.e("up_lock===000", "====" + seconds2);
                SimpleResponseListener simpleResponseListenerdown = new SimpleResponseListener<String>() {
                    @Override
                    public void onStart(int what) {
                        super.onStart(what);
                        showPd();
                    }

                    @Override
                    public void onSucceed(int what, Response<String> response) {
                        super.onSucceed(what, response);
                        CommonResult result2 = JsonUtil.jsonToObject(response.get(), CommonResult.class);
                        if (result2.getStatus() == 0) {
                            Log.e("up_lock===111", "====" + result2.getInfo());
                        } else {
                            Log.e("up_lock===222", "====" + result2.getInfo());
                        }

                    }

                    @Override
                    public void onFailed(int what, Response<String> response) {
                        super.onFailed(what, response);

                    }

                    @Override
                    public void onFinish(int what) {
                        super.onFinish(what);
                        dismissPd();
                    }
                };
                CallServer.getInstance().request(0, request2, simpleResponseListenerdown);
                break;
            case R.id.scan:
                // Only logs what AppApplication.getDevService() returns; nothing is sent.
                Log.e("scan====", "=====" + AppApplication.getDevService());

                break;
            case R.id.open:

                Log.e("open====", "=====" + AppApplication.getDevService());
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible after a hide, calls net() and logs with TAG; when hidden it only
        // logs.
        if (!hidden) {
            net();
            Log.i("circle", "show" + TAG);
        } else {

            Log.i("circle", "hidden" + TAG);
        }

    }

    private void net() {
    }
}
