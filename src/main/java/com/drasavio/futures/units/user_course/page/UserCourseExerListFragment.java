package com.drasavio.futures.units.user_course.page;

import com.drasavio.futures.units.user_question_set.page.UserQuestionExerListFragment;

/**
 * The question-set tab of a course's detail page: the question-set page's volume list
 * (CommonUtil.getQVArrangeList), for the course's no. A tap on a volume reports its no and name
 * through ExerListOnClickListener.
 */
public class UserCourseExerListFragment extends UserQuestionExerListFragment {

    /**
     * The same arguments as UserQuestionExerListFragment.newInstance.
     */
    public static UserCourseExerListFragment newInstance(String param1, String param2, String param3, String param4) {
        UserCourseExerListFragment fragment = new UserCourseExerListFragment();
        fragment.setArguments(UserQuestionExerListFragment.newInstance(param1, param2, param3, param4).getArguments());
        return fragment;
    }
}
