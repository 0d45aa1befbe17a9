/*
 * Shows a list of assessment forms, one per M_Assess item, and writes what the user enters
 * straight back into those items. getView fills a reused row from its item and shows either the
 * user section with tags or the merchant section, chosen by comment type. It also wires a tag
 * picker, rating bars and an image grid whose changes update the item. The typed comment text is
 * kept by one shared TextWatcher, which works with the touch handler and the focus handler.
 * Touching a box records its row in selectedEditTextPosition, focusing attaches the watcher, and
 * losing focus detaches it. Picture actions are passed out through three optional callbacks.
 */
package com.galremex.auto.adapter.mine;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hedgehog.ratingbar.RatingBar;
import com.galremex.auto.R;
import com.galremex.auto.model.M_Assess;
import com.galremex.library.adapter.BaseListAdapter;
import com.galremex.library.adapter.StringTagAdapter;
import com.galremex.library.interfaces.OnFlexboxSubscribeListener;
import com.galremex.library.util.imagePicker.ImagePickerAdapter;
import com.galremex.library.view.LibraryCommonDialog;
import com.galremex.library.view.TagFlowLayout;

import java.util.List;

public class AssessAdapter extends BaseListAdapter<M_Assess> implements View.OnTouchListener, View.OnFocusChangeListener {
    // 记录焦点是哪个EditText
    private int selectedEditTextPosition = -1;

    /**
     * Set only by the three-argument constructor. When true, getView hides both rating bars and
     * the score text, and the comment box and picture grid stay. The two-argument constructor
     * leaves it false.
     */
    private boolean isAppend;

    /**
     * Replaced on every getView call, so it only points at the tag adapter of the row bound most
     * recently. Each row's own adapter stays attached to its flow layout.
     */
    private StringTagAdapter tagAdapter;

    /**
     * Like tagAdapter, this only holds the picker of the last row bound. Each row's picker lives
     * on in its RecyclerView.
     */
    private ImagePickerAdapter imagePickerAdapter;

    public AssessAdapter(Context context, List<M_Assess> data) {
        super(context, data);
    }

    public AssessAdapter(Context context, List<M_Assess> data, boolean isAppend) {
        super(context, data);
        this.isAppend = isAppend;
    }

    // 配置EditText的监听
    private TextWatcher mTextWatcher = new TextWatcher() {

        // Copies the box's full current text into the item at selectedEditTextPosition on every
        // change. Before any box is touched the index is -1, so nothing is stored. Because the
        // watcher is attached only to the focused box, text set on other rows during binding does
        // not reach the model.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (selectedEditTextPosition != -1) {
                getItem(selectedEditTextPosition).setCommentContent(s.toString());
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder vh;
        // A reused row already carries its holder as its default tag, so the views are looked up
        // only when a row is first inflated.
        if(convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_assess,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final M_Assess assess = getItem(position);
        // Type "1" shows the user section and tags, and type "2" shows the merchant section. Any
        // other type sets no visibility, so the row keeps whatever the reused view showed before.
        if ("1".equals(assess.getCommentType())) {// 评价用户
            vh.llUser.setVisibility(View.VISIBLE);
            vh.llMerchant.setVisibility(View.GONE);
            vh.llTags.setVisibility(View.VISIBLE);
            mImageManager.loadCircleHead(assess.getHeadPicUrl(), vh.ivHead);
            vh.tvName.setText(assess.getRecommentName());

            // The post label and hint depend on LX being "JD" or "JS". For any other value, both
            // keep the text from the row's previous binding.
            if (assess.getLX().equals("JD")) {
                vh.tvPost.setText("客户代表");
                vh.etAssess.setHint("留下点评价吧，给我们客户代表一个鼓励~~！");
            } else if (assess.getLX().equals("JS")) {
                vh.tvPost.setText("维修技师");
                vh.etAssess.setHint("留下点评价吧，给我们维修技师一个鼓励~~！");
            }

            // A new tag adapter gets the item's full tag list and its current selection. Its
            // listener stores each new selection back on the item, so the choice survives when the
            // row is rebound.
            tagAdapter = new StringTagAdapter(mContext, assess.getTags(), assess.getSelectTags());
            vh.flowLayout.setAdapter(tagAdapter);
            tagAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<String>() {
                @Override
                public void onSubscribe(List<String> list) {
                    assess.setSelectTags(list);
                }
            });

            // The stars and the score text are both taken from the item's comment level.
            vh.ratingBar.setStar(assess.getCommentLevel());
            vh.tvCount.setText(assess.getCommentLevel() + "");
            vh.ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float RatingCount) {
                    // A rating change is stored on the item as well as drawn. A later rebind then
                    // reads the new level from the model.
                    vh.ratingBar.setStar(RatingCount);
                    assess.setCommentLevel(RatingCount);
                    vh.tvCount.setText(assess.getCommentLevel() + "");
                }
            });

        } else if ("2".equals(assess.getCommentType())) {
            vh.llUser.setVisibility(View.GONE);
            vh.llMerchant.setVisibility(View.VISIBLE);
            vh.llTags.setVisibility(View.GONE);

            vh.etAssess.setHint("您的每一个反馈都是我们宝贵的意见");

            vh.ratingBarMerchant.setStar(assess.getCommentLevel());
            vh.ratingBarMerchant.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float RatingCount) {
                    vh.ratingBarMerchant.setStar(RatingCount);
                    assess.setCommentLevel(RatingCount);
                }
            });
        }

        // These lines run after the type branch and apply to both bars, whichever section is
        // visible.
        vh.ratingBar.setVisibility(isAppend ? View.GONE : View.VISIBLE);
        vh.ratingBarMerchant.setVisibility(isAppend ? View.GONE : View.VISIBLE);
        vh.tvCount.setVisibility(isAppend ? View.GONE : View.VISIBLE);

        // The adapter itself handles touch and focus for every comment box. That is what ties all
        // rows to the one shared watcher and selected index.
        vh.etAssess.setOnTouchListener(this);
        vh.etAssess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
        });
        vh.etAssess.setOnFocusChangeListener(this);

        // onTouch reads this row position to learn which item the box belongs to.
        vh.etAssess.setTag(position);

        // Focus is set before the text below. If the row is the selected one, the watcher is
        // attached and re-stores the same text. On any other row the watcher is detached first, so
        // its old text cannot overwrite the selected item.
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition) {//防止焦点被抢，或者说失去焦点
            vh.etAssess.requestFocus();
        }else {
            vh.etAssess.clearFocus();
        }
        String value = getData().get(position).getCommentContent();
        vh.etAssess.setText(value);
        // Puts the cursor after the last character of the restored text.
        vh.etAssess.setSelection(vh.etAssess.length());

        // Stores the row position under its own key, which leaves the holder in the default tag
        // untouched.
        convertView.setTag(R.id.ll_root, position);

        imagePickerAdapter = new ImagePickerAdapter(mContext, assess.getSelectImageList(), 9);
        imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int iPic) {
                // An index of -1 opens the add-photo dialog. Any other index asks for the picture
                // at that index in this row to be viewed. Callbacks that were never set are
                // skipped.
                if (iPic != -1) {
                    if(gridCViewPic != null) {
                        gridCViewPic.onGridViewPic(position, iPic);
                    }
                } else {
                    LibraryCommonDialog.addPhotoDialog(mContext, new LibraryCommonDialog.AddPhotoCallback() {
                        @Override
                        public void onTakePic() {
                            if(gridTakePic != null) {
                                gridTakePic.onGridTakePic(position, iPic);
                            }
                        }

                        @Override
                        public void onChoosePoc() {
                            if(gridChoosePic != null) {
                                gridChoosePic.onGridChoosePic(position, iPic);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
        // Shows the picked pictures four per row.
        vh.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        vh.recyclerView.setHasFixedSize(true);
        vh.recyclerView.setAdapter(imagePickerAdapter);
        return convertView;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        final EditText editText = (EditText) view;
        if (b) {
            editText.addTextChangedListener(mTextWatcher);
        } else {
            editText.removeTextChangedListener(mTextWatcher);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            selectedEditTextPosition = (Integer) ((EditText) view).getTag();
            view.getParent().requestDisallowInterceptTouchEvent(false);
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (canVerticalScroll((EditText) view)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return false;
    }

    /**
     * Compares the laid-out text height with the visible height inside the padding. Example: 300
     * px of text in a 200 px area gives a difference of 100. At scrollY 0 the check 0 < 99 returns
     * true. With 150 px of text the difference is -50, and at scrollY 0 the check 0 < -51 returns
     * false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Text that fills the box exactly has nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0 || scrollY < scrollDifference - 1);
    }

    /**
     * The holder's fields are filled by ButterKnife.bind from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.et_assess)
        EditText etAssess;
        @BindView(R.id.flow_layout)
        TagFlowLayout flowLayout;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.ll_merchant)
        LinearLayout llMerchant;
        @BindView(R.id.ll_tags)
        LinearLayout llTags;
        @BindView(R.id.ll_user)
        LinearLayout llUser;
        @BindView(R.id.rating_bar)
        RatingBar ratingBar;
        @BindView(R.id.rating_bar_merchant)
        RatingBar ratingBarMerchant;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.tv_count)
        TextView tvCount;
        @BindView(R.id.tv_merchant)
        TextView tvMerchant;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_post)
        TextView tvPost;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    // 拍照回调
    private GridTakePic gridTakePic;

    /**
     * Gets the row position and the picker index. This path is only reached when the index is -1,
     * so it always receives -1, and the same holds for GridChoosePic.
     */
    public interface GridTakePic {
        void onGridTakePic(int position, int iPic);
    }

    public void setGridTakePic(GridTakePic gridTakePic) {
        this.gridTakePic = gridTakePic;
    }

    // 选图片回调
    private GridChoosePic gridChoosePic;

    public interface GridChoosePic {
        void onGridChoosePic(int position, int iPic);
    }

    public void setGridChoosePic(GridChoosePic gridChoosePic) {
        this.gridChoosePic = gridChoosePic;
    }

    // 查看大图回调
    private GridCViewPic gridCViewPic;

    /**
     * Gets the row position and the index of the tapped picture. The index is never -1.
     */
    public interface GridCViewPic {
        void onGridViewPic(int position, int iPic);
    }

    public void setGridCViewPic(GridCViewPic gridCViewPic) {
        this.gridCViewPic = gridCViewPic;
    }
}
