package com.drasavio.futures.units.user_course.page;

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
import java.util.List;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The question-set tab of a course's detail page: the course's volumes (CommonUtil.getQVArrangeList
 * of the course no) with the user's progress. A tap on a volume (a group without children, or a
 * child) reports its no and name through ExerListOnClickListener.
 */
public class UserCourseExerListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";

    private String mParam1;
    private String mParam2;
    private String mParam3;
    private String mParam4;
    ExpandableListView elvExer;
    SwipeRefreshLayout srlExer;

    private Activity activity;
    private QuestionSetDetailExpandListAdapter adapter;
    private View view;
    private ExerListOnClickListener exerListOnClickListener;

    /**
     * param1 the unit key, param2 the course no, param3 the tab's page data (labels, the
     * practise button), param4 the kind of page ("cs").
     */
    public static UserCourseExerListFragment newInstance(String param1, String param2, String param3, String param4) {
        UserCourseExerListFragment fragment = new UserCourseExerListFragment();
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
            srlExer.setOnRefreshListener(this);
            elvExer.setOnGroupClickListener(this);
            elvExer.setOnChildClickListener(this);
            refreshList();
        } else {
            CommonUtil.removewSelfFromParent(view);
        }
        return view;
    }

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
                subscriber.onNext(CommonUtil.getQVArrangeList(mParam2));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<QVArrangeBean>>() {
                    @Override
                    public void call(List<QVArrangeBean> qvArrangeBeanList) {
                        if (srlExer == null) {
                            return;
                        }
                        srlExer.setRefreshing(false);
                        if (adapter == null) {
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

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (adapter.getChildrenCount(groupPosition) > 0)
            return false;
        QVArrangeBean group = adapter.getGroup(groupPosition);
        if (group != null && exerListOnClickListener != null)
            exerListOnClickListener.onExerListClick(group.no, group.name);
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        QVArrangeBean.ChildBean child = adapter.getChild(groupPosition, childPosition);
        if (child != null && exerListOnClickListener != null)
            exerListOnClickListener.onExerListClick(child.no, child.name);
        return true;
    }

    public interface ExerListOnClickListener {
        void onExerListClick(String qvNo, String qvName);
    }

    public void setExerListOnClickListener(ExerListOnClickListener exerListOnClickListener) {
        this.exerListOnClickListener = exerListOnClickListener;
    }
}
