package events;

/** Callbacks of one role. */
public interface TransitionCallback {
    void onCleared();
    void onStart();
    void onStop();
    void onOpen();
    void onResume();
    void onPause();
}
