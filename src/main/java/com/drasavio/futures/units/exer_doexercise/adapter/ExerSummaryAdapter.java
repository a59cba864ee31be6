/*
 * Lists ExerGroupBean items, each in an ExerSummaryViewHolder that receives the stored context and
 * both click listeners when it is created. Set the listeners before the list first builds rows,
 * since holders only get them at creation and later setter calls do not reach existing rows.
 */
package com.drasavio.futures.units.exer_doexercise.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.drasavio.futures.units.exer_doexercise.model.ExerGroupBean;
import com.drasavio.futures.units.exer_doexercise.viewholder.ExerSummaryViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ExerSummaryAdapter extends RecyclerArrayAdapter<ExerGroupBean> {

		private Context context;
		private ExerSummaryViewHolder.GridItemOnClickListener gridItemOnClickListener;
		private ExerSummaryViewHolder.WrongParseOnClickListener wrongParseOnClickListener;

		public ExerSummaryAdapter(Context context) {
				super(context);
				this.context = context;
		}

		/**
		 * Passes the listeners as they stand now; either may be null if its setter has not been
		 * called yet.
		 */
		@Override
		public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
				ExerSummaryViewHolder viewHolder = new ExerSummaryViewHolder(parent,context);
				viewHolder.setGridItemOnClickListener(gridItemOnClickListener);
				viewHolder.setWrongParseOnClickListener(wrongParseOnClickListener);
				return viewHolder;
		}

		/**
		 * Takes effect only for holders created after the call.
		 */
		public void setGridItemOnClickListener(ExerSummaryViewHolder.GridItemOnClickListener gridItemOnClickListener) {
				this.gridItemOnClickListener = gridItemOnClickListener;
		}

		/**
		 * Takes effect only for holders created after the call.
		 */
		public void setWrongParseOnClickListener(ExerSummaryViewHolder.WrongParseOnClickListener wrongParseOnClickListener) {
				this.wrongParseOnClickListener = wrongParseOnClickListener;
		}

		public interface WrongParseOnClickListener{
				void wrongParseOnClick(int id);
		}

		/**
		 * The parameters follow AdapterView's item-click arguments, with one extra int after them.
		 */
		public interface GridItemOnClickListener {
				void gridItemOnClick(AdapterView<?> parent, View view, int position, long id, int id2);
		}

}
