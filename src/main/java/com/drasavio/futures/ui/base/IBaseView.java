/*
 * Package-private contract for screens: supply a layout id, initialise views and data, and run
 * business logic.
 */
package com.drasavio.futures.ui.base;

import android.os.Bundle;
import android.view.View;

interface IBaseView {

	int bindLayout();

	void initView(Bundle savedInstanceState, View view);

	void doBusiness();

    void initData(Bundle savedInstanceState);
}
