/*
 * Shows the wrong-question book and turns taps into unit commands. doBusiness starts the data
 * step. onConstructUnitData reads the command pairs and labels, rebuilds the chapter head from the
 * wrong-note chapters, shows an empty view when there is neither a head nor a set, and fills or
 * refreshes the expandable list adapter. Taps from the list adapter and the chapter rows then run
 * practise with the part's key, and reload repeats the data step. The command fields are set only
 * when unit data arrives, so a tap before then passes nulls to Pdu.cmd.run.
 */
package com.drasavio.futures.units.user_wrongs.page;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.NoteChapterBean;
import com.drasavio.futures.model.QuestionSetBean;
import com.drasavio.futures.model.SubjectBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.user_wrongs.adapter.UserWrongsChapterAdapter;
import com.drasavio.futures.units.user_wrongs.adapter.UserWrongsExpandListAdapter;
import com.drasavio.futures.units.user_wrongs.viewholder.UserWrongsChapterViewHolder;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.widgets.NumberProgressBar;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

/**
 * The wrong-question book of the current subject: a chapter-practice head (its chapters in a list
 * that opens under it) and the question sets with their volumes, each with its consolidated and
 * pending counts. A tap on the consolidated side practises that part's consolidated questions
 * again (the head: all the chapters'), on the pending side its pending ones; both commands come from the unit data
 * (btn_consolidated, btn_pengding) with the chapter (point), set (qsid) or volume (qvid) put in.
 */
public class UserWrongsActivity extends BaseActivity implements UserWrongsExpandListAdapter.UserWrongsItemOnClicklistener, UserWrongsChapterViewHolder.ErvOnItemClickListener {
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.ll_header_container)
    LinearLayout llHeaderContainer;
    @BindView(R.id.chapter_label)
    TextView chapterLabel;
    @BindView(R.id.chapter_sublabel)
    TextView chapterSublabel;
    @BindView(R.id.blank_line_topline)
    View spaceBlockTopline;
    @BindView(R.id.blank_line)
    View spaceBlock;
    @BindView(R.id.blank_line_underline)
    View spaceBlockUnderline;
    @BindView(R.id.elv_container)
    FrameLayout elvContainer;
    @BindView(R.id.expand_list_view)
    ExpandableListView expandListView;
    @BindView(R.id.activity_user_wrongs)
    LinearLayout activityUserWrongs;

    /**
     * Each cmdType and param pair is read on every load and used at tap time, so a reload changes
     * what later taps run.
     */
    private String btn_left_cmdType;
    private String btn_left_param;
    private String subjectswitchbar_cmdType;
    private String subjectswitchbar_param;
    private String consolidated_cmdType;
    private String consolidated_param;
    private String pending_cmdType;
    private String pending_param;

    /**
     * Made on the first load and refreshed in place after that, so the list keeps one adapter and
     * its listener.
     */
    private UserWrongsExpandListAdapter adapter;
    /**
     * Replaced whenever a chapter head is built. The chapter-row callbacks look items up in it by
     * position.
     */
    private UserWrongsChapterAdapter chapterAdapter;
    /**
     * The head now in the list, kept so a reload can remove it before adding the new one.
     */
    private View headerView;
    /**
     * Created once, then only attached to or detached from elvContainer.
     */
    private View emptyView;

    @Override
    public int bindLayout() {
        return R.layout.activity_user_wrongs;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Binding must come first, because it fills the @BindView fields the styling below uses
        // and wires the @OnClick handler.
        ButterKnife.bind(this, view);
        activityUserWrongs.setBackgroundColor(Style.white1);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        tvTopbarTitle.setTextSize(SkbApp.style.fontsize(36, false));
        llHeaderContainer.setBackgroundColor(Style.white1);
        chapterLabel.setTextSize(SkbApp.style.fontsize(30, false));
        chapterLabel.setTextColor(Style.gray2);
        chapterSublabel.setTextSize(SkbApp.style.fontsize(28, false));
        chapterSublabel.setTextColor(Style.gray1);
        spaceBlockTopline.setBackgroundColor(Style.gray4);
        spaceBlock.setBackgroundColor(Style.gray5);
        spaceBlockUnderline.setBackgroundColor(Style.gray4);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String result, boolean success, String content) {
        // Every value below is read by a dotted path into this one parsed object.
        JSONObject jsonObj = JsonUtil.toJSONObject(result);
        btn_left_cmdType = JsonUtil.getJsonData(jsonObj, "data.topbar.btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(jsonObj, "data.topbar.btn_left.cmd_click.param");
        subjectswitchbar_cmdType = JsonUtil.getJsonData(jsonObj, "data.subjectswitchbar.cmd_click.cmdType");
        subjectswitchbar_param = JsonUtil.getJsonData(jsonObj, "data.subjectswitchbar.cmd_click.param");
        consolidated_cmdType = JsonUtil.getJsonData(jsonObj, "data.btn_consolidated.cmd_click.cmdType");
        consolidated_param = JsonUtil.getJsonData(jsonObj, "data.btn_consolidated.cmd_click.param");
        pending_cmdType = JsonUtil.getJsonData(jsonObj, "data.btn_pengding.cmd_click.cmdType");
        pending_param = JsonUtil.getJsonData(jsonObj, "data.btn_pengding.cmd_click.param");

        tvTopbarTitle.setText(JsonUtil.getJsonData(jsonObj, "data.topbar.title"));
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(JsonUtil.getJsonData(jsonObj, "data.topbar.btn_left.icon")), Style.gray2, ivTopbarLeft);
        chapterLabel.setText(JsonUtil.getJsonData(jsonObj, "data.subjectswitchbar.label"));
        // Without a current subject, the sub-label keeps whatever text it had before.
        SubjectBean subject = CommonUtil.getSubject();
        if (subject != null) {
            chapterSublabel.setText(subject.name);
        }

        // Both are read under "wrong": the chapter totals for the head and the question sets for
        // the list.
        NoteChapterBean noteChapterBean = CommonUtil.getNoteChapterBean("wrong");
        List<QuestionSetBean> sets = CommonUtil.get_NWFdata("wrong");
        // A reload builds the head again from the new counts.
        if (headerView != null) {
            expandListView.removeHeaderView(headerView);
            headerView = null;
        }
        // With no chapter data there is no head, so the list begins with the question sets.
        if (noteChapterBean != null) {
            headerView = chapterHead(noteChapterBean, JsonUtil.getJsonData(jsonObj, "data.chapter.title"));
            expandListView.addHeaderView(headerView);
        }
        // The empty view shows only when there is neither a head nor any set. With a head but no
        // sets, the head alone fills the list.
        if (noteChapterBean == null && sets.isEmpty()) {
            if (emptyView == null) {
                emptyView = CommonUtil.getEmptyView(JsonUtil.getJsonData(jsonObj, "data.noitem"));
            }
            // addView throws for a view that already has a parent, so a repeated empty load does
            // not add it twice.
            if (emptyView.getParent() == null) {
                elvContainer.addView(emptyView);
            }
        } else if (emptyView != null) {
            // removeView of a view the container does not hold has no effect, so this also covers
            // the case where it was never attached.
            elvContainer.removeView(emptyView);
        }
        // On the first load any head has already been added above, before setAdapter runs here.
        if (adapter == null) {
            adapter = new UserWrongsExpandListAdapter(this, sets);
            adapter.setUserWrongsItemOnClicklistener(this);
            expandListView.setAdapter(adapter);
        } else {
            // Later loads give the new sets to the same adapter and refresh it, so the listener
            // set at creation stays.
            adapter.setNwFdata(sets);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The chapter-practice head: its counts like a question set's row; a tap opens or closes the
     * list of its chapters.
     */
    private View chapterHead(NoteChapterBean bean, String title) {
        View head = View.inflate(this, R.layout.view_chapter_head_wrong, null);
        final EasyRecyclerView ervChapter = (EasyRecyclerView) head.findViewById(R.id.erv_chapter_lv1);
        final ImageView ivDot = (ImageView) head.findViewById(R.id.iv_dot);
        final View bottomLine = head.findViewById(R.id.bottom_line);
        TextView tvTitle = (TextView) head.findViewById(R.id.title);
        TextView tvLeftCount = (TextView) head.findViewById(R.id.tv_left_consolidate_count);
        TextView tvRightCount = (TextView) head.findViewById(R.id.tv_right_consolidate_count);
        NumberProgressBar npb = (NumberProgressBar) head.findViewById(R.id.npb_consolidate);
        head.findViewById(R.id.ll_chapter_lv0).setBackgroundColor(Style.white1);
        bottomLine.setBackgroundColor(Style.themeA1);
        tvTitle.setText(title);
        tvTitle.setTextColor(Style.gray1);
        tvTitle.setTextSize(SkbApp.style.fontsize(30, false));
        tvLeftCount.setTextColor(Style.green1);
        tvLeftCount.setTextSize(SkbApp.style.fontsize(40, false));
        tvRightCount.setTextColor(Style.red1);
        tvRightCount.setTextSize(SkbApp.style.fontsize(40, false));
        // The left count is the consolidated total and the right one the rest. For example, wrong
        // 8 with consolidate 6 shows 6 and 2.
        tvLeftCount.setText(bean.consolidate + "");
        tvRightCount.setText((bean.wrong - bean.consolidate) + "");
        npb.setUnreachedBarColor(Style.red1);
        npb.setReachedBarColor(Style.green1);
        // 100 * consolidate is an int divided by a float: 6 of 8 gives 600 / 8.0 = 75.0, cast to
        // 75. A fraction is cut off, so 99.5 becomes 99.
        npb.setProgress((int) (100 * bean.consolidate / (bean.wrong * 1f)));
        ivDot.setImageDrawable(dot(R.drawable.round_add));
        // Its sides practise the consolidated or pending questions of all its chapters.
        View left = head.findViewById(R.id.ll_wrong_left_consolidate);
        View right = head.findViewById(R.id.ll_wrong_right_consolidate);
        // A side with nothing in it is hidden: zero consolidated hides the left, and consolidate
        // equal to wrong hides the right.
        left.setVisibility(bean.consolidate == 0 ? View.GONE : View.VISIBLE);
        right.setVisibility(bean.consolidate == bean.wrong ? View.GONE : View.VISIBLE);
        // These run the commands with their param unchanged, unlike the per-part taps, which go
        // through practise.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(UserWrongsActivity.this, consolidated_cmdType, consolidated_param);
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(UserWrongsActivity.this, pending_cmdType, pending_param);
            }
        });

        ervChapter.setLayoutManager(new LinearLayoutManager(this));
        // The rows get the current subject setting from the data pool. Each rebuild makes a new
        // adapter, and the field now points to it.
        chapterAdapter = new UserWrongsChapterAdapter(this, Pdu.dp.get("p.user.setting.subject"));
        chapterAdapter.setErvOnItemClickListener(this);
        ervChapter.setAdapter(chapterAdapter);
        // The chapter rows come from bean.point. The list starts in the visibility the layout
        // gives it, and the toggle below flips it.
        chapterAdapter.addAll(bean.point);
        head.findViewById(R.id.ll_chapter_lv0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list's visibility is the open state, with no separate flag. GONE or
                // INVISIBLE both count as closed, so a tap then opens it.
                boolean open = ervChapter.getVisibility() != View.VISIBLE;
                ervChapter.setVisibility(open ? View.VISIBLE : View.GONE);
                ivDot.setImageDrawable(dot(open ? R.drawable.round_sub : R.drawable.round_add));
                bottomLine.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
            }
        });
        return head;
    }

    private Drawable dot(int res) {
        // Loads the drawable and tints it with the theme colour; used for the head's open and
        // closed marks.
        return DrawableUtil.tintDrawable(ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), res, null), Style.themeA1);
    }

    /** Runs the command with the part's key put into its constructParam. */
    private void practise(String cmdType, String param, String key, String value) {
        // The value lands at options.constructParam.<key> in the param. A set tap writes qsid with
        // the set's no, and a chapter tap writes point with the chapter's key.
        Pdu.cmd.run(this, cmdType, Pdu.dp.updateNode(param, "options.constructParam." + key, value));
    }

    @Override
    public void reload(String param) {
        // param is not used; the data step runs again with LOCAL.
        constructUnitData(LOCAL);
    }

    @OnClick({R.id.ll_header_container, R.id.ll_topbar_Left})
    public void onClick(View view) {
        // Both the header container and the top-bar left area arrive here through the binding, and
        // the view id picks the command.
        switch (view.getId()) {
            case R.id.ll_header_container:
                Pdu.cmd.run(this, subjectswitchbar_cmdType, subjectswitchbar_param);
                break;
            case R.id.ll_topbar_Left:
                Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
                break;
        }
    }

    @Override
    public void leftItemERVOnClick(View view, int postion) {
        // postion is the row's adapter position from the view holder, and that chapter's key goes
        // in as point.
        practise(consolidated_cmdType, consolidated_param, "point", chapterAdapter.getItem(postion).key);
    }

    @Override
    public void rightItemERVOnClick(View view, int postion) {
        practise(pending_cmdType, pending_param, "point", chapterAdapter.getItem(postion).key);
    }

    @Override
    public void leftItemGroupOnClick(View view, int groupPosition) {
        // A group is a question set, and its no goes in as qsid.
        practise(consolidated_cmdType, consolidated_param, "qsid", adapter.getGroup(groupPosition).no);
    }

    @Override
    public void rightItemGroupOnClick(View view, int groupPosition) {
        practise(pending_cmdType, pending_param, "qsid", adapter.getGroup(groupPosition).no);
    }

    @Override
    public void leftItemChildOnClick(View view, int groupPosition, int childPosition) {
        // A child is a volume under that set, and its no goes in as qvid.
        practise(consolidated_cmdType, consolidated_param, "qvid", adapter.getChild(groupPosition, childPosition).no);
    }

    @Override
    public void rightItemChildOnClick(View view, int groupPosition, int childPosition) {
        practise(pending_cmdType, pending_param, "qvid", adapter.getChild(groupPosition, childPosition).no);
    }

    @Override
    public void onBackPressed() {
        // The back key runs the same command as the top-bar left button. super.onBackPressed is
        // not called, so the default finish does not happen here.
        Pdu.cmd.run(this, btn_left_cmdType, btn_left_param);
    }
}
