package org.telegram.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.telegram.messenger.AppForegroundState;
import org.telegram.messenger.AppUpdater;
import org.telegram.messenger.NativeLoader;
import org.telegram.ui.ActionBar.BaseFragment;

import java.util.ArrayList;

/**
 * The launcher activity: one container that shows the top fragment of its stack, empty until a
 * part presents a screen.
 */
public class LaunchActivity extends Activity {

    /** The running activity, null before onCreate and after onDestroy. */
    public static LaunchActivity instance;

    public final ArrayList<BaseFragment> fragmentStack = new ArrayList<>();
    public FrameLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        container = new FrameLayout(this);
        setContentView(container);
        NativeLoader.load();
        AppForegroundState.init(getApplication());
        AppUpdater.init(this);
    }

    /** While the activity is shown, a new device's key in this account raises an alert. */
    private final org.telegram.messenger.NotificationCenter.NotificationCenterDelegate newDeviceAlert = (id, account, args) ->
            new android.app.AlertDialog.Builder(this).setMessage(app.twobytes.android.R.string.NewDeviceKeyAlert)
                    .setPositiveButton(android.R.string.ok, null).show();

    @Override
    protected void onResume() {
        super.onResume();
        org.telegram.messenger.NotificationCenter.getGlobalInstance().addObserver(newDeviceAlert, org.telegram.messenger.NotificationCenter.newDeviceKeyAlert);
    }

    @Override
    protected void onPause() {
        org.telegram.messenger.NotificationCenter.getGlobalInstance().removeObserver(newDeviceAlert, org.telegram.messenger.NotificationCenter.newDeviceKeyAlert);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /** Back goes to the top fragment when it handles it. */
    @Override
    public void onBackPressed() {
        if (getLastFragment() instanceof app.dispatch4.BackHandler) {
            ((app.dispatch4.BackHandler) getLastFragment()).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /** The fragment on top of the running activity's stack, or null when nothing is shown. */
    public static BaseFragment getLastFragment() {
        LaunchActivity activity = instance;
        if (activity == null || activity.fragmentStack.isEmpty()) {
            return null;
        }
        return activity.fragmentStack.get(activity.fragmentStack.size() - 1);
    }

    /** The view of each fragment on the stack, kept to show again when the screens above it close. */
    private final java.util.HashMap<BaseFragment, android.view.View> fragmentViews = new java.util.HashMap<>();

    /** Puts the fragment on top of the stack and shows its view in the container. */
    public void presentFragment(BaseFragment fragment) {
        fragment.parentActivity = this;
        fragmentStack.add(fragment);
        container.removeAllViews();
        android.view.View view = fragment.createView(this);
        fragmentViews.put(fragment, view);
        container.addView(view);
    }

    /** Takes the fragment off the stack; when its view is shown, the screen below it is shown again. */
    public void removeFragment(BaseFragment fragment) {
        fragmentStack.remove(fragment);
        android.view.View view = fragmentViews.remove(fragment);
        if (view != null && view.getParent() == container) {
            container.removeView(view);
            if (!fragmentStack.isEmpty()) {
                container.addView(fragmentViews.get(fragmentStack.get(fragmentStack.size() - 1)), 0);
            }
        }
    }

    public java.util.List<BaseFragment> getFragmentStack() {
        return fragmentStack;
    }

    /** Hands a runtime-permission answer to the web page that asked. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        org.telegram.ui.web.PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        org.telegram.messenger.NotificationCenter.getGlobalInstance().postNotificationName(306, requestCode, permissions, grantResults);
    }
}
