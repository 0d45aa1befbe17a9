/*
 * Keeps a list of PoiItem search results that is never null. The field starts as an empty list,
 * and the setter replaces null with a new empty one.
 */
package com.galremex.park.model;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The park search history (ParkHelper.appManager().getParkSearchHistory()), newest first.
 */
public class M_SearchHistory {
    private List<PoiItem> historyList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so edits through it change this history.
     */
    public List<PoiItem> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<PoiItem> historyList) {
        this.historyList = historyList == null ? new ArrayList<PoiItem>() : historyList;
    }
}
