/*
 * Picks where to show an error: on the fragment while it still has an activity, else on the parent
 * fragment, else as a global notice.
 */
package org.telegram.ui;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.NoticeFactory;

/** Shows an error text on the fragment's screen (or the one below it while it closes). */
public final class ErrorSink {
    public final int kind;
    public final BaseFragment fragment;
    public final BaseFragment parentFragment;

    public ErrorSink(int kind, BaseFragment fragment, BaseFragment parentFragment) {
        this.kind = kind;
        this.fragment = fragment;
        this.parentFragment = parentFragment;
    }

    public void onError(String error) {
        // For example, if the fragment has closed and lost its activity, the parent is tried; if
        // the parent has no activity either, the text goes to NoticeFactory.
        BaseFragment target = fragment != null && fragment.getParentActivity() != null ? fragment : parentFragment;
        if (target != null && target.getParentActivity() != null) {
            new org.telegram.ui.Components.Notice(target.getParentActivity().container, error).show();
        } else {
            NoticeFactory.showErrorText(error);
        }
    }
}
