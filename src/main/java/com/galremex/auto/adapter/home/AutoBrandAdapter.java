/*
 * Lists car brands (M_AutoModels) in the order given and groups them under their first letters for
 * a fast-scroll sidebar. buildSections walks the list once and records each new letter and the
 * position of its first brand. getView shows the letter as a header only on that first row.
 * getSections and getPositionForSection answer the sidebar from the same two collections. setData
 * replaces the list and rebuilds them before redrawing.
 */
package com.galremex.auto.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galremex.auto.R;
import com.galremex.auto.model.M_AutoModels;
import com.galremex.library.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌列表 grouped by first letter, in the order the server sends. The first brand of each letter
 * shows the letter as a group header. As a SectionIndexer it gives the Sidebar the letters present
 * (getSections) and where each starts (getPositionForSection).
 */
public class AutoBrandAdapter extends BaseListAdapter<M_AutoModels> implements SectionIndexer {

    /**
     * true for the display-only list of brands a store repairs: rows have no arrow.
     */
    private boolean isShowOnly;
    /**
     * Parallel to sectionPositions: sections[i] is the letter whose first brand is at row
     * sectionPositions.get(i).
     */
    private String[] sections = new String[0];
    private List<Integer> sectionPositions = new ArrayList<>();

    public AutoBrandAdapter(Context context, List<M_AutoModels> list) {
        this(context, list, false);
    }

    public AutoBrandAdapter(Context context, List<M_AutoModels> list, boolean isShowOnly) {
        super(context, list);
        this.isShowOnly = isShowOnly;
        // Built here as well as in setData, so the letters match the list passed to the
        // constructor.
        buildSections();
    }

    @Override
    public void setData(List<M_AutoModels> data) {
        clearAll();
        addALL(data);
        // Rebuilt before notifyDataSetChanged so the redraw reads headers for the new data.
        buildSections();
        notifyDataSetChanged();
    }

    /**
     * Letters are kept in order of first appearance; for letters A, A, B, C, C the result is
     * sections [A, B, C] and sectionPositions [0, 2, 3].
     */
    private void buildSections() {
        List<String> letters = new ArrayList<>();
        sectionPositions = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            String letter = letterOf(getItem(i));
            if (!letters.contains(letter)) {
                letters.add(letter);
                sectionPositions.add(i);
            }
        }
        sections = letters.toArray(new String[letters.size()]);
    }

    /**
     * The brand's index letter in upper case; "#" when it has none.
     */
    private static String letterOf(M_AutoModels m) {
        // A null item, a null letter or a blank one all fall into the "#" group.
        String letter = m == null ? null : m.getFirstLetter();
        if (letter == null || letter.trim().length() == 0) {
            return "#";
        }
        // Only the first character after trimming counts, upper-cased, so " bmw" gives "B".
        return letter.trim().substring(0, 1).toUpperCase();
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // With an empty list the sidebar always scrolls to row 0.
        if (sectionPositions.isEmpty()) {
            return 0;
        }
        // Out-of-range indexes are clamped; with starts [0, 2, 3], index 7 becomes 2 and gives row
        // 3.
        if (sectionIndex < 0) {
            sectionIndex = 0;
        }
        if (sectionIndex >= sectionPositions.size()) {
            sectionIndex = sectionPositions.size() - 1;
        }
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        // Takes the last section whose start is at or before the position, which relies on the
        // starts rising; with starts [0, 2, 3], position 2 gives section 1 and position 4 gives
        // section 2.
        int section = 0;
        for (int i = 0; i < sectionPositions.size(); i++) {
            if (sectionPositions.get(i) <= position) {
                section = i;
            }
        }
        return section;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.auto_item_auto_brand, null, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        M_AutoModels item = getItem(position);
        int section = getSectionForPosition(position);
        // A row shows the header only when it is the first of its section; the empty check guards
        // get(0) on an empty list.
        if (!sectionPositions.isEmpty() && sectionPositions.get(section) == position) {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(sections[section]);
        } else {
            holder.tvLetter.setVisibility(View.GONE);
        }
        holder.tvName.setText(item.getName());
        mImageManager.loadUrlImage(item.getPic(), holder.ivPic, R.mipmap.auto_default_img);
        // Set on every bind, since rows are recycled.
        holder.tvArrow.setVisibility(isShowOnly ? View.GONE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView tvLetter;
        ImageView ivPic;
        TextView tvName;
        TextView tvArrow;

        ViewHolder(View view) {
            tvLetter = (TextView) view.findViewById(R.id.tv_letter);
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvArrow = (TextView) view.findViewById(R.id.tv_arrow);
        }
    }
}
