package recycler;

import java.util.ArrayDeque;
import model.ItemInfo;

/** Layout info of one list item before (PRE = 4) and after (POST = 8) a change. */
public final class InfoRecord {
    public static final class Pool {
        private final ArrayDeque<InfoRecord> free = new ArrayDeque<>();

        public void release(InfoRecord record) { free.push(record); }

        public InfoRecord acquire() { return free.poll(); }
    }

    public static final Pool pool = new Pool();
    public int flags;
    public ItemInfo preInfo, postInfo;

    public static InfoRecord obtain() {
        InfoRecord record = pool.acquire();
        return record != null ? record : new InfoRecord();
    }
}
