/*
 * Runs one of many small deferred actions, chosen by the integer kind. For each kind it casts the
 * stored target to the type that kind expects and calls one operation on it. run keeps no state
 * between calls and reads only the constructor values, so one instance can run more than once with
 * the same effect each time. A target of the wrong type fails at the cast with a
 * ClassCastException. Kind 15 catches errors from its own work, and every other branch lets its
 * exceptions reach whoever runs the runnable.
 */
package app.tasks

import android.os.Trace
import androidx.activity.h
import androidx.activity.i_2
import androidx.activity.m_2
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import androidx.emoji2.text.r_2
import androidx.lifecycle.e0_2
import app.chat.ChatOverlay
import app.common.Holder
import app.credentials.CredentialCallback
import app.dispatch.ActionTask
import app.dispatch.ChangeTask
import app.dispatch.FrameDrawable
import app.dispatch.InvalidatableView
import app.dispatch.ShimmerDrawable
import app.dispatch.SignalTask
import app.dispatch.StateTask
import app.dispatch.ViewState
import app.dispatch2.DialogHost
import app.dispatch2.MediaHost
import app.dispatch2.ProfileHost
import app.dispatch2.SettingsHost
import app.dispatch2.ShareHost
import app.emoji.EmojiMetadata
import app.credentials.exceptions.GetCredentialError
import app.selector.SelectorLauncher
import app.support.FontFiles
import app.support.MetadataReader
import app.tracing.TraceSections
import app.typeface.TypefaceLoader
import app.updates.UpdateQueue
import app.viewer.ViewerController
import app.viewer.ViewerState
import app.viewer.ViewerTask
import kotlin.jvm.internal.q_2
import org.telegram.messenger.AndroidUtilities
import org.telegram.tgnet.tl.TL_account
import org.telegram.ui.Components.NoticeFactory
import org.telegram.ui.LaunchActivity

/**
 * Only kinds 0 and 1 cast target to a nullable type, so they alone accept a null target; every
 * other kind throws NullPointerException at the cast when target is null.
 */
class TaskRunnable(val target: Any?, val kind: Int) : Runnable {

    /** Where kind 20 reports its error; only the secondary constructor sets it. */
    private var callback: CredentialCallback? = null

    /**
     * The primary constructor stores target and kind first, and callback is set afterwards, so
     * instances built without it keep a null callback.
     */
    constructor(callback: CredentialCallback?, target: Any?, kind: Int) : this(target, kind) { this.callback = callback }

    override fun run() {
        when (kind) {
            // Kinds 0 and 1 pass null as the first argument and forward target unchanged as the
            // second.
            0 -> CredentialProviderPlayServicesImpl.`$r8$lambda$YStfLpvTYNV4aBlhmDn_sDCQbtg`(null, target as Exception?)
            1 -> CredentialProviderPlayServicesImpl.`$r8$lambda$6hgEWG45v25sqOSwyxD9AA8BabI`(null, target as q_2?)
            2 -> (target as FrameDrawable).invalidateSelf()
            3 -> (target as ShimmerDrawable).invalidateSelf()
            4 -> (target as StateTask).resume()
            5 -> (target as ChangeTask).commit()
            // Kinds 5 and 6 run the same call.
            6 -> (target as ChangeTask).commit()
            7 -> (target as ActionTask).perform()
            8 -> (target as SignalTask).emit()
            9 -> (target as InvalidatableView).invalidate()
            10 -> (target as UpdateQueue).flush()
            11 -> {
                val viewState = target as ViewState
                // After this runs, applied and requested hold the same value.
                viewState.applied = viewState.requested
            }

            12 -> (target as h).invalidateOptionsMenu()
            13 -> i_2.a(target as i_2)
            14 -> (target as m_2).b()
            15 -> {
                // Loads the emoji font and reports the metadata or the failure to the callback.
                val loader = target as r_2
                // Reads n while holding the lock d; if n is null, run returns at once and nothing
                // is loaded.
                synchronized(loader.d) {
                    if (loader.n == null) {
                        return
                    }
                }
                // Any throwable from here on goes to onFailed in the outer catch, including the
                // result check, the file mapping and metadata reading; loader.b() runs on both the
                // success path and the failure path.
                try {
                    val fontInfo = loader.d()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.d) {}
                    }
                    // Only result code 0 goes on to building; a code of 1, for example, throws
                    // here with the code in the message.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = loader.a
                        val fonts = arrayOf(fontInfo)
                        TraceSections.begin("TypefaceCompat.createFromFontInfo")
                        val typeface = try {
                            TypefaceLoader.impl.createFromFonts(context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        // The buffer and the typeface must both be non-null, so metadata is never
                        // built when either one is missing.
                        val buffer = FontFiles.mapFile(loader.a, fontInfo.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } catch (e: Throwable) {
                        Trace.endSection()
                        throw e
                    }
                    Trace.endSection()
                    // Reads n again under the lock with a safe call, so a null n at this point
                    // skips the report but still reaches loader.b().
                    synchronized(loader.d) {
                        loader.n?.onLoaded(metadata)
                    }
                    loader.b()
                } catch (e: Throwable) {
                    synchronized(loader.d) {
                        loader.n?.onFailed(e)
                    }
                    loader.b()
                }
            }

            16 -> {
                val owner = target as e0_2
                val registry = owner.f
                // ON_PAUSE is sent only when b is zero. ON_STOP needs a to be zero and c to be
                // set, either just now or by an earlier run, and d is set only after ON_STOP is
                // sent.
                if (owner.b == 0) {
                    owner.c = true
                    registry.e(androidx.lifecycle.m_2.ON_PAUSE)
                }
                if (owner.a == 0 && owner.c) {
                    registry.e(androidx.lifecycle.m_2.ON_STOP)
                    owner.d = true
                }
            }

            // These kinds are never given a usable target.
            17 -> throw NullPointerException()
            18 -> throw NullPointerException()
            19 -> {
                val panel = (target as ChatOverlay).panel
                // With a null panel this kind does nothing.
                if (panel != null) {
                    panel.setState(3, true)
                }
            }

            20 -> {
                (target as SelectorLauncher).reset()
                // Built without a callback, this call throws.
                callback!!.onError(GetCredentialError(4, "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."))
            }

            21 -> (target as ViewerController).page.refresh()
            22 -> {
                val state = target as ViewerState
                state.pendingCount--
            }

            23 -> ViewerTask.resume(target as ViewerTask)
            24 -> {
                val host = target as DialogHost
                // Kinds 24, 26, 27 and 28 share one shape: first hide an overlay or progress view,
                // then close the host.
                host.parent.overlay.hide(true)
                host.close(true)
            }

            25 -> {
                // Copies the link's text to the clipboard, then shows a copy-link notice on the
                // fragment returned by getLastFragment.
                AndroidUtilities.copyToClipboard((target as TL_account.TL_businessChatLink).link)
                NoticeFactory.of(LaunchActivity.getLastFragment()).createCopyLinkNotice(false).show()
            }

            26 -> {
                val host = target as SettingsHost
                val progressView = host.progressView
                // The dismiss below runs whether or not progressView exists.
                if (progressView != null) {
                    progressView.hide(true)
                }
                host.dismiss(true)
            }

            27 -> {
                // The target here is a Holder, and its value must be a ShareHost.
                val host = (target as Holder).value as ShareHost
                host.owner.overlay.hide(true)
                host.exit()
            }

            28 -> {
                val host = target as ProfileHost
                host.parent.overlay.hide(true)
                host.close(true)
            }

            else -> {
                // Every kind not matched above lands here, including negative numbers and anything
                // above 28, and each one needs a MediaHost target.
                val host = target as MediaHost
                host.screen.overlay.hide(true)
                host.finish(true)
            }
        }
    }
}
