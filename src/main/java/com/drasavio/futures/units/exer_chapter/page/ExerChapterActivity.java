/*
 * The page shows the top bar and the chapter tree. doBusiness asks for the unit data, and
 * onConstructUnitData fills the top bar and the chapter tree from it. The point list itself is
 * read from the local data store under the user's subject, not from the unit data. The adapter is
 * made on the first data and reused after that, and reload asks for the data again from the
 * server.
 */
package com.drasavio.futures.units.exer_chapter.page;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.KonwledgeModel;
import com.drasavio.futures.model.PointBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.exer_chapter.adapter.ExerChapterExpandListAdapter;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;

/**
 * The chapter list of the user's subject: the knowledge-point tree p.point.&lt;subject&gt; with
 * each point's progress, and on each point the "practise" button of data.btn_exercise, whose
 * command gets constructParam.point.
 */
public class ExerChapterActivity extends BaseActivity {

    private RelativeLayout barLayout;
    private View topbarUnderline;
    private ImageView ivTopbarLeft;
    private TextView tvTopbarTitle;
    private ExpandableListView elvChapter;
    private TextView tvEmpty;
    private ExerChapterExpandListAdapter adapter;
    /**
     * The back button's command and parameter, read from the unit data each time it is built and
     * used by the top-bar click listener.
     */
    private String btnLeftCmdType, btnLeftParam;

    @Override
    public int bindLayout() {
        return R.layout.activity_exer_chapter;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initView(Bundle bundle, View view) {
        barLayout = view.findViewById(R.id.bar_layout);
        topbarUnderline = view.findViewById(R.id.topbar_underline);
        ivTopbarLeft = view.findViewById(R.id.iv_topbar_left);
        tvTopbarTitle = view.findViewById(R.id.tv_topbar_title);
        elvChapter = view.findViewById(R.id.elv_chapter);
        tvEmpty = view.findViewById(R.id.tv_empty);
        LinearLayout llTopbarLeft = view.findViewById(R.id.ll_topbar_Left);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        tvEmpty.setTextColor(Style.gray3);
        view.setBackgroundColor(Style.white1);
        llTopbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The command is read at tap time, so it uses the values from the latest unit
                // data.
                Pdu.cmd.run(ExerChapterActivity.this, btnLeftCmdType, btnLeftParam);
            }
        });
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String unitData, boolean fromServer, String content) {
        JSONObject dataObj = JsonUtil.toJSONObject(unitData);
        // Data that isn't a JSON object leaves the page as it was.
        if (dataObj == null) {
            return;
        }
        btnLeftCmdType = JsonUtil.getJsonData(dataObj, "data.topbar.btn_left.cmd_click.cmdType");
        btnLeftParam = JsonUtil.getJsonData(dataObj, "data.topbar.btn_left.cmd_click.param");
        // The icon named in the unit data is drawn with Style.gray2 through bindImgWithColor.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(dataObj, "data.topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
        // The title is the subject's name.
        String subject = Pdu.dp.get("p.user.setting.subject");
        // Falls back to data.topbar.title when CommonUtil has no current subject.
        tvTopbarTitle.setText(CommonUtil.getSubject() == null ? JsonUtil.getJsonData(dataObj, "data.topbar.title") : CommonUtil.getSubject().name);

        KonwledgeModel model = new KonwledgeModel();
        // A missing array leaves point null; otherwise the same path is read a second time to
        // convert it to PointBean objects.
        model.point = Pdu.dp.getJsonArray("p.point." + subject) == null ? null
                : Pdu.dp.getJsonArray("p.point." + subject).toJavaList(PointBean.class);
        tvEmpty.setText(JsonUtil.getJsonData(dataObj, "data.text.noitem"));
        // The empty text shows for a null or empty list, while the list view keeps whatever
        // adapter it has.
        tvEmpty.setVisibility(model.point == null || model.point.isEmpty() ? View.VISIBLE : View.GONE);
        // The first data creates the adapter with the practise-button settings; later data only
        // replaces the model, so data.btn_exercise is read once.
        if (adapter == null) {
            adapter = new ExerChapterExpandListAdapter(this, model, JsonUtil.getJsonData(dataObj, "data.btn_exercise"));
            elvChapter.setAdapter(adapter);
        } else {
            adapter.setNewData(model);
            adapter.notifyDataSetChanged();
        }
    }

    /** Back from an exercise: the progress the server sent with its answers. */
    @Override
    public void reload(String action) {
        // Passes SERVER, whereas doBusiness calls constructUnitData with no argument.
        constructUnitData(SERVER);
    }
}
