/*
 * Shows a list of classes handed in by the caller and returns the chosen class id, along with the
 * school id it was given, as the activity result. The caller supplies a "list" extra of
 * SchoolBean.ChildBean items and an "s_id" extra. Picking a row sets RESULT_CODE with "c_id" and
 * "s_id" extras and finishes, while the top-bar back button only finishes.
 */
package com.drasavio.futures.units.user_center.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_center.adapter.SelectClassAdapter;
import com.drasavio.futures.units.user_center.model.SchoolBean;
import com.drasavio.futures.utils.CommonUtil;

import java.util.List;

public class UserClassActivity extends BaseActivity {

    /**
     * REQUEST_CODE is not read in this class; RESULT_CODE is the value set when a row is picked.
     */
    public static int REQUEST_CODE = 44;
    public static int RESULT_CODE = 55;
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    SelectClassAdapter adapter;

    /**
     * Icon key placeholder that initView resolves through the app style and overwrites with the
     * result.
     */
    String backUrl="{icon.back}";
    String s_id;

    @Override
    public int bindLayout() {
        return R.layout.activity_select_class;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View convertView) {
        ButterKnife.bind(this, convertView);
        backUrl= SkbApp.style.iconStr(backUrl);
        CommonUtil.bindImgWithColor(backUrl, Style.gray2,ivTopbarLeft);
        tvTopbarTitle.setText("请选择班级");
        // The extra must hold a serialized List of ChildBean; the same list backs both the adapter
        // and the click handler, so a row position indexes it directly.
        final List<SchoolBean.ChildBean> list = (List<SchoolBean.ChildBean>) getIntent().getSerializableExtra("list");
        s_id = getIntent().getStringExtra("s_id");
        adapter = new SelectClassAdapter(this, list);
        listView.setAdapter(adapter);
        //适配器监听
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String c_id = list.get(position).getId();
                Intent intent = new Intent();
                intent.putExtra("c_id",c_id);
                intent.putExtra("s_id",s_id);
                // The result code is RESULT_CODE rather than RESULT_OK, so callers must compare
                // against this constant.
                setResult(RESULT_CODE,intent);
                finish();
            }
        });
    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onConstructUnitData(String f_ucid, boolean cache, String futures) {
    }

    @Override
    public void reload(String msg) {

    }

    @OnClick(R.id.ll_topbar_Left)
    public void onViewClicked() {
        // Finishes without setting a result, so the caller receives no c_id or s_id.
        finish();
    }
}
