package com.drasavio.futures.units.user_area.viewholder;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_area.model.GroupsBean;
import com.drasavio.futures.units.user_area.page.UserAreaActivity;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.LogUtil;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AreaViewHolder2 extends BaseViewHolder<GroupsBean> {

    /**
     * An external view, such as a confirm button, that setData and tag clicks enable or disable
     * based on whether an area is selected.
     */
    private TextView titleRight;

    private TextView tv_title_area_2;
    private TagFlowLayout id_flowlayout;
    private TagAdapter<String> mAdapter;
    /**
     * The list adapter that owns this holder. It is used to map groupsBean to its adapter
     * position, so other group rows can be refreshed when the selection moves between groups.
     */
    private RecyclerArrayAdapter<GroupsBean> adapter;

    public void setTitleRight(TextView titleRight) {
        this.titleRight = titleRight;
    }



    public AreaViewHolder2(ViewGroup parent){
        super(parent, R.layout.item_area_2);

        tv_title_area_2 = $(R.id.tv_title_area_2);
        id_flowlayout  = $(R.id.id_flowlayout);
    }

    @Override
    public void setData(final GroupsBean groupsBean) {
        Log.i("ViewHolder","position"+getDataPosition());

        // The title is hidden when the label is null or empty, so groups without a name show only
        // their tags.
        if(groupsBean.label == null || TextUtils.isEmpty(groupsBean.label)){
            tv_title_area_2.setVisibility(View.GONE);
        }else{
            tv_title_area_2.setVisibility(View.VISIBLE);
            tv_title_area_2.setText(groupsBean.label);
        }
        tv_title_area_2.setTextColor(Style.gray2);
        tv_title_area_2.setTextSize(SkbApp.style.fontsize(28,false));

        //处理TagFlowLayout
        final LayoutInflater mInflater = LayoutInflater.from(SkbApp.getmContext());
        String[] textList = genTextArray(groupsBean);
        // A new TagAdapter is built on every bind because the tag labels depend on the bound
        // group. Each tag's text color comes from a checked-state color list, so the highlight
        // follows the flow layout's selection.
        mAdapter = new TagAdapter<String>(textList) {

            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout_tv,
                        id_flowlayout, false);
                tv.setText(s);
                tv.setTextSize(SkbApp.style.fontsize(28,false));
                tv.setTextColor(DrawableUtil.createColorStateListChecked(Style.gray1, Style.themeA1));
                return tv;
            }
        };
        id_flowlayout.setAdapter(mAdapter);
        //选中地区
        int areaIndex = getAreaIndex(groupsBean, UserAreaActivity.curAreaKey);
        if(areaIndex != -1){
            UserAreaActivity.selectedNum = 1;
            mAdapter.setSelectedList(new int[]{areaIndex});
        }

        // This only enables titleRight and never disables it. A bind with no selection leaves the
        // button's previous state unchanged.
        if(id_flowlayout.getSelectedList().size() > 0){
            titleRight.setEnabled(true);
        }

        //选中事件
        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {

                int pos = adapter.getPosition(groupsBean);
                LogUtil.e("pos="+pos+",last_position="+SkbApp.area3_lastPosition);
                // For example, if lastPosition is 2 and the user taps a tag in the group at
                // position 4, row 2 is rebound. Its setData then reselects a tag only if
                // curAreaKey still matches one of its areas. The value -1 means no group has been
                // recorded yet.
                if(SkbApp.area3_lastPosition != pos && SkbApp.area3_lastPosition != -1){
                    adapter.notifyItemChanged(SkbApp.area3_lastPosition);
                }
                SkbApp.area3_lastPosition = pos;

                // The count is read from the layout when the click happens. A positive count
                // stores the tapped area's key. A zero count resets curAreaKey to "-1", and
                // titleRight is disabled only when cityKey is also "-1".
                UserAreaActivity.selectedNum = id_flowlayout.getSelectedList().size();
                if (UserAreaActivity.selectedNum > 0) {
                    titleRight.setEnabled(true);
                    UserAreaActivity.curAreaKey = groupsBean.areas.get(position).key;
                }else{
                    UserAreaActivity.curAreaKey = "-1";
                    if("-1".equals(UserAreaActivity.cityKey)){
                        titleRight.setEnabled(false);
                    }
                }


                return true;
            }
        });
    }

    /**
     * Builds tag labels in the same order as groupsBean.areas, so a tag index equals an index into
     * areas.
     */
    private String[] genTextArray(GroupsBean groupsBean) {
        String[] textList = new String[groupsBean.areas.size()];
        for (int i = 0; i < groupsBean.areas.size(); i++) {
            textList[i] = groupsBean.areas.get(i).label;
        }
        return textList;
    }

    public void setAdapter(RecyclerArrayAdapter<GroupsBean> adapter) {
        this.adapter = adapter;
    }

    /**
     * 获取目前选中地区下标
     * @param groupsBean
     * @param curSchKey
     * @return
     */
    private int getAreaIndex(GroupsBean groupsBean, String curSchKey) {
        // Linear scan for the area whose key equals curSchKey. It returns the first match, or -1
        // if there is none. curSchKey must be non-null because equals is called on it.
        for(int i= 0; i<groupsBean.areas.size(); i++){
            if(curSchKey.equals(groupsBean.areas.get(i).key)){
                SkbApp.area3_lastPosition = adapter.getPosition(groupsBean);
                return i;
            }
        }
        return -1;
    }

}
