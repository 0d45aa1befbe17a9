/*
 * Screen for picking a car type. The car list and the current choice arrive as serialized intent
 * extras and feed a CarTypeAdapter shown in a grid. Tapping a cell marks that car, returns it with
 * RESULT_OK and closes the screen. Back finishes without setting a result.
 */
package com.galremex.drive.activity.rentCar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galremex.drive.R;
import com.galremex.drive.R2;
import com.galremex.drive.model.M_Car;
import com.galremex.library.base.BaseActivity;
import com.galremex.library.view.FixedGridView;

import java.util.List;

/**
 * @desc 修改车辆类别
 */
public class ChangeCarTypeActivity extends BaseActivity {
    /**
     * Intent keys the caller uses to pass the list and the current choice; the result uses a
     * different key.
     */
    public final static String INTENT_CAR_LIST = "INTENT_CAR_LIST";
    public final static String INTENT_SELECTED_CAR = "INTENT_SELECTED_CAR";

    private List<M_Car> carList;
    private CarTypeAdapter mAdapter;
    @BindView(R2.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R2.id.gv)
    FixedGridView gv;

    @Override
    public void setContentView() {
        setContentView(R.layout.drive_activity_change_car_type);
    }

    @Override
    public void init() {
        initData();
        initView();
        initListener();
    }

    private void initData() {
        // Unchecked cast; the caller must put a Serializable List of M_Car under this key.
        carList = (List<M_Car>) getIntent().getSerializableExtra(INTENT_CAR_LIST);
        mAdapter = new CarTypeAdapter(mContext, carList);
        // The selection is set before the adapter is attached, because getView dereferences it for
        // every row.
        mAdapter.setSelectedCar((M_Car)getIntent().getSerializableExtra(INTENT_SELECTED_CAR));
        gv.setAdapter(mAdapter);
    }

    private void initView() {
        lhTvTitle.setText("更改车型");
    }

    private void initListener() {
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSelectedCar(mAdapter.getItem(position));
                Intent intent = new Intent();
                // The result key is the literal "selectedCar", not INTENT_SELECTED_CAR, so the
                // caller must read that name.
                intent.putExtra("selectedCar",mAdapter.getItem(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views after super.onCreate, which must have set the layout since
        // every lookup is required.
        ButterKnife.bind(this);
    }

    @OnClick(R2.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
