/*
 * Shows a pull-to-refresh expandable list for one unit and reports taps on leaf entries through a
 * listener. newInstance stores the four arguments in a Bundle and onCreate reads them back; the
 * second is used to load the list and the third is passed to the list adapter. Loading runs on an
 * IO thread and the result is applied on the main thread, creating the adapter the first time and
 * replacing its data after that. The root view is kept across view recreations, so only the first
 * onCreateView inflates and starts a load.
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
import com.drasavio.futures.model.QVArrangeBean;
import com.drasavio.futures.ui.adapter.QuestionSetDetailExpandListAdapter;
import com.drasavio.futures.utils.CommonUtil;
import com.drasavio.futures.utils.LogUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserQuestionExerListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    /**
     * Set in onCreate from the Bundle. They stay null when the fragment has no arguments.
     */
    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    public ExpandableListView elvExer;
    public SwipeRefreshLayout srlExer;

    private Activity activity;
    private QuestionSetDetailExpandListAdapter adapter;
    /**
     * Held across onCreateView calls, so a recreated page keeps its list and adapter instead of
     * inflating again.
     */
    private View view;
    private ExerListOnClickListener exerListOnClickListener;

    public static UserQuestionExerListFragment newInstance(String param1, String param2, String param3, String param4) {
        UserQuestionExerListFragment fragment = new UserQuestionExerListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        args.putString(ARG_PARAM4, param4);
        fragment.setArguments(args);
        return fragment;
    }

    public UserQuestionExerListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
            mParam4 = getArguments().getString(ARG_PARAM4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_user_course_exer, null);
            ButterKnife.bind(this, view);
            initData();
            initView();
        } else {
            // A view can have only one parent, so a cached view still attached to an old parent is
            // logged and detached. Returning it attached would make adding it to the new container
            // throw.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                LogUtil.e("loadingPage已经不为空了: parent: " + view.getParent().getClass().getSimpleName());
            CommonUtil.removewSelfFromParent(view);
        }
        // Binds again on every call, so elvExer and srlExer always point to the cached view's
        // widgets.
        ButterKnife.bind(this, view);
        return view;
    }


    private void initView() {
        srlExer.setOnRefreshListener(this);
        // Shows the spinner before the first load; the load's result turns it off.
        srlExer.setRefreshing(true);
        onRefresh();
        elvExer.setOnGroupClickListener(this);
        elvExer.setOnChildClickListener(this);
    }

    /**
     * Can be called before the view exists. In that case srlExer is null and the spinner step is
     * skipped; the load still runs, but its result is dropped if there is no adapter and elvExer
     * is null.
     */
    public void refreshList() {
        if (srlExer != null)
            srlExer.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        Observable.create(new Observable.OnSubscribe<List<QVArrangeBean>>() {
            @Override
            public void call(Subscriber<? super List<QVArrangeBean>> subscriber) {
                // Runs on the IO scheduler and emits a single list built from mParam2.
                subscriber.onNext(CommonUtil.getQVArrangeList(mParam2));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<QVArrangeBean>>() {
                    @Override
                    public void call(List<QVArrangeBean> qvArrangeBeanList) {
                        // The views may be null if they were unbound before the result arrived.
                        if (srlExer != null)
                            srlExer.setRefreshing(false);
                        if (adapter == null) {
                            if (elvExer == null)
                                return;
                            // activity comes from onAttach, and mParam3 is the area data this page
                            // was created with.
                            adapter = new QuestionSetDetailExpandListAdapter(activity, qvArrangeBeanList, mParam3);
                            elvExer.setAdapter(adapter);
                        } else {
                            adapter.setNewData(qvArrangeBeanList);
                        }
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    private void initData() {

    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // A group with children returns false, so the list expands or collapses it. A childless
        // group is treated as an entry: its no and name go to the listener, and returning true
        // consumes the click.
        if (adapter.getChildrenCount(groupPosition) > 0)
            return false;
        else {
            QVArrangeBean group = adapter.getGroup(groupPosition);
            if (group != null)
                if (exerListOnClickListener != null)
                    exerListOnClickListener.onExerListClick(group.no, group.name);
        }
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // A child tap always returns true and, when the child exists, reports the child's no and
        // name.
        QVArrangeBean.ChildBean child = adapter.getChild(groupPosition, childPosition);
        if (child != null)
            if (exerListOnClickListener != null)
                exerListOnClickListener.onExerListClick(child.no, child.name);
        return true;
    }

    /**
     * Receives the no and name of the tapped group or child.
     */
    public interface ExerListOnClickListener {
        void onExerListClick(String paramNo, String title);
    }

    public void setExerListOnClickListener(ExerListOnClickListener exerListOnClickListener) {
        this.exerListOnClickListener = exerListOnClickListener;
    }
}
