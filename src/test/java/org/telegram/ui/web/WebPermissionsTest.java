/*
 * Tests how WebPageState answers a page's geolocation prompts and permission requests. Each
 * request first opens an in-app dialog held in pendingRequest. An accepted dialog leads to an
 * Android runtime permission request only for permissions not yet held. setUp builds a fresh
 * activity, web view and state for every test. The helpers answer the dialog or the system
 * request, and a fake PermissionRequest records the final grant or deny.
 */
package org.telegram.ui.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.PermissionRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.telegram.ui.LaunchActivity;

import java.util.ArrayList;
import java.util.List;

/** A page asks for location, camera or microphone: the in-app prompt, then Android's. */
@RunWith(RobolectricTestRunner.class)
public class WebPermissionsTest {
    private LaunchActivity activity;
    private BrowserWebView webView;
    private WebPageState state;
    /**
     * Log of callback results in call order; comparing its string form checks both content and
     * order.
     */
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        webView = new BrowserWebView(activity);
        state = new WebPageState(new WebController(webView));
    }

    private void answerPrompt(int button) {
        ((AlertDialog) state.pendingRequest).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answerAndroid(boolean granted) {
        // The reply reuses the code and permission list of the last request, so the activity hands
        // it to the callback that asked.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        int result = granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        // One equal result per requested permission, for example two entries for the two location
        // permissions.
        int[] results = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    private PermissionRequest request(String... resources) {
        // grant logs the granted resources joined by commas and deny logs "deny", so each answer
        // shows up in answers.
        return new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://example.org"); }
            public String[] getResources() { return resources; }
            public void grant(String[] granted) { answers.add("grant " + String.join(",", granted)); }
            public void deny() { answers.add("deny"); }
        };
    }

    @Test
    public void geolocationAskedInAppThenAndroid() {
        state.onGeolocationPermissionsShowPrompt("https://a.org", (o, allow, retain) -> answers.add(o + " " + allow + " " + retain));
        // Accepting the in-app prompt asks Android for coarse location, then fine location.
        answerPrompt(DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        answerAndroid(true);
        // The callback receives the origin, allow true and retain false.
        assertEquals("[https://a.org true false]", answers.toString());
        assertTrue(webView.permissionsGranted);

        // Declined in the app: refused without asking Android; a second answer is ignored.
        answers.clear();
        state.onGeolocationPermissionsShowPrompt("https://b.org", (o, allow, retain) -> answers.add(o + " " + allow));
        answerPrompt(DialogInterface.BUTTON_NEGATIVE);
        // A second callback for the same origin is answered after the dialog has answered; its
        // "again" must not reach the log.
        new WebGeolocationCallback(state, (o, a, r) -> answers.add("again"), "https://b.org", 0).accept(true);
        assertEquals("[https://b.org false]", answers.toString());
        // The pending dialog is cleared once it has been answered.
        assertNull(state.pendingRequest);
    }

    @Test
    public void cameraAndMicrophoneTogether() {
        // Both permissions are held up front, so accepting grants both resources at once, in
        // request order, without an Android request.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        state.onPermissionRequest(request(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE));
        answerPrompt(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[grant android.webkit.resource.VIDEO_CAPTURE,android.webkit.resource.AUDIO_CAPTURE]", answers.toString());
        assertTrue(webView.permissionsGranted);

        answers.clear();
        state.onPermissionRequest(request(PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE));
        ((AlertDialog) state.pendingRequest).cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[deny]", answers.toString());
    }

    @Test
    public void singleResourceMicrophoneOrCamera() {
        state.onPermissionRequest(request(PermissionRequest.RESOURCE_AUDIO_CAPTURE));
        answerPrompt(DialogInterface.BUTTON_POSITIVE);
        // An audio-only request asks Android for RECORD_AUDIO alone.
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // A refusal from Android denies the page and leaves permissionsGranted false.
        answerAndroid(false);
        assertEquals("[deny]", answers.toString());
        assertFalse(webView.permissionsGranted);

        // Camera already held: Android is not asked again.
        answers.clear();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        state.onPermissionRequest(request(PermissionRequest.RESOURCE_VIDEO_CAPTURE));
        answerPrompt(DialogInterface.BUTTON_POSITIVE);
        assertEquals("[grant android.webkit.resource.VIDEO_CAPTURE]", answers.toString());
        assertTrue(webView.permissionsGranted);

        answers.clear();
        // A MIDI sysex request is denied at once, with no dialog to answer.
        state.onPermissionRequest(request(PermissionRequest.RESOURCE_MIDI_SYSEX));
        assertEquals("[deny]", answers.toString());
    }
}
