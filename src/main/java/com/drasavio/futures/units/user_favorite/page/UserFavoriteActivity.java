/*
 * Shows the user's favorited questions for the current subject, with an optional chapter summary
 * header above an expandable list. doBusiness and reload both call constructUnitData, and the
 * resulting JSON arrives in onConstructUnitData. That method stores the click commands and labels,
 * then runs two background loads: one for the subject name and one for the favorite question sets
 * plus chapter data. Back on the main thread, it rebuilds the header, the empty view and the list
 * adapter. The click handlers and back press all run Pdu commands built from the stored strings.
 * The three row callbacks add a qsid, qvid or point filter to favoritelist_param.
 */
package com.drasavio.futures.units.user_favorite.page;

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
import com.drasavio.futures.model.PointBean;
import com.drasavio.futures.model.QuestionSetBean;
import com.drasavio.futures.model.QuestionVolumeBean;
import com.drasavio.futures.model.SubjectBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.adapter.UserNoteChapterAdapter;
import com.drasavio.futures.ui.adapter.UserNoteExpandListAdapter;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DensityUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserFavoriteActivity extends BaseActivity implements UserNoteExpandListAdapter.RightIconItemOnClicklistener, UserNoteChapterAdapter.ErvRightOnItemClickListener {
    @BindView(R.id.ll_topbar_Left)
    LinearLayout llTopbarLeft;
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.ll_topbar_right)
    LinearLayout llTopbarRight;
    @BindView(R.id.ll_middle_type_1)
    LinearLayout llMiddleType1;
    @BindView(R.id.fl_topbar_middle)
    FrameLayout flTopbarMiddle;
    @BindView(R.id.topbar_underline)
    View topbarUnderline;
    @BindView(R.id.chapter_sublabel)
    TextView chapterSublabel;
    @BindView(R.id.chapter_label)
    TextView chapterLabel;
    @BindView(R.id.ll_middle_type_2)
    LinearLayout llMiddleType2;
    @BindView(R.id.barLayout)
    RelativeLayout barLayout;
    @BindView(R.id.space_block)
    View spaceBlock;
    @BindView(R.id.expand_list_view)
    ExpandableListView expandListView;

    /**
     * Selects which data set is loaded and which chapter count the header shows. Only "favorited"
     * is ever assigned here, so the other switch cases run only if this value is changed.
     */
    private String noteType = "favorited";

    /**
     * Scaled font sizes, computed in initData from inputs 28, 30 and 36 and read in initView.
     */
    private int sp28;
    private int sp30;
    private int sp36;
    private UserNoteExpandListAdapter adapter;

    /**
     * Command type and parameter pairs taken from the construct result. They stay null until
     * onConstructUnitData has run, so a tap before then passes nulls to Pdu.cmd.run.
     */
    private String btn_left_cmdType;
    private String btn_left_param;
    private String favoritelist_cmdType;
    private String favoritelist_param;
    private String subjectswitchbar_cmdType;
    private String subjectswitchbar_param;
    private UserNoteChapterAdapter userNoteChapterAdapter;
    /**
     * Written on the io thread inside the load Observable, then read on the main thread by its
     * subscriber, which runs only after onNext.
     */
    private NoteChapterBean noteChapterBean;
    /**
     * Holds the chapter header currently attached to the list, so the next load can remove it
     * before adding a fresh one.
     */
    private View headerView;
    /**
     * Created lazily on the first empty result and reused on later loads.
     */
    private View emptyView;
    private String noitem;
    /**
     * Kept so onDestroy can cancel the data load. The subject-name load is not stored.
     */
    private Subscription loadSubscription;
    @BindView(R.id.space_block_topline)
    View spaceBlockTopline;
    @BindView(R.id.ll_header_container)
    LinearLayout llHeaderContainer;
    @BindView(R.id.space_block_underline)
    View spaceBlockUnderline;
    @BindView(R.id.elv_container)
    FrameLayout elvContainer;
    @BindView(R.id.iv_topbar_left)
    ImageView ivTopbarLeft;
    @BindView(R.id.iv_topbar_middle)
    ImageView ivTopbarMiddle;
    @BindView(R.id.iv_topbar_right)
    ImageView ivTopbarRight;
    @BindView(R.id.activity_user_favorite)
    LinearLayout activityUserFavorite;


    @Override
    public int bindLayout() {
        return R.layout.activity_user_favorite;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        sp28 = SkbApp.style.fontsize(28, false);
        sp30 = SkbApp.style.fontsize(30, false);
        sp36 = SkbApp.style.fontsize(36, false);
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Binding must come before the style calls below, because they use the bound views.
        ButterKnife.bind(this, view);

        activityUserFavorite.setBackgroundColor(Style.white1);
        barLayout.setBackgroundColor(Style.white1);
        topbarUnderline.setBackgroundColor(Style.gray4);
        llHeaderContainer.setBackgroundColor(Style.white1);
        chapterLabel.setTextSize(sp30);
        chapterLabel.setTextColor(Style.gray2);
        chapterSublabel.setTextSize(sp28);
        chapterSublabel.setTextColor(Style.gray1);
        tvTopbarTitle.setTextSize(sp36);

        spaceBlockTopline.setBackgroundColor(Style.gray4);
        spaceBlock.setBackgroundColor(Style.gray5);
        spaceBlockUnderline.setBackgroundColor(Style.gray4);
    }

    @Override
    public void doBusiness() {
        constructUnitData();
    }

    @Override
    public void onConstructUnitData(String result, boolean success, String constructParam) {
        // The result is parsed once. Every value below comes from a dot-separated path into this
        // object.
        JSONObject jsonObj = JsonUtil.toJSONObject(result);

        // These six command strings drive onClick, onBackPressed, the count-area tap and the three
        // right-icon callbacks.
        btn_left_cmdType = JsonUtil.getJsonData(jsonObj, "data.topbar.btn_left.cmd_click.cmdType");
        btn_left_param = JsonUtil.getJsonData(jsonObj, "data.topbar.btn_left.cmd_click.param");
        subjectswitchbar_cmdType = JsonUtil.getJsonData(jsonObj, "data.subjectswitchbar.cmd_click.cmdType");
        subjectswitchbar_param = JsonUtil.getJsonData(jsonObj, "data.subjectswitchbar.cmd_click.param");
        favoritelist_cmdType = JsonUtil.getJsonData(jsonObj, "data.favoritelist.cmd_listclick.cmdType");
        favoritelist_param = JsonUtil.getJsonData(jsonObj, "data.favoritelist.cmd_listclick.param");

        String title = JsonUtil.getJsonData(jsonObj, "data.topbar.title");
        String btn_left_icon = JsonUtil.getJsonData(jsonObj, "data.topbar.btn_left.icon");
        // The left topbar icon is looked up from the name given in the result and tinted gray2.
        CommonUtil.bindImgWithColor(SkbApp.style.iconStr(btn_left_icon), Style.gray2, ivTopbarLeft);

        tvTopbarTitle.setText(title);

        String subject_label = JsonUtil.getJsonData(jsonObj, "data.subjectswitchbar.label");
        chapterLabel.setText(subject_label);

        // Looks up the current subject on the io scheduler and delivers it on the main thread. A
        // null subject leaves the sublabel as it was.
        Observable.create(new Observable.OnSubscribe<SubjectBean>() {
            @Override
            public void call(Subscriber<? super SubjectBean> subscriber) {
                SubjectBean subjectBean = CommonUtil.getSubject();
                subscriber.onNext(subjectBean);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SubjectBean>() {
            @Override
            public void call(SubjectBean subjectBean) {
                if (subjectBean != null) {
                    chapterSublabel.setText(subjectBean.name);
                }
            }
        });

        noitem = JsonUtil.getJsonData(jsonObj, "data.noitem");

        // Loads the favorite question sets and the chapter summary off the main thread. The
        // subscriber then rebuilds the header, the empty state and the list on the main thread.
        loadSubscription = Observable.create(new Observable.OnSubscribe<List<QuestionSetBean>>() {
            @Override
            public void call(Subscriber<? super List<QuestionSetBean>> subscriber) {
                List<QuestionSetBean> nwfdata = CommonUtil.get_NWFdata(noteType);
                // Stored in the field rather than emitted, so the subscriber reads it as shared
                // state after onNext.
                noteChapterBean = CommonUtil.getNoteChapterBean(noteType);
                subscriber.onNext(nwfdata);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<QuestionSetBean>>() {
                    @Override
                    public void call(final List<QuestionSetBean> nwfdataList) {
                        // Records whether a chapter header is shown. Together with the list size,
                        // it decides whether the empty view appears.
                        boolean isExistChapter = false;
                        if (noteChapterBean != null) {
                            isExistChapter = true;
                            // A header from an earlier load is removed before a new one is
                            // inflated, so reloads do not stack headers.
                            if (expandListView.getHeaderViewsCount() > 0) {
                                expandListView.removeHeaderView(headerView);
                            }
                            headerView = View.inflate(UserFavoriteActivity.this, R.layout.view_chapter_head_note_favorite, null);
                            LinearLayout ll_chapter_lv0 = (LinearLayout) headerView.findViewById(R.id.ll_chapter_lv0);
                            final EasyRecyclerView erv_chapter_lv1 = (EasyRecyclerView) headerView.findViewById(R.id.erv_chapter_lv1);
                            final TextView title = (TextView) headerView.findViewById(R.id.title);
                            final ImageView iv_dot = (ImageView) headerView.findViewById(R.id.iv_dot);
                            final View bottom_line = headerView.findViewById(R.id.bottom_line);
                            bottom_line.setBackgroundColor(Style.themeA1);

                            LinearLayout ll_container = (LinearLayout) headerView.findViewById(R.id.ll_container);
                            TextView tv_count = (TextView) headerView.findViewById(R.id.tv_count);

                            View top_line = headerView.findViewById(R.id.top_line);

                            ImageView iv_icon = (ImageView) headerView.findViewById(R.id.iv_icon);
                            LinearLayout ll_note_count_area = (LinearLayout) headerView.findViewById(R.id.ll_note_count_area);
                            View underline = headerView.findViewById(R.id.underline);
                            final LinearLayout ll_chapter_head = (LinearLayout) headerView.findViewById(R.id.ll_chapter_head);

                            ll_container.setBackgroundColor(Style.white1);
                            erv_chapter_lv1.setLayoutManager(new LinearLayoutManager(UserFavoriteActivity.this));
                            title.setTextSize(SkbApp.style.fontsize(30, false));
                            title.setTextColor(Style.gray1);
                            tv_count.setTextColor(Style.themeA1);
                            tv_count.setTextSize(SkbApp.style.fontsize(24, false));
                            underline.setBackgroundColor(Style.gray4);
                            CommonUtil.bindImgWithColor(SkbApp.style.icon("doexercise"), Style.themeA1, iv_icon);
                            ll_chapter_head.setVisibility(View.VISIBLE);
                            title.setText("章节练习");
                            // Tapping the count area runs the favorites command with
                            // favoritelist_param unchanged, with no qsid, qvid or point filter
                            // added.
                            ll_note_count_area.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Pdu.cmd.run(UserFavoriteActivity.this, favoritelist_cmdType, favoritelist_param);
                                }
                            });

                            // The number shown depends on noteType. With "favorited" it is
                            // noteChapterBean.favorited. A noteType outside these four cases
                            // leaves the count text unset.
                            switch (noteType) {
                                case "favorited":
                                    tv_count.setText(noteChapterBean.favorited + "");
                                    break;
                                case "mynote":
                                    tv_count.setText(noteChapterBean.noted + "");
                                    break;
                                case "updnote":
                                    tv_count.setText(noteChapterBean.updnoted + "");
                                    break;
                                case "wrong":
                                    tv_count.setText(noteChapterBean.wrong + "");
                                    break;
                            }

                            // Each tap flips the chapter list. For example, if the list is
                            // showing, visibility becomes GONE: the dot switches to round_add, the
                            // bottom line turns invisible and the list hides. The underline is not
                            // changed here.
                            ll_chapter_lv0.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // toggle: collapse the chapter list when shown, expand it otherwise
                                    int visibility = erv_chapter_lv1.isShown() ? View.GONE : View.VISIBLE;

                                    switch (visibility) {
                                        case View.VISIBLE:
                                            Drawable nodeNode = DrawableUtil.tintDrawable(ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null), Style.themeA1);
                                            iv_dot.setImageDrawable(nodeNode);
                                            bottom_line.setVisibility(View.VISIBLE);
                                            erv_chapter_lv1.setVisibility(View.VISIBLE);
                                            break;
                                        case View.GONE:
                                            Drawable noDeNodenode = DrawableUtil.tintDrawable(ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_add, null), Style.themeA1);
                                            iv_dot.setImageDrawable(noDeNodenode);
                                            bottom_line.setVisibility(View.INVISIBLE);
                                            erv_chapter_lv1.setVisibility(View.GONE);
                                            break;
                                    }
                                }
                            });
                            erv_chapter_lv1.setLayoutManager(new LinearLayoutManager(UserFavoriteActivity.this));
                            userNoteChapterAdapter = new UserNoteChapterAdapter(UserFavoriteActivity.this, noteType);
                            userNoteChapterAdapter.setErvRightOnItemClickListener(UserFavoriteActivity.this);
                            erv_chapter_lv1.setAdapter(userNoteChapterAdapter);
                            // Clearing first makes the adapter hold only this load's chapter
                            // points.
                            userNoteChapterAdapter.clear();
                            userNoteChapterAdapter.addAll(noteChapterBean.point);
                            // With no points, the row is not clickable and shows a plain 3dp round
                            // dot instead of a plus or minus icon, with the underline visible.
                            if (noteChapterBean.point == null || noteChapterBean.point.size() == 0) {
                                ll_chapter_lv0.setClickable(false);
                                Drawable noNode = DrawableUtil.genRoundDrawable(Style.themeA1, DensityUtil.dp2px(SkbApp.getmContext(), 3));
                                iv_dot.setImageDrawable(noNode);
                                bottom_line.setVisibility(View.INVISIBLE);
                                underline.setVisibility(View.VISIBLE);
                            } else {
                                ll_chapter_lv0.setClickable(true);
                                // When points exist, the icon and lines follow the list's current
                                // visibility: round_sub with the bottom line when shown, round_add
                                // with the underline when hidden.
                                if (erv_chapter_lv1.isShown()) {
                                    Drawable yesNode = DrawableUtil.tintDrawable(ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_sub, null), Style.themeA1);
                                    iv_dot.setImageDrawable(yesNode);
                                    bottom_line.setVisibility(View.VISIBLE);
                                    underline.setVisibility(View.GONE);
                                } else {
                                    Drawable yesNode = DrawableUtil.tintDrawable(ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), R.drawable.round_add, null), Style.themeA1);
                                    iv_dot.setImageDrawable(yesNode);
                                    bottom_line.setVisibility(View.INVISIBLE);
                                    underline.setVisibility(View.VISIBLE);
                                }

                            }

                            // The header is attached only after it is fully set up, and the
                            // headerView field keeps it so the next load can remove it.
                            UserFavoriteActivity.this.expandListView.addHeaderView(headerView);

                        } else {
                            // No chapter data this time, so any header left from an earlier load
                            // is dropped.
                            if (headerView != null) {
                                expandListView.removeHeaderView(headerView);
                            }
                        }
                        // The empty view appears only when there is neither a chapter header nor
                        // any question set.
                        if (!isExistChapter && nwfdataList.size() == 0) {
                            if (expandListView.getHeaderViewsCount() > 0) {
                                expandListView.removeHeaderView(headerView);
                            }
                            if (emptyView == null)
                                emptyView = CommonUtil.getEmptyView(noitem);
                            // Adding only while the container holds a single child stops the
                            // reused empty view from being added twice.
                            if (elvContainer.getChildCount() == 1)
                                UserFavoriteActivity.this.elvContainer.addView(emptyView);
                        } else {
                            UserFavoriteActivity.this.elvContainer.removeView(emptyView);
                        }
                        // The adapter is built on the first load. Later loads give it the new list
                        // and call notifyDataSetChanged instead of replacing it.
                        if (adapter == null) {
                            adapter = new UserNoteExpandListAdapter(UserFavoriteActivity.this, nwfdataList, noteType);
                            adapter.setRightIconItemOnClicklistener(UserFavoriteActivity.this);
                            expandListView.setAdapter(adapter);
                        } else {
                            adapter.setNwFdata(nwfdataList);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void reload(String param) {
        // A reload reruns the whole construct, which rebuilds the header and refreshes the
        // adapter.
        constructUnitData();
    }

    /**
     * A tap on the header container runs the subject-switch command. A tap on the left topbar
     * button runs the same command as back.
     */
    @OnClick({R.id.ll_header_container, R.id.ll_topbar_Left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_header_container:
                Pdu.cmd.run(UserFavoriteActivity.this, subjectswitchbar_cmdType, subjectswitchbar_param);
                break;
            case R.id.ll_topbar_Left:
                Pdu.cmd.run(UserFavoriteActivity.this, btn_left_cmdType, btn_left_param);
                break;
        }
    }

    @Override
    public void rightIconItemGroupOnClick(View iconItem, int groupPosition) {
        // For example, a group whose no is 5 gets "qsid":5 put under options.constructParam, and
        // then the favorites command runs with that parameter.
        QuestionSetBean group = adapter.getGroup(groupPosition);
        // favoritelist_param is parsed fresh on each tap, so a filter key added here never carries
        // over to the next command.
        JSONObject param = JsonUtil.toJSONObject(favoritelist_param);
        // Expects favoritelist_param to contain an options object that holds a constructParam
        // object.
        JSONObject construct = param.getJSONObject("options").getJSONObject("constructParam");
        construct.put("qsid", group.no);
        String new_param = param.toJSONString();
        Pdu.cmd.run(UserFavoriteActivity.this, favoritelist_cmdType, new_param);
    }

    @Override
    public void rightIconItemChildOnClick(View iconItem, int groupPosition, int childPosition) {
        // Same pattern as the group callback, but the child volume's no is stored as qvid.
        QuestionVolumeBean child = adapter.getChild(groupPosition, childPosition);
        JSONObject param = JsonUtil.toJSONObject(favoritelist_param);
        JSONObject construct = param.getJSONObject("options").getJSONObject("constructParam");
        construct.put("qvid", child.no);
        String new_param = param.toJSONString();
        Pdu.cmd.run(UserFavoriteActivity.this, favoritelist_cmdType, new_param);
    }

    @Override
    public void rightIconItemERVOnClick(View iconItem, int position) {
        // Same pattern again, using the chapter point's key as the point filter.
        PointBean item = userNoteChapterAdapter.getItem(position);
        JSONObject param = JsonUtil.toJSONObject(favoritelist_param);
        JSONObject construct = param.getJSONObject("options").getJSONObject("constructParam");
        construct.put("point", item.key);
        String new_param = param.toJSONString();
        Pdu.cmd.run(UserFavoriteActivity.this, favoritelist_cmdType, new_param);
    }

    @Override
    public void onBackPressed() {
        // Back runs the left-button command, and super.onBackPressed is not called, so the default
        // back handling does not run.
        Pdu.cmd.run(UserFavoriteActivity.this, btn_left_cmdType, btn_left_param);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the load stops its subscriber from touching views after the activity is
        // destroyed.
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
