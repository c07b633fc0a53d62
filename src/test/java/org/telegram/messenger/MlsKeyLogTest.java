/*
 * Checks the client side of the key log. On account 2, requestKeyLog is answered by KeyLogServer,
 * and the pinned head and known own keys are stored per host in the "mls_key_log" preferences. The
 * first fetch pins the head and records keys without an alert. A later, longer log must prove
 * consistency with the pinned one, and a new key raises an alert in LaunchActivity. Further tests
 * cover validateKeyLog's reason for each kind of bad log and how MlsKeyLogDelegate passes results
 * to its callback.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.TLRPCMls;
import org.telegram.ui.LaunchActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MlsKeyLogTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        NativeLoader.load();
        // The store writes to this same preferences file, with keys prefixed by the host.
        prefs = AppContextProvider.applicationContext.getSharedPreferences("mls_key_log", Context.MODE_PRIVATE);
    }

    @Test
    public void requestKeyLogChecksPinsRecordsAndAlertsOnANewDevice() throws Exception {
        AccountUserStore.getInstance(2).clientUserId = 42;
        KeyLogSource source = KeyLogSource.getInstance(2);
        byte[] ownName, ownKey;
        try (KeyLogSession session = source.openSession()) {
            // Attaching gives the account its identity; its name and key go into the server log as
            // leaf 0, so the client finds its own key there.
            source.attach(session);
            ownName = MlsCore.getIdentityName(session.handle);
            ownKey = MlsCore.getIdentitySignatureKey(session.handle);
        }
        KeyLogServer server = new KeyLogServer(42);
        server.keys.add(new byte[][]{ownName, ownKey});
        server.keys.add(new byte[][]{"laptop".getBytes(StandardCharsets.UTF_8), new byte[32]});
        server.keys.add(new byte[][]{"phone 2".getBytes(StandardCharsets.UTF_8), new byte[]{7, 7}});
        // Kept in an array so the answer lambda reads the current value; raising it to 3 later
        // makes the server return a longer log.
        long[] size = {2};
        ConnectionsManager.getInstance(2).registerAnswer(TLRPCMls.TL_mls_getKeyLog.class,
                request -> answer(server, (int) size[0], ((TLRPCMls.TL_mls_getKeyLog) request).known_size));
        // An activity must be running for the new device alert dialog to be shown.
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        String host = "localhost:443";

        // first run: the head is pinned and both keys are the baseline, without an alert
        MlsKeyLogStore.getInstance(2).requestKeyLog();
        KeyLogServer.drain(Utilities.stageQueue);
        // Own key and "laptop" make the two baseline entries under own.42.
        assertEquals(2, prefs.getLong(host + ".size", 0));
        assertEquals(2, prefs.getStringSet(host + ".own.42", null).size());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // the log grows by a new device: the consistency proof from 2 holds and the key alerts
        size[0] = 3;
        MlsKeyLogStore.getInstance(2).requestKeyLog();
        KeyLogServer.drain(Utilities.stageQueue);
        TLRPCMls.TL_mls_getKeyLog sent = (TLRPCMls.TL_mls_getKeyLog) last(ConnectionsManager.getInstance(2).sentRequests);
        // The second request reports the 2 entries pinned by the first run.
        assertEquals(2, sent.known_size);
        assertEquals(3, prefs.getLong(host + ".size", 0));
        // The pinned root is stored Base64 without line breaks and must equal the server's root
        // over all 3 leaves.
        assertArrayEquals(server.root(0, 3), Base64.decode(prefs.getString(host + ".root", ""), Base64.NO_WRAP));
        assertEquals(3, prefs.getStringSet(host + ".own.42", null).size());
        assertEquals(activity.getString(app.twobytes.android.R.string.NewDeviceKeyAlert),
                Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private static TLObject answer(KeyLogServer server, int size, long known) {
        try {
            TLRPCMls.TL_mls_keyLog log = server.keyLog(size, known);
            // an entry whose proof fails is skipped, not recorded
            log.entries.get(0).index = 1;
            // A correct copy of entry 0 is appended so the own key still appears despite the
            // broken entry.
            log.entries.add(server.keyLog(size, known).entries.get(0));
            return log;
        }
        catch (Exception e) {
            // Failures are returned as an error answer, since the answer lambda cannot throw.
            return new TLRPC.TL_error(500, e.toString());
        }
    }

    private static Object last(ArrayList<?> list) {
        return list.get(list.size() - 1);
    }

    @Test
    public void validateKeyLogRefusesEachBadLogWithItsReason() throws Exception {
        KeyLogServer server = new KeyLogServer(5);
        // Leaf i has name {i} and key {3i}, giving five distinct leaves.
        for (int i = 0; i < 5; i++) server.keys.add(new byte[][]{{(byte) i}, {(byte) (i * 3)}});
        // three has no consistency proof (known 0); five carries the proof from size 3.
        TLRPCMls.TL_mls_keyLog three = server.keyLog(3, 0), five = server.keyLog(5, 3);
        byte[] key = three.head.log_key;
        // A null result means accepted: nothing pinned yet, so only the signature and proofs are
        // checked.
        assertNull(MlsKeyLogStore.validateKeyLog(three, null, 0, null));
        // five against the pinned key, size 3 and three's root is accepted through its consistency
        // proof.
        assertNull(MlsKeyLogStore.validateKeyLog(five, key, 3, three.head.root));

        TLRPCMls.TL_mls_keyLog unsigned = server.keyLog(3, 0);
        // Flipping one bit of the signature must fail the signature check.
        unsigned.head.signature[0] ^= 1;
        assertTrue(MlsKeyLogStore.validateKeyLog(unsigned, null, 0, null).contains("not signed"));
        // A different pinned log key is refused even when the head itself is signed correctly.
        assertTrue(MlsKeyLogStore.validateKeyLog(three, new byte[32], 3, null).contains("another key"));
        // A log smaller than the 5 entries already seen is refused as a rollback.
        assertTrue(MlsKeyLogStore.validateKeyLog(three, key, 5, five.head.root).contains("this phone saw 5"));
        // The same size 3 with a different pinned root means the log was rewritten.
        assertTrue(MlsKeyLogStore.validateKeyLog(three, key, 3, five.head.root).contains("is not the one"));
        TLRPCMls.TL_mls_keyLog forked = server.keyLog(5, 3);
        // Replacing the first consistency hash (leaf 2 in the proof from 3 to 5) breaks the link
        // to the pinned root.
        forked.consistency.set(0, new byte[32]);
        assertTrue(MlsKeyLogStore.validateKeyLog(forked, key, 3, three.head.root).contains("does not hold"));
    }

    @Test
    public void giftModesPostTheirEventToTheCallback() {
        Object[] got = new Object[4];
        TLRPC.TL_error error = new TLRPC.TL_error(400, "STARS_LOW");
        TLObject form = new TLRPC.TL_payments_paymentFormStarGift();
        // The two delegates differ only in which optional argument is set; each posts its callback
        // to the main thread, so the looper must be idled before got is read.
        new MlsKeyLogDelegate(null, (a, b) -> { got[0] = a; got[1] = b; }, null, null, 0, "t", null, null, 1)
                .run(form, null);
        new MlsKeyLogDelegate(null, (a, b) -> { got[2] = a; got[3] = b; }, null, null, 0, "t", 2, null, null)
                .run(null, error);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(form, null, null, error), Arrays.asList(got));
    }
}
