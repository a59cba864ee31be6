/*
 * Group header row of the expandable subject list. It holds one SubjectBean and answers type 0 and
 * level 0, which the multi-type adapter uses to lay it out and to nest SubjectLevel1Item rows
 * under it.
 */
package com.drasavio.futures.units.user_subject.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.drasavio.futures.model.SubjectBean;

/**
 * 分组Level
 */

public class SubjectLevel0Item extends AbstractExpandableItem<SubjectLevel1Item> implements MultiItemEntity {
    public SubjectBean subjectBean;

    public SubjectLevel0Item(SubjectBean subjectBean) {
        this.subjectBean = subjectBean;
    }


    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
