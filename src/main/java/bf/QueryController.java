package bf;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * A message search: the last query with its scope (the thread searched, 0 for the whole chat),
 * offset, peer and filter. Each run asks the server, and the messages of its answer are shown in
 * resultsView, one a row.
 */
public final class QueryController {
    public final int currentAccount;
    public final LinearLayout resultsView;
    public String lastQuery;
    public int queryScope;
    public int queryOffset;
    public long queryPeer;
    public Object queryFilter;

    public QueryController(Context context, int account) {
        currentAccount = account;
        resultsView = new LinearLayout(context);
        resultsView.setOrientation(LinearLayout.VERTICAL);
    }

    public void runQuery(String query, int scope, int offset, long peer, Object filter) {
        lastQuery = query;
        queryScope = scope;
        queryOffset = offset;
        queryPeer = peer;
        queryFilter = filter;
        TLRPC.TL_messages_search req = new TLRPC.TL_messages_search();
        req.q = query;
        req.top_msg_id = scope;
        req.add_offset = offset;
        req.peer = MessagesController.getInstance(currentAccount).getInputPeer(peer);
        req.filter = (TLObject) filter;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (response != null) {
                AndroidUtilities.runOnUIThread(() -> show((TLRPC.messages_Messages) response));
            }
        });
    }

    /** Runs the last query again; with none made, nothing runs. */
    public void refresh() {
        if (lastQuery != null) {
            runQuery(lastQuery, queryScope, queryOffset, queryPeer, queryFilter);
        }
    }

    private void show(TLRPC.messages_Messages answer) {
        resultsView.removeAllViews();
        for (TLRPC.Message message : answer.messages) {
            TextView row = new TextView(resultsView.getContext());
            row.setText(message.message);
            resultsView.addView(row);
        }
    }
}
