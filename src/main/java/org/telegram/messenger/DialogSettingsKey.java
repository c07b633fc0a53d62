package org.telegram.messenger;

public final class DialogSettingsKey {
    /** The settings key of a dialog, or of a topic in it. */
    public static String of(long dialogId, long topicId, boolean forceTopic) {
        return topicId != 0 || forceTopic ? dialogId + "_" + topicId : String.valueOf(dialogId);
    }
}
