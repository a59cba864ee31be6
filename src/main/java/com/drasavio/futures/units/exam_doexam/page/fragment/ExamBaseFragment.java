package com.drasavio.futures.units.exam_doexam.page.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drasavio.futures.units.exam_doexam.page.activity.ExamDoexamActivity;

/**
 * A page of the exam pages, hosted by ExamDoexamActivity. It builds its view at once but
 * binds its data lazily: startBindData runs once the view exists (isViewInitiated) and the page
 * has been shown (isStartBindData, from setUserVisibleHint(true)); the page sets isDataInitiated.
 */
public abstract class ExamBaseFragment extends Fragment {
    protected ExamDoexamActivity activity;
    protected boolean isViewInitiated;
    protected boolean isStartBindData;
    protected boolean isDataInitiated;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ExamDoexamActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getSuccessView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        fetchData();
        startBindData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isStartBindData = true;
            startBindData();
        }
    }

    /** The page's view. */
    protected abstract View getSuccessView();

    public abstract void fetchData();

    public abstract void startBindData();
}
