/*
 * Turns a list of course areas into the tab pages of a pager. Each area of type live, vod,
 * question_set or exam_doexam yields one list fragment, built with unitKey, no and the part of the
 * area_list JSON keyed by that type. The constructor and setNewData build pages the same way, and
 * the four fragment fields keep the last fragment of each kind so callers can reach it through the
 * getters. getPageTitle maps a page index back to its area by counting only those four types.
 */
package com.drasavio.futures.units.user_course.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.units.user_course.model.CourseAreaBean;
import com.drasavio.futures.units.user_course.page.UserCourseExamListFragment;
import com.drasavio.futures.units.user_course.page.UserCourseExerListFragment;
import com.drasavio.futures.units.user_course.page.UserCourseLiveListFragment;
import com.drasavio.futures.units.user_course.page.UserCourseVodListFragment;
import com.drasavio.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生 老师端课程详情 tab页
 */
public class UserCourseSGPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds the pages in area order, with only the areas whose type made a fragment; getItem and
     * getCount read it directly.
     */
    private List<Fragment> mFragmentList;
    private List<CourseAreaBean> courseAreaBeanList;

    /**
     * Each getter returns the fragment last built for its type. When two areas share a type this
     * is the later one, and it is null when no area of that type has been built.
     */
    public UserCourseExerListFragment getCourseExerListFragment() {
        return courseExerListFragment;
    }

    private UserCourseExerListFragment courseExerListFragment;
    public UserCourseLiveListFragment getCourseLiveListFragment() {
        return courseLiveListFragment;
    }

    private UserCourseLiveListFragment courseLiveListFragment;

    public UserCourseVodListFragment getCourseVodListFragment() {
        return courseVodListFragment;
    }

    private UserCourseVodListFragment courseVodListFragment;

    public UserCourseExamListFragment getCourseExamListFragment() {
        return courseExamListFragment;
    }

    private UserCourseExamListFragment courseExamListFragment;
    private String unitKey;
    private String no;
    private String area_list;
    private String type;

    public UserCourseSGPagerAdapter(FragmentManager fm, List<CourseAreaBean> courseAreaBeanList, String unitKey, String no, String area_list, String type) {
        super(fm);
        this.courseAreaBeanList = courseAreaBeanList;
        this.unitKey=unitKey;
        this.no=no;
        this.area_list=area_list;
        this.type=type;
        mFragmentList = new ArrayList<>();
        // Only "live", "vod", "question_set" and "exam_doexam" make a fragment; other types are
        // skipped. getPageTitle skips the same types, so titles match pages.
        for (int i = 0; i < courseAreaBeanList.size(); i++) {
            //取出每一个CourseAreaBean,根据type 初始化 对应类型的fragment
            CourseAreaBean courseAreaBean = courseAreaBeanList.get(i);

            // area_list is parsed again for each area, and data is the value under the area's
            // type, so a "vod" area receives the vod entry of area_list.
            JSONObject jsonObjectArea_list = JsonUtil.toJSONObject(area_list);
            String data = JsonUtil.getJsonData(jsonObjectArea_list, courseAreaBean.type);
            switch(courseAreaBean.type) {
                case "live":
                    courseLiveListFragment = UserCourseLiveListFragment.newInstance(unitKey, no, data);
                    UserCourseLiveListFragment userCourseFragment0 = courseLiveListFragment;
                    mFragmentList.add(userCourseFragment0);
                    break;
                case "vod":
                    courseVodListFragment = UserCourseVodListFragment.newInstance(unitKey, no, data);
                    UserCourseVodListFragment userCourseFragment1 = courseVodListFragment;
                    mFragmentList.add(userCourseFragment1);
                    break;

                case "question_set":
                    // The exercise and exam lists also take the type given to the constructor; the
                    // live and vod lists do not.
                    courseExerListFragment = UserCourseExerListFragment.newInstance(unitKey, no, data, type);
                    UserCourseExerListFragment userCourseFragment2 = courseExerListFragment;
                    mFragmentList.add(userCourseFragment2);
                    break;
                case "exam_doexam":
                    courseExamListFragment = UserCourseExamListFragment.newInstance(unitKey, no, data, type);
                    UserCourseExamListFragment userCourseFragment3 = courseExamListFragment;
                    mFragmentList.add(userCourseFragment3);
                    break;
            }
        }

    }

    @Override
    public Fragment getItem(int i) {
        return mFragmentList.get(i);
    }

    @Override
    public int getCount() {
        // Returns zero when the list is null, though the constructor always creates it.
        return mFragmentList == null ? 0 : mFragmentList.size();
    }

    /**
     * Rebuilds pages with the unitKey, no, area_list and type given to the constructor; the
     * getters return the rebuilt fragments.
     */
    public void setNewData(List<CourseAreaBean>courseAreaBeanList){

        this.courseAreaBeanList =courseAreaBeanList;

        // The old pages are dropped from the list. A getter for a type that is absent from the new
        // list still returns the fragment from the earlier build.
        mFragmentList.clear();

        for (int i = 0; i < this.courseAreaBeanList.size(); i++) {

            //取出每一个CourseAreaBean,根据type 初始化 对应类型的fragment
            CourseAreaBean courseAreaBean = this.courseAreaBeanList.get(i);
            JSONObject jsonObjectArea_list = JsonUtil.toJSONObject(area_list);
            String data = JsonUtil.getJsonData(jsonObjectArea_list, courseAreaBean.type);
            switch(courseAreaBean.type) {
                case "live":
                    courseLiveListFragment = UserCourseLiveListFragment.newInstance(unitKey, no, data);
                    mFragmentList.add(courseLiveListFragment);
                    break;
                case "vod":
                    courseVodListFragment = UserCourseVodListFragment.newInstance(unitKey, no, data);
                    mFragmentList.add(courseVodListFragment);
                    break;

                case "question_set":
                    courseExerListFragment = UserCourseExerListFragment.newInstance(unitKey, no, data, type);
                    mFragmentList.add(courseExerListFragment);
                    break;
                case "exam_doexam":
                    courseExamListFragment = UserCourseExamListFragment.newInstance(unitKey, no, data, type);
                    mFragmentList.add(courseExamListFragment);
                    break;
            }

        }
        // getItemPosition makes the pager drop the pages shown and ask getItem for the rebuilt ones.
        notifyDataSetChanged();
    }

    /**
     * Returning POSITION_NONE for every page makes each notifyDataSetChanged destroy and recreate
     * all pages, not only the ones that changed.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position indexes mFragmentList, so areas whose type made no fragment are skipped.
        int index = -1;
        // Example: areas [live, notes, vod] give two pages, and position 1 skips notes and returns
        // the vod title.
        for (CourseAreaBean courseAreaBean : courseAreaBeanList) {
            switch (courseAreaBean.type) {
                case "live":
                case "vod":
                case "question_set":
                case "exam_doexam":
                    index++;
                    if (index == position) {
                        return courseAreaBean.title;
                    }
                    break;
            }
        }
        // Reached only when fewer than position+1 areas make pages; the title is then read from
        // the unfiltered list at the same position.
        return courseAreaBeanList.get(position).title;
    }
}
