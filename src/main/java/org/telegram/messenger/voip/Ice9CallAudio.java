/*
 * Keeps one call's audio diagnostics in static fields guarded by the class lock, so every public
 * method is synchronized and all of them share a single current call. started resets all fields
 * and must come first, while answered and established stamp times and conditions. levels runs per
 * sample, and into is the last step, turning the fields into JSON and merging it into the caller's
 * string. Calls made without a prior started keep the last call's values, and a callId of 0 yields
 * no summary.
 */
package org.telegram.messenger.voip;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.AudioRecordingConfiguration;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.json.JSONObject;
import org.telegram.messenger.AppLifecycle;
import org.telegram.messenger.AppLog;
import org.telegram.messenger.DebugFlags;

/**
 * Records the conditions under which a call was answered and connected, the peer's audio levels and
 * whether this device's voice recording is silenced. Logs them and adds a summary to a JSON string.
 */
public final class Ice9CallAudio {

	// Peer levels above this count as heard.
	private static final float HEARD = 0.01f;
	/**
	 * Minimum gap between summary logs from levels, in elapsedRealtime milliseconds.
	 */
	private static final long REPORT_EVERY_MS = 5000;

	private static long callId;
	private static boolean incoming;
	/**
	 * -1 marks an unknown age, set when AppLifecycle.processStartTime is not positive.
	 */
	private static long processAgeAtStartMs = -1;
	private static boolean micGranted;
	private static boolean serviceStartedByAnswer;
	private static boolean visibleAtAnswer;
	private static boolean screenOnAtAnswer;
	private static int importanceAtAnswer;
	/**
	 * -1 until answered records the foreground service types.
	 */
	private static int foregroundTypes = -1;
	private static long answeredAt;
	private static long establishedAt;
	private static int samples;
	private static int peerHeard;
	private static float peerMax;
	/**
	 * Milliseconds from established to the first heard peer sample, or -1 while none was heard.
	 */
	private static long peerFirstMs = -1;
	// "yes", "no", "not recording", or "unknown" while nothing was checked (always on API < 29).
	private static String silenced = "unknown";
	/**
	 * Zero makes the first levels call log as soon as elapsedRealtime is at least REPORT_EVERY_MS.
	 */
	private static long lastReport;

	private Ice9CallAudio() {
	}

	public static synchronized void started(long callId, boolean incoming) {
		Ice9CallAudio.callId = callId;
		Ice9CallAudio.incoming = incoming;
		// Process start at 2000 and now at 9000 give 7000; -1 when the start time is not known.
		processAgeAtStartMs = AppLifecycle.processStartTime > 0 ? SystemClock.elapsedRealtime() - AppLifecycle.processStartTime : -1;
		micGranted = false;
		serviceStartedByAnswer = false;
		visibleAtAnswer = false;
		screenOnAtAnswer = false;
		importanceAtAnswer = 0;
		answeredAt = 0;
		establishedAt = 0;
		peerHeard = 0;
		samples = 0;
		peerMax = 0;
		peerFirstMs = -1;
		silenced = "unknown";
		foregroundTypes = -1;
		lastReport = 0;
		AppLog.info("ice9 call audio: call " + callId + (incoming ? " incoming" : " outgoing") + ", process up " + processAgeAtStartMs + " ms");
	}

	public static synchronized void answered(Context context, boolean startedByAnswer, int serviceTypes) {
		answeredAt = SystemClock.elapsedRealtime();
		serviceStartedByAnswer = startedByAnswer;
		visibleAtAnswer = !AppLifecycle.appPaused;
		screenOnAtAnswer = AppLifecycle.screenOn;
		foregroundTypes = serviceTypes;
		micGranted = context.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
		// Importance is best effort: if reading it throws, the 0 set by started is kept.
		try {
			ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
			ActivityManager.getMyMemoryState(info);
			importanceAtAnswer = info.importance;
		} catch (Throwable ignore) {
		}
		AppLog.info("ice9 call audio: answered, visible=" + visibleAtAnswer + " screenOn=" + screenOnAtAnswer + " startedByAnswer=" + serviceStartedByAnswer + " importance=" + importanceAtAnswer + " fgsTypes=0x" + Integer.toHexString(serviceTypes) + " micGranted=" + micGranted);
	}

	public static synchronized void established(Context context) {
		// Only the first established time counts, so a repeat call here leaves
		// answer_to_connect_ms tied to the first connection.
		if (establishedAt == 0) {
			establishedAt = SystemClock.elapsedRealtime();
		}
		checkSilenced(context);
		AppLog.info("ice9 call audio: established, recording silenced=" + silenced);
	}

	/** Records one pair of levels; logs a summary at most every REPORT_EVERY_MS. */
	public static synchronized void levels(Context context, float micLevel, float peerLevel) {
		samples++;
		long now = SystemClock.elapsedRealtime();
		// Before established this is -1, so a peer heard that early sets peerFirstMs to -1. That
		// still counts as unset, and the next heard sample's age replaces it.
		long ageMs = establishedAt != 0 ? now - establishedAt : -1;
		peerMax = Math.max(peerMax, peerLevel);
		if (peerLevel > HEARD) {
			peerHeard++;
			if (peerFirstMs < 0) {
				peerFirstMs = ageMs;
			}
		}
		if (now - lastReport >= REPORT_EVERY_MS) {
			lastReport = now;
			checkSilenced(context);
			AppLog.info("ice9 call audio: " + summaryLine());
		}
	}

	private static void checkSilenced(Context context) {
		// isClientSilenced needs API 29, so on older versions silenced stays as it was.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
			return;
		}
		try {
			boolean found = false;
			boolean anySilenced = false;
			for (AudioRecordingConfiguration recording : ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getActiveRecordingConfigurations()) {
				// Only voice-communication recordings count, and one silenced recording among them
				// makes the result yes.
				if (recording.getClientAudioSource() != MediaRecorder.AudioSource.VOICE_COMMUNICATION) {
					continue;
				}
				found = true;
				anySilenced |= recording.isClientSilenced();
			}
			if (!found) {
				// 'not recording' only replaces 'unknown', so a finding from an earlier check
				// survives a moment with no recording.
				if ("unknown".equals(silenced)) {
					silenced = "not recording";
				}
				return;
			}
			if (anySilenced) {
				silenced = "yes";
			} else if (!"yes".equals(silenced)) {
				silenced = "no";
			}
		} catch (Throwable t) {
			AppLog.logException(t);
		}
	}

	/** Adds the summary to the given JSON under an "ice9" key, and logs it. */
	@Nullable
	public static synchronized String into(@Nullable String threadsJson) {
		JSONObject object = summary();
		AppLog.info("ice9 call audio: ended, " + summaryLine());
		// With no summary the input comes back unchanged; an input that fails to parse as JSON is
		// also returned as is from the catch.
		if (object == null) {
			return threadsJson;
		}
		try {
			JSONObject json = TextUtils.isEmpty(threadsJson) ? new JSONObject() : new JSONObject(threadsJson);
			json.put("ice9", object);
			return json.toString();
		} catch (Throwable e) {
			AppLog.logException(e);
			return threadsJson;
		}
	}

	@Nullable
	private static JSONObject summary() {
		if (callId == 0) {
			return null;
		}
		try {
			JSONObject object = new JSONObject();
			object.put("build", DebugFlags.buildVersion);
			object.put("sdk", Build.VERSION.SDK_INT);
			object.put("device", Build.MANUFACTURER + " " + Build.MODEL);
			object.put("incoming", incoming);
			object.put("process_ms", processAgeAtStartMs);
			object.put("answer_visible", visibleAtAnswer);
			object.put("answer_screen_on", screenOnAtAnswer);
			object.put("answer_started_service", serviceStartedByAnswer);
			object.put("answer_importance", importanceAtAnswer);
			// Answered at 1000 and established at 3500 give 2500; the value is -1 if either time
			// is missing.
			object.put("answer_to_connect_ms", answeredAt != 0 && establishedAt != 0 ? establishedAt - answeredAt : -1);
			object.put("fgs_types", foregroundTypes);
			object.put("mic_granted", micGranted);
			object.put("silenced", silenced);
			object.put("samples", samples);
			object.put("peer_max", peerMax);
			object.put("peer_heard", peerHeard);
			object.put("peer_first_ms", peerFirstMs);
			return object;
		} catch (Throwable e) {
			AppLog.logException(e);
			return null;
		}
	}

	private static String summaryLine() {
		return "call " + callId + " samples=" + samples + " peer max=" + peerMax + " heard=" + peerHeard + " first=" + peerFirstMs + "ms, silenced=" + silenced;
	}
}
