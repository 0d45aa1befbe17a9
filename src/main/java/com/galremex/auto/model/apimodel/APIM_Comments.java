/*
 * Response model adding a list of M_Comment entries to the M_AutoResult fields. commentList is
 * null until setCommentList assigns it.
 */
package com.galremex.auto.model.apimodel;

import com.galremex.auto.model.M_AutoResult;
import com.galremex.auto.model.M_Comment;

import java.util.List;

/**
 * Desc 评论列表
 */
public class APIM_Comments extends M_AutoResult {

    private List<M_Comment> commentList;

    public List<M_Comment> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<M_Comment> commentList) {
        this.commentList = commentList;
    }
}
