package g9;

public final class a_2 {
    public final Object[] items;
    public int index;

    public a_2(Object[] items, int index) {
        this.items = items;
        this.index = index;
    }

    public boolean hasNext() {
        return index < items.length;
    }

    public Object next() {
        return items[index++];
    }
}
