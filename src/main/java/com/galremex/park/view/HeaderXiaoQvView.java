/*
 * Header showing one shared parking lot: its name, counts, distance, opening hours, rating, photos
 * and address, plus a navigation button and an ad strip. getView() inflates and binds the layout.
 * After that, setData() fills every field from an M_Lot and wires the photo and navigation clicks,
 * and setAd() builds a fresh ad view inside the ad container. Both setters use bound fields, so
 * they depend on getView() having run first.
 */
package com.galremex.park.view;

import com.galremex.library.view.HeaderViewInterface;
import com.galremex.library.view.HeaderAdViewView;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.common.util.StringUtils;

import com.flyco.roundview.RoundTextView;
import com.hedgehog.ratingbar.RatingBar;
import com.galremex.park.R;
import com.galremex.park.activity.park.NavigationActivity;
import com.galremex.library.model.M_Ad;
import com.galremex.park.model.M_Lot;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.Convert;
import com.galremex.library.util.DensityUtil;
import com.galremex.park.util.ImageUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import q.rorbin.badgeview.QBadgeView;

public class HeaderXiaoQvView extends HeaderViewInterface<String> {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    RoundTextView tvType;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.iv_lot_pic)
    ImageView ivLotPic;
    @BindView(R.id.rb)
    RatingBar rb;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_open_time)
    TextView tvOpenTime;
    @BindView(R.id.tv_huanjing)
    TextView tvHuanjing;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rtv_daohang)
    RoundTextView rtvDaohang;
    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_empty_num)
    TextView tvEmptyNum;
    @BindView(R.id.ll_lock_list)
    LinearLayout llLockList;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.ll_ad_container)
    LinearLayout llAdContainer;

    /**
     * Filled from the lot's comma-separated picture string; stays null when that string is blank.
     */
    private String[] pics;
    private List<M_Ad> advertList;
    private HeaderAdViewView headerAdViewView;

    /**
     * 构造函数
     *
     * @param context context
     */
    public HeaderXiaoQvView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(String s, final ViewGroup parent) {
        //添加ListView的HeaderView
        View headView = mInflate.inflate(R.layout.view_head_xiaoqv, parent, false);

        if (parent instanceof ListView) {
            ((ListView) parent).addHeaderView(headView);
        } else {
            parent.addView(headView);
        }
        ButterKnife.bind(this, headView);
    }

    public void setAd(List<M_Ad> advertList) {
        this.advertList = advertList;
        // Each call builds a new ad view 50 dp high, converted to pixels for the current screen
        // density, and fills it into the container.
        headerAdViewView = new HeaderAdViewView(mContext, DensityUtil.dip2px(mContext, 50));
        headerAdViewView.setShowType(2);
        headerAdViewView.fillView(advertList, llAdContainer);
    }

    public void setData(final M_Lot mLot) {
        tvName.setText(mLot.getName());
        tvAllNum.setText(mLot.getTotal() + "");
        tvEmptyNum.setText(mLot.getCurrentP() + "");

        // Distance arrives as a string in metres. Over three characters it is shown in km, so
        // "1500" passes 1.5 to getMoneyString and adds km, while "850" stays in metres. A long
        // non-numeric string makes Double.valueOf throw.
        if (mLot.getDistance().length() > 3) {
            double v = Double.valueOf(mLot.getDistance());
            tvDistance.setText(Convert.getMoneyString(v / 1000.0) + "km");
        } else {
            tvDistance.setText(Convert.getMoneyString2(mLot.getDistance()) + "m");
        }


        tvAddress.setText(mLot.getAddress());
        tvOpenTime.setText("开放时间：" + Convert.getShareTime(mLot.getBeginTime(), mLot.getEndTime()));
        tvType.setText("共享");
        tvType.setTextColor(ColorUtil.getColor(R.color.theme_red));
        tvType.getDelegate().setStrokeColor(ColorUtil.getColor(R.color.theme_red));
        tvHuanjing.setText("车位环境：" + mLot.getAddressType());
        // Locale.US keeps the decimal point a dot so Float.valueOf can parse the result; "#.0"
        // keeps one decimal, so 3.96 becomes "4.0" and 0 becomes ".0", which still parses.
        DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
        String format = df.format(mLot.getLevel());
        tvScore.setText(format);
        rb.setStar(Float.valueOf(format));
        if (!StringUtils.isBlank(mLot.getPicture())) {
            // The badge shows the picture count, the image shows the first entry, and a tap passes
            // the whole original string to the browser; "a.jpg,b.jpg" gives badge 2 and loads
            // a.jpg.
            pics = mLot.getPicture().split(",");
            QBadgeView badge = new QBadgeView(mContext);
            badge.bindTarget(ivLotPic).setBadgeNumber(pics.length)
                    .setBadgeBackgroundColor(ColorUtil.getColor(R.color.font_black_1d_trans50))
                    .setBadgeGravity(Gravity.END | Gravity.BOTTOM);
            mImageManager.loadUrlImage(pics[0], ivLotPic);
            ivLotPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageUtil.browserPics(mLot.getPicture(), mContext);
                }
            });
        }

        rtvDaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NavigationActivity.class);
                // Coordinates are parsed at tap time rather than when data is set, so a
                // non-numeric value throws only when the button is pressed.
                intent.putExtra("INTENT_END_LON", Double.valueOf(mLot.getLongitude()));//终点
                intent.putExtra("INTENT_END_LAT", Double.valueOf(mLot.getLatitude()));
                mContext.startActivity(intent);
            }
        });
    }
}
