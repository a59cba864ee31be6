/*
 * Shows a group cover page in the exam flow, with a title and an intro read from the JSON string
 * passed in at creation and styled from the shared Style settings. The JSON travels from
 * newInstance through the fragment arguments into mParam1 in onCreate. It is parsed only when
 * startBindData finds that the base class's flags allow it. Binding runs once, and afterwards a
 * one-shot layout listener hides the loading overlay.
 */
package com.drasavio.futures.units.exam_doexam.page.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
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
import com.drasavio.futures.utils.JsonUtil;
import com.drasavio.futures.utils.LogUtil;

public class ExamGroupcoverFragmentExer extends ExamBaseFragment {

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
	 * Key shared by newInstance and onCreate; both must use the same string for the JSON to reach
	 * mParam1.
	 */
	private static final String ARG_PARAM1 = "param1";
	/**
	 * fragment的初始化参数
	 */
	private String mParam1;

	public ExamGroupcoverFragmentExer() {
		// Required empty public constructor
	}

	/**
	 * 对外提供创建fragment的方法（建议使用此方法代替fragment的默认构造方法）
	 */
	public static ExamGroupcoverFragmentExer newInstance(String param1) {
		// Passing the JSON through setArguments rather than a field means the framework restores
		// it if it recreates the fragment.
		ExamGroupcoverFragmentExer fragment = new ExamGroupcoverFragmentExer();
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
		// The hint is set before super runs, so it is already true while the base class's
		// onActivityCreated executes.
		setUserVisibleHint(true);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected View getSuccessView() {
		View view = View.inflate(activity, R.layout.fragment_exam_groupcover, null);
		// Binds the @BindView fields to this freshly inflated view; initView and initData depend
		// on these fields being set.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void startBindData() {
		// Proceeds only once the base class's view and start flags are set and no data has been
		// bound yet; if initView or initData throws, isDataInitiated stays false.
		if (isViewInitiated && isStartBindData && !isDataInitiated) {
			initView();
			initData();
			isDataInitiated = true;
			flContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// Removing the listener on its first callback means the loading overlay is
					// hidden once, after the first layout pass that follows binding.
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
		line.setBackgroundColor(Style.themeA1);
		flContainer.setBackgroundColor(Style.white1);
		tvSubtitle.setTextColor(Style.gray2);
		tvSubtitle.setTextSize(SkbApp.style.fontsize(30,false));
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Replaces mParam1 with the first uiList entry; the isDataInitiated guard keeps this from
		// running again on the already unwrapped string. For
		// {"uiList":[{"data":{"title":"A","intro":"B"}}]} the title becomes A and the subtitle
		// becomes B.
		mParam1 = JsonUtil.toJSONObject(mParam1).getJSONArray("uiList").getJSONObject(0).toJSONString();
		JSONObject obj =  JsonUtil.toJSONObject(mParam1);
		String title = JsonUtil.getJsonData(obj,"data.title");
        String intro = JsonUtil.getJsonData(obj,"data.intro");
		tvTitle.setText(title);
		tvSubtitle .setText(intro);
	}


	/**
	 * Only logs this class's simple name through LogUtil.e.
	 */
	public void update() {
		LogUtil.e(getClass().getSimpleName());
	}
}
