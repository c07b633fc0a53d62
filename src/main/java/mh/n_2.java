package mh;

/** Gets updates. */
public interface n_2 {
    void onUpdate(q_2 update);
}
