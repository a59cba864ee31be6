/*
 * Shows a fixed list of chat messages from JSON text passed in the arguments under data.
 * onCreateView parses it and builds an EasyRecyclerView with a linear layout, an empty view
 * carrying the noitem text and a ChatRoomAdapter. It then fills the adapter from the list array;
 * nothing is fetched or sent afterwards.
 */
package com.drasavio.futures.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.units.user_course_live.adapter.ChatRoomAdapter;
import com.drasavio.futures.units.user_course_live.model.ChatRoomBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * The chat room tab of a lesson's page: the messages its data carries ({noitem, list}); the app
 * holds no chat service, so nothing is sent or received here.
 */
public class ChatRoomFragment extends Fragment {
    private static final String ARG_DATA = "data";

    public static ChatRoomFragment newInstance(String data) {
        ChatRoomFragment fragment = new ChatRoomFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list step below allows data to be null.
        JSONObject data = JsonUtil.toJSONObject(getArguments().getString(ARG_DATA));
        EasyRecyclerView ervChat = new EasyRecyclerView(getActivity());
        ervChat.setLayoutManager(new LinearLayoutManager(getActivity()));
        ervChat.setEmptyView(CommonUtil.getEmptyView(JsonUtil.getJsonData(data, "noitem")));
        ChatRoomAdapter adapter = new ChatRoomAdapter(getActivity());
        ervChat.setAdapter(adapter);
        // A missing data object or list leaves the adapter empty, so the empty view with the
        // noitem text shows.
        JSONArray list = data == null ? null : data.getJSONArray("list");
        if (list != null) {
            // fastjson maps each message object to a ChatRoomBean by field names.
            adapter.addAll(list.toJavaList(ChatRoomBean.class));
        }
        return ervChat;
    }
}
