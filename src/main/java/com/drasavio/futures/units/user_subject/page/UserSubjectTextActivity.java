/*
 * Second step of the exam picker. It takes the group id passed in by UserSubjectImageActivity,
 * finds the entry with that id in the same p.exam_group_t data and lists that entry's child array.
 * A tap sends the child's subjectgroup value, with all incoming extras, to
 * UserSubjectTextActivity2 under the key extra. A result code 2 coming back is relayed upward
 * before this page closes.
 */
package com.drasavio.futures.units.user_subject.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_subject.adapter.SubjectTextAdapter;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;

public class UserSubjectTextActivity extends BaseActivity {
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.list_view)
    ListView listView;
    String backUrl = "{icon.back}";
    SubjectTextAdapter adapter;
    String id;
    /**
     * Starts as an empty array, so the list shows nothing when no group id matches.
     */
    JSONArray realArray = new JSONArray();
    @Override
    public int bindLayout() {
        return R.layout.activity_list;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);

        id = getIntent().getStringExtra("id");
        topbarUnderline.setVisibility(View.VISIBLE);
        tvTopbarTitle.setText("请选择考试");

        backUrl = SkbApp.style.iconStr(backUrl);
        CommonUtil.bindImgWithColor(backUrl, Style.gray2, ivTopbarLeft);
        //json解析
        JSONArray array0 = JsonUtil.toJSONArray(Pdu.dp.get("p.exam_group_t"));
        // Linear search that stops at the first match. For id "b" and groups with ids "a" and "b",
        // the loop takes the child array of the second entry.
        for (int i = 0; i < array0.size(); i++) {
            JSONObject obj = array0.getJSONObject(i);
            String id1 = obj.getString("id");
            if(id.equals(id1)){
                realArray = obj.getJSONArray("child");
                break;
            }
        }

        adapter = new  SubjectTextAdapter(this,realArray);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                JSONObject obj = realArray.getJSONObject(i);
                // subjectgroup is read as a string, and the next page parses that text as a JSON
                // array of options.
                String key = obj.getString("subjectgroup");
                Intent intent = new Intent(UserSubjectTextActivity.this, UserSubjectTextActivity2.class);
                intent.putExtras(getIntent());
                intent.putExtra("unit",unit);
                intent.putExtra("key",key);
                startActivityForResult(intent, 1);
            }
        });


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //向上传递关闭Activity
        if (requestCode == 1 && resultCode == 2) {
            // Handing data on lets each earlier picker close in turn once a choice is made further
            // down.
            setResult(2, data);
            finish();
        }
    }

    @OnClick({R.id.ll_topbar_Left})
    public void onViewClicked() {
        // Closes only this page. The grid page stays open because no result 2 is set.
        finish();
    }

    @Override
    public void reload(String reload_attach) {

    }

    @Override
    public void onConstructUnitData(String attach, boolean ok, String msg) {

    }
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void doBusiness() {

    }
}
