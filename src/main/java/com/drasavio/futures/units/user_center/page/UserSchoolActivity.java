/*
 * Shows a school picker and saves the chosen school and class. initView parses the list stored
 * under "p.school_grade", gives each entry an uppercase first pinyin letter or "#", sorts the list
 * and shows it with a side letter bar for jumping. Tapping a school opens UserClassActivity with
 * that school's child list. When that screen returns with its result code, setSchool sends the
 * class and school ids to "submit_userinfo" and runs the server's next command. initView fills
 * list_real and sorts with pinyinComparator, both of which initData creates, so initData has to
 * run before initView.
 */
package com.drasavio.futures.units.user_center.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;
import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_center.adapter.SelectSchoolRvAdapter;
import com.drasavio.futures.units.user_center.model.PinyinComparator;
import com.drasavio.futures.units.user_center.model.SchoolBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.PinyinUtils;
import com.drasavio.futures.widgets.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSchoolActivity extends BaseActivity {
    LinearLayout llTopbarLeft;
    ImageView ivTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarRight;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RecyclerView recyclerView;
    TextView dialog;
    SideBar sideBar;

    /**
     * Placeholder key that initView replaces with the resolved back icon through
     * SkbApp.style.iconStr.
     */
    String backUrl = "{icon.back}";
    SelectSchoolRvAdapter adapter;
    public static int REQUEST_CODE = 44;
    public static int RESULT_CODE = 55;
    /**
     * Sorted school list that is shared by the adapter and the click listener, so a clicked
     * position indexes straight into it.
     */
    List<SchoolBean> list_real;
    LinearLayoutManager linearLayoutManager;

    @Override
    public int bindLayout() {
        return R.layout.activity_school;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        ButterKnife.bind(this, v);
        backUrl = SkbApp.style.iconStr(backUrl);
        CommonUtil.bindImgWithColor(backUrl, Style.gray2, new ImageView[]{ivTopbarLeft});
        tvTopbarTitle.setText("请选择学校");
        // Each parsed entry is copied into a fresh SchoolBean carrying name, id and child list,
        // plus the sort letter worked out below.
        List<SchoolBean> list = JSON.parseArray(Pdu.dp.get("p.school_grade"), SchoolBean.class);
        for (int i = 0; i < list.size(); i++) {
            SchoolBean schoolBean = new SchoolBean();
            schoolBean.setName(list.get(i).getName());
            schoolBean.setId(list.get(i).getId());
            schoolBean.setChild(list.get(i).getChild());
            String name = schoolBean.getName();
            String pinyin = PinyinUtils.getPingYin(name);
            // The section letter comes from the first pinyin character. For example, pinyin
            // "beijing..." gives "B", and a name whose pinyin starts with a digit fails the [A-Z]
            // test and is filed under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                schoolBean.setLetters(sortString.toUpperCase());
            } else {
                schoolBean.setLetters("#");
            }
            list_real.add(schoolBean);
        }
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SelectSchoolRvAdapter(this, list_real);
        recyclerView.setAdapter(adapter);
        //点击右侧A-Z事件
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // getPositionForSection gives -1 when no row has that letter, and in that case the
                // list is left where it is.
                int position = adapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    // An offset of 0 places the first row of the section at the top edge rather
                    // than merely bringing it into view.
                    linearLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        // The sort runs in place on list_real after the adapter receives it. Rows appear grouped
        // by letter, and click positions resolve against this sorted order.
        Collections.sort(list_real, pinyinComparator);
        adapter.setOnItemClickListener(new SelectSchoolRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                //点击跳转至选择班级
                Intent intent = new Intent(UserSchoolActivity.this, UserClassActivity.class);
                intent.putExtra("unit", unit);
                intent.putExtra("s_id", list_real.get(pos).getId());
                // The child list is passed as a Serializable extra, so it has to be a serializable
                // list for the Intent to accept it.
                intent.putExtra("list", (Serializable) list_real.get(pos).getChild());
                startActivityForResult(intent, UserClassActivity.REQUEST_CODE);
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        list_real = new ArrayList<>();
        pinyinComparator = new PinyinComparator();
    }

    @Override
    public void onConstructUnitData(String data, boolean success, String message) {

    }

    @Override
    public void reload(String unitKey) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries both UserClassActivity's request code and its result code
        // triggers the save. Other results, such as a back press, change nothing.
        if (requestCode == UserClassActivity.REQUEST_CODE && resultCode == UserClassActivity.RESULT_CODE) {
            // The class id "c_id" goes in as grade and "s_id" as school, matching setSchool's
            // parameter order.
            setSchool(data.getStringExtra("c_id"),data.getStringExtra("s_id"));
        }
    }

    private PinyinComparator pinyinComparator;

    /**
     * Bound to the top-bar left container by the view binding, so tapping back closes the picker.
     */
    public void onViewClicked() {
        finish();
    }

    /**
     * Builds the body {"data":{"school":{"v":school},"grade":{"v":grade}}}. For example, school
     * "12" and grade "5" give {"data":{"school":{"v":"12"},"grade":{"v":"5"}}}.
     */
    private void setSchool(String grade,String school){
        Map<String, Object> datamap = new HashMap<String, Object>();
        Map<String, Object> fielmap = new HashMap<String, Object>();
        Map<String, Object> filemap = new HashMap<String, Object>();
        Map<String, Object> valuemap = new HashMap<String, Object>();
        valuemap.put("v",school);
        filemap.put("v",grade);
        fielmap.put("school",new JSONObject(valuemap));
        fielmap.put("grade",new JSONObject(filemap));
        datamap.put("data",new JSONObject(fielmap));
        JSONObject js = new JSONObject(datamap);
        String dataStr = js.toJSONString();
        Api api = new Api(unit.unitKey, "submit_userinfo", dataStr, new ApiCallBack() {
            @Override
            public void onResponse(String result, boolean success) {
                // The loading indicator started before the request is finished in both callbacks,
                // whatever the outcome.
                loading.finish();
                JSONObject jsonObject = JsonUtil.toJSONObject(result);
                // The reply is read from rt: rt.s is the success flag and rt.d holds msg and
                // cmd_next. When s is false nothing is shown and no command runs.
                JSONObject jsonObject1 = jsonObject.getJSONObject("rt");
                boolean s = jsonObject1.getBooleanValue("s");
                JSONObject d = jsonObject1.getJSONObject("d");
                String cmdType = "";
                String param = "";
                if(s){
                    Alert.open(d.getString("msg"));
                    cmdType = d.getJSONObject("cmd_next").getString("cmdType");
                    JSONObject paramStr = d.getJSONObject("cmd_next").getJSONObject("param");
                    // With no param object, an empty string is passed as the command parameter.
                    if (paramStr != null)
                        param = paramStr.toJSONString();
                    Pdu.cmd.run(UserSchoolActivity.this, cmdType, param);
                }
            }

            @Override
            public void onError(String error) {
                loading.finish();
                Alert.open(error);
            }
        }, this);
        // The indicator starts before the request so it is already showing when a callback
        // arrives.
        loading.start();
        api.request();
    }
}
