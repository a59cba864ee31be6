/*
 * Exam cover page. doBusiness asks UnitConstructor for the unit's data in SERVER mode, and
 * onConstructUnitData fills the top bar, exam text, time, participants, info table, explanation,
 * schedule, lock notice, my last result and the next-exam link from the data object. It also keeps
 * the top bar's command values for clicks. onViewClicked handles back, the top-right command,
 * opening the next exam as a new unit, the review page with the switch state, and the exam page
 * started for a result. A reload after that result builds the data from the server again.
 */
package com.drasavio.futures.units.exam_doexam.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.TableView;
import com.drasavio.futures.widgets.switchbutton.SwitchButton;

/**
 * The cover of a special mock exam (unit exam_doexam, constructParam.se_id): its introduction,
 * the info table, the exam time, how many took it, my last time and time used, the explanation,
 * the schedule, the locked area when the exam isn't open to me, the "only wrong ones" switch of
 * the review, the next exam of the item, and the buttons: review (left, once taken) and start
 * (right). The page data (u.exam_doexam.data) is the server's for this exam, so the cover asks
 * the server each time it is built.
 */
public class ExamCoverActivity extends BaseActivity {

    TextView tvLeftBottom;
    TextView tvRightBottom;
    ImageView ivTopbarLeft;
    TextView tvTopbarTitle;
    View topbarUnderline;
    TextView tvContent;
    TextView tvExamTime;
    TableView tableView;
    ImageView ivBlock;
    TextView tvBlockLabel;
    TextView tvBlockDesc;
    SwitchButton switchBtn;
    LinearLayout llBlock;
    TextView tvExplainTitle;
    TextView tvExplainContent;
    TextView tvLastTime;
    TextView tvCanyuNum;
    TextView tvSchedule;
    TextView tvUseTime;
    LinearLayout llSchedule;
    RelativeLayout rlProgress;
    TextView tvNextExam;
    ImageView ivTopbarRight;
    LinearLayout llTopbarRight;

    /** The unit data, JSON text, handed to the exam and review pages. */
    private String pbUnitData;
    /**
     * The data object of the latest server answer; null until one arrives, which the start button
     * checks.
     */
    private JSONObject data;
    /**
     * Commands from the top bar's buttons. An empty left command lets back close the page
     * normally, and an empty right one hides the right button.
     */
    private String btnLeftCmdType, btnLeftParam, btnRightCmdType, btnRightParam;

    @Override
    public int bindLayout() {
        return R.layout.activity_exam_cover;
    }

    @Override
    public void initData(Bundle extras) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        ButterKnife.bind(this, contentView);
        // Colours and text sizes are set once here; the data later fills only text, icons and
        // visibility.
        tvTopbarTitle.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvContent.setTextColor(Style.gray1);
        tvContent.setTextSize(SkbApp.style.fontsize(30, false));
        tvExamTime.setTextColor(Style.themeA1);
        tvCanyuNum.setTextColor(Style.gray2);
        tvExplainTitle.setTextColor(Style.gray1);
        tvExplainContent.setTextColor(Style.gray2);
        tvBlockLabel.setTextColor(Style.red1);
        tvBlockDesc.setTextColor(Style.gray2);
        tvNextExam.setTextColor(Style.themeA1);
        tvLeftBottom.setTextColor(Style.themeA1);
        tvLeftBottom.setBackgroundColor(Style.white1);
        tvRightBottom.setTextColor(Style.white1);
        tvRightBottom.setBackgroundColor(Style.themeA1);
        switchBtn.setTintColor(Style.themeA1);
    }

    @Override
    public void doBusiness() {
        // SERVER mode makes UnitConstructor request the server even when the pool has data. With
        // an Async unit a pool copy is delivered first, but onConstructUnitData drops it.
        constructUnitData(SERVER);
    }

    @Override
    public void onConstructUnitData(String unitData, boolean fromServer, String content) {
        JSONObject unitObj = JsonUtil.toJSONObject(unitData);
        // Only a server answer with a data object is shown, so a pool copy handed over first
        // (fromServer false) never fills the cover.
        if (!fromServer || unitObj == null || unitObj.getJSONObject("data") == null) {
            return;
        }
        // pbUnitData keeps the whole unit JSON, not only data, for the review and exam pages.
        pbUnitData = unitData;
        data = unitObj.getJSONObject("data");
        tvTopbarTitle.setText(JsonUtil.getJsonData(data, "topbar.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
        btnLeftCmdType = JsonUtil.getJsonData(data, "topbar.btn_left.cmd_click.cmdType");
        btnLeftParam = JsonUtil.getJsonData(data, "topbar.btn_left.cmd_click.param");
        btnRightCmdType = JsonUtil.getJsonData(data, "topbar.btn_right.cmd_click.cmdType");
        btnRightParam = JsonUtil.getJsonData(data, "topbar.btn_right.cmd_click.param");
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        llTopbarRight.setVisibility(TextUtils.isEmpty(btnRightCmdType) ? View.INVISIBLE : View.VISIBLE);
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(data, "topbar.btn_right.icon")), Style.gray2, ivTopbarRight);

        JSONObject exam = data.getJSONObject("exam");
        tvContent.setText(exam.getString("content"));
        // The label text, then exam.time, then a fixed minutes suffix; e.g. a time of 90 shows the
        // label followed by 90 and the suffix.
        tvExamTime.setText(JsonUtil.getJsonData(data, "labels.time") + exam.getString("time") + "分钟");
        tvCanyuNum.setText(exam.getString("participants") + JsonUtil.getJsonData(data, "labels.participants"));
        bindTable(exam.getJSONArray("info"));
        tvExplainTitle.setText(JsonUtil.getJsonData(exam, "explain.title"));
        tvExplainContent.setText(JsonUtil.getJsonData(exam, "explain.content"));
        String schedule = exam.getString("schedule");
        // An empty or missing schedule hides its whole row.
        llSchedule.setVisibility(TextUtils.isEmpty(schedule) ? View.GONE : View.VISIBLE);
        tvSchedule.setText(schedule);

        JSONObject block = exam.getJSONObject("block");
        // A block object means the exam is locked for me: its notice shows, and the start button
        // shows its desc instead of opening the exam.
        if (block != null) {
            llBlock.setVisibility(View.VISIBLE);
            CommonUtil.bindImgWithColor(SkbApp.style.iconStr(block.getString("icon")), Style.red1, ivBlock);
            tvBlockLabel.setText(block.getString("label"));
            tvBlockDesc.setText(block.getString("desc"));
        } else {
            llBlock.setVisibility(View.GONE);
        }

        JSONObject mine = data.getJSONObject("mine");
        if (mine != null) {
            rlProgress.setVisibility(View.VISIBLE);
            tvLastTime.setText(JsonUtil.getJsonData(data, "labels.last_time") + mine.getString("last_time"));
            tvUseTime.setText(JsonUtil.getJsonData(data, "labels.use_time") + mine.getString("use_time"));
            tvLeftBottom.setVisibility(View.VISIBLE);
        } else {
            rlProgress.setVisibility(View.GONE);
            tvLeftBottom.setVisibility(View.GONE);
        }
        tvLeftBottom.setText(JsonUtil.getJsonData(data, "btn_left.text"));
        tvRightBottom.setText(mine == null ? JsonUtil.getJsonData(data, "btn_right.text") : JsonUtil.getJsonData(data, "btn_right.text_again"));

        JSONObject next = exam.getJSONObject("next");
        tvNextExam.setVisibility(next == null ? View.GONE : View.VISIBLE);
        // The link text is labels.next followed by the next exam's name; its se_id is read on
        // click.
        tvNextExam.setText(next == null ? "" : JsonUtil.getJsonData(data, "labels.next") + next.getString("name"));
    }

    /** One row a line of the info table: the label and its value. */
    private void bindTable(JSONArray info) {
        // Rows are cleared first so a rebuilt cover doesn't repeat them; a null info leaves the
        // table empty.
        tableView.removeAllViews();
        if (info == null) {
            return;
        }
        // 8 dp converted to pixels for this screen's density.
        int padding = DensityUtil.dp2px(this, 8);
        for (int i = 0; i < info.size(); i++) {
            JSONObject line = info.getJSONObject(i);
            TableRow row = new TableRow(this);
            for (String key : new String[]{"label", "value"}) {
                TextView cell = new TextView(this);
                cell.setText(line.getString(key));
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(padding, padding, padding, padding);
                cell.setTextColor("label".equals(key) ? Style.gray2 : Style.gray1);
                cell.setTextSize(SkbApp.style.fontsize(28, false));
                // Width 0 with weight 1 splits each row equally between label and value.
                row.addView(cell, new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1));
            }
            tableView.addView(row);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                onBackPressed();
                break;
            case R.id.ll_topbar_right:
                Pdu.cmd.run(this, btnRightCmdType, btnRightParam);
                break;
            case R.id.tv_next_exam:
                JSONObject options = new JSONObject();
                JSONObject constructParam = new JSONObject();
                // The new cover gets the next exam's se_id in constructParam and opens the same
                // unit key again.
                constructParam.put("se_id", JsonUtil.getJsonData(data, "exam.next.se_id"));
                options.put("constructParam", constructParam);
                Pdu.cmd.run(this, "openUnit", CommonUtil.genClickEventJson(unit.unitKey, options, ""));
                break;
            case R.id.tv_left_bottom:
                Intent parse = new Intent(this, ExamParseActivity.class);
                parse.putExtra("unit", unit);
                parse.putExtra("pb_unitData", pbUnitData);
                // 1 when the switch asks for wrong answers only, else 0.
                parse.putExtra("type", switchBtn.isChecked() ? 1 : 0);
                startActivity(parse);
                break;
            case R.id.tv_right_bottom:
                // Before the first server answer there is nothing to start.
                if (data == null) {
                    return;
                }
                if (data.getJSONObject("exam").getJSONObject("block") != null) {
                    Alert.open(JsonUtil.getJsonData(data, "exam.block.desc"));
                    return;
                }
                Intent doexam = new Intent(this, ExamDoexamActivity.class);
                doexam.putExtra("unit", unit);
                doexam.putExtra("pb_unitData", pbUnitData);
                // Started for a result, so closing the exam page with CLOSE_UNIT_CODE reaches
                // BaseUnitActivity.onActivityResult and then reload.
                startActivityForResult(doexam, 1);
                break;
            default:
                break;
        }
    }

    /** Back from a handed-in exam (closeUnit with "reload"): the cover shows my new result. */
    @Override
    public void reload(String action) {
        // The action text is ignored; any close result refetches from the server.
        constructUnitData(SERVER);
    }

    @Override
    public void onBackPressed() {
        // With no left command in the data, back closes the page as usual; otherwise the data's
        // command runs instead, and this also serves the top-left button.
        if (TextUtils.isEmpty(btnLeftCmdType)) {
            super.onBackPressed();
        } else {
            Pdu.cmd.run(this, btnLeftCmdType, btnLeftParam);
        }
    }
}
