/*
 * Each method receives the listener and a new value and returns without touching either, so calls
 * in any order and with any arguments change nothing.
 */
package org.telegram.messenger.voip;

// No-op VoIPService.StateListener callbacks.
public abstract class StateNotifier {

	public static void onCreated(VoIPService.StateListener host) {
	}

	public static void onDestroyed(VoIPService.StateListener host) {
	}

	public static void onVideoChanged(VoIPService.StateListener host, boolean streaming) {
	}

	public static void onNetworkChanged(VoIPService.StateListener host, int type, int quality) {
	}

	public static void onMuteChanged(VoIPService.StateListener host, boolean muted) {
	}

	public static void onStageChanged(VoIPService.StateListener host, int state) {
	}

	public static void onErrorChanged(VoIPService.StateListener host, int error) {
	}

	public static void onSpeakerChanged(VoIPService.StateListener host, boolean speaker) {
	}
}
