/*
 * Connects a PromptAdapter.ListViewHolder to its row view: the constructor finds the TextView with
 * id tv and stores it in customText, failing if that view is absent or has another type. unbind
 * clears the field and the target, and a second call throws IllegalStateException.
 */
package com.drasavio.futures.units.user_order_details.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drasavio.futures.R;

public class PromptAdapter$ListViewHolder_ViewBinding implements Unbinder {
  private PromptAdapter.ListViewHolder target;

  public PromptAdapter$ListViewHolder_ViewBinding(PromptAdapter.ListViewHolder target, View source
  ) {
    this.target = target;

    target.customText = Utils.findRequiredViewAsType(source, R.id.tv, "field 'customText'", TextView.class);
  }

  @Override
  public void unbind() {
    PromptAdapter.ListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customText = null;
  }
}
