/*
 * Response wrapper pairing the inherited M_AutoResult fields with a list of M_Tag, stored by
 * reference and null until set.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Tag;

import java.util.List;

public class APIM_Tags extends M_AutoResult {
    private List<M_Tag> tagList;

    public List<M_Tag> getTagList() {
        return tagList;
    }

    public void setTagList(List<M_Tag> tagList) {
        this.tagList = tagList;
    }
}
