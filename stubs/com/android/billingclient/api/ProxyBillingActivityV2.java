package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

/** Stands for Play Billing's proxy activity: N receives the flow's result. */
public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver N;
}
