/*
 * Lists one kind of note, k, for the current subject. Both k and the host UserNoteActivity are
 * read in onCreateView, and the subject bar texts, listarea and notelist are read from that
 * activity. If the pool has a chapter bean, an expandable chapter head is added above the
 * question-set list; if there is neither a chapter bean nor a question set, an empty view is
 * shown. Every count opens UserNoteListActivity through openList, which passes the part type, its
 * key and the kind.
 */
package com.drasavio.futures.units.user_note.page;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.liantigou.pdu.Pdu;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.model.NoteChapterBean;
import com.drasavio.futures.model.QuestionSetBean;
import com.drasavio.futures.model.SubjectBean;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.ui.adapter.UserNoteChapterAdapter;
import com.drasavio.futures.ui.adapter.UserNoteExpandListAdapter;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.DrawableUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.List;

/**
 * A tab of the note page: the notes of one kind (k: "mynote" my notes, "updnote" the notes of
 * others that I liked) of the current subject, by chapter (a head whose chapters open under it)
 * and by question set and volume, each with its count. A count opens the notes of that part
 * (UserNoteListActivity, with the page's notelist texts). Its texts come from the page
 * (UserNoteActivity: the subject bar and listarea).
 */
public class UserNoteFragment extends Fragment implements UserNoteExpandListAdapter.RightIconItemOnClicklistener, UserNoteChapterAdapter.ErvRightOnItemClickListener {
    /**
     * Kind of notes, "mynote" or "updnote", taken from the arguments each time the view is
     * created.
     */
    private String k;
    /**
     * Host activity. The cast in onCreateView requires the fragment to be hosted by
     * UserNoteActivity.
     */
    private UserNoteActivity activity;
    private ExpandableListView expandListView;
    private UserNoteExpandListAdapter adapter;
    /**
     * Set only when the chapter head is built; only that head's adapter calls
     * rightIconItemERVOnClick.
     */
    private UserNoteChapterAdapter chapterAdapter;

    /**
     * k travels in the arguments Bundle, which the framework keeps when it recreates the fragment.
     */
    public static UserNoteFragment newInstance(String k) {
        UserNoteFragment fragment = new UserNoteFragment();
        Bundle args = new Bundle();
        args.putString("k", k);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        k = getArguments().getString("k");
        activity = (UserNoteActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_user_note, container, false);
        LinearLayout llHeaderContainer = (LinearLayout) view.findViewById(R.id.ll_header_container);
        TextView chapterLabel = (TextView) view.findViewById(R.id.chapter_label);
        TextView chapterSublabel = (TextView) view.findViewById(R.id.chapter_sublabel);
        FrameLayout elvContainer = (FrameLayout) view.findViewById(R.id.elv_container);
        expandListView = (ExpandableListView) view.findViewById(R.id.expand_list_view);
        view.setBackgroundColor(Style.white1);
        llHeaderContainer.setBackgroundColor(Style.white1);
        chapterLabel.setTextSize(SkbApp.style.fontsize(30, false));
        chapterLabel.setTextColor(Style.gray2);
        chapterSublabel.setTextSize(SkbApp.style.fontsize(28, false));
        chapterSublabel.setTextColor(Style.gray1);
        view.findViewById(R.id.blank_line_topline).setBackgroundColor(Style.gray4);
        view.findViewById(R.id.blank_line).setBackgroundColor(Style.gray5);
        view.findViewById(R.id.blank_line_underline).setBackgroundColor(Style.gray4);

        // The header shows the subject bar label and the current subject's name. A tap runs the
        // subject bar's command.
        chapterLabel.setText(activity.subjectswitchbar_label);
        SubjectBean subject = CommonUtil.getSubject();
        if (subject != null) {
            chapterSublabel.setText(subject.name);
        }
        llHeaderContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pdu.cmd.run(activity, activity.subjectswitchbar_cmdType, activity.subjectswitchbar_param);
            }
        });

        JSONObject listarea = JsonUtil.toJSONObject(activity.listarea);
        // Chapter data and question sets for this kind come from the pool through CommonUtil.
        NoteChapterBean noteChapterBean = CommonUtil.getNoteChapterBean(k);
        List<QuestionSetBean> sets = CommonUtil.get_NWFdata(k);
        // The empty view is used only when there is neither a chapter head nor any question set.
        if (noteChapterBean != null) {
            expandListView.addHeaderView(chapterHead(noteChapterBean, JsonUtil.getJsonData(listarea, "chapter.title")));
        } else if (sets.isEmpty()) {
            elvContainer.addView(CommonUtil.getEmptyView(JsonUtil.getJsonData(listarea, "noitem")));
        }
        // The question-set list is attached even when empty, so its header view, if added, still
        // shows.
        adapter = new UserNoteExpandListAdapter(activity, sets, k);
        adapter.setRightIconItemOnClicklistener(this);
        expandListView.setAdapter(adapter);
        return view;
    }

    /** The chapter-practice head: its count opens all its notes; a tap elsewhere opens its chapters. */
    private View chapterHead(NoteChapterBean bean, String title) {
        View head = View.inflate(activity, R.layout.view_chapter_head_note_favorite, null);
        head.findViewById(R.id.ll_chapter_head).setVisibility(View.VISIBLE);
        final EasyRecyclerView ervChapter = (EasyRecyclerView) head.findViewById(R.id.erv_chapter_lv1);
        final ImageView ivDot = (ImageView) head.findViewById(R.id.iv_dot);
        final View bottomLine = head.findViewById(R.id.bottom_line);
        final View underline = head.findViewById(R.id.underline);
        TextView tvTitle = (TextView) head.findViewById(R.id.title);
        TextView tvCount = (TextView) head.findViewById(R.id.tv_count);
        head.findViewById(R.id.ll_container).setBackgroundColor(Style.white1);
        bottomLine.setBackgroundColor(Style.themeA1);
        underline.setBackgroundColor(Style.gray4);
        tvTitle.setText(title);
        tvTitle.setTextSize(SkbApp.style.fontsize(30, false));
        tvTitle.setTextColor(Style.gray1);
        tvCount.setTextColor(Style.themeA1);
        tvCount.setTextSize(SkbApp.style.fontsize(24, false));
        // The head's count is updnoted for "updnote" and noted otherwise.
        tvCount.setText(("updnote".equals(k) ? bean.updnoted : bean.noted) + "");
        CommonUtil.bindImgWithColor(SkbApp.style.icon("showlist"), Style.themeA1, (ImageView) head.findViewById(R.id.iv_icon));
        ivDot.setImageDrawable(dot(R.drawable.round_add));
        head.findViewById(R.id.ll_note_count_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The head's count opens all chapter notes: type "chapter" with a null point_key.
                openList("chapter", "point_key", null);
            }
        });
        ervChapter.setLayoutManager(new LinearLayoutManager(activity));
        chapterAdapter = new UserNoteChapterAdapter(activity, k);
        chapterAdapter.setErvRightOnItemClickListener(this);
        ervChapter.setAdapter(chapterAdapter);
        // The chapter rows are filled from bean.point.
        chapterAdapter.addAll(bean.point);
        // Tapping the head toggles the chapter list, using its current visibility as the state.
        // Open shows the list, a minus dot and the bottom line, and hides the underline; closed
        // reverses each of these.
        head.findViewById(R.id.ll_chapter_lv0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean open = ervChapter.getVisibility() != View.VISIBLE;
                ervChapter.setVisibility(open ? View.VISIBLE : View.GONE);
                ivDot.setImageDrawable(dot(open ? R.drawable.round_sub : R.drawable.round_add));
                bottomLine.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
                underline.setVisibility(open ? View.GONE : View.VISIBLE);
            }
        });
        return head;
    }

    private Drawable dot(int res) {
        // Dots are the given drawable tinted with the theme colour.
        return DrawableUtil.tintDrawable(ResourcesCompat.getDrawable(SkbApp.getmContext().getResources(), res, null), Style.themeA1);
    }

    /** Opens the notes of a part: type "chapter", "question_set" or "question_volume", and its key. */
    private void openList(String type, String keyName, String key) {
        Intent intent = new Intent(activity, UserNoteListActivity.class);
        intent.putExtra("unit", activity.unit);
        intent.putExtra("type", type);
        intent.putExtra("class", k);
        // The key is stored under the given name: point_key, qs_key or qv_key.
        intent.putExtra(keyName, key);
        intent.putExtra("notelist", activity.notelist);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void rightIconItemERVOnClick(View v, int position) {
        // A chapter row's count opens the notes of that chapter's key.
        openList("chapter", "point_key", chapterAdapter.getItem(position).key);
    }

    @Override
    public void rightIconItemGroupOnClick(View view, int groupPosition) {
        // A question-set group's count opens the notes of that set's number.
        openList("question_set", "qs_key", adapter.getGroup(groupPosition).no);
    }

    @Override
    public void rightIconItemChildOnClick(View view, int groupPosition, int childPosition) {
        // A volume row's count opens the notes of that volume's number.
        openList("question_volume", "qv_key", adapter.getChild(groupPosition, childPosition).no);
    }
}
