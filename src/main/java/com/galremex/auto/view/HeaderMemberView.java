/*
 * Header for a membership type: picture, name and a numbered list of benefits read from a
 * semicolon-separated note. The list shows only the first benefit at first. Tapping the arrow
 * switches between that one line and the full list, and rotates the arrow to match. getView must
 * run before setData, since it binds the views and builds the two rotations that the arrow's
 * handler uses.
 */
package com.galremex.auto.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R2;
import com.galremex.auto.model.M_Membertype;
import com.galremex.library.view.FixedListView;
import com.galremex.library.view.HeaderViewInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HeaderMemberView extends HeaderViewInterface<String> {

    @BindView(R2.id.iv_pic)
    ImageView ivPic;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.lv)
    FixedListView lv;
    @BindView(R2.id.iv_down)
    ImageView ivDown;

    /**
     * Arrow rotations for opening and closing the list; both are built in getView and reused on
     * every tap.
     */
    private Animation mRotateUpAnim;
    private Animation mRotateDownAnim;
    private final int ROTATE_ANIM_DURATION = 180;
    /**
     * True while the full list is shown; setData sets it back to false.
     */
    private boolean up;

    public HeaderMemberView(Activity activity) {
        super(activity);
    }

    @Override
    protected void getView(String s, ViewGroup rootView) {
        View headerView = mInflate.inflate(com.galremex.auto.R.layout.auto_header_member, rootView, false);
        if (rootView instanceof ListView) {
            ((ListView) rootView).addHeaderView(headerView);
        } else {
            rootView.addView(headerView);
        }
        ButterKnife.bind(this, headerView);

        //初始化动画
        mRotateUpAnim = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Both rotations turn the arrow half a turn about its own centre, and fillAfter keeps the
        // end angle after the animation stops.
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);
    }

    public void setData(M_Membertype data) {
        mImageManager.loadUrlImage(data.getPic(), ivPic, com.galremex.auto.R.mipmap.auto_default_img);
        tvName.setText(data.getName());
        String note = data.getNote();
        // Numbers each part from 1, so a note "a;b;c" becomes "1)a", "2)b", "3)c".
        String[] split = note.split(";");
        for (int i = 0; i < split.length; i++) {
            split[i] = (i + 1) + ")" + split[i];
        }
        List<String> list = new ArrayList<>();
        // The collapsed list holds only the first numbered entry.
        list.add(split[0]);
        // Wraps the numbered array, so the full list has the same order as the note.
        List<String> listAll = Arrays.asList(split);
        ArrayAdapter<String> lvAdapter = new ArrayAdapter<>(mContext, com.galremex.auto.R.layout.auto_item_member_description, list);
        lv.setAdapter(lvAdapter);
        // Resets the arrow and the flag so that a new member always starts collapsed with the
        // arrow pointing down.
        ivDown.clearAnimation();
        up = false;
        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The running or kept rotation is cleared first so the next rotation starts from a
                // fixed angle.
                ivDown.clearAnimation();
                // Each tap sets a fresh adapter instead of changing the current one, switching
                // between the one-line and the full list.
                if (up) {
                    ivDown.startAnimation(mRotateDownAnim);
                    ArrayAdapter<String> lvAdapter = new ArrayAdapter<>(mContext, com.galremex.auto.R.layout.auto_item_member_description, list);
                    lv.setAdapter(lvAdapter);
                    up = false;
                } else {
                    ivDown.startAnimation(mRotateUpAnim);
                    ArrayAdapter<String> lvAllAdapter = new ArrayAdapter<>(mContext, com.galremex.auto.R.layout.auto_item_member_description, listAll);
                    lv.setAdapter(lvAllAdapter);
                    up = true;
                }
            }
        });
    }
}
