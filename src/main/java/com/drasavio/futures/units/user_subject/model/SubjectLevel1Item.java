/*
 * Child row under a SubjectLevel0Item. It holds one SubjectBean plus a public key string that the
 * constructor leaves unset, and answers type 1 and level 1; its own sub-items are SubjectBean
 * values.
 */
package com.drasavio.futures.units.user_subject.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasavio.futures.model.SubjectBean;

/**
 * 分组子Level
 */

public class SubjectLevel1Item extends AbstractExpandableItem<SubjectBean> implements MultiItemEntity {
    public SubjectBean childSubjectBean;
    public String key;

    public SubjectLevel1Item(SubjectBean childSubjectBean) {
        this.childSubjectBean = childSubjectBean;
    }



    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
