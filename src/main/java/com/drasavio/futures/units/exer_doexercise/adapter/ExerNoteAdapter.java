/*
 * Backs the note list, where NoteBean items become note rows and String items become footer rows.
 * getViewType picks a type code from each item's runtime class, and OnCreateViewHolder builds the
 * matching holder, passing the question id and the text given to the constructor to both kinds,
 * plus this adapter to note rows.
 */
package com.drasavio.futures.units.exer_doexercise.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drasavio.futures.units.exer_doexercise.model.NoteBean;
import com.drasavio.futures.units.exer_doexercise.viewholder.ExerNoteFooterViewHolder;
import com.drasavio.futures.units.exer_doexercise.viewholder.ExerNoteViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

/**
 * 说明：笔记数据适配器
 */
public class ExerNoteAdapter extends RecyclerArrayAdapter<Object> {

		public static final int TYPE_INVALID = 0;
		public static final int TYPE_FOOTER = 1;
		public static final int TYPE_NOTE = 2;

		private String qId;
		private String notearea_text_noselfnote;

		public ExerNoteAdapter(Context context, String qId, String notearea_text_noselfnote) {
				super(context);
				this.qId = qId;
				this.notearea_text_noselfnote = notearea_text_noselfnote;
		}

		/**
		 * String is tested before NoteBean; a null item or any other class falls to TYPE_INVALID.
		 */
		@Override
		public int getViewType(int position) {
				if (getItem(position) instanceof String) {
						return TYPE_FOOTER;
				} else if (getItem(position) instanceof NoteBean) {
						return TYPE_NOTE;
				} else {
						return TYPE_INVALID;
				}
		}

		/**
		 * TYPE_INVALID ends in InvalidParameterException, so only Strings and NoteBeans may be
		 * added.
		 */
		@Override
		public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
				switch (viewType) {
						case TYPE_FOOTER:
								return new ExerNoteFooterViewHolder(parent, qId, notearea_text_noselfnote);
						case TYPE_NOTE:
								return new ExerNoteViewHolder(parent, qId, this, notearea_text_noselfnote);
						default:
								throw new InvalidParameterException();
				}
		}
}
