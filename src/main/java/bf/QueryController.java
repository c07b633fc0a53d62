package bf;

/** A search: the last query with its scope, offset, peer and filter, the runs made and the refreshes asked. */
public final class QueryController {
    public String lastQuery;
    public int queryScope;
    public int queryOffset;
    public long queryPeer;
    public Object queryFilter;
    public int runs;
    public int refreshes;

    public void runQuery(String query, int scope, int offset, long peer, Object filter) {
        lastQuery = query;
        queryScope = scope;
        queryOffset = offset;
        queryPeer = peer;
        queryFilter = filter;
        runs++;
    }

    public void refresh() {
        refreshes++;
    }
}
