/*
 * Runs one of many unrelated actions chosen by caseId, casting target and argument to whatever
 * types that case needs, so one Runnable class can stand in for many small callbacks posted to
 * executors or the UI thread. The actions cover completing a task from a supplier, snapshotting an
 * animation, forwarding audio and routing events, updating gallery and video views, resolving long
 * presses, refreshing a chat list, loading a file, pumping and decoding stream data, wiring a
 * media session to a player, replying to custom commands and tearing down EGL surfaces. Cases
 * share no state beyond the objects passed in. Case 16 posts a case 17 instance to the UI thread,
 * and any id no case matches reports the argument as an error.
 */
package app.messaging;

import analytics.EventCollector;
import analytics.EventInvoker;
import analytics.EventStamp;

import app.dispatch.ShapeRect;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Base64;
import android.view.HapticFeedbackConstants;
import android.view.View;

import audio.AudioRouteHolder;
import app.holder.MultiRoleHolder;
import audio.RouteHolder;
import audio.RouteState;
import audio.RouteUtils;
import audio.SinkListener;

import callbacks.ResultCallback;

import chats.ChatListFragment;
import chats.ChatRow;
import chats.FileLoader;

import collect.LogTag;

import androidx.media3.common.util.Assertions;

import com.google.android.gms.tasks.TaskCompletionSource;

import compat.Dispatcher;
import compat.SessionWrapper;

import drawing.AnimatorState;
import drawing.Callback;
import drawing.Component;
import drawing.Container;

import futures.CommandTask;

import gallery.Controller;
import gallery.Grid;
import gallery.Item;
import gallery.Presenter;
import gallery.Viewer;

import gestures.ClickHandler;
import gestures.ClickState;

import gl.EglHelper;
import gl.EglSurfaceHolder;
import gl.Renderer;

import androidx.media3.common.Tracks;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.AudioAttributes;

import mediasession.BinderHolder;
import mediasession.ControllerCallback;
import app.ui.MediaSessionLegacyStub;
import app.ui.MediaSessionImpl;
import app.ui.PlayerWrapper;
import mediasession.PlayerState;
import app.ui.ControllerInfo;
import app.ui.SessionResult;
import app.ui.SessionStub;

import androidx.media3.common.util.Util;
import androidx.media3.common.util.Log;

import playback.AudioEvent;
import playback.ListenerAdapter;

import recycler.ScrollLayoutManager;

import streams.ControllerRegistry;
import streams.StreamEntry;
import streams.StreamReader;

import androidx.media3.common.text.CueGroup;

import video.FrameCallback;
import video.PlayerHolder;
import video.VideoPlayer;
import video.VideoSurface;

import work.ErrorReporter;

import java.io.File;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.AppLog;
import org.telegram.messenger.BooleanCallback;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.Components.ChatItem;
import org.telegram.ui.Components.Interpolators;
import org.telegram.ui.Components.RecyclerListView;

public final /* synthetic */ class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); a value that matches no case falls to the default, which then
     * casts target to ErrorReporter.
     */
    public final /* synthetic */ int caseId;
    /**
     * Receiver of the action; its expected type depends on caseId, and a mismatch only throws
     * ClassCastException when run() casts it.
     */
    public final /* synthetic */ Object target;
    /**
     * Payload for the action, cast per case like target; some branches handle null here, such as a
     * null chat response in case 14.
     */
    public final /* synthetic */ Object argument;

    /**
     * Stores the three values unchecked, so type errors surface only when run() executes.
     */
    public DispatchRunnable(int caseId, Object target, Object argument) {
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Fixes caseId to 21, whose branch just runs the given runnable; the ControllerInfo is not
     * stored and the session is kept only as target.
     */
    public DispatchRunnable(MediaSessionImpl mediaSessionHolder, ControllerInfo sessionInfo, Runnable runnable) {
        this.caseId = 21;
        this.target = mediaSessionHolder;
        this.argument = runnable;
    }

    /**
     * No case falls through into the next: each ends in break or return, and return inside case 18
     * leaves run() directly from its loops.
     */
    @Override
    public final void run() {
        // Holds the read size in case 18; it is declared out here so the value computed inside the
        // synchronized block is still usable for the read after it.
        int i;
        switch (this.caseId) {
            case 0:
                ResultSupplier resultSupplier = (ResultSupplier) this.target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.argument;
                try {
                    // Any Exception from compute() fails the task instead of escaping run();
                    // throwables that are not Exceptions are not caught.
                    taskCompletionSource.setResult(resultSupplier.compute());
                    break;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    break;
                }
            case 1:
                AnimatorState animatorState = (AnimatorState) this.target;
                Callback callback = (Callback) this.argument;
                // capturing is set before render and is not reset in this branch.
                animatorState.capturing = true;
                ByteBuffer pixels = (ByteBuffer) animatorState.render(animatorState.getBounds(), true, false, false).buffer;
                RectF bounds = animatorState.getBounds();
                Object ownerState = animatorState.owner.state;
                // The snapshot pairs the rendered pixel buffer with the bounds read after
                // rendering, at offset 0.
                animatorState.snapshot = new ShapeRect(pixels, 0, bounds);
                animatorState.refresh(false);
                // The callback runs only after the snapshot is stored and refresh(false) has run,
                // so it can already read animatorState.snapshot.
                callback.run();
                break;
            case 2:
                Container container = (Container) this.target;
                Runnable runnable = (Runnable) this.argument;
                Component component = container.child;
                // Both a present child and its active flag are needed; otherwise neither finish
                // nor the runnable runs, and the runnable is dropped.
                if (component != null && component.active) {
                    Component.finish(component);
                    runnable.run();
                    break;
                }
                break;
            case 3:
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.target;
                String text = (String) this.argument;
                SinkListener sinkListener = (SinkListener) multiRoleHolder.secondary;
                String buildSummary = Util.DEVICE_DEBUG_INFO;
                // Assumes the secondary role holds a ListenerAdapter; the text is wrapped with a
                // fresh event stamp and sent through the player's collector under the fixed id
                // 1012.
                EventCollector collector = ((ListenerAdapter) sinkListener).player.eventCollector;
                EventStamp eventStamp = collector.createEventStamp();
                collector.sendEvent(eventStamp, 1012, new EventInvoker(eventStamp, text, 25));
                break;
            case 4:
                MultiRoleHolder eventHolder = (MultiRoleHolder) this.target;
                AudioEvent audioEvent = (AudioEvent) this.argument;
                SinkListener eventListener = (SinkListener) eventHolder.secondary;
                String deviceSummary = Util.DEVICE_DEBUG_INFO;
                // Hands the audio event to the player's event handler through Dispatcher rather
                // than calling listeners here.
                Dispatcher.dispatch(((ListenerAdapter) eventListener).player.eventHandler, audioEvent);
                break;
            case 5:
                AudioRouteHolder.onRoutingChanged((AudioRouteHolder) this.target, (AudioRouting) this.argument);
                break;
            case 6:
                AudioRouteHolder routeHolder = (AudioRouteHolder) this.target;
                AudioDeviceInfo audioDeviceInfo = (AudioDeviceInfo) this.argument;
                // Nothing changes unless a routing listener is registered and a route state
                // exists; a device equal to the current routed one is ignored, so repeated
                // callbacks for the same device do no work.
                if (routeHolder.routingListener != null) {
                    RouteState routeState = ((RouteHolder) routeHolder.owner.sink).routeState;
                    if (routeState != null && !audioDeviceInfo.equals(routeState.routedDevice)) {
                        routeState.routedDevice = audioDeviceInfo;
                        Context context = routeState.context;
                        AudioAttributes attributes = routeState.attributes;
                        List devices = routeState.deviceList();
                        LogTag defaults = RouteUtils.defaults;
                        // registerReceiver with a null receiver only returns the current sticky
                        // HDMI plug intent, or null, which RouteUtils.compute combines with the
                        // attributes, the new device and the device list to build the value passed
                        // to update.
                        routeState.update(RouteUtils.compute(context, context.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG")), attributes, audioDeviceInfo, devices));
                        break;
                    }
                }
                break;
            case 7:
                Controller controller = (Controller) this.target;
                Presenter presenter = (Viewer) this.argument;
                // The viewer is prepared before the controller presents it.
                presenter.prepare();
                controller.present(presenter, true);
                break;
            case 8:
                ((Viewer) this.target).setBitmap((Bitmap) this.argument);
                break;
            case 9:
                Grid grid = (Grid) this.target;
                ArrayList itemList = (ArrayList) this.argument;
                grid.loading = false;
                // toArray with a zero-length array allocates an Item[] of the right size; an empty
                // list gives an empty array and skips the animation.
                Item[] items = (Item[]) itemList.toArray(new Item[0]);
                grid.items = items;
                if (items.length > 0) {
                    // Content starts at 30% scale and fully transparent, then grows to full size
                    // and opacity over 250 ms with ease-out.
                    grid.content.setScaleX(0.3f);
                    grid.content.setScaleY(0.3f);
                    grid.content.setAlpha(0.0f);
                    grid.content.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setDuration(250L).setInterpolator(Interpolators.EASE_OUT).start();
                    break;
                }
                break;
            case 10:
                PlayerHolder playerHolder = (PlayerHolder) this.target;
                VideoSurface videoSurface = (VideoSurface) this.argument;
                VideoPlayer player = playerHolder.player;
                // Acts only if the holder still uses this surface; a surface that was replaced
                // meanwhile is ignored.
                if (playerHolder.surface == videoSurface) {
                    View view = playerHolder.overlay;
                    // The first-frame callback is set only while the
                    // overlay shows.
                    if (view != null && view.getVisibility() == View.VISIBLE) {
                        videoSurface.setFirstFrameCallback(new FrameCallback(playerHolder, 3));
                    }
                    // A player that should resume resumes; one that is not playing instead seeks
                    // to its own current position without starting; a playing player is left
                    // alone.
                    if (player.shouldResume()) {
                        player.resume();
                        break;
                    } else if (!player.isPlaying()) {
                        player.seekTo(player.getPosition());
                        break;
                    }
                }
                break;
            case 11:
                PlayerHolder releasingHolder = (PlayerHolder) this.target;
                BooleanCallback booleanCallback = (BooleanCallback) this.argument;
                releasingHolder.stopPlayback();
                VideoSurface detachedSurface = releasingHolder.surface;
                // Clearing holder.surface means a later case 10 for the old surface finds no match
                // and does nothing.
                releasingHolder.surface = null;
                SurfaceTexture surfaceTexture;
                if (detachedSurface != null) {
                    AndroidUtilities.removeFromParent(detachedSurface);
                    surfaceTexture = detachedSurface.texture;
                    // The texture is taken out of the surface so the callback receives it and the
                    // surface no longer references it; with no surface the callback gets null.
                    detachedSurface.texture = null;
                } else {
                    surfaceTexture = null;
                }
                booleanCallback.onResult(surfaceTexture);
                break;
            case 12:
                VideoSurface pendingSurface = (VideoSurface) this.target;
                SurfaceTexture texture = (SurfaceTexture) this.argument;
                // Attaches the texture only if it is still the one recorded on the surface and the
                // view has none yet; otherwise nothing happens.
                if (pendingSurface.texture == texture) {
                    if (pendingSurface.getSurfaceTexture() == null) {
                        pendingSurface.setSurfaceTexture(texture);
                        break;
                    }
                } else {
                    break;
                }
                break;
            case 13:
                ClickState clickState = (ClickState) this.target;
                View clickedView = (View) this.argument;
                ClickHandler clickHandler = (ClickHandler) clickState.handler;
                // Only acts while bit 2 of flags is set, so a press already resolved or cancelled
                // does nothing.
                if ((clickState.flags & 2) != 0) {
                    if (!clickHandler.handleLongPress(clickedView, clickState.x, clickState.y)) {
                        // A rejected long press sets bit 8 and leaves bit 2 set.
                        clickState.flags |= 8;
                        break;
                    } else {
                        clickState.flags &= -3;
                        clickState.pending = null;
                        clickedView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                        // Sets bit 4 and clears bits 2 and 8, since -11 is ~10; for example flags
                        // 10 becomes (10 | 4) & ~10 = 4.
                        clickState.flags = (clickState.flags | 4) & (-11);
                        clickState.pending = null;
                        break;
                    }
                }
                break;
            case 14:
                ChatListFragment chatListFragment = (ChatListFragment) this.target;
                TLObject response = (TLObject) this.argument;
                ArrayList chats = chatListFragment.chats;
                RecyclerListView listView = chatListFragment.listView;
                // A null response skips the list update, but the badge below is still refreshed
                // from the current chats.
                if (response != null) {
                    TLRPC.messages_Chats messagesChats = (TLRPC.TL_messages_chats) response;
                    chats.clear();
                    chats.addAll(messagesChats.chats);
                    chatListFragment.loading = false;
                    // Rows are refreshed from headerRow + 4 onward; for example headerRow 2
                    // refreshes from position 6.
                    chatListFragment.listAdapter.refreshFrom(chatListFragment.headerRow + 4);
                    int childIndex = 0;
                    int topOffset = 0;
                    // Remember the top of the first chat row to keep the scroll position
                    while (true) {
                        // If no ChatRow child is on screen, topOffset stays 0 and the scroll
                        // restore below is skipped.
                        if (childIndex >= listView.getChildCount()) {
                            break;
                        }
                        if (listView.getChildAt(childIndex) instanceof ChatRow) {
                            topOffset = listView.getChildAt(childIndex).getTop();
                            break;
                        }
                        childIndex++;
                    }
                    // The offset is read before updateRows so it reflects the layout shown before
                    // the rows change.
                    chatListFragment.updateRows();
                    // Restores to scrollPosition + 1 at the saved offset; a row sitting exactly at
                    // top 0 also skips the restore, because 0 doubles as not found.
                    if (chatListFragment.scrollPosition >= 0 && topOffset != 0) {
                        ((ScrollLayoutManager) listView.getLayoutManager()).scrollToPositionWithOffset(chatListFragment.scrollPosition + 1, topOffset);
                    }
                }
                // The count never drops below limits.count: 3 chats with count 5 and total 10 give
                // 5 and position 0.5; float division means total 0 yields infinity or NaN rather
                // than an exception.
                int chatCount = Math.max(chats.size(), chatListFragment.limits.count);
                chatListFragment.badge.setCount(chatCount, false);
                chatListFragment.badge.setBagePosition((float) chatCount / chatListFragment.limits.total);
                chatListFragment.badge.dirty = true;
                chatListFragment.badge.requestLayout();
                break;
            case 15:
                ((ChatListFragment) this.target).openItem((ChatItem) this.argument, true);
                break;
            case 16:
                FileLoader fileLoader = (FileLoader) this.target;
                TLRPC.Document document = (TLRPC.Document) this.argument;
                org.telegram.messenger.FileLoader.getInstance(fileLoader.account);
                // Resolves the local path for the document, then posts case 17 to the UI thread so
                // the loader's fields are set there.
                File file = org.telegram.messenger.FileLoader.getPathToAttach(document);
                AndroidUtilities.runOnUIThread(new DispatchRunnable(17, fileLoader, file));
                break;
            case 17:
                FileLoader readyLoader = (FileLoader) this.target;
                // The file is stored before applyFile runs, so applyFile sees the new value.
                readyLoader.file = (File) this.argument;
                readyLoader.applyFile();
                break;
            case 18:
                StreamReader streamReader = (StreamReader) this.target;
                StreamEntry streamEntry = (StreamEntry) this.argument;
                // One 64 KiB buffer is reused for every read, so each chunk is copied out before
                // it is sent.
                byte[] buffer = new byte[65536];
                try {
                    InputStream inputStream = streamEntry.source.getInputStream();
                    while (true) {
                        synchronized (streamReader.lock) {
                            // Wait until the stream may send and has credit left
                            while (!streamReader.closed && streamReader.streams.get(streamEntry.id) == streamEntry
                                    && (!streamReader.flowing || !streamEntry.limited || streamEntry.credit == 0L)) {
                                // wait releases the lock; whatever changes closed, flowing, credit
                                // or the stream map must notify on this same lock, or this loop
                                // never wakes.
                                streamReader.lock.wait();
                            }
                            // Leaves run() if the reader closed or the entry was removed or
                            // replaced in the map while waiting.
                            if (streamReader.closed || streamReader.streams.get(streamEntry.id) != streamEntry) {
                                return;
                            }
                            // Reads at most the remaining credit, capped at the buffer size:
                            // credit 100000 reads up to 65536, credit 300 up to 300.
                            i = (int) Math.min(65536L, streamEntry.credit);
                        }
                        // The blocking read happens outside the lock so other threads can change
                        // flow state meanwhile.
                        int read = inputStream.read(buffer, 0, i);
                        // End of stream closes the entry and ends the pump; a zero-length read
                        // just tries again.
                        if (read < 0) {
                            streamReader.closeStream(streamEntry, true);
                            return;
                        }
                        if (read == 0) {
                            continue;
                        }
                        byte[] chunk = new byte[read];
                        System.arraycopy(buffer, 0, chunk, 0, read);
                        synchronized (streamReader.lock) {
                            // State is checked again after the read because it may have changed;
                            // if the stream is gone or no longer flowing, the chunk already read
                            // is dropped and the pump ends.
                            if (!streamReader.closed && streamReader.streams.get(streamEntry.id) == streamEntry && streamReader.flowing) {
                                // Credit is spent before sending, and the chunk goes out as a type
                                // 2 frame tagged with the stream id.
                                streamEntry.credit -= (long) read;
                                streamReader.sendFrame(2, streamEntry.id, chunk);
                                continue;
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including an interrupted wait or a failing read, closes the
                    // stream.
                    streamReader.closeStream(streamEntry, true);
                }
                break;
            case 19:
                StreamReader messageReader = (StreamReader) this.target;
                String encoded = (String) this.argument;
                try {
                    // The first 14 characters are dropped.
                    String payload = encoded.substring(14);
                    // A malformed payload makes Base64.decode throw IllegalArgumentException,
                    // which is logged and sent to fail(); the input needs at least 14 characters,
                    // since a shorter one makes substring throw an exception this catch does not
                    // cover.
                    byte[] decoded = Base64.decode(payload, Base64.NO_WRAP);
                    // Accepted sizes run from 8 to 1048584 bytes inclusive: 7 decoded bytes go to
                    // fail(), 8 reach onMessage.
                    if (decoded.length < 8 || decoded.length > 1048584) {
                        messageReader.fail();
                    } else {
                        messageReader.onMessage(decoded);
                    }
                } catch (IllegalArgumentException e) {
                    AppLog.logException(e);
                    messageReader.fail();
                }
                break;
            case 20:
                StreamReader dataReader = (StreamReader) this.target;
                byte[] data = (byte[]) this.argument;
                // Delivers bytes that are already decoded, with no size check, unlike case 19.
                dataReader.onMessage(data);
                break;
            case 21:
                MediaSessionImpl mediaSessionHolder = (MediaSessionImpl) this.target;
                Runnable task = (Runnable) this.argument;
                // Only the runnable runs; the session is cast but otherwise unused.
                task.run();
                break;
            case 22:
                MediaSessionImpl sessionHolder = (MediaSessionImpl) this.target;
                PlayerWrapper playerAdapter = (PlayerWrapper) this.argument;
                MediaSessionLegacyStub legacySession = sessionHolder.legacySession;
                // The wrapper and its listener are installed before the legacy stub hears of the
                // player and before the state below is captured.
                sessionHolder.playerWrapper = playerAdapter;
                ControllerCallback controllerCallback = new ControllerCallback(sessionHolder, playerAdapter);
                playerAdapter.addListener(controllerCallback);
                sessionHolder.callback = controllerCallback;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // A RemoteException from notifying the legacy stub is logged and setup
                    // continues.
                    legacySession.stub.notifyPlayerChanged(0, playerAdapter);
                } catch (RemoteException e) {
                    Log.e("MediaSessionImpl", "Exception in using media1 API", e);
                }
                SessionWrapper sessionWrapper = (SessionWrapper) legacySession.compat.session;
                // The platform session is made active before the initial state is captured.
                sessionWrapper.mediaSession.setActive(true);
                // Builds the initial state from the player; values behind unavailable commands
                // fall back to defaults such as empty metadata, volume 1.0, default audio
                // attributes, empty cues, device volume 0, not muted and empty tracks.
                sessionHolder.state = new PlayerState(playerAdapter.getPlayerError(), 0, playerAdapter.createSessionPositionInfo(),
                        playerAdapter.createPositionInfo(), playerAdapter.createPositionInfo(), 0, playerAdapter.getPlaybackParameters(),
                        playerAdapter.getRepeatMode(), playerAdapter.getShuffleModeEnabled(), playerAdapter.getVideoSize(),
                        playerAdapter.getCurrentTimeline(), 0,
                        playerAdapter.isCommandAvailable(18) ? playerAdapter.getPlaylistMetadata() : MediaMetadata.EMPTY,
                        playerAdapter.isCommandAvailable(22) ? playerAdapter.getVolume() : 1.0f, 1.0f,
                        playerAdapter.isCommandAvailable(21) ? playerAdapter.getAudioAttributes() : AudioAttributes.DEFAULT, 0,
                        playerAdapter.isCommandAvailable(28) ? playerAdapter.getCurrentCues() : CueGroup.EMPTY_TIME_ZERO,
                        playerAdapter.getDeviceInfo(),
                        playerAdapter.isCommandAvailable(23) ? playerAdapter.getDeviceVolume() : 0,
                        playerAdapter.isCommandAvailable(23) && playerAdapter.isDeviceMuted(),
                        playerAdapter.getPlayWhenReady(), 1, playerAdapter.getPlaybackState(), playerAdapter.isPlaying(),
                        playerAdapter.isLoading(), playerAdapter.getMediaMetadata(), playerAdapter.getSeekBackIncrement(),
                        playerAdapter.getSeekForwardIncrement(), playerAdapter.getMaxSeekToPreviousPosition(),
                        playerAdapter.getTrackSelectionParameters(),
                        playerAdapter.isCommandAvailable(30) ? playerAdapter.getCurrentTracks() : Tracks.EMPTY,
                        playerAdapter.getSessionExtras());
                // Available commands are pushed last, once the state exists.
                sessionHolder.updateCommands(playerAdapter.getAvailableCommands());
                break;
            case 23:
                ((ResultCallback) this.argument).accept(((MediaSessionImpl) this.target).getState());
                break;
            case 24:
                CommandTask commandTask = (CommandTask) this.target;
                ResultReceiver resultReceiver = (ResultReceiver) this.argument;
                SessionResult sessionResult;
                try {
                    if (false) {
                        throw (ExecutionException) null;
                    }
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    // get() blocks until the command finishes; a null result fails the assertion,
                    // which none of the catches below handle.
                    sessionResult = (SessionResult) commandTask.get();
                    Assertions.checkNotNull(sessionResult, "SessionResult must not be null");
                } catch (CancellationException e) {
                    // Cancellation replies with code 1, failure or interruption with -1, so the
                    // receiver still gets one reply.
                    Log.w("MediaSessionLegacyStub", "Custom command cancelled", e);
                    sessionResult = new SessionResult(1);
                } catch (ExecutionException | InterruptedException e) {
                    Log.w("MediaSessionLegacyStub", "Custom command failed", e);
                    sessionResult = new SessionResult(-1);
                }
                resultReceiver.send(sessionResult.resultCode, sessionResult.extras);
                break;
            case 25:
                SessionStub sessionStub = (SessionStub) this.target;
                BinderHolder binderHolder = (BinderHolder) this.argument;
                ControllerRegistry registry = sessionStub.registry;
                // Looks up the controller by its binder; a binder with no registered controller is
                // ignored.
                ControllerInfo sessionInfo = registry.findByBinder(binderHolder.asBinder());
                if (sessionInfo != null) {
                    registry.remove(sessionInfo);
                    break;
                }
                break;
            case 26:
                SessionStub releasingStub = (SessionStub) this.target;
                ControllerInfo releasedInfo = (ControllerInfo) this.argument;
                releasingStub.registry.release(releasedInfo);
                break;
            case 27:
                ((Renderer) this.target).updateTargets((ArrayList) this.argument);
                break;
            case 28:
                EglHelper eglHelper = (EglHelper) this.target;
                EglSurfaceHolder eglSurfaceHolder = (EglSurfaceHolder) this.argument;
                try {
                    EGLDisplay eglDisplay = eglHelper.display;
                    // All EGL work is skipped when the helper has no display, but the finally
                    // block still releases the holder's surface.
                    if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
                        EGLSurface eglSurface = eglHelper.surface;
                        EGLContext eglContext = eglHelper.context;
                        // The helper's own surface is made current first, so the target surface is
                        // no longer current when it is destroyed.
                        EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
                        EGLSurface targetSurface = eglSurfaceHolder.eglSurface;
                        if (targetSurface != EGL14.EGL_NO_SURFACE) {
                            EGL14.eglDestroySurface(eglHelper.display, targetSurface);
                        }
                        // The holder's EGL surface is reset even when it was already
                        // EGL_NO_SURFACE, marking it torn down.
                        eglSurfaceHolder.eglSurface = EGL14.EGL_NO_SURFACE;
                        // When no targets remain, the whole helper is released.
                        if (eglHelper.targets.length == 0) {
                            eglHelper.release();
                            break;
                        }
                    }
                    break;
                } finally {
                    // The break statements inside the try still run this, so the holder's Surface
                    // is released on every path, including an EGL exception.
                    eglSurfaceHolder.surface.release();
                }
            default:
                ErrorReporter errorReporter = (ErrorReporter) this.target;
                Throwable throwable = (Throwable) this.argument;
                // Exceptions pass through unchanged; other throwables such as an Error are wrapped
                // in a RuntimeException with them as the cause.
                errorReporter.reportError(throwable instanceof Exception ? (Exception) throwable : new RuntimeException(throwable));
                break;
        }
    }
}
