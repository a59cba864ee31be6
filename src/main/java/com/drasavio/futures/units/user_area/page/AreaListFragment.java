/*
 * Shows a list of area groups in a recycler, one AreaViewHolder2 row per group. The caller must
 * pass the groups through setArealistBean before the view is created, because onCreateView fills
 * the adapter from that field. Each row holder receives the host activity's top-bar right TextView
 * and the shared adapter.
 */
package com.drasavio.futures.units.user_area.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drasavio.futures.R;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.user_area.model.GroupsBean;
import com.drasavio.futures.units.user_area.viewholder.AreaViewHolder2;
import com.drasavio.futures.utils.DensityUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.List;

public class AreaListFragment extends Fragment {

    FrameLayout flContainer;
    EasyRecyclerView rvArea2;
    private List<GroupsBean> arealistBean;
    private RecyclerArrayAdapter<GroupsBean> adapter;
    private TextView titleRight;

    public void setArealistBean(List<GroupsBean> arealistBean) {
        this.arealistBean = arealistBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_area_list, container, false);
        ButterKnife.bind(this, view);
        initView();
        // initView must run first because it creates the adapter that initData fills.
        initData();
        return view;
    }

    private void initData() {
        adapter.addAll(arealistBean);
    }

    private void initView() {
        // The view is looked up in the host activity, not in this fragment's layout, so it is null
        // unless the activity's layout has tv_topbar_right.
        titleRight = (TextView) getActivity().findViewById(R.id.tv_topbar_right);
        flContainer.setBackgroundColor(Style.gray5);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvArea2.setLayoutManager(layoutManager);
        // Dividers are 0.5 dp converted to pixels for the screen density, with the last two
        // arguments setting zero insets.
        DividerDecoration itemDecoration = new DividerDecoration(Style.gray4, DensityUtil.dp2px(getActivity(), 0.5f), 0, 0);
        itemDecoration.setDrawLastItem(false);
        rvArea2.addItemDecoration(itemDecoration);
        adapter = new RecyclerArrayAdapter<GroupsBean>(getActivity()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                AreaViewHolder2 areaViewHolder2 = new AreaViewHolder2(parent);
                areaViewHolder2.setTitleRight(titleRight);
                // Referencing adapter inside its own anonymous class works because rows are
                // created only after the field has been assigned.
                areaViewHolder2.setAdapter(adapter);
                return areaViewHolder2;
            }
        };
        // The recycler shows its progress view until the adapter reports data.
        rvArea2.setAdapterWithProgress(adapter);
    }
}
