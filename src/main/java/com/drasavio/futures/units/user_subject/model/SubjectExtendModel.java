/*
 * Plain data holder for the extra subject fields: a list of fields, each with a name, an order, a
 * key, a subtitle and the options the user picks from.
 */
package com.drasavio.futures.units.user_subject.model;

import java.util.List;

public class SubjectExtendModel {

    public List<SubjectExtendBean> subject_extend;

    public static class SubjectExtendBean {
        public String fieldname;
        public int fieldorder;
        public String fieldkey;
        public String subTitle;
        public List<OptionsBean> options;

        public static class OptionsBean {

            public String label;
            public String key;
            public boolean isSelected; //是否被选中
            public int parentPosition; //位于第几项
        }
    }
}
