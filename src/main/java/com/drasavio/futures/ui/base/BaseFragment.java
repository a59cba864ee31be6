/*
 * Empty abstract base over the support-library Fragment, adding no behaviour.
 */
package com.drasavio.futures.ui.base;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
