package androidx.fragment.app;

import android.content.Intent;

/** Stands for androidx's Fragment: its who key and the results delivered to it. */
public class Fragment {
    public final String who;

    public Fragment(String who) {
        this.who = who;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
