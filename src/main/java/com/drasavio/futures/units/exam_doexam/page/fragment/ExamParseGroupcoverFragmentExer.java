/*
 * Shows a question group's cover in the exam review flow: the group title and intro, plus a grid
 * with one cell per question whose taps pass the group index and the cell position to
 * activity.setVpCurrent. Data comes from the JSON passed to newInstance, which is kept in the
 * arguments, read into mParam1 in onCreate and parsed in initData. startBindData applies styling
 * and binds the data once, when the base class's flags allow it. It then hides the loading overlay
 * after the next layout pass, and the answer-code row stays hidden.
 */
package com.drasavio.futures.units.exam_doexam.page.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.drasavio.futures.R;
import com.drasavio.futures.SkbApp;
import com.drasavio.futures.pdu.utils.Style;
import com.drasavio.futures.units.exam_doexam.adapter.ExamGroupGridViewAdapter;
import com.drasavio.futures.units.exer_doexercise.model.ExerGroupBean;
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;

import java.util.List;

public class ExamParseGroupcoverFragmentExer extends ExamParseBaseFragment {

	@Override
	public void fetchData() {

	}

	@BindView(R.id.grid_question_number)
	GridView grid_question_number;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.line)
	View line;
	@BindView(R.id.tv_subtitle)
	TextView tvSubtitle;
	@BindView(R.id.ll_code)
	LinearLayout llCode;
	@BindView(R.id.tv_answer_code)
	TextView tvAnswerCode;
	@BindView(R.id.fl_loading)
	FrameLayout flLoading;
	@BindView(R.id.fl_container)
	FrameLayout flContainer;


	/**
	 * Key shared by newInstance and onCreate, so the JSON written by one is read by the other.
	 */
	private static final String ARG_PARAM1 = "param1";
	/**
	 * fragment的初始化参数
	 */
	private String mParam1;

	public ExamParseGroupcoverFragmentExer() {
		// Required empty public constructor
	}

	/**
	 * 对外提供创建fragment的方法（建议使用此方法代替fragment的默认构造方法）
	 */
	public static ExamParseGroupcoverFragmentExer newInstance(String param1) {
		// Storing the JSON in the arguments bundle lets it survive the framework recreating the
		// fragment.
		ExamParseGroupcoverFragmentExer fragment = new ExamParseGroupcoverFragmentExer();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Set before super, so the hint is already true during the base class's onActivityCreated.
		setUserVisibleHint(true);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected View getSuccessView() {
		View view = View.inflate(activity, R.layout.fragment_exam_groupcover, null);
		// Binds the @BindView fields to this view; initView and initData rely on them being set.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void startBindData() {
		// Proceeds only when the base class's view and start flags are set and the data is not yet
		// bound, so styling and data binding happen once.
		if (isViewInitiated && isStartBindData && !isDataInitiated) {
			initView();
			initData();
			isDataInitiated = true;
			flContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener removes itself on its first callback, so the overlay is hidden
					// exactly once, after the layout that follows binding.
					flContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					flLoading.setVisibility(View.INVISIBLE);
				}
			});
		}
	}


	/**
	 * 初始化样式
	 */
	private void initView() {
		tvTitle.setTextSize(SkbApp.style.fontsize(38,false));
		tvTitle.setTextColor(Style.gray1);

		tvAnswerCode.setTextSize(SkbApp.style.fontsize(38,false));
		tvAnswerCode.setTextColor(Style.gray1);
		line.setBackgroundColor(Style.themeA1);
		flContainer.setBackgroundColor(Style.white1);
		tvSubtitle.setTextColor(Style.gray2);
		tvSubtitle.setTextSize(SkbApp.style.fontsize(30,false));
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Unwraps the first uiList entry into mParam1; the once-only guard in startBindData keeps
		// a second pass from reparsing the already unwrapped string.
		mParam1 = JsonUtil.toJSONObject(mParam1).getJSONArray("uiList").getJSONObject(0).toJSONString();
		JSONObject obj = JsonUtil.toJSONObject(mParam1);
		// Here the title and intro sit under data.group, unlike data.title in the non-review
		// cover; data.question is parsed separately into ExerGroupBean to get the per-question
		// list.
		String title = JsonUtil.getJsonData(obj,"data.group.title");
		String intro = JsonUtil.getJsonData(obj,"data.group.intro");
		String question = JsonUtil.getJsonData(obj,"data.question");
		String index = JsonUtil.getJsonData(obj,"data.index");
		ExerGroupBean questionObj = JsonUtil.toJSONObject(question,ExerGroupBean.class);
		List<ExerGroupBean.QuestionBean> list=questionObj.questionListInfo;
		tvTitle.setText(title);
		tvSubtitle .setText(intro);
		// Hides the code row, so only the title, the intro and the grid are shown.
		llCode.setVisibility(View.GONE);
		// Built with the question list and the parse mode string; the same list is then handed
		// over again through setGridData once the adapter is attached to the grid.
		ExamGroupGridViewAdapter adapter = new ExamGroupGridViewAdapter(activity,R.layout.item_grid_group,list,"parse");
		grid_question_number.setAdapter(adapter);
		adapter.setGridData(list);
		grid_question_number.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// index is parsed on every tap, and the grid position is passed through unchanged:
				// with data.index "2", tapping the third cell calls setVpCurrent(2, 2).
				activity.setVpCurrent(Integer.parseInt(index),position);

			}
		});
	}


	/**
	 * Only logs this class's simple name through LogUtil.e.
	 */
	public void update() {
		LogUtil.e(getClass().getSimpleName());
	}
}
