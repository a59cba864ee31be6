/*
 * Builds the pages of a view pager from a list of course areas. Each area of type "question_set"
 * becomes an exercise list page and each area of type "exam_doexam" becomes an exam list page, in
 * list order; areas of any other type get no page. Every page receives unitKey, no, the type
 * string and the part of the area_list JSON stored under its area's type. getPageTitle walks the
 * same list with the same filter, so the nth title belongs to the nth page. setNewData rebuilds
 * the pages from a new list, and getItemPosition makes the pager replace the pages it shows.
 */
package com.drasavio.futures.units.user_question_set.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.drasavio.futures.units.user_course.model.CourseAreaBean;
import com.drasavio.futures.units.user_question_set.page.UserQuestionExamListFragment;
import com.drasavio.futures.units.user_question_set.page.UserQuestionExerListFragment;
import com.drasavio.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class QuestionSGPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Areas in display order. The list can also hold types that get no page, so an index here can
     * differ from a page position.
     */
    private List<CourseAreaBean> courseAreaBeanList;
    /**
     * Pages in the order they were built. getItem and getCount index this list, not
     * courseAreaBeanList.
     */
    private List<Fragment> mFragmentList;
    private String unitKey;
    private String no;
    /**
     * JSON text that is parsed again for each area. The value under each area's type key becomes
     * that page's data.
     */
    private String area_list;
    private UserQuestionExerListFragment questionExerListFragment;
    private UserQuestionExamListFragment questionExamListFragment;

    /**
     * Returns the exercise list page last built (constructor or setNewData), or null if no area
     * had type "question_set". If several had it, the last one is kept.
     */
    public UserQuestionExerListFragment getQuestionExerListFragment() {
        return questionExerListFragment;
    }

    /**
     * Like the exercise getter, this returns the last exam page built, or null if no area had type
     * "exam_doexam".
     */
    public UserQuestionExamListFragment getQuestionExamListFragment() {
        return questionExamListFragment;
    }

    private String type;

    public QuestionSGPagerAdapter(FragmentManager fm, List<CourseAreaBean> courseAreaBeanList,
                                  String unitKey, String no, String area_list, String type) {
        super(fm);
        this.courseAreaBeanList = courseAreaBeanList;
        this.unitKey = unitKey;
        this.no = no;
        this.area_list = area_list;
        this.type = type;
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < courseAreaBeanList.size(); i++) {
            CourseAreaBean courseAreaBean = courseAreaBeanList.get(i);
            // areaData is looked up before the type check, so it is also computed for areas that
            // end up with no page.
            String areaData = JsonUtil.getJsonData(JsonUtil.toJSONObject(area_list), courseAreaBean.type);
            // Types other than the two cases add nothing, so getCount can be smaller than
            // courseAreaBeanList.size().
            switch (courseAreaBean.type) {
                case "question_set":
                    questionExerListFragment = UserQuestionExerListFragment.newInstance(unitKey, no, areaData, this.type);
                    mFragmentList.add(questionExerListFragment);
                    break;
                case "exam_doexam":
                    questionExamListFragment = UserQuestionExamListFragment.newInstance(unitKey, no, areaData, this.type);
                    mFragmentList.add(questionExamListFragment);
                    break;
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        for (CourseAreaBean courseAreaBean : courseAreaBeanList) {
            // position is decremented only for areas that have pages. For example, with areas
            // [question_set "A", video "B", exam_doexam "C"] and position 1: A matches and
            // position goes from 1 to 0, B is skipped with no decrement, and C matches at 0, so
            // "C" is returned. C is the same area getItem(1) shows.
            if (("question_set".equals(courseAreaBean.type) || "exam_doexam".equals(courseAreaBean.type))
                    && position-- == 0) {
                return courseAreaBean.title;
            }
        }
        // Reached when position is at least the number of areas that have pages.
        return null;
    }

    public void setNewData(List<CourseAreaBean> courseAreaBeanList) {
        this.courseAreaBeanList = courseAreaBeanList;
        // The same list object is refilled. The two fragment fields are reassigned only when a
        // matching area appears, so if the new list has no "question_set" area,
        // getQuestionExerListFragment still returns the old page.
        mFragmentList.clear();
        for (int i = 0; i < this.courseAreaBeanList.size(); i++) {
            CourseAreaBean courseAreaBean = this.courseAreaBeanList.get(i);
            String areaData = JsonUtil.getJsonData(JsonUtil.toJSONObject(area_list), courseAreaBean.type);
            switch (courseAreaBean.type) {
                case "question_set":
                    questionExerListFragment = UserQuestionExerListFragment.newInstance(unitKey, no, areaData, this.type);
                    mFragmentList.add(questionExerListFragment);
                    break;
                case "exam_doexam":
                    questionExamListFragment = UserQuestionExamListFragment.newInstance(unitKey, no, areaData, this.type);
                    mFragmentList.add(questionExamListFragment);
                    break;
            }
        }
        // This makes the pager ask getItemPosition about each shown page; POSITION_NONE makes it
        // discard them and fetch new ones through getItem.
        notifyDataSetChanged();
    }

    /** The pages that setNewData rebuilt take the place of the ones shown. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
