package mh;

/** Gets updates. */
public interface UpdateListener {
    void onUpdate(Update update);
}
