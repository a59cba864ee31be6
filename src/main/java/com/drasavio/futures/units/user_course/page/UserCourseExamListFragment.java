package com.drasavio.futures.units.user_course.page;

import com.drasavio.futures.units.user_question_set.page.UserQuestionExamListFragment;

/**
 * The exam tab of a course's detail page: the question-set page's exam tab, for the course's no.
 */
public class UserCourseExamListFragment extends UserQuestionExamListFragment {

    /**
     * The same arguments as UserQuestionExamListFragment.newInstance.
     */
    public static UserCourseExamListFragment newInstance(String param1, String param2, String param3, String param4) {
        UserCourseExamListFragment fragment = new UserCourseExamListFragment();
        fragment.setArguments(UserQuestionExamListFragment.newInstance(param1, param2, param3, param4).getArguments());
        return fragment;
    }
}
