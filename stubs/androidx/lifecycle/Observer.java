package androidx.lifecycle;

/** Stands for androidx's LiveData Observer. */
public interface Observer {
    void onChanged(Object value);
}
