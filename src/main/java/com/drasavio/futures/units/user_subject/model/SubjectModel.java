/*
 * Plain holder for the list of SubjectBean entries under the subject field.
 */
package com.drasavio.futures.units.user_subject.model;

import com.drasavio.futures.model.SubjectBean;

import java.util.List;

public class SubjectModel {

    public List<SubjectBean> subject;


}
