/*
 * Builds the exam-taking pager's pages from JSON strings. The first uiList entry of each string
 * decides its page: type 3 becomes an ExamDoParentFragmentExer and type 2 an
 * ExamGroupcoverFragmentExer. setuiDataList either replaces or appends pages, and getItemPosition
 * returns POSITION_NONE, so notifyDataSetChanged makes the pager rebuild every page.
 */
package com.drasavio.futures.units.exam_doexam.adapter.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.units.exam_doexam.page.fragment.ExamDoParentFragmentExer;
import com.drasavio.futures.units.exam_doexam.page.fragment.ExamGroupcoverFragmentExer;
import com.drasavio.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamDoPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>() ;

    public ExamDoPagerAdapter(FragmentManager fm, List<String> uiDataList) {
        super(fm);
        setuiDataList( uiDataList, true);
    }

    public void setuiDataList( List<String> uiDataList,boolean isCleanFrag ){
        // With isCleanFrag false, the new pages are added after the existing ones.
        if( isCleanFrag )
            fragmentList.clear();

        for( int i = 0; i<uiDataList.size();i++ ){
            String uiData = uiDataList.get(i);

            JSONObject data = JsonUtil.toJSONObject(uiData);
            // Each string needs a non-empty uiList whose first entry holds an integer "type",
            // otherwise indexing or unboxing throws.
            JSONArray uiList = data.getJSONArray("uiList");
            JSONObject uiItemData = uiList.getJSONObject(0);
            int type = uiItemData.getInteger("type");
            // Other types add no page, so there can be fewer pages than input strings.
            switch (type){
                case 3:
                    fragmentList.add( ExamDoParentFragmentExer.newInstance( uiData ) );
                    break;
                case 2:

                    fragmentList.add( ExamGroupcoverFragmentExer.newInstance( uiData ) );
                    break;
            }
        }

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Treats every old page as gone after each change, so fragments are recreated rather than
        // reused stale.
        return PagerAdapter.POSITION_NONE;
    }


}
