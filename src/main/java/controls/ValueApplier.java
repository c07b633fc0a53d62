package controls;

import java.util.function.Consumer;

/** Holds a value to apply later; pending while it waits. */
public final class ValueApplier {
    public final Consumer<Object> target;
    public Object value;
    public boolean pending;

    public ValueApplier(Consumer<Object> target) {
        this.target = target;
    }

    public void apply(Object value) {
        target.accept(value);
    }
}
