/*
 * Lets a message cell report taps, presses, long presses and layout changes to its host, and ask
 * the host questions such as visibility, selection or blocked state. Every method is a default, so
 * a host overrides only what it handles and the rest return false, null or 0 or do nothing. With
 * no abstract method the interface cannot be a lambda target, so a host implements it with a class
 * or an anonymous class.
 */
package org.telegram.ui.Cells;

import android.graphics.RectF;
import android.text.style.CharacterStyle;
import android.view.View;
import java.util.ArrayList;
import org.telegram.messenger.CellPayload;
import org.telegram.messenger.CellTimer;
import org.telegram.messenger.ContactEntry;
import org.telegram.messenger.ForwardInfo;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagePart;
import org.telegram.messenger.PreviewItem;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_iv;
import org.telegram.tgnet.tl.TL_keyboard;
import org.telegram.ui.ActionBar.MenuSubItem;
import org.telegram.ui.Components.AnimatedEmojiDrawer;

/** What a message cell asks of its host; every answer has a do-nothing default. */
public interface MessageCellDelegate {
    /**
     * False by default, so a host that overrides nothing has its cells treated as not visible;
     * every boolean query below has the same false default.
     */
    default boolean isVisible() { return false; }
    default void onCellTap(CellWithDelegate cell) {}
    default void onCellDoubleTap(CellWithDelegate cell) {}
    default void onCellLongPress(CellWithDelegate cell) {}
    default void onWebPageLinkPressed(CellWithDelegate cell, TLRPC.WebPage page, String message, boolean isFirst) {}
    default void onPayloadTap(CellWithDelegate cell, CellPayload pageBlock) {}
    default void onPressStateChanged(CellWithDelegate cell, boolean pressed, boolean active) {}
    /**
     * The default gives null, so a caller that applies the style must check for null first.
     */
    default CharacterStyle getHighlightStyle(CellWithDelegate cell) { return null; }
    default void onAvatarPressed(CellWithDelegate cell) {}
    default void onAvatarLongPress(CellWithDelegate cell) {}
    default void onDismissed() {}
    /**
     * Independent of canReply, which takes no cell; each defaults to false and must be overridden
     * on its own.
     */
    default boolean shouldShowReply(CellWithDelegate cell, MessageObject messageObject) { return false; }
    default void onPreviewReady(PreviewItem view) {}
    default void onReset() {}
    default void onStickerPressed(CellWithDelegate cell, TLRPC.Document row, RectF rect) {}
    /**
     * Takes a dialog id as a long; with no override every id is reported as not muted.
     */
    default boolean isDialogMuted(long i) { return false; }
    default void onCommentsPressed(CellWithDelegate cell) {}
    default void onExtendedMediaPressed(CellWithDelegate cell, TLRPC.MessageExtendedMedia key) {}
    default void onInlineButtonPressed(CellWithDelegate cell, TL_keyboard.KeyboardInlineButton buffer) {}
    default void onUserStickerPressed(CellWithDelegate cell, TLRPC.User user, TLRPC.Document list, String pos) {}
    default void onShareButtonPressed(CellWithDelegate cell) {}
    /**
     * The default returns null without running the runnable, so a caller that uses the returned
     * item needs a null check.
     */
    default MenuSubItem addMenuItem(int position, Runnable runnable, String remainder, boolean factor, boolean padding) { return null; }
    default boolean onPollAnswerPressed(CellWithDelegate cell, TLRPC.PollAnswer answer) { return false; }
    default void onForwardTap(CellWithDelegate cell, ForwardInfo transform) {}
    default void onGameTap(MessageObject game) {}
    default boolean onTodoItemToggled(CellWithDelegate cell, TLRPC.TodoItem todoItem, boolean checked) { return false; }
    default void onStylePressed(CellWithDelegate cell, CharacterStyle span, boolean fullySpecified) {}
    default boolean onButtonTap(CellWithDelegate cell, boolean leftButton) { return false; }
    default void onTextCopied(String text, String description) {}
    default boolean canOpen(CellWithDelegate cell) { return false; }
    default void onReplyPressed(CellWithDelegate cell) {}
    /**
     * False for any id by default, so without an override no user counts as blocked.
     */
    default boolean isUserBlocked(long i) { return false; }
    default boolean isSearching() { return false; }
    default void onSideButtonTap(CellWithDelegate cell) {}
    default void onMediaTap(CellWithDelegate cell, int row, float delay, float x, boolean y) {}
    default void onChatPressed(CellWithDelegate cell, TLRPC.Chat bots, int index, float current, float sy, boolean map) {}
    default void onInstantViewPressed(CellWithDelegate cell) {}
    default boolean onTodoItemLongPressed(CellWithDelegate cell, TLRPC.TodoItem todoItem) { return false; }
    default void dismissMenu() {}
    /**
     * Zero by default, as are getOffset, getCellOffset and getBottomOffset; a caller gets 0 from
     * each unless the host overrides it.
     */
    default int getTopOffset() { return 0; }
    default void onCaptionTap(CellWithDelegate cell) {}
    /**
     * Like addMenuItem, this returns null by default, so callers must handle a missing item.
     */
    default MenuSubItem addTextItem(String anchor) { return null; }
    default boolean shouldShowMessage(MessageObject messageObject) { return false; }
    default void onTimestampTap(CellWithDelegate cell, long updatedAt) {}
    default boolean isPinned(CellWithDelegate cell) { return false; }
    default boolean handleUserLongPress(CellWithDelegate cell, TLRPC.User user) { return false; }
    default void onKeyboardButtonPressed(CellWithDelegate cell, TL_keyboard.KeyboardButtonProto proto) {}
    default boolean handlePageBlock(CellWithDelegate cell, TL_iv.PageBlock pageBlock) { return false; }
    default void onOtherTap(CellWithDelegate cell) {}
    default boolean isHintShown() { return false; }
    /**
     * Overloaded by isLocked(CellWithDelegate); overriding one leaves the other at false, so a
     * host must override the form its cells actually call.
     */
    default boolean isLocked() { return false; }
    default boolean isEnabled() { return false; }
    default void onCellTouch(CellWithDelegate cell, float x, float y) {}
    default void onClosed() {}
    default int getCellOffset(CellWithDelegate cell) { return 0; }
    default void onReactionPressed(CellWithDelegate cell, TLRPC.ReactionCount reactionCount, boolean applied, float x, float y) {}
    /**
     * Unlike most methods here it receives a plain View and a position, so an override cannot
     * assume a CellWithDelegate without checking.
     */
    default boolean onItemClick(int start, View view) { return false; }
    default void onCellHidden(CellWithDelegate cell) {}
    default void onCellStateChanged(CellWithDelegate cell, int row) {}
    default String getCellTag(CellWithDelegate cell) { return null; }
    /**
     * Raw ArrayList: the element type is not fixed here, so an override has to cast each element
     * it reads.
     */
    default void onReactionsLayout(CellWithDelegate cell, ArrayList reactions, int width, int height, int size) {}
    default boolean isHintVisible() { return false; }
    default void onCellDrag(CellWithDelegate cell, float x, float y) {}
    default void invalidate() {}
    default void onPollOptionPressed(CellWithDelegate cell, TLRPC.PollAnswer file, TLRPC.MessageMedia mediaEntity, int position) {}
    default void onQueryChanged(String filterDisplayValue) {}
    default void onCellResized(CellWithDelegate cell, int w, int h) {}
    default boolean onEmojiSelected(AnimatedEmojiDrawer filter) { return false; }
    default void onCellShown(CellWithDelegate cell) {}
    default void onCellRelease(CellWithDelegate cell, float x, float y) {}
    default void onAudioPlayed(CellWithDelegate cell) {}
    /**
     * Separate from isHintShown and isHintVisible; each defaults to false on its own, so
     * overriding one does not change what the others return.
     */
    default boolean isHintState(CellWithDelegate cell, int index) { return false; }
    default void onSelectionChanged(CellWithDelegate cell, boolean val1, boolean order) {}
    default void onMentionPressed(CellWithDelegate cell, TLRPC.User user, float w, float h) {}
    default void onVideoTap(CellWithDelegate cell) {}
    default void onGiftTap(CellWithDelegate cell) {}
    /**
     * Overloaded by the three-argument onCheckChanged; a call to this two-argument form never
     * reaches an override of the other, and the reverse holds too.
     */
    default void onCheckChanged(CellWithDelegate cell, boolean checked) {}
    default void onCellFling(CellWithDelegate cell, float x, float y, boolean translation) {}
    default boolean canReply(MessageObject messageObject) { return false; }
    default boolean handleChatPressed(CellWithDelegate cell, TLRPC.Chat chatInfo) { return false; }
    default void onTranscribePressed(CellWithDelegate cell) {}
    default void onFactCheckTap(CellWithDelegate cell) {}
    default void onKeyboardButtonLongPressed(CellWithDelegate cell, TL_keyboard.KeyboardButtonProto browserUrl) {}
    /**
     * Null for any id by default, so a caller that shows the title needs its own fallback text.
     */
    default String getDialogTitle(long value) { return null; }
    default void onRefresh() {}
    default boolean isScrolling() { return false; }
    default void onEffectTap(CellWithDelegate cell) {}
    default void onObjectPressed(CellWithDelegate cell, TLObject object, boolean offset) {}
    default void onReplyIdTap(CellWithDelegate cell, int messageId) {}
    default void onCellPress(CellWithDelegate cell, float x, float y) {}
    /**
     * Lifecycle notices like this carry no cell, so an override cannot tell which cell sent it
     * unless the host keeps track itself.
     */
    default void onDetached() {}
    default void onMessageUpdated(MessageObject messageObject) {}
    default void onTimerPressed(CellWithDelegate cell, CellTimer timer) {}
    default void onNamePressed(CellWithDelegate cell) {}
    /**
     * Four String parameters in a row, so swapped arguments still compile; keep the order url,
     * title, description, originalUrl, then width and height.
     */
    default void onMediaLinkPressed(MessageObject messageObject, String url, String title, String description, String originalUrl, int width, int height) {}
    default boolean shouldOpenMessage(CellWithDelegate cell, MessageObject messageObject) { return false; }
    default void onContactPressed(ContactEntry contact) {}
    default void onBotButtonPressed(CellWithDelegate cell) {}
    default void onMessagePartPressed(CellWithDelegate cell, MessagePart part) {}
    default void onMessageRemoved(MessageObject messageObject) {}
    default void onItemChanged(Object item) {}
    default boolean isSelecting() { return false; }
    default boolean shouldHandleLongPress(CellWithDelegate cell, boolean flag) { return false; }
    default void onUrlOpened(String url, String title) {}
    default boolean isChecked(CellWithDelegate cell) { return false; }
    default void onButtonPressed(CellWithDelegate cell, int index, float x, float y, boolean longPress) {}
    default void onStoryPressed(CellWithDelegate cell) {}
    /**
     * Separate from isPreview; both default to false and are overridden independently.
     */
    default boolean isInPreviewMode() { return false; }
    default boolean isMessageSupported(MessageObject messageObject) { return false; }
    default void onUserPressed(TLRPC.User user) {}
    default void onDurationChanged(CellWithDelegate cell, long duration) {}
    default boolean isLocked(CellWithDelegate cell) { return false; }
    default void onStopped() {}
    default void onStateChanged(int state) {}
    default void onAuthorPressed(CellWithDelegate cell) {}
    default boolean shouldShowTopics() { return false; }
    /**
     * Distinct from onCellDoubleTap, which gets no coordinates; a host that handles both kinds of
     * double tap must override both.
     */
    default void onDoubleTap(CellWithDelegate cell, float x, float y) {}
    default void onThemeChanged() {}
    default int getBottomOffset(CellWithDelegate cell) { return 0; }
    default void onSwipeStarted(CellWithDelegate cell) {}
    default void onPageChanged(CellWithDelegate cell, int page) {}
    default String getSubtitle(CellWithDelegate cell) { return null; }
    /**
     * Like onReactionsLayout, items is a raw ArrayList, and count is passed as its own argument
     * rather than taken from the list.
     */
    default void onGroupLayout(CellWithDelegate cell, ArrayList items, int count, int width, int height) {}
    default void onMenuPressed(CellWithDelegate cell, float x, float y) {}
    default boolean isItemHidden(int position) { return false; }
    default int getOffset() { return 0; }
    default void onPositionChanged(CellWithDelegate cell, int x, int y) {}
    /**
     * False by default, so with no override no animated emoji is reported as playable.
     */
    default boolean canPlay(AnimatedEmojiDrawer drawer) { return false; }
    default void onChannelPressed(CellWithDelegate cell) {}
    default boolean isFullscreen() { return false; }
    default void onOpened() {}
    default void onAvatarTapped(CellWithDelegate cell, float x, float y) {}
    default void onTopicPressed(CellWithDelegate cell) {}
    default boolean handleButtonLongPress(CellWithDelegate cell, int index) { return false; }
    /**
     * The three-argument overload of onCheckChanged; its default does nothing and it is not linked
     * to the two-argument form.
     */
    default void onCheckChanged(CellWithDelegate cell, boolean checked, boolean animated) {}
    default void onStarted() {}
    default void onQuotePressed(CellWithDelegate cell) {}
    default void onPaused() {}
    default void onTranslationToggled(CellWithDelegate cell, boolean enabled) {}
    default void onBadgePressed(CellWithDelegate cell, float x, float y, boolean longPress) {}
    default void onLocationPressed(CellWithDelegate cell) {}
    default boolean shouldDisplay(MessageObject messageObject) { return false; }
    default void onContactAdded(CellWithDelegate cell) {}
    default void onResumed() {}
    default boolean isPreview() { return false; }
    default void onSpoilerRevealed(CellWithDelegate cell) {}
    default void onProgressChanged(CellWithDelegate cell, int progress) {}
    default void onForwardPressed(CellWithDelegate cell, float x, float y) {}
}
