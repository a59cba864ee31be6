/*
 * First step of the exam picker. It reads the exam-group JSON stored in Pdu.dp under
 * p.exam_group_t and shows it in a grid. A tap opens UserSubjectTextActivity with the tapped
 * group's id, and with the extras this page received. It waits on request code 1; a result code 2
 * from below is passed on unchanged and this page closes, so the whole chain of pickers unwinds at
 * once.
 */
package com.drasavio.futures.units.user_subject.page;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_subject.adapter.SubjectImageAdapter;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;

public class UserSubjectImageActivity extends BaseActivity {
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.gridview)
    GridView gridview;
    SubjectImageAdapter adapter;

    /**
     * Placeholder icon reference. initView replaces it with the style's resolved string before the
     * back icon is drawn in gray.
     */
    String backUrl = "{icon.back}";
    @Override
    public int bindLayout() {
        return R.layout.activity_user_subject_image;
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);

        topbarUnderline.setVisibility(View.VISIBLE);
        tvTopbarTitle.setText("请选择考试分类");

        backUrl = SkbApp.style.iconStr(backUrl);
        CommonUtil.bindImgWithColor(backUrl, Style.gray2, ivTopbarLeft);
        // The same array object backs both the adapter and the click handler, so the tapped
        // position i indexes the group shown in that cell.
        String array0 = Pdu.dp.get("p.exam_group_t");
        final JSONArray array =  JsonUtil.toJSONArray(array0);
        Log.e("TAG", "initView: " +array0 );
        Log.e("TAG", "initView: " +array );

        adapter = new  SubjectImageAdapter(this,array);
        gridview.setAdapter(adapter);


        //点击事件
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String id = array.getJSONObject(i).getString("id");
                Intent intent = new Intent(UserSubjectImageActivity.this, UserSubjectTextActivity.class);
                // Forwards all incoming extras, among them action, no and name, which the last
                // picker puts into its submit body, and then adds unit and the group id.
                intent.putExtras(getIntent());
                intent.putExtra("unit",unit);
                intent.putExtra("id",id);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //向上传递关闭Activity
        if (requestCode == 1 && resultCode == 2) {
            // Only request 1 with result 2 is relayed. Leaving the child with back returns another
            // code, so this page stays open.
            setResult(2, data);
            finish();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {

    }

    @OnClick({R.id.ll_topbar_Left})
    public void onViewClicked() {
        // Back in the top bar closes only this page, without setting a result.
        finish();
    }

    @Override
    public void reload(String reload_attach) {

    }

    @Override
    public void onConstructUnitData(String attach, boolean ok, String msg) {

    }
}
