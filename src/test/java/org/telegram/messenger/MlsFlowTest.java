/*
 * Drives MLS flows through the native library loaded in setUp and the request recording in
 * ConnectionsManager. The flows covered are publishing key packages, handling a commit answer for
 * a chat's queued changes in MessageSyncManager, and a retry that enqueues a list removal. Each
 * test uses its own account index (3, 0, 1). Assertions read sentRequests by position, so the
 * order in which the flow sends requests matters.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.TLRPCMls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MlsFlowTest {

    @Before
    public void setUp() {
        // MlsCore calls need the native library, so it is loaded before every test.
        NativeLoader.load();
    }

    @Test
    public void kind28PublishesKeyPackagesThenChecksTheKeyLog() throws Exception {
        // This user id is expected back as user_id of the key log request sent after publishing.
        AccountUserStore.getInstance(3).clientUserId = 77;
        ConnectionsManager connections = ConnectionsManager.getInstance(3);
        // Publish requests get an empty object as answer, so the flow treats them as done and
        // continues.
        connections.registerAnswer(TLRPCMls.TL_mls_publishKeyPackages.class, request -> new TLObject());
        KeyLogSource source = KeyLogSource.getInstance(3);
        // busy is set beforehand; asserting false afterwards shows the flow clears it when
        // finished.
        source.busy = true;

        new DispatchRunnable(source, 28).run();
        // Waits for the stage queue and the main looper so both requests are recorded before the
        // asserts.
        KeyLogServer.drain(Utilities.stageQueue);

        TLRPCMls.TL_mls_publishKeyPackages sent = (TLRPCMls.TL_mls_publishKeyPackages) connections.sentRequests.get(0);
        // One request carries 30 key packages plus a separate last_resort package.
        assertEquals(30, sent.key_packages.size());
        // The session is opened in try-with-resources so it is closed even when an assert fails.
        try (KeyLogSession session = source.openSession()) {
            // The published name must match the identity of the account's session, each package
            // must carry that name, and the last resort package must use the identity's signature
            // key.
            assertArrayEquals(MlsCore.getIdentityName(session.handle), sent.name);
            for (byte[] keyPackage : sent.key_packages) {
                assertArrayEquals(sent.name, MlsCore.getKeyPackageName(keyPackage));
            }
            assertArrayEquals(MlsCore.getIdentitySignatureKey(session.handle), MlsCore.getKeyPackageSignatureKey(sent.last_resort));
        }
        assertFalse(source.busy);
        // Right after the publish, the second request is a key log fetch for the account's own
        // user.
        assertEquals(77, ((TLRPCMls.TL_mls_getKeyLog) connections.sentRequests.get(1)).user_id);
    }

    @Test
    public void commitResultContinuesAndAnythingElseReportsTheFailure() throws Exception {
        MessageSyncManager sync = MessageSyncManager.forAccount(0);
        ListRemovalOperation first = new ListRemovalOperation(100, Collections.singletonList(5L));
        ListRemovalOperation second = new ListRemovalOperation(100, Collections.singletonList(6L));
        boolean[] done = new boolean[2];
        // Both changes are queued for chat 100 with first at the head; only second has an onDone
        // callback.
        sync.pending.put(100L, new ArrayList<>(Arrays.asList(first, second)));
        sync.onDone.put(second, () -> done[1] = true);

        TLRPCMls.TL_mls_commitResult result = new TLRPCMls.TL_mls_commitResult();
        result.epoch = 4;
        // A commit result counts as success: the handler's callback runs, first leaves the queue
        // and second is started.
        new MlsCommitResponseHandler(sync, first, 100, new byte[1], 3, () -> done[0] = true).run(result, null);
        KeyLogServer.drain(Utilities.globalQueue);
        assertTrue(done[0]);
        // the chat's next change goes next; the stand-in library has no group for it, so it fails
        assertTrue(sync.pending.get(100L).isEmpty());
        assertFalse(done[1]);

        // Second is queued again to exercise the error path: its callback must not run, yet it is
        // still removed from the queue.
        sync.pending.get(100L).add(second);
        new MlsCommitResponseHandler(sync, second, 100, new byte[1], 4, () -> done[1] = true)
                .run(null, new TLRPC.TL_error(400, "EPOCH_TOO_OLD"));
        assertFalse(done[1]);
        assertTrue(sync.pending.get(100L).isEmpty());
    }

    @Test
    public void retryEnqueuesARemovalThatFiltersAndDerivesThroughTheLibrary() throws Exception {
        MessageSyncManager sync = MessageSyncManager.forAccount(1);
        // Chat 200 is made ready first, so the retry has a chat to queue its removal under.
        sync.onDialogReady(200, new byte[32]);
        new RetryRunnable(sync, 200, 9, 1, 0).run();

        // the removal is derived against the chat's group at once; the stand-in library keeps
        // groups out, so it is dropped as a failed change: no commit is sent, no retry runs
        assertTrue(sync.pending.get(200L).isEmpty());
        assertTrue(sync.onDone.isEmpty());
        assertTrue(ConnectionsManager.getInstance(1).sentRequests.isEmpty());
        ListRemovalOperation change = new ListRemovalOperation(200, Collections.singletonList(9L));
        // getAlgorithm returns a readable text naming the removed ids and the chat.
        assertEquals("removing [9] from 200", change.getAlgorithm());
        // filterEntries drops every occurrence of the removed id, both 9s here, and keeps the
        // order of the rest.
        assertEquals(Arrays.asList(8L, 10L), change.filterEntries(new ArrayList<>(Arrays.asList(8L, 9L, 10L, 9L))));
        try (KeyLogSession session = KeyLogSource.getInstance(1).openSession()) {
            // the stand-in library has no groups: the removal fails with its reason
            assertNull(change.derive(session, session));
            // newError builds the library's error object; its message names the missing groups.
            assertTrue(MlsCore.newError("none").getMessage().contains("groups"));
        }
    }
}
