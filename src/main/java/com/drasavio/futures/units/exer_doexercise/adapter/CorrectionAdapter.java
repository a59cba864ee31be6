/*
 * Shows CorrectionBean items in a RecyclerArrayAdapter list, building one CorrectionViewHolder per
 * created row and handing it the listener stored in the adapter. Set the listener before rows are
 * created, because each holder receives it only once, at creation.
 */
package com.drasavio.futures.units.exer_doexercise.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.drasavio.futures.units.exer_doexercise.model.CorrectionBean;
import com.drasavio.futures.units.exer_doexercise.viewholder.CorrectionViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class CorrectionAdapter extends RecyclerArrayAdapter<CorrectionBean> {

		private CorrectionViewHolder.CheckedChangedListener checkedChangedListener;

		public CorrectionAdapter(Context context) {
				super(context);
		}

		/**
		 * Each new holder gets the listener stored at this moment, or null if none was set yet.
		 */
		@Override
		public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
				CorrectionViewHolder correctionViewHolder = new CorrectionViewHolder(parent);
				correctionViewHolder.setCheckedChangedListener(checkedChangedListener);
				return correctionViewHolder;
		}

		/**
		 * Only holders created after this call see the new listener; existing rows keep the one
		 * they were given.
		 */
		public void setCheckedChangedListener(CorrectionViewHolder.CheckedChangedListener checkedChangedListener) {
				this.checkedChangedListener = checkedChangedListener;
		}

		public interface CheckedChangedListener{
				void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
		}
}
