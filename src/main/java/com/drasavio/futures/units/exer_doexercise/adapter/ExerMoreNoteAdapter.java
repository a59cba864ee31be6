/*
 * Backs a mixed list for the more-notes page, where String items become title rows and NoteBean
 * items become note rows. getViewType maps each item's runtime class to a type code, and
 * OnCreateViewHolder builds the matching holder, giving note holders the question id, this adapter
 * and the text passed to the constructor.
 */
package com.drasavio.futures.units.exer_doexercise.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.units.exer_doexercise.model.NoteBean;
import com.drasavio.futures.units.exer_doexercise.viewholder.ExerMoreNoteTitleViewHolder;
import com.drasavio.futures.units.exer_doexercise.viewholder.ExerNoteViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

/**
 * 说明：更多笔记页的适配器
 */
public class ExerMoreNoteAdapter extends RecyclerArrayAdapter<Object> {

		public static final int TYPE_INVALID = 0;
		public static final int TYPE_TITLE = 1;
		public static final int TYPE_NOTE = 2;

		private String qId;
		private String notearea_text_noselfnote;

		public ExerMoreNoteAdapter(Context context, String qId, String notearea_text_noselfnote) {
				super(context);
				this.qId = qId;
				this.notearea_text_noselfnote = notearea_text_noselfnote;
		}

		/**
		 * Type follows the item's class; a null item or any other class falls to TYPE_INVALID.
		 */
		@Override
		public int getViewType(int position) {
				if (getItem(position) instanceof String) {
						return TYPE_TITLE;
				} else if (getItem(position) instanceof NoteBean) {
						return TYPE_NOTE;
				} else {
						return TYPE_INVALID;
				}
		}

		/**
		 * TYPE_INVALID ends in InvalidParameterException, so the list may hold only Strings and
		 * NoteBeans.
		 */
		@Override
		public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
				switch (viewType) {
						case TYPE_TITLE:
								return new ExerMoreNoteTitleViewHolder(parent);
						case TYPE_NOTE:
								return new ExerNoteViewHolder(parent, qId, this, notearea_text_noselfnote);
						default:
								throw new InvalidParameterException();
				}
		}
}
