package org.telegram.ui.web

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.RectF
import android.view.GestureDetector
import android.view.TextureView
import android.view.View
import android.widget.TextView

import androidx.lifecycle.s0_2

import com.google.android.gms.common.api.internal.q_2
import com.google.android.gms.tasks.TaskCompletionSource

import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.TreeMap

import m.SessionConnection

import entities.MediaEntityView

import org.json.JSONException
import org.json.JSONObject
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.AppLog
import org.telegram.messenger.MessageObject
import org.telegram.messenger.StateEvent
import org.telegram.ui.ActionBar.ActionBarFragment
import org.telegram.ui.Components.MediaTimelineListener
import org.telegram.ui.Components.PopupListener
import org.telegram.ui.QrScanDelegate
import org.telegram.ui.WebLinkDelegate
import org.telegram.ui.WebLinkTarget
import org.telegram.utils.twidget.WidgetMetrics

import app.dispatch4.ActionRunnable
import actions.ToggleDrawable

import callbacks.ToggleListener

import icons.ToggleIcon

import player.PlaybackMode
import player.PlayerListener

import playback.PlaybackController
import playback.PlaybackHost

import popups.PopupAnchor
import popups.PopupOptions

import scanner.ScanFragment
import scanner.ScanListener
import scanner.ScanView

import feedback.Toasts

import editor.EditorLayout
import editor.EditorListener
import editor.MediaEntry
import editor.PreviewCell
import editor.PreviewEditorLayout
import editor.RecorderTimelineHost
import editor.TimelineHost
import editor.TrackItem

/**
 * Shared callback adapter: [kind] tells which role this instance plays and
 * [target] holds the object that the callbacks act on.
 */
class WebBridge :
    WebLinkDelegate, q_2, ScanListener,
    p5.Provider, PopupListener, MediaTimelineListener, QrScanDelegate, s0_2,
    ToggleListener, PlayerListener, EditorListener {

    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            15 -> arrayOfNulls<m2.t_2>(ue.b_2.values().size)
            else -> WidgetMetrics(1.0f, 5, 1, false)
        }
    }

    constructor(context: Context, gestureListener: GestureDetector.OnGestureListener) {
        kind = 4
        target = GestureDetector(context, gestureListener, null)
    }

    constructor(initializers: Array<x1.ViewModelInitializer>) {
        kind = 19
        target = initializers
    }

    constructor(list: ArrayList<*>) {
        kind = 13
        target = Collections.unmodifiableList(list)
    }

    constructor(textView: TextView) {
        kind = 7
        target = s1.TextViewHolder(textView)
    }

    override fun onQrTextReceived(text: String) {
        val target = target as PermissionHelper
        try {
            target.lastQrTime = System.currentTimeMillis()
            target.sendEvent("qr_text_received", JSONObject().put("data", text))
        } catch (e: JSONException) {
            AppLog.logException(e)
        }
    }

    override fun setTrackValueAt(value: Float, index: Int) {
        val target = target as TimelineHost
        val entry = target.entry
        if (entry != null && entry.tracks != null && index >= 0 && index < entry.tracks.size) {
            (target.entry.tracks[index] as MediaEntry).progress = value
        }
    }

    override fun onPlaybackStarted(message: MessageObject?) {
        ((target as PlaybackHost).controller as PlaybackController).setPlaying(true)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfo(flags: Int, packageName: String): PackageInfo {
        return (target as Context).packageManager.getPackageInfo(packageName, flags)
    }

    override fun setTrackScaleAt(scale: Float, index: Int) {
        val target = target as TimelineHost
        val entry = target.entry
        if (entry != null && entry.tracks != null && index >= 0 && index < entry.tracks.size) {
            (target.entry.tracks[index] as MediaEntry).scale = scale
        }
    }

    override fun showToast(text: String?) {
        val target: ActionBarFragment = target as ScanFragment
        if (target.parentActivity != null) {
            Toasts.show(target.parentActivity, text)
        }
    }

    override fun onPlaybackStopped(message: MessageObject?) {
        ((target as PlaybackHost).controller as PlaybackController).setPlaying(false)
    }

    override fun setTrackWidthAt(width: Float, index: Int) {
        val target = target as TimelineHost
        val entry = target.entry
        if (entry != null && entry.tracks != null && index >= 0 && index < entry.tracks.size) {
            (target.entry.tracks[index] as MediaEntry).width = width
        }
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun onVisibilityChanged(visible: Boolean) {
        when (kind) {
            16 -> {
                val drawable = target as ToggleDrawable
                drawable.toggleAnimator?.set(visible, true)
                drawable.parentView?.invalidate()
            }

            else -> {
                val icon = target as ToggleIcon
                icon.toggleAnimator?.set(visible, true)
                icon.parentView?.invalidate()
            }
        }
    }

    override fun getUrl(): String? {
        return (target as PermissionHelper).currentUrl
    }

    override fun setTrackDurationAt(index: Int, duration: Long) {
        val target = target as TimelineHost
        val entry = target.entry
        if (entry != null && entry.tracks != null && index >= 0 && index < entry.tracks.size) {
            (target.entry.tracks[index] as MediaEntry).duration = duration
        }
    }

    override fun setProgress(progress: Float) {
        val target = target as TimelineHost
        val entry = target.entry
        if (entry == null) {
            return
        }
        entry.progress = progress
        target.applyEntryChanges()
    }

    override fun setContrast(contrast: Float) {
        val target = target as TimelineHost
        val entry = target.entry
        if (entry == null) {
            return
        }
        entry.contrast = contrast
        entry.changed = true
        target.updateFilters(true)
    }

    override fun isCancelable(): Boolean {
        return false
    }

    override fun onEvent(event: StateEvent?) {
    }

    override fun onEvent() {
        (target as TimelineHost).applyTrack(null)
    }

    override fun drawOverlay(
        canvas: Canvas,
        rectF: RectF,
        f: Float,
        f2: Float,
        f3: Float,
        i: Int,
        z: Boolean
    ) {
    }

    override fun onFocusChanged(focused: Boolean) {
    }

    override fun setPan(pan: Float) {
        val target = target as TimelineHost
        val entry = target.entry
        if (entry == null) {
            return
        }
        entry.pan = pan
        entry.changed = true
        target.updateAudio(true)
    }

    override fun seekToTime(time: Long) {
        val target = target as TimelineHost
        val entry = target.entry
        if (entry == null) {
            return
        }
        entry.seekTime = time
        entry.changed = true
        target.updateAudio(true)
    }

    override fun setVolumeLevel(z: Boolean, level: Float) {
        val target = target as TimelineHost
        val entry = target.entry
        if (entry != null) {
            entry.volumeLevel = level
            entry.changed = true
            val mediaPlayer = target.player
            if (mediaPlayer != null && mediaPlayer.duration != -9223372036854775807L) {
                target.seekTo((level * target.player.duration).toLong())
            }
        }
    }

    override fun seekTo(position: Long, z: Boolean) {
        val target = target as TimelineHost
        if (!z) {
            target.seekTo(position)
            return
        }
        val mediaPlayer = target.player
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position, true)
        } else if (target.hasTrackView()) {
            target.trackView.seekTo(position, true)
        } else {
            val fallback = target.fallbackPlayer
            fallback?.seekTo(position, false)
        }
    }

    override fun getTextureView(): TextureView? {
        return null
    }

    override fun setOffset(offset: Long) {
        val target = target as TimelineHost
        val entry = target.entry
        if (entry == null) {
            return
        }
        entry.offset = offset
        entry.changed = true
        target.updateFilters(true)
    }

    override fun onStart() {
    }

    override fun setSaturation(saturation: Float) {
        val entry = (target as TimelineHost).entry
        if (entry == null) {
            return
        }
        entry.saturation = saturation
        entry.changed = true
        (target as TimelineHost).updateFilters(true)
    }

    override fun isStopped(): Boolean {
        val layout: EditorLayout = target as PreviewEditorLayout
        val noSelection = layout.currentEntity == null
        if (!noSelection) {
            layout.selectEntity(null, true)
        }
        return noSelection
    }

    override fun shouldOverrideUrl(url: String?, linkTarget: WebLinkTarget?): Boolean {
        return false
    }

    override fun onHeadsetChanged(connected: Boolean) {
    }

    override fun release() {
        val target = target as TimelineHost
        target.setMedia(null, null, true)
        val recorder = (target as RecorderTimelineHost).recorder
        val secondary = recorder.secondaryTimeline
        secondary?.setMedia(null, null, true)
        val layout = recorder.editorLayout
        layout?.resetEntities()
        val previewContainer = recorder.previewContainer
        previewContainer?.setHasRoundVideo(false)
        val entry = recorder.currentEntry
        if (entry != null) {
            val tempFile = entry.tempFile
            if (tempFile != null) {
                try {
                    tempFile.delete()
                } catch (_: Exception) {
                }
                recorder.currentEntry.tempFile = null
            }
            if (recorder.currentEntry.tempPath != null) {
                try {
                    File(recorder.currentEntry.tempPath).delete()
                } catch (_: Exception) {
                }
                recorder.currentEntry.tempPath = null
            }
        }
    }

    override fun setBrightness(brightness: Float) {
        val target = target as TimelineHost
        val entry = target.entry
        if (entry == null) {
            return
        }
        entry.brightness = brightness
        entry.changed = true
        target.updateFilters(true)
    }

    override fun getScale(): Float {
        val scale: Int = when (kind) {
            16 -> {
                hh.ScaleModes.unitOf((target as ToggleDrawable).scaleMode)
            }

            else -> {
                hh.ScaleModes.unitOf((target as ToggleIcon).scaleMode)
            }
        }
        return i0.a_2.toPixels(9.66f, scale, 0)
    }

    override fun setTilt(tilt: Float) {
        val target = target as TimelineHost
        val entry = target.entry
        if (entry == null) {
            return
        }
        entry.tilt = tilt
        entry.changed = true
        target.applyEntryChanges()
    }

    override fun setRoundLevel(level: Float) {
        val target = target as TimelineHost
        val entry = target.entry
        if (entry == null) {
            return
        }
        entry.roundLevel = level
        entry.changed = true
        target.applyEntryChanges()
    }

    override fun onPlaybackEnded() {
        val layout: EditorLayout = target as PreviewEditorLayout
        if (layout.skipNextEnd) {
            layout.skipNextEnd = false
            return
        }
        layout.playbackState.set(1)
        layout.setPlaybackMode(PlaybackMode.modes[0] as PlaybackMode)
    }

    override fun setProgressTime(time: Float) {
        val target = target as TimelineHost
        val entry = target.entry
        if (entry == null) {
            return
        }
        entry.progressTime = time
        entry.changed = true
        target.updateAudio(true)
    }

    override fun selectTrackAt(id: Int) {
        val trackView = (target as TimelineHost).trackView ?: return
        val it = trackView.items.iterator()
        while (it.hasNext()) {
            val next = it.next() as TrackItem
            if (next.id == id) {
                next.highlight.set(true, 1.0f)
                trackView.invalidate()
                return
            }
        }
    }

    override fun toggleEntitySelection(select: Boolean) {
        val recorder = (target as RecorderTimelineHost).recorder
        val layout = recorder.editorLayout
        if (layout == null) {
            return
        }
        if (!select && layout.selectedEntity is MediaEntityView) {
            recorder.editorLayout.selectEntity(null, true)
        } else if (select && recorder.editorLayout.selectedEntity !is MediaEntityView) {
            val viewGroup = recorder.editorLayout.entitiesLayout
            var entityView: MediaEntityView? = null
            var firstEntityView: MediaEntityView? = null
            for (i in 0 until viewGroup.childCount) {
                val childAt = viewGroup.getChildAt(i)
                if (childAt is MediaEntityView) {
                    firstEntityView = childAt
                    break
                }
            }
            if (firstEntityView != null) {
                val layout2 = recorder.editorLayout
                val viewGroup2 = layout2.entitiesLayout
                for (i2 in 0 until viewGroup2.childCount) {
                    val childAt2 = viewGroup2.getChildAt(i2)
                    if (childAt2 is MediaEntityView) {
                        entityView = childAt2
                        break
                    }
                }
                layout2.selectEntity(entityView, true)
            }
        }
    }

    override fun getDisplayMode(): Int {
        return when (kind) {
            16 -> {
                (target as ToggleDrawable).displayMode
            }

            else -> {
                (target as ToggleIcon).displayMode
            }
        }
    }

    override fun accept(obj: Any, obj2: Any) {
        val data = target as i8.c_2
        val client: p6.ServiceClient = obj as t7.LocationClient
        val source = obj2 as TaskCompletionSource<*>
        val service: common.BinderProxy = client.getService() as t7.LocationServiceProxy
        val callback = t7.ResultCallbackBinder(1, source)
        val parcel = service.obtainData()
        parcel.writeInt(1)
        data.writeToParcel(parcel, 0)
        t7.ParcelWriter.writeCallback(parcel, callback)
        parcel.writeString(null)
        service.transact(parcel, 63)
    }

    override fun isPlaying(): Boolean {
        return false
    }

    override fun removeScanView(scanView: ScanView) {
        val target = target as ScanFragment
        val container = target.containerView
        container?.removeView(scanView)
        if (target.scanView === scanView) {
            target.scanView = null
        }
        val overlay = target.scanOverlay
        overlay?.setScanHidden(false)
    }

    override fun showView() {
        val target: EditorLayout = target as PreviewEditorLayout
        target.controls.view.reveal()
        target.overlay.setViewHidden(false)
    }

    override fun hideView() {
        val target: EditorLayout = target as PreviewEditorLayout
        if (target.currentEntity != null) {
            target.selectEntity(null, true)
        }
        target.overlay.setViewHidden(true)
    }

    override fun openPopup(view: View?, options: PopupOptions?, z: Boolean, z2: Boolean) {
        val target = target as PopupAnchor
        target.host.showPopup(null, target.key, target.item, view, 0f, 0f, options, false, z, z2, false)
        AndroidUtilities.runOnUIThread(ActionRunnable(this, 15))
    }

    override fun onDismiss() {
        val target = target as PermissionHelper
        target.sendEvent("scan_qr_popup_closed", null)
        target.qrPopupShown = false
    }

    override fun onPause() {
    }

    override fun setPlaybackPaused(paused: Boolean) {
        (target as TimelineHost).setState(-4, paused)
    }

    override fun onClose() {
    }

    override fun invalidateView() {
        val previewView = (target as PreviewEditorLayout).previewView
        previewView?.invalidate()
    }

    override fun invalidatePreview() {
        (target as PreviewCell).view.invalidate()
    }

    override fun get_2(): Any {
        val packageName = ((target as lc.ContextProvider).get() as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    override fun w(cls: Class<*>, extras: x1.CreationExtras): androidx.lifecycle.p0_2 {
        @Suppress("UNCHECKED_CAST")
        val initializers = target as Array<x1.ViewModelInitializer>
        var model: androidx.lifecycle.p0_2? = null
        for (initializer in initializers) {
            if (initializer.clazz == cls) {
                model = initializer.initializer.invoke(extras)
            }
        }
        if (model == null) {
            throw IllegalArgumentException("No initializer set for given class ${cls.name}")
        }
        return model
    }

    override fun a(cls: Class<*>): androidx.lifecycle.p0_2 {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    fun setMediaSession(token: android.support.v4.media.session.z_2?) {
        val state = target as SessionConnection
        state.token = token
        val iterator = state.waiting.iterator()
        while (iterator.hasNext()) {
            (iterator.next() as z6.SessionCallback).onConnected()
        }
        state.waiting.clear()
    }

    @Throws(xb.HandshakeException::class)
    fun verifyProtocol(statusLine: com.google.android.gms.internal.clearcut.y0_2?, treeMap: TreeMap<String, MutableList<String?>>) {
        val list = treeMap["Sec-WebSocket-Protocol"]
        if (list != null) {
            val str = list[0]
            if (str != null && str.length != 0) {
                synchronized((target as xb.WebSocketClient).lock) {
                }
                throw xb.HandshakeException(
                    19,
                    "The protocol contained in the Sec-WebSocket-Protocol header is not supported: $str",
                    statusLine
                )
            }
        }
    }

    companion object {
        /** Splits a "Name: value" header line and appends the value to the list kept under its name. */
        @JvmStatic
        fun addHeader(line: String, map: TreeMap<String, MutableList<String?>>) {
            val parts = line.split(":", limit = 2)
            if (parts.size < 2) {
                return
            }
            val name = parts[0].trim { it <= ' ' }
            val value = parts[1].trim { it <= ' ' }
            var list = map[name]
            if (list == null) {
                list = ArrayList()
                map[name] = list
            }
            list.add(value)
        }
    }
}
