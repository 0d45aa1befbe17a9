/*
 * Adds a list header holding a dial and two buttons: getView inflates the layout, attaches it as a
 * ListView header or as a plain child, then binds its views. setData passes a score to the dial,
 * and onClick routes each button by id to its own optional listener. The String data given to
 * getView is ignored.
 */
package com.galremex.park.view;

import com.galremex.library.view.HeaderViewInterface;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.galremex.park.R;

/**
 * 使用方法：
 ///1、在listView中创建头部文件
 private HeadIntegralView headIntegralView;
 headIntegralView = new HeadIntegralView(this);
 */
public class HeadIntegralView extends HeaderViewInterface<String> {
    @BindView(R.id.layout_head)
    RelativeLayout layoutHead;
    @BindView(R.id.dial_view)
    DialView dialView;
    @BindView(R.id.rtv_show)
    RoundTextView rtvShow;
    @BindView(R.id.rtv_know)
    RoundTextView rtvKnow;

    /**
     * Both listeners are optional and read at click time, so either may be set after the header is
     * built.
     */
    private HeadIntegralView.OnShowClickListener onShowClickListener;
    private HeadIntegralView.OnKnowClickListener onKnowClickListener;

    public HeadIntegralView(Activity mContext) {
        super(mContext);
    }

    @Override
    protected void getView(String data, ViewGroup listView) {

        // Inflated with the parent for layout params but not attached, since attaching is done
        // below.
        View view = mInflate.inflate(R.layout.view_head_integral, listView, false);

        if(listView instanceof ListView){
            ListView listView1 = (ListView)listView;
            listView1.addHeaderView(view);
        }else {
            listView.addView(view);
        }

        // setData uses the bound dial, so getView must run before it.
        ButterKnife.bind(this, view);
    }

    public void setData(double creditScore) {
        // The cast truncates toward zero: 87.9 becomes 87 and -0.5 becomes 0.
        dialView.setmCreditScore((int)creditScore);
    }

    @OnClick({R.id.rtv_show, R.id.rtv_know})
    public void onClick(View view) {
        // The binding sends clicks from both buttons here, so the id tells them apart.
        switch (view.getId()) {
            case R.id.rtv_show:
                if(onShowClickListener != null){
                    onShowClickListener.OnShowClick();
                }
                break;
            case R.id.rtv_know:
                if(onKnowClickListener != null){
                    onKnowClickListener.OnKnowClick();
                }
                break;
        }
    }

    public void setOnShowClickListener(HeadIntegralView.OnShowClickListener onShowClickListener){
        this.onShowClickListener = onShowClickListener;
    }

    public interface OnShowClickListener{
        public void OnShowClick();
    }

    public void setOnKnowClickListener(HeadIntegralView.OnKnowClickListener onKnowClickListener){
        this.onKnowClickListener = onKnowClickListener;
    }

    public interface OnKnowClickListener{
        public void OnKnowClick();
    }

}
