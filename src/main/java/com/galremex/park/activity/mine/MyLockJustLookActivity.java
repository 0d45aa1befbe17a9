/*
 * Shows one parking-lock record, passed in through the intent, as a read-only detail screen, and
 * offers actions that depend on its review and sharing state. init must run with the views already
 * bound, because initData sets the title and initView fills every field from lockInfo. All taps go
 * through onViewClicked. It either asks for confirmation and then has LockPresenter raise or lower
 * the lock, or it opens the edit, share or share-detail screen for a result. A RESULT_OK from any
 * of those screens closes this one.
 */
package com.galremex.park.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.library.view.TagFlowLayout;
import com.galremex.park.R;
import com.galremex.park.adapter.mine.StringTagAdapter;
import com.galremex.park.app.BaseActivity;
import com.galremex.park.model.M_Lock;
import com.galremex.park.mvp.presenter.LockPresenter;
import com.galremex.park.mvp.view.ILockView;
import com.galremex.park.util.ColorUtil;
import com.galremex.park.util.ImageUtil;
import com.galremex.park.util.StringUtils;
import com.galremex.park.util.ToastUtil;
import com.galremex.library.util.imagePicker.ImageAdapter;
import com.galremex.park.view.CommonDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyLockJustLookActivity extends BaseActivity implements ILockView {
    /**
     * Request codes for the three child screens: 17<<4 = 272, 18<<4 = 288 and 19<<4 = 304. They
     * only need to be distinct so that onActivityResult can tell them apart.
     */
    private static final int REQ_LOCK_EDIT = 17 << 4;
    private static final int REQ_LOCK_SHARE = 18 << 4;
    private static final int REQ_LOCK_SHARE_DETAIL = 19 << 4;

    @BindView(R.id.lh_tv_title)
    TextView lhTvTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_telephone)
    TextView tvTelephone;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_wait)
    RoundTextView tvWait;//待审核
    @BindView(R.id.tv_edit)
    RoundTextView tvEdit;//驳回再编辑
    @BindView(R.id.ll_yuanyin)
    LinearLayout llYuanyin;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.tv_share)
    RoundTextView tvShare;
    @BindView(R.id.tv_share_detail)
    RoundTextView tvShareDetail;
    @BindView(R.id.ll_lock)
    LinearLayout llLock;
    @BindView(R.id.tv_yuanyin)
    TextView tvYuanyin;
    @BindView(R.id.tfl)
    TagFlowLayout tfl;


    /**
     * Holds the picture URLs split from lockInfo.getPictures(). The ImageAdapter is built over
     * this same list.
     */
    private ArrayList<String> images = new ArrayList<>();

    private Context mContext;
    /**
     * Read once from the INTENT_LOCK_INFO extra and never reloaded here, which is why a successful
     * child screen simply closes this activity.
     */
    private M_Lock lockInfo;
    private LockPresenter lockPresenter;
    public static final String INTENT_LOCK_INFO = "INTENT_LOCK_INFO";
    private ImageAdapter mAdapter;

    @Override
    public void downLockSuccess() {

    }

    @Override
    public void queryLockSuccess() {

    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_my_lock_just_look);
    }

    @Override
    public void init() {
        // initData must come first, because initView reads lockInfo and mContext, which initData
        // assigns.
        initData();
        initView();
    }

    private void initData() {
        lhTvTitle.setText("我的车位");
        mContext = this;
        // Callers must put an M_Lock under INTENT_LOCK_INFO. initView dereferences lockInfo
        // without a null check.
        lockInfo = (M_Lock) getIntent().getSerializableExtra(INTENT_LOCK_INFO);
        lockPresenter = new LockPresenter(this, mContext);
    }

    private void initView() {
        // Review state picks which controls appear. 0 shows the waiting badge, 1 shows the
        // title-bar edit button plus share controls, and 2 shows re-edit and the remark. Any other
        // value shows none of them, but the common fields below are still filled.
        switch (lockInfo.getReviewState()) {
            case 0:
                tvWait.setVisibility(View.VISIBLE);
                break;
            case 1:
                llRight.setVisibility(View.VISIBLE);
                tvRight.setText("编辑");
                //只有审核通过的车位可以编辑
                if (lockInfo.getIsShare() == 0) {
                    tvShare.setVisibility(View.VISIBLE);
                    llLock.setVisibility(View.VISIBLE);
                } else {
                    tvShareDetail.setVisibility(View.VISIBLE);
                    tvRight.setTextColor(ColorUtil.getColor(R.color.font_black_1d_trans50));
                }
                break;
            case 2:
                tvEdit.setVisibility(View.VISIBLE);
                llYuanyin.setVisibility(View.VISIBLE);
                // In state 2 the remark text is shown as the reason.
                tvYuanyin.setText(lockInfo.getRemark());
                break;
        }
        tvAddress.setText(lockInfo.getAddress());
        tvCode.setText(lockInfo.getCode());
        tvSign.setText(lockInfo.getSign());
        // Keeps the first 3 and last 4 of an 11-character phone, so "13812345678" becomes
        // "138****5678". A number shorter than 11 characters throws
        // StringIndexOutOfBoundsException here.
        tvTelephone.setText(lockInfo.getTelephone().substring(0, 3) + "****" + lockInfo.getTelephone().substring(7, 11));
        tvInfo.setText(lockInfo.getInfo());
        // Without pictures the grid is never shown or given an adapter.
        if (!StringUtils.isBlank(lockInfo.getPictures())) {
            String[] split = lockInfo.getPictures().split(",");
            // split drops trailing empty pieces but keeps inner ones, so "a,,b" adds "a", "", "b".
            for (String s : split) {
                images.add(s);
            }
            mAdapter = new ImageAdapter(mContext, images);
            recyclerView.setVisibility(View.VISIBLE);
            // The grid shows four thumbnails per row.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClickLitener(new ImageAdapter.OnItemClickLitener() {
                @Override
                public void onItemClick(int position) {
                    // The browser is handed the raw comma string rather than the images list,
                    // together with the tapped index.
                    ImageUtil.browserPics(lockInfo.getPictures(), mContext, position);
                }
            });

        }

        // The early return is safe only because the tag setup is the last step. Anything added
        // below it would be skipped when there are no labels.
        if (StringUtils.isBlank(lockInfo.getLabels())) {
            return;
        }
        // Arrays.asList gives a fixed-size view of the split array, so the adapter cannot add or
        // remove tags from it.
        List<String> list = Arrays.asList(lockInfo.getLabels().split(","));
        StringTagAdapter tagAdapter = new StringTagAdapter(mContext, list);
        tfl.setAdapter(tagAdapter);
    }

    @OnClick({R.id.ll_back, R.id.tv_wait, R.id.ll_right, R.id.tv_up_lock, R.id.tv_down_lock, R.id.tv_edit, R.id.tv_share, R.id.tv_share_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_up_lock:
                // The lock is raised only from the yes callback, after the user confirms the car
                // has left the space.
                CommonDialog.showYesOrNoDialog(mContext, "请确认车辆已经完全驶离车位，否则会造成车辆损坏！", "未驶离", "已经驶离", new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        upLock();
                    }
                }, null);
                break;
            case R.id.tv_down_lock:
                // The lock is lowered only after this confirmation, passing null for both button
                // labels.
                CommonDialog.showYesOrNoDialog(mContext, "确认开始停车？", null, null, new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        downLock();
                    }
                }, null);
                break;
            case R.id.tv_edit:
                // tvEdit is only made visible in review state 2, so this path skips the sharing
                // check that ll_right applies.
                Intent intentEdit = new Intent(mContext, MyLockAddEditActivity.class);
                intentEdit.putExtra("INTENT_LOCK_DATA", lockInfo);
                startActivityForResult(intentEdit, REQ_LOCK_EDIT);
                break;
            case R.id.ll_right:
                //分享中不可编辑车位信息
                if (lockInfo.getIsShare() == 1) {
                    ToastUtil.showMessage("分享中不可编辑车位信息，请结束分享后尝试");
                    // Returning here means the edit screen never opens while isShare is 1.
                    return;
                }
                Intent intent;
                intent = new Intent(mContext, MyLockAddEditActivity.class);
                intent.putExtra("INTENT_LOCK_DATA", lockInfo);
                startActivityForResult(intent, REQ_LOCK_EDIT);
                break;
            case R.id.tv_share:
                //设置 分享车位
                CommonDialog.showShareProtocolDialog(mContext, new CommonDialog.OnYesCallback() {
                    @Override
                    public void onYesClick() {
                        Intent intent = new Intent(mContext, MyLockShareSetActivity.class);
                        // The share-setup screen receives only the lock ID.
                        intent.putExtra("INTENT_LOCK_ID", lockInfo.getLockID());
                        startActivityForResult(intent, REQ_LOCK_SHARE);
                    }
                }, new CommonDialog.OnNoCallback() {
                    @Override
                    public void onNoClick() {

                    }
                });

                break;
            case R.id.tv_share_detail:
                //查看 共享详情
                Intent intentDetail = new Intent(mContext, MyLockShareDetailActivity.class);
                // Unlike the masked text view, the share-detail screen receives the full telephone
                // along with the ID and MAC.
                intentDetail.putExtra("INTENT_LOCK_ID", lockInfo.getLockID());
                intentDetail.putExtra("INTENT_MAC", lockInfo.getMAC());
                intentDetail.putExtra("INTENT_PHONE", lockInfo.getTelephone());
                startActivityForResult(intentDetail, REQ_LOCK_SHARE_DETAIL);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, or an unknown request code, leaves the screen open.
        if (resultCode == RESULT_OK && (requestCode == REQ_LOCK_EDIT ||//编辑车位返回
                requestCode == REQ_LOCK_SHARE ||//分享车位返回
                requestCode == REQ_LOCK_SHARE_DETAIL)) { //车位共享详情返回
            finish();
        }
    }

    @Override
    public void hideProgressDialog() {
        dismissPd();
    }

    @Override
    public void showProgressDialog() {
        showPd();
    }

    private void downLock() {
        // Lowering and raising both send the lock's MAC and operate type. Progress is shown
        // through the two ILockView callbacks above, which map onto BaseActivity's showPd and
        // dismissPd.
        lockPresenter.downlock_net(lockInfo.getMAC(), lockInfo.getOperateType());
    }

    private void upLock() {
        // The raise call passes null as its third argument.
        lockPresenter.uplock_net(lockInfo.getMAC(), lockInfo.getOperateType(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, and every @BindView field stays null until this
        // call.
        ButterKnife.bind(this);
    }
}
