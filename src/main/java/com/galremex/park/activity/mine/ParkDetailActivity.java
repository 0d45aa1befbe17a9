/*
 * Shows one parking record passed in the starting intent and lets the user add its lock to
 * favourites or remove it. init reads the record, fills the text views, then asks
 * FavoritePresenter for the lock's favourite state. The presenter reports back through the
 * IFavoriteView callbacks, which keep isFavorite and the right header icon in step. Taps on the
 * right header button call add or delete depending on isFavorite.
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galremex.park.R;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.model.M_Record;
import com.galremex.park.mvp.presenter.FavoritePresenter;
import com.galremex.park.mvp.view.IFavoriteView;
import com.galremex.park.util.Convert;
import com.galremex.park.util.DateTimeUtil;

public class ParkDetailActivity extends BaseActivity implements IFavoriteView {
    @BindView(R.id.ll_back)
    LinearLayout    llBack;
    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_stall)
    TextView tvStall;
    @BindView(R.id.tv_stall_no)
    TextView tvStallNo;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_park_time)
    TextView tvParkTime;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private FavoritePresenter favoritePresenter;
    private Context context;
    private M_Record record;
    /**
     * A value of 1 means the lock is a favourite, and any other value means it is not. It starts
     * at 0, so a tap before the check returns asks to add.
     */
    private int isFavorite;
    @Override
    public void setContentView() {
        setContentView(R.layout.activity_park_detail);
    }

    @Override
    public void init() {
        initData();

        initView();

        //请求收藏状态
        favoritePresenter.user_favorite_lock_check(record.getLockID());
    }

    private void initData(){
        context = this;

        record = (M_Record)getIntent().getSerializableExtra("M_Record");

        favoritePresenter = new FavoritePresenter(this);
    }

    private void initView(){
        llBack.setVisibility(View.VISIBLE);
        lhTvTitle.setText("停车详情");

        // With no record in the intent, the detail rows keep their layout text.
        if(record!=null){
            tvStall.setText(record.getLockAddress());
            tvStallNo.setText(record.getLockCode());
            tvStartTime.setText(record.getAddDateTime());
            // The duration is cast to int before DateTimeUtil formats it, so any fraction is
            // dropped.
            tvParkTime.setText(DateTimeUtil.parkTimeInfo((int)record.getEuration()));
            // The formatted amount is followed by the currency unit 元.
            tvFee.setText(Convert.getMoneyString(record.getPayMoney())+"元");
        }

        // The right header slot shows only the icon, which the favourite callbacks swap.
        llRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll_back, R.id.ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_right: {
                // The choice follows the last known state, so each tap asks for the opposite of
                // that state.
                if(isFavorite == 1){
                    favoritePresenter.user_favorite_lock_del(record.getLockID());
                } else {
                    favoritePresenter.user_favorite_lock_add(record.getLockID());
                }
                break;
            }
        }
    }

    @Override
    public void hideProgressDialog() {
        // The presenter opens and closes the progress dialog through these two callbacks.
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    @Override
    public void addFavoriteLockSuccess() {
        //收藏车位成功
        isFavorite = 1;
        ivRight.setImageResource(R.mipmap.collect_select);
    }

    @Override
    public void cancleFavoriteLockSuccess() {
        //取消收藏车位成功
        isFavorite = 0;
        ivRight.setImageResource(R.mipmap.collect_un_grey);
    }

    @Override
    public void addFavoriteLotSuccess() {

    }

    @Override
    public void cancleFavoriteLotSuccess() {

    }

    @Override
    public void checkFavoriteLockRes(int status) {
        // The status is stored as given, so any value other than 1 is treated as not a favourite
        // on the next tap.
        isFavorite = status;
        if(status == 1) {
            //已收藏
            ivRight.setImageResource(R.mipmap.collect_select);
        } else {
            ivRight.setImageResource(R.mipmap.collect_un_grey);
        }
    }

    @Override
    public void checkFavoriteLotRes(int status) {

    }
}
