/*
 * Tests the request delegates and small helpers of the call code. Chain-block delegates count down
 * a shared batch counter and hand the name set to the service once it reaches zero, recording
 * names whose request failed; conference delegates send each answer to the handler picked by a
 * mode number; location and widget delegates pass answers to UI holders. The last tests cover
 * listener defaults, zero call durations and the audio summary that is merged into the call JSON.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.messenger.voip.CallRequestDelegate;
import org.telegram.messenger.voip.CallTimeSource;
import org.telegram.messenger.voip.ChainRequestDelegate;
import org.telegram.messenger.voip.ConferenceCall;
import org.telegram.messenger.voip.ConferenceRequestDelegate;
import org.telegram.messenger.voip.Ice9CallAudio;
import org.telegram.messenger.voip.VoIPService;
import org.telegram.messenger.voip.VoIPServiceState;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.ui.LayoutHelper;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import widgets.RequestHost;
import widgets.RequestItem;

@RunWith(RobolectricTestRunner.class)
public class VoipCallsTest {

    @Test
    public void setRequestBatchFinishesAfterItsLastAnswer() throws Exception {
        VoIPService service = new VoIPService();
        service.callId = 7;
        HashSet<String> set = new HashSet<>();
        // Starts at 2 for the two requests sent below; the set is handed over only when both have
        // answered.
        AtomicInteger pending = new AtomicInteger(2);
        ConnectionsManager connections = ConnectionsManager.getInstance(9);
        // Only the chain-blocks request gets an answer; the send-message request below has none,
        // so it fails and its name "b" is recorded.
        connections.registerAnswer(TL_phone.getGroupCallChainBlocks.class, request -> new TLObject());
        connections.sendRequest(new TL_phone.getGroupCallChainBlocks(), new ChainRequestDelegate(service, 7, set, pending, 0, "a", 0));
        connections.sendRequest(new TLRPC.TL_messages_sendMessage(), new ChainRequestDelegate(service, 7, set, pending, 0, "b", 0));
        // The delegates run on the stage queue, so it is drained before the service is checked.
        KeyLogServer.drain(Utilities.stageQueue);
        // The failed request still counts down the batch, so the set is finished after both
        // answers.
        assertSame(set, service.finishedSet);
        assertEquals(1, service.failedNames.size());
        assertTrue(service.failedNames.contains("b"));

        // An answer for another call does not count; mode 1 finishes the alt batch.
        AtomicInteger alt = new AtomicInteger(1);
        // Call id 8 does not match the service's 7, so the answer is dropped and the counter stays
        // at 1.
        new ChainRequestDelegate(service, 8, set, alt, 0, "c", 1).run(new TLObject(), null);
        assertEquals(1, alt.get());
        // With mode 1 the finished set goes to the alt slot instead of the main one.
        new ChainRequestDelegate(service, 7, set, alt, 0, "c", 1).run(new TLObject(), null);
        assertSame(set, service.finishedAltSet);
    }

    @Test
    public void conferenceAnswersGoToTheirHandlers() {
        ConferenceCall call = new ConferenceCall();
        call.callId = 3;
        TLObject state = new TLObject();
        TLObject update = new TLObject();
        // The last argument picks the target: 0 stores the answer as state and 1 as update.
        new ConferenceRequestDelegate(call, 3, 0).run(state, null);
        new ConferenceRequestDelegate(call, 3, 1).run(update, null);
        // Call id 4 does not match the call's 3, so this answer is dropped and check stays null.
        new ConferenceRequestDelegate(call, 4, 2).run(new TLObject(), null);
        assertSame(state, call.state);
        assertSame(update, call.update);
        assertNull(call.check);

        TL_phone.groupCallChainBlocks blocks = new TL_phone.groupCallChainBlocks();
        blocks.blocks.add(new byte[]{1});
        AtomicBoolean loading = new AtomicBoolean(true);
        AtomicInteger answered = new AtomicInteger();
        // A blocks answer clears the loading flag, counts one answer and appends the single block
        // to the call.
        new CallRequestDelegate(call, new TL_phone.getGroupCallChainBlocks(), 3, loading, answered).run(blocks, null);
        assertFalse(loading.get());
        assertEquals(1, answered.get());
        assertEquals(1, call.blocks.size());
    }

    @Test
    public void locationsAndWidgetAnswersReachTheUi() {
        LayoutHelper helper = new LayoutHelper();
        TLRPC.FileLocation[] small = {new TLRPC.TL_fileLocationToBeDeprecated()};
        TLRPC.FileLocation[] big = {new TLRPC.TL_fileLocationToBeDeprecated()};
        // An error answer leaves the helper untouched, so locationName stays null.
        new CallRequestDelegate(helper, small, "photo", big, 1).run(new TLObject(), new TLRPC.TL_error(400, "X"));
        assertNull(helper.locationName);
        // A success stores the name and the big-location array itself, not a copy.
        new CallRequestDelegate(helper, small, "photo", big, 1).run(new TLObject(), null);
        assertEquals("photo", helper.locationName);
        assertSame(big, helper.bigLocations);

        RequestHost host = new RequestHost();
        RequestItem item = new RequestItem();
        item.loading = true;
        TLObject answer = new TLObject();
        // The widget delegate clears the item's loading flag and stores the answer under key 5.
        new CallRequestDelegate(host, 5, new View(RuntimeEnvironment.getApplication()), item, MessagesController.getInstance(1)).run(answer, null);
        assertFalse(item.loading);
        assertSame(answer, host.results.get(5L));
    }

    @Test
    public void listenerDefaultsAndDurationDoNothing() {
        boolean[] muted = new boolean[1];
        VoIPService service = new VoIPService();
        service.stateListeners.add(new VoIPService.StateListener() {
            @Override
            public void onMuteChanged(boolean value) {
                muted[0] = value;
            }
        });
        // setMuted reaches the listener's overridden method, while the default onSpeakerChanged
        // does nothing and throws nothing.
        service.setMuted(true);
        service.stateListeners.get(0).onSpeakerChanged(true);
        assertTrue(muted[0]);
        // Both the state's default duration and the helper given null return 0.
        assertEquals(0, new VoIPServiceState() { }.getCallDuration());
        assertEquals(0, CallTimeSource.getCallDuration(null));
    }

    @Test
    public void ice9SummaryGoesIntoTheCallJson() throws Exception {
        // Started with id 0, the summary leaves the JSON text unchanged.
        Ice9CallAudio.started(0, false);
        assertEquals("{}", Ice9CallAudio.into("{}"));

        android.content.Context context = RuntimeEnvironment.getApplication();
        org.robolectric.Robolectric.buildActivity(org.telegram.ui.LaunchActivity.class).setup();
        // The clock moves two seconds ahead so process_ms in the summary is at least 2000.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        Ice9CallAudio.started(42, true);
        Ice9CallAudio.answered(context, true, 0x80);
        Ice9CallAudio.established(context);
        // Two level samples are recorded, and only one of them counts as the peer being heard.
        Ice9CallAudio.levels(context, 0.5f, 0.01f);
        Ice9CallAudio.levels(context, 0.5f, 0.3f);
        // The summary is added under an "ice9" key beside the existing fields.
        JSONObject ice9 = new JSONObject(Ice9CallAudio.into("{\"a\":1}")).getJSONObject("ice9");
        assertEquals(2, ice9.getInt("samples"));
        assertEquals(1, ice9.getInt("peer_heard"));
        assertEquals(0x80, ice9.getInt("fgs_types"));
        assertTrue(ice9.getBoolean("incoming"));
        assertTrue(ice9.getBoolean("answer_visible") && ice9.getBoolean("answer_screen_on"));
        assertTrue(ice9.getLong("process_ms") >= 2000);
        // No record-audio permission was granted in this test, so the summary marks the mic as not
        // granted and the call as not recording.
        assertFalse(ice9.getBoolean("mic_granted"));
        assertEquals("not recording", ice9.getString("silenced"));
        // Text that is not JSON is returned unchanged instead of raising an error.
        assertEquals("not json", Ice9CallAudio.into("not json"));
    }
}
