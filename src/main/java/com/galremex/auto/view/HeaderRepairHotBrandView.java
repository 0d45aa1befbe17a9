/*
 * Header that shows hot car brands as a set of labels. getView inflates the layout, attaches it to
 * the given parent and binds the labels field, and setData can only be used after that has run.
 */
package com.galremex.auto.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.galremex.auto.R;
import com.galremex.auto.R2;
import com.galremex.auto.model.M_AutoModels;
import com.galremex.library.view.HeaderViewInterface;

import java.util.ArrayList;
import java.util.List;

public class HeaderRepairHotBrandView extends HeaderViewInterface<String> {

    @BindView(R2.id.labels)
    LabelsView labels;

    public HeaderRepairHotBrandView(Activity mAct) {
        super(mAct);
    }

    @Override
    protected void getView(String s, ViewGroup viewGroup) {
        View v = mInflate.inflate(R.layout.auto_item_repair_hot_brand, viewGroup,false);
        // A ListView cannot take ordinary children through addView, so the row is added as a list
        // header instead.
        if(viewGroup instanceof ListView) {
            ((ListView)viewGroup).addHeaderView(v);
        } else{
            viewGroup.addView(v);
        }
        ButterKnife.bind(this,v);
    }

    public void setData(List<M_AutoModels> list) {
        // The label texts are each model's name, in the same order as the list.
        List<String> listName = new ArrayList<>();
        for (M_AutoModels model : list) {
            listName.add(model.getName());
        }
        labels.setLabels(listName);
    }
}
