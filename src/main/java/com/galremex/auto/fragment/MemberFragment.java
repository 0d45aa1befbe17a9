/*
 * Hosts one child fragment inside a frame, choosing it from the signed-in user's membership flag
 * once the activity is created. A value of 0 shows the non-member screen, and any other value
 * shows the member screen. changeFragment lets a caller swap in the member screen afterwards,
 * replacing whatever the frame held.
 */
package com.galremex.auto.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galremex.auto.R;
import com.galremex.library.base.BaseFragment;
import com.galremex.library.util.LibraryHelper;

public class MemberFragment extends BaseFragment{
    @BindView(R.id.fragment_frame_content)
    FrameLayout frameContent;
    Unbinder unbinder;
    private MemberNotFragment memberNotFragment;
    private MemberMemberFragment memberMemberFragment;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.auto_fragment_member, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView so the bound frame already exists when the child
        // transaction targets it.
        init();

    }
    private void init() {
        initData();
        initView();
    }
    private void initData() {
        // Only 0 counts as non-member; every other value, including unexpected ones, selects the
        // member screen.
        if (LibraryHelper.userManager().getAutoUserInfo().getIsMember()==0){
            memberNotFragment = new MemberNotFragment();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_frame_content,memberNotFragment)
                    .commitAllowingStateLoss();

        }else{
            memberMemberFragment = new MemberMemberFragment();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_frame_content,memberMemberFragment)
                    .commitAllowingStateLoss();

        }

    }
    private void initView() {

    }
    /**
     * Always builds a fresh member fragment, and replace drops the current child from the frame,
     * including an earlier member fragment.
     */
    public void changeFragment(){
        memberMemberFragment = new MemberMemberFragment();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_frame_content,memberMemberFragment)
                .commitAllowingStateLoss();
    }

}
