/*
 * Shows a course catalogue tab from JSON passed as data in the arguments. onCreateView reads the
 * tab's click command (cmd_click.cmdType and cmd_click.param), turns list into
 * UserCourseVodDetailBean items and sets up an ExpandableListView whose adapter reports play
 * clicks back here. A group or child click writes that item's id into the stored param and runs
 * the command through Pdu.cmd.
 */
package com.drasavio.futures.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import cn.net.liantigou.pdu.Pdu;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.model.UserCourseVodDetailBean;
import com.drasavio.futures.units.user_course_live.adapter.UserCourseVodDetailExpandListAdapter;
import com.drasavio.futures.utils.JsonUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue tab of a lesson's page: the course's folders, videos and documents with the
 * progress of each; a play button runs the tab's command (cmd_click) with the item's id in
 * options.constructParam.id.
 */
public class UserCourseVodListDetailFragment extends Fragment implements UserCourseVodDetailExpandListAdapter.PlayBtnListener {
    private static final String ARG_DATA = "data";
    private static final String ARG_COURSE_ID = "courseid";
    private static final String ARG_COURSE_NAME = "courseName";
    private UserCourseVodDetailExpandListAdapter adapter;
    /**
     * cmdType and param are set in onCreateView, so play can only work after the view exists.
     */
    private String cmdType;
    private String param;

    /**
     * data: the tab's data, {icon, text1, text2, cmd_click, list: [catalogue items]}.
     */
    public static UserCourseVodListDetailFragment newInstance(String data, String courseid, String courseName) {
        UserCourseVodListDetailFragment fragment = new UserCourseVodListDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATA, data);
        args.putString(ARG_COURSE_ID, courseid);
        args.putString(ARG_COURSE_NAME, courseName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        JSONObject data = JsonUtil.toJSONObject(getArguments().getString(ARG_DATA));
        cmdType = JsonUtil.getJsonData(data, "cmd_click.cmdType");
        param = JsonUtil.getJsonData(data, "cmd_click.param");
        JSONArray list = data == null ? null : data.getJSONArray("list");
        // A missing list gives the adapter an empty catalogue rather than null.
        List<UserCourseVodDetailBean> items = list == null ? new ArrayList<UserCourseVodDetailBean>()
                : list.toJavaList(UserCourseVodDetailBean.class);
        ExpandableListView listView = new ExpandableListView(getActivity());
        // The adapter also gets the whole tab data as JSON text, or an empty string when it is
        // missing.
        adapter = new UserCourseVodDetailExpandListAdapter(items, getActivity(), data == null ? "" : data.toJSONString());
        adapter.setPlayBtnListener(this);
        listView.setAdapter(adapter);
        return listView;
    }

    private void play(String id) {
        // The result replaces param, so each play reuses the previous param with a new id; e.g. a
        // later click on the item with id 7 overwrites options.constructParam.id with 7.
        param = Pdu.dp.updateNode(param, "options.constructParam.id", id);
        Pdu.cmd.run(getActivity(), cmdType, param);
    }

    @Override
    public void groupClick(int position) {
        play(adapter.getGroup(position).id);
    }

    @Override
    public void childClick(int groupPosition, int childPosition) {
        play(adapter.getChild(groupPosition, childPosition).id);
    }
}
