/*
 * Builds the pager pages for reviewing a finished exam from JSON strings, in the same way as the
 * exam-taking pager but with parse fragments. The first uiList entry of each string picks its
 * page: type 3 becomes an ExamParseParentFragmentExer and type 2 an
 * ExamParseGroupcoverFragmentExer. Returning POSITION_NONE lets notifyDataSetChanged rebuild every
 * page after a refresh.
 */
package com.drasavio.futures.units.exam_doexam.adapter.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.units.exam_doexam.page.fragment.ExamParseGroupcoverFragmentExer;
import com.drasavio.futures.units.exam_doexam.page.fragment.ExamParseParentFragmentExer;
import com.drasavio.futures.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ExamParsePagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<>() ;

    public ExamParsePagerAdapter(FragmentManager fm, List<String> uiDataList) {
        super(fm);
        setuiDataList( uiDataList, true);
    }

    public void setuiDataList( List<String> uiDataList,boolean isCleanFrag ){
        // When isCleanFrag is false, earlier pages are kept and the new ones are appended.
        if( isCleanFrag )
            fragmentList.clear();

        for( int i = 0; i<uiDataList.size();i++ ){
            String uiData = uiDataList.get(i);

            JSONObject data = JsonUtil.toJSONObject(uiData);
            JSONArray uiList = data.getJSONArray("uiList");
            // A missing or empty uiList, or a missing integer "type", throws here or on unboxing
            // below.
            JSONObject uiItemData = uiList.getJSONObject(0);
            int type = uiItemData.getInteger("type");
            // Any type other than 2 or 3 is skipped silently, so page positions need not match
            // input indexes.
            switch (type){
                case 3:
                    fragmentList.add( ExamParseParentFragmentExer.newInstance( uiData ) );
                    break;
                case 2:

                    fragmentList.add( ExamParseGroupcoverFragmentExer.newInstance( uiData ) );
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
        // Forces the pager to discard and recreate each fragment whenever the list changes.
        return PagerAdapter.POSITION_NONE;
    }
}
