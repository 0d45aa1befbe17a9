/*
 * Fills each row of a list with an insurance organization's name, note and picture, taken from the
 * item at that position. getView inflates the row layout only when no recycled view is passed in,
 * keeps a ViewHolder as the view's tag, and reuses that holder on later calls, so the view lookups
 * run once per row view. The picture is requested by URL through the base class's image manager,
 * with a default image resource passed along.
 */
package com.galremex.auto.adapter.serviceAppoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galremex.auto.R;
import com.galremex.auto.model.M_Insurance;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.List;

public class InsuranceOrganizationAdapter extends BaseListAdapter<M_Insurance> {

    private Context mContext;

    public InsuranceOrganizationAdapter(Context context, List<M_Insurance> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means the list has no recycled row to offer, so a new one is inflated
        // and its holder is stored as the tag; otherwise the tag set on an earlier call is read
        // back.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_insurance_organ, null, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        M_Insurance insurance = getItem(position);
        viewHolder.tvInsuranceName.setText(insurance.getInsuranceName());
        viewHolder.tvNote.setText(insurance.getNote());
        // All three fields are written on every call, so a recycled row never shows text or a
        // picture from the item it held before.
        mImageManager.loadUrlImage(insurance.getInsurancePic(), viewHolder.ivInsurancePic,R.mipmap.auto_default_img);
        return convertView;
    }

    /**
     * The annotated fields are filled from the row view by ButterKnife.bind through the generated
     * ViewHolder_ViewBinding class, which matches each field to the same id.
     */
    static class ViewHolder {
        @BindView(R.id.iv_insurancePic)
        ImageView ivInsurancePic;
        @BindView(R.id.tv_insuranceName)
        TextView tvInsuranceName;
        @BindView(R.id.tv_note)
        TextView tvNote;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
