/*
 * Shows a paged list of notes for one question and lets the user open an editor for their own
 * note. initData reads the question id and a text for the adapter, initView builds the top bar and
 * the adapter, and doBusiness issues the first getMoreNote request. Later pages are requested by
 * the adapter's load-more callback. loadNoteData and onActivityResult share last_n_id and
 * isFirstRequst: the first reply adds section headers plus the self and top notes, while later
 * replies append only other notes after the cursor.
 */
package com.drasavio.futures.units.exer_doexercise.page;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.net.liantigou.pdu.api.Api;
import cn.net.liantigou.pdu.api.ApiCallBack;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.pdu.widget.Alert;
import com.drasavio.futures.ui.base.BaseActivity;
import com.drasavio.futures.units.exer_doexercise.adapter.ExerMoreNoteAdapter;
import com.drasavio.futures.units.exer_doexercise.model.NoteBean;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExerMoreNoteActivity extends BaseActivity {

    ImageView ivTopbarLeft;
    LinearLayout llTopbarLeft;
    TextView tvTopbarTitle;
    ImageView ivTopbarMiddle;
    FrameLayout flTopbarMiddle;
    ImageView ivTopbarRight;
    TextView tvTopbarRight;
    LinearLayout llTopbarRight;
    View topbarUnderline;
    RelativeLayout barLayout;
    EasyRecyclerView ervMoreNote;
    LinearLayout activityExerMoreNote;

    /**
     * Font size taken from the app style and applied to the title in initView.
     */
    private int topbarTextSize;
    private String back_url;
    /**
     * Question whose notes are listed. It is sent as q_id and is also the key of the reply object
     * under d.
     */
    private String qId;
    /**
     * Paging cursor. It is null for the first page, is replaced by the last_n_id returned with
     * each successful page, and is sent back on the next request.
     */
    private String last_n_id;
    private ExerMoreNoteAdapter exerMoreNoteAdapter;
    private String writenote_url;
    /**
     * False until a first page has been parsed. It decides whether a reply is handled as a first
     * page with headers, self and top notes, or as a follow-up page of other notes only.
     */
    private boolean isFirstRequst = false;
    private String notearea_text_noselfnote;
    /**
     * Content of the user's own note from the first page, empty if there is none. It is passed to
     * the editor so the editor opens with the existing text.
     */
    private String noteSelfContent = "";
    /**
     * Own-note value returned by the editor and handed back to the caller on exit. It stays null
     * if the editor never returned result code 8.
     */
    private String self;

    @Override
    public int bindLayout() {
        return R.layout.activity_exer_more_note;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        topbarTextSize = SkbApp.style.fontsize(36, false);
        back_url = SkbApp.style.icon("back");
        writenote_url = SkbApp.style.icon("writenote");
        // Both values come from the bundle passed in as savedInstanceState. qId must be present in
        // it, since every request and lookup below depends on it.
        qId = savedInstanceState.getString("qId");
        notearea_text_noselfnote = savedInstanceState.getString("notearea_text_noselfnote");
    }

    @Override
    public void initView(Bundle state, View view) {
        ButterKnife.bind(this, view);

        ervMoreNote.setLayoutManager(new LinearLayoutManager(this));
        tvTopbarTitle.setTextSize(topbarTextSize);
        topbarUnderline.setBackgroundColor(Style.gray4);
        activityExerMoreNote.setBackgroundColor(Style.gray5);
        barLayout.setBackgroundColor(Style.white1);
        CommonUtil.bindImgWithColor(back_url, Style.gray2, ivTopbarLeft);

        // The right slot shows the write-note icon instead of text. Tapping it opens the editor
        // through onClick.
        tvTopbarRight.setVisibility(View.INVISIBLE);
        ivTopbarRight.setVisibility(View.VISIBLE);
        CommonUtil.bindImgWithColor(writenote_url, Style.green1, ivTopbarRight);

        tvTopbarTitle.setText("笔记");
        exerMoreNoteAdapter = new ExerMoreNoteAdapter(this, qId, notearea_text_noselfnote);
        ervMoreNote.setAdapter(exerMoreNoteAdapter);
        // The adapter calls this listener when its load-more footer is reached, so each call asks
        // for the page after the current last_n_id.
        exerMoreNoteAdapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                loadNoteData();
            }
        });
        exerMoreNoteAdapter.setNoMore(R.layout.view_nomore);
    }

    @Override
    public void doBusiness() {
        // First request. last_n_id is still null here, so the first page is fetched.
        loadNoteData();
    }

    /**
     * Sends q_id and last_n_id as JSON to getMoreNote and turns the reply into the mixed list of
     * header strings and NoteBean items that the adapter shows.
     */
    private void loadNoteData() {
        Map<String, Object> submiMap = new HashMap<>();
        submiMap.put("q_id", qId);
        submiMap.put("last_n_id", last_n_id);
        JSONObject jsonObject = new JSONObject(submiMap);
        String jsonstr = jsonObject.toJSONString();
        Api api = new Api(unit.unitKey, "getMoreNote", jsonstr, new ApiCallBack() {
            @Override
            public void onResponse(String result, boolean isCache) {
                LogUtil.i("更多笔记success_result=" + result);
                JSONObject jsonObject_result = JsonUtil.toJSONObject(result);
                // A reply that cannot be parsed is dropped without touching the adapter.
                if (jsonObject_result == null) {
                    return;
                }
                JSONObject rt = jsonObject_result.getJSONObject("rt");
                boolean s = rt.getBooleanValue("s");
                // Items are added only when rt.s is true. The notes sit under rt.d, keyed by the
                // question id.
                if (s) {
                    JSONObject jsonObject_d = rt.getJSONObject("d");
                    JSONObject jsonObject_active = jsonObject_d.getJSONObject(qId);
                    ArrayList<Object> noteBeenList = new ArrayList<>();//用于的liat上存的数据是头部“我的笔记”，“精华笔记”或“最新笔记”，又是bean，加在一起就只能用Object了
                    // First page. Example: a self note, two top notes and three other notes become
                    // header, self, header, top1, top2 (isEnd), header, other1, other2, other3
                    // (isEnd), which is nine items.
                    if (!isFirstRequst) {
                        isFirstRequst = true;
                        //添加自己的笔记
                        JSONObject self_note = jsonObject_active.getJSONObject("self");
                        if (self_note != null) {
                            noteBeenList.add("我的笔记");
                            NoteBean noteBean = JsonUtil.toJSONObject(self_note.toJSONString(), NoteBean.class);
                            // isSelf marks the user's note. isEnd marks the last item of its
                            // section, and the self section holds only this one note.
                            noteBean.isSelf = true;
                            noteBean.isEnd = true;
                            noteSelfContent = noteBean.c;
                            noteBeenList.add(noteBean);
                        }
                        JSONArray jsonArray_top = jsonObject_active.getJSONArray("top");
                        if (jsonArray_top != null) {
                            for (int i = 0; i < jsonArray_top.size(); i++) {
                                // A header is added only before the first element, so an empty or
                                // missing array adds no header.
                                if (i == 0) {
                                    noteBeenList.add("精华笔记");
                                }
                                JSONObject noteJsonObject = jsonArray_top.getJSONObject(i);
                                NoteBean noteBean = JsonUtil.toJSONObject(noteJsonObject.toJSONString(), NoteBean.class);
                                // isEnd flags the last note of the section.
                                if (i == jsonArray_top.size() - 1) {
                                    noteBean.isEnd = true;
                                }
                                noteBeenList.add(noteBean);
                            }
                        }
                        JSONArray jsonArray_other = jsonObject_active.getJSONArray("other");
                        if (jsonArray_other != null) {
                            for (int i = 0; i < jsonArray_other.size(); i++) {
                                if (i == 0) {
                                    noteBeenList.add("最新笔记");
                                }
                                JSONObject noteJsonObject = jsonArray_other.getJSONObject(i);
                                NoteBean noteBean = JsonUtil.toJSONObject(noteJsonObject.toJSONString(), NoteBean.class);
                                if (i == jsonArray_other.size() - 1) {
                                    noteBean.isEnd = true;
                                }
                                noteBeenList.add(noteBean);
                            }
                        }
                    } else {
                        // Follow-up pages append other notes without a header, so they extend the
                        // latest-notes section. The last note of each page is still flagged isEnd.
                        JSONArray jsonArray_other = jsonObject_active.getJSONArray("other");
                        if (jsonArray_other != null) {
                            for (int i = 0; i < jsonArray_other.size(); i++) {
                                JSONObject noteJsonObject = jsonArray_other.getJSONObject(i);
                                NoteBean noteBean = JsonUtil.toJSONObject(noteJsonObject.toJSONString(), NoteBean.class);
                                if (i == jsonArray_other.size() - 1) {
                                    noteBean.isEnd = true;
                                }
                                noteBeenList.add(noteBean);
                            }
                        }
                    }
                    // The cursor advances only after a successful reply. A failed request leaves
                    // it unchanged, so the next load asks for the same page again.
                    last_n_id = jsonObject_active.getString("last_n_id");
                    // Items are appended, so earlier pages stay in the list. onActivityResult
                    // clears the adapter before it fetches a fresh first page.
                    exerMoreNoteAdapter.addAll(noteBeenList);
                }
            }

            @Override
            public void onError(String errcode) {
                // Load-more is paused on failure, and the error code is shown in an alert.
                exerMoreNoteAdapter.pauseMore();
                Alert.open(errcode);
            }
        }, this);
        api.request();
    }


    @Override
    public void onConstructUnitData(String actioncode, boolean result, String extra) {

    }

    @Override
    public void reload(String extra) {

    }

    /**
     * The view binding wires this to both top bar items. The left item returns exactly like the
     * back button, and the right item opens the editor with the current own-note text.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_topbar_Left:
                Intent intent = getIntent();
                intent.putExtra("self", self);
                setResult(10, intent);
                finish();
                break;
            case R.id.ll_topbar_right:
                openWriteNoteActivity(qId, noteSelfContent);
                break;
        }
    }

    /**
     * Request code 7 is the value onActivityResult matches to recognise the editor's reply. The
     * unit is forwarded together with the question id and the note text.
     */
    private void openWriteNoteActivity(String qutitle, String noteText) {
        Intent intent = new Intent(this, WriteNoteActivity.class);
        intent.putExtra("unit", unit);
        intent.putExtra("qId", qutitle);
        intent.putExtra("noteContent", noteText);
        startActivityForResult(intent, 7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 8 from the editor stores the new own-note value for the caller. The list
        // then restarts from its first page by clearing the cursor, the first-page flag and the
        // adapter.
        if (requestCode == 7 && resultCode == 8) {
            self = data.getStringExtra("self");
            isFirstRequst = false;
            last_n_id = null;
            exerMoreNoteAdapter.clear();
            loadNoteData();
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the same result as the left top bar item, so both ways out hand back the
        // own-note value with result code 10.
        Intent intent = getIntent();
        intent.putExtra("self", self);
        setResult(10, intent);
        finish();
    }
}
