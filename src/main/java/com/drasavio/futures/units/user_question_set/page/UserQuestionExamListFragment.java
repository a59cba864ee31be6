/*
 * Shows a pull-to-refresh expandable list of the exams loaded for the no in mParam2. onCreateView
 * inflates and binds the layout once, keeps it in view and starts the first load; later calls
 * reuse that view. onRefresh fetches the list on an io thread and hands it to the main thread. The
 * first result creates the adapter and later results are passed to setNewData. The activity saved
 * in onAttach and mParam3 are what the adapter is built with.
 */
package com.drasavio.futures.units.user_question_set.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import butterknife.ButterKnife;
import com.drasavio.futures.R;
import com.drasavio.futures.model.QVArrangeExamBean;
import com.drasavio.futures.ui.adapter.ExamExpandListAdapter;
import com.drasavio.futures.utils.CommonUtil;
import java.util.List;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The exam tab of a detail page: the exams (CommonUtil.getQVArrangeExamList of the no) with the
 * user's results; each exam's button (ExamExpandListAdapter) runs the tab's exam command with its
 * qv_no.
 */
public class UserQuestionExamListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back,
     * so both sides must use these constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    /**
     * Both are used only after ButterKnife.bind in onCreateView; the result handler in onRefresh
     * checks srlExer for null and drops the result when it is unset.
     */
    public ExpandableListView elvExer;
    public SwipeRefreshLayout srlExer;

    private Activity activity;
    private ExamExpandListAdapter adapter;
    /**
     * Cached root view, kept across onCreateView calls so the list and its adapter survive the
     * fragment's view being recreated.
     */
    private View view;

    /**
     * param1 the unit key, param2 the no of the question set or course, param3 the tab's page data
     * (labels, the exam button), param4 the kind of page.
     */
    public static UserQuestionExamListFragment newInstance(String param1, String param2, String param3, String param4) {
        UserQuestionExamListFragment fragment = new UserQuestionExamListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all four params stay null, and the load then passes null to
        // getQVArrangeExamList.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, binds, registers the refresh listener and starts a load.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_user_course_exer, null);
            ButterKnife.bind(this, view);
            srlExer.setOnRefreshListener(this);
            refreshList();
        } else {
            // The cached view may still hang under the previous container, and Android lets a view
            // have only one parent, so it is detached before being returned again.
            CommonUtil.removewSelfFromParent(view);
        }
        return view;
    }

    /**
     * A direct call does not show the spinner the way a swipe does, so it is switched on here
     * before onRefresh starts the load.
     */
    public void refreshList() {
        if (srlExer != null)
            srlExer.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Each refresh emits exactly one list, taken from CommonUtil for mParam2.
        Observable.create(new Observable.OnSubscribe<List<QVArrangeExamBean>>() {
            @Override
            public void call(Subscriber<? super List<QVArrangeExamBean>> subscriber) {
                subscriber.onNext(CommonUtil.getQVArrangeExamList(mParam2));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<QVArrangeExamBean>>() {
                    @Override
                    public void call(List<QVArrangeExamBean> exams) {
                        // Views not bound yet mean the result is discarded and the spinner is left
                        // as it is.
                        if (srlExer == null) {
                            return;
                        }
                        srlExer.setRefreshing(false);
                        // Example: the first refresh builds the adapter with activity and mParam3
                        // and attaches it; the second and later refreshes keep that adapter and
                        // only replace its data.
                        if (adapter == null) {
                            adapter = new ExamExpandListAdapter(activity, exams, mParam3);
                            elvExer.setAdapter(adapter);
                        } else {
                            adapter.setNewData(exams);
                        }
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host context to be an Activity. onAttach runs before onCreateView, so
        // activity is set before the first load can deliver.
        activity = (Activity) context;
    }
}
