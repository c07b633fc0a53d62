/*
 * Routes callbacks from many unrelated libraries and screens through a single adapter class. Each
 * instance carries a kind number plus two untyped slots, target and arg, and every interface
 * method casts those slots to the types its branch expects before doing its work. A call site must
 * therefore build the adapter with the kind and slot contents that match the interface method it
 * will later invoke; a mismatch usually surfaces as a ClassCastException at the first cast.
 * Methods serving several behaviours switch on kind, and their else branch handles every kind not
 * named explicitly. Apart from the slots, only kind 13 keeps extra state, its credential callback.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.CancellationSignal
import android.text.SpannableString
import android.text.TextUtils
import android.util.SparseArray
import android.view.Surface
import android.view.View
import androidx.biometric.BiometricPrompt
import androidx.media3.common.FlagSet
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.source.MediaLoadData
import app.channels.LimitSheetRequestCallback
import app.channels.PublicLinksLimitSheet
import app.chat.SpanReceiver
import app.collection.ArrayMap
import app.common.MutablePair
import app.components.ComponentFactory
import app.credentials.CredentialCallback
import app.credentials.digital.DigitalCredentialController
import app.credentials.exceptions.CreateCredentialError
import app.credentials.exceptions.GetCredentialError
import app.credentials.publickey.CreateResultRunnable
import app.credentials.publickey.PublicKeyCredentialController
import app.credentials.signin.BeginSignInController
import app.credentials.signin.SignInResultRunnable
import app.credentials.util.CredentialErrors
import app.credentials.util.ResultDispatch
import app.dispatch2.ChatLinksFragment
import app.dispatch2.IntroStickerFragment
import app.dispatch2.LocationSettingsFragment
import app.legacy.MediaDescriptionCompat
import app.legacy.SpanPayload
import app.messaging.ComponentContainer
import app.messaging.DispatchRunnable
import app.messaging.IntentRequest
import app.messaging.RequestDeduplicator
import app.mlkit.MlKitException
import app.platforminfo.LibraryVersion
import app.registrar.VersionExtractor
import app.spans.SpanRunnable
import app.spans.SpannedResultListener
import app.stories.SegmentedImageView
import app.tasks.CancellationReviewer
import app.tasks.DeferredTask
import app.text.SpanConsumer
import app.ui.ControllerInfo
import app.ui.LegacySessionTask
import app.ui.MediaSessionImpl
import app.ui.MediaSessionLegacyStub
import app.ui.PlayerCommand
import app.ui.PlayerSurface
import app.ui.PlayerWrapper
import app.ui.SessionRequest
import app.ui.SessionResult
import app.ui.SessionStub
import app.ui.StubSessionTask
import app.views.ActionCallback
import app.views.ArticleViewer
import app.views.KeyboardButtonEditor
import app.views.OverlayController
import app.views.OverlayPanel
import app.views.RenderSource
import app.views.RendererFactory
import app.views.RendererHost
import app.views.TableBlockView
import app.views.TableCellView
import app.views.TableCells
import app.widgets.ConfirmSheet
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.FirebaseCommonRegistrar
import java.nio.charset.StandardCharsets
import java.util.concurrent.Executor
import org.telegram.messenger.AndroidUtilities
import org.telegram.messenger.AppLog
import org.telegram.messenger.BiometricCallback
import org.telegram.messenger.LongCallback
import org.telegram.messenger.MessagesController
import org.telegram.messenger.TripleCallback
import org.telegram.messenger.Utilities
import org.telegram.tgnet.ConnectionsManager
import org.telegram.tgnet.TLRPC
import org.telegram.tgnet.tl.TL_account
import org.telegram.tgnet.tl.TL_keyboard
import org.telegram.tgnet.tl.TL_payments
import org.telegram.ui.ActionBar.ActionBarFragment
import org.telegram.ui.ActionBar.ActionDialog
import org.telegram.ui.ActionBar.DialogButtonClickListener
import org.telegram.ui.Cells.StickerValueCell
import org.telegram.ui.Components.ComponentRenderer
import org.telegram.ui.Components.ItemLongClickListener
import org.telegram.ui.Components.StickerSelectListener
import org.telegram.ui.LocationActivity
import org.telegram.ui.LocationActivityDelegate

// One callback object shared by many call sites; [kind] selects which behaviour runs.
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class DispatchAdapter(val kind: Int, val target: Any?, val arg: Any?) :
    LongCallback,
    TripleCallback,
    ItemLongClickListener,
    StickerSelectListener,
    DialogButtonClickListener,
    LegacySessionTask,
    ActionCallback,
    RendererFactory,
    LocationActivityDelegate,
    SpannedResultListener,
    ListenerSet.IterationFinishedEvent<Any?>,
    ListenerSet.Event<Any?>,
    OnCompleteListener<Any?>,
    Continuation<Any?, Any?>,
    ComponentFactory<Any?>,
    Consumer<Any?>,
    StubSessionTask,
    OnFailureListener {

    /** Where kind 13 reports its failure; only the digital-credential constructor sets it. */
    private var callback: CredentialCallback? = null

    /**
     * Kind 13 keeps the cancellation signal as target, the executor as arg and the callback, which
     * is what the digital-credential branch of onFailure reads.
     */
    constructor(
        controller: DigitalCredentialController?,
        cancellationSignal: CancellationSignal?,
        executor: Executor?,
        callback: CredentialCallback?,
    ) : this(13, cancellationSignal, executor) { this.callback = callback }

    /**
     * Builds a kind 18 adapter that keeps the analytics event time as target and the output as
     * arg. The single-argument invoke reaches its else branch for this kind and reports a rendered
     * first frame with that event time.
     */
    constructor(
        eventTime: AnalyticsListener.EventTime?,
        output: Any?,
        renderTimeMs: Long,
    ) : this(18, eventTime, output)

    /**
     * The task's outcome is never inspected: success, failure and cancellation all finish the
     * request with the intent stored in arg.
     */
    override fun onComplete(task: Task<Any?>) {
        (target as IntentRequest).finish(arg as Intent?)
    }

    /**
     * Produces one library-version entry for a component container. The name comes from target,
     * and the value is chosen by the extractor's kind, which is read from arg. The application
     * context is fetched from the container, so the container must be able to supply a Context.
     */
    override fun create(container: ComponentContainer): Any? {
        val name = target as String?
        val info = arg as VersionExtractor
        val applicationContext = container.get(Context::class.java) as Context
        // Every branch yields a String, and each falls back to an empty string when the platform
        // has nothing to report, so a LibraryVersion is still built.
        val value = when (info.kind) {
            9 -> {
                // Determine the device type.
                val SDK_INT = Build.VERSION.SDK_INT

                // Features are tested in a fixed order, and the first match wins. A device
                // reporting both television and watch features therefore yields "tv". The embedded
                // feature is only queried from API 26 upward, and a device matching none of the
                // four yields an empty string.
                if (applicationContext.packageManager.hasSystemFeature(
                        PackageManager.FEATURE_TELEVISION,
                    )
                ) {
                    "tv"
                } else if (applicationContext.packageManager.hasSystemFeature(
                        PackageManager.FEATURE_WATCH,
                    )
                ) {
                    "watch"
                } else if (applicationContext.packageManager.hasSystemFeature(
                        "android.hardware.type.automotive",
                    )
                ) {
                    "auto"
                } else if (SDK_INT >= Build.VERSION_CODES.O &&
                    applicationContext.packageManager.hasSystemFeature(
                        PackageManager.FEATURE_EMBEDDED,
                    )
                ) {
                    "embedded"
                } else {
                    ""
                }
            }
            8 -> FirebaseCommonRegistrar.getMinSdkVersion(applicationContext)
            // The target SDK is reported as a decimal string, for example 34 becomes "34". A
            // missing applicationInfo gives an empty string instead.
            7 -> {
                val applicationInfo = applicationContext.applicationInfo
                applicationInfo?.targetSdkVersion?.toString() ?: ""
            }
            else -> {
                // Every kind other than 7, 8 and 9 reports the installer package of this app. When
                // the package manager returns null, which happens for example for sideloaded
                // installs, the value is empty rather than passed through safeValue.
                val installerPackageName =
                    applicationContext.packageManager.getInstallerPackageName(applicationContext.packageName)
                if (installerPackageName != null) {
                    FirebaseCommonRegistrar.safeValue(installerPackageName)
                } else {
                    ""
                }
            }
        }
        return LibraryVersion(name, value)
    }

    /**
     * Runs as a task continuation. It drops this request's key from the deduplicator's pending map
     * and returns the incoming task unchanged, so later continuations see the original result or
     * failure. Removal happens whether the task succeeded or not, so a later request for the same
     * key starts fresh.
     */
    override fun then(task: Task<Any?>): Any? {
        val owner = target as RequestDeduplicator
        val key = arg as String?
        return synchronized(owner) {
            (owner.pendingRequests as ArrayMap<String?, Any?>).remove(key)
            task
        }
    }

    /**
     * Bridges a player's batched event flags to an analytics listener. Each flag is paired with
     * the event time the collector recorded for it, and the pairs go out in a single onEvents
     * call.
     */
    override fun invoke(obj: Any?, flags: FlagSet) {
        val collector = target as DefaultAnalyticsCollector
        val player = arg as Player?
        val listener = obj as AnalyticsListener

        val eventTimes = collector.eventTimes
        val events = MutablePair()
        events.first = flags
        // Sized to the number of flags. Flags iterate in the FlagSet's order, and append relies on
        // that order for efficient insertion.
        val flagEventTimes = SparseArray<AnalyticsListener.EventTime>(flags.size())
        for (i in 0 until flags.size()) {
            val flag = flags.get(i)
            // The !! throws if the collector has no event time for a flag. Every flag in the set
            // must therefore have been recorded before this listener event runs.
            val eventTime = eventTimes[flag]!!
            flagEventTimes.append(flag, eventTime)
        }
        events.second = flagEventTimes
        listener.onEvents(player, events)
    }

    override fun run() {
        when (kind) {
            10 -> {
                val owner = target as OverlayController
                val panel = arg as OverlayPanel
                // The current overlay is hidden before the panel is shown, so the two are never
                // visible at once from this call.
                owner.hide()
                panel.show()
            }
            else -> {
                // Every kind except 10 commits an edited table cell. The cell's text is written
                // back into its model, and then the enclosing block is redrawn.
                val owner = target as TableBlockView
                val cellView = arg as TableCellView

                val cell = cellView.cell
                // A cell view without a bound cell skips the write but still triggers the redraw
                // check below.
                if (cell != null) {
                    TableCells.setCellText(cell, cellView.textView.text)
                }
                val holder = owner.parentBlock
                // Invalidation needs both a parent block and an attached parent view. If either is
                // null the model keeps the new text, but nothing is redrawn here.
                if (holder != null && owner.parentView != null) {
                    ArticleViewer.invalidateBlock(holder.view)
                }
            }
        }
    }

    override fun onClick(dialog: ActionDialog, which: Int) {
        when (kind) {
            1 -> AffiliateBotsFragment.onBotActionConfirmed(
                target as AffiliateBotsFragment,
                arg as TL_payments.connectedBotStarRef?,
            )
            6 -> ChatLinksFragment.onLinkActionConfirmed(
                target as ChatLinksFragment,
                arg as TL_account.TL_businessChatLink?,
            )
            3 -> {
                val owner = target as ConfirmSheet
                val errorConsumed = arg as BooleanArray
                // The one-element array acts as a mutable flag shared with whoever created this
                // adapter. Setting it before closing lets that code see, once the sheet goes away,
                // that the error was handled through this button.
                errorConsumed[0] = true
                owner.close()
            }
            else -> {
                // Every kind other than 1, 3 and 6 handles the public-link limit sheet. The sheet
                // is dismissed first, then one username-clearing request is sent for each selected
                // chat.
                val owner = target as PublicLinksLimitSheet
                val channels = arg as ArrayList<*>
                owner.dismiss()

                // The loop sends one independent request per channel, each with its own result
                // callback, so a failure for one chat does not stop the others. An empty list
                // sends nothing and only dismisses the sheet.
                for (i in 0 until channels.size) {
                    val req = TLRPC.TL_channels_updateUsername()
                    req.channel = MessagesController.getInputChannel(channels[i] as TLRPC.Chat?)
                    req.username = ""
                    ConnectionsManager.getInstance(owner.currentAccount)
                        .sendRequest(req, LimitSheetRequestCallback(owner, 1), 64)
                }
            }
        }
    }

    override fun accept(obj: Any?) {
        when (kind) {
            // Applies track selection parameters from a remote controller. Overrides are first
            // remapped onto the session's own track groups, matched by group id.
            26 -> {
                val owner = target as SessionStub
                var parameters = arg as TrackSelectionParameters
                val player = obj as PlayerWrapper

                val overrides = parameters.overrides
                if (overrides.isNotEmpty()) {
                    // Overrides are cleared and re-added one by one, so each original override
                    // becomes exactly one override in the rebuilt parameters.
                    val builder = parameters.buildUpon().clearOverrides()
                    val iterator = overrides.values.iterator()
                    while (iterator.hasNext()) {
                        val group = iterator.next()
                        val mediaGroup =
                            owner.trackGroupState.trackGroupsById[group.mediaTrackGroup.id] as TrackGroup?
                        if (mediaGroup != null && group.mediaTrackGroup.length == mediaGroup.length) {
                            builder.addOverride(TrackSelectionOverride(mediaGroup, group.trackIndices))
                        } else {
                            builder.addOverride(group)
                        }
                    }
                    parameters = builder.build()
                }
                player.setTrackSelectionParameters(parameters)
            }
            27 -> {
                val owner = target as SessionStub
                val session = arg as ControllerInfo?
                val sessionImpl = owner.sessionImpl.get()
                // The play request is dropped silently when the session is gone or released, so a
                // late command from a controller has no effect.
                if (sessionImpl != null && !sessionImpl.isReleased()) {
                    sessionImpl.handlePlayRequest(session, false)
                }
            }
            else -> {
                // Every kind other than 26 and 27 sets the video surface. The session must still
                // be alive here, because checkNotNull throws IllegalStateException when the weak
                // reference has been cleared.
                val owner = target as SessionStub
                val surface = arg as Surface?
                val player = obj as PlayerWrapper
                checkNotNull(owner.sessionImpl.get())
                // A null surface clears both the player and the stored wrapper. Otherwise the
                // wrapper is stored on the stub before being handed to the player, so the stub
                // always holds whatever surface the player was last given.
                if (surface == null) {
                    player.setPlayerSurface(null)
                    owner.playerSurface = null
                } else {
                    val playerSurface = PlayerSurface(surface)
                    owner.playerSurface = playerSurface
                    player.setPlayerSurface(playerSurface)
                }
            }
        }
    }

    /**
     * Delivers the biometric result, decrypting the stored secret on success. p0 is the success
     * flag, a non-null p1 requests decryption and p2 is the prompt's crypto object. The callback
     * is invoked exactly once on every path.
     */
    override fun onBiometricResult(p0: Any?, p1: Any?, p2: Any?) {
        val owner = target as BiometricPrompter
        val callback = arg as BiometricCallback
        var success = p0 as Boolean?
        var s: String? = null
        if (p1 != null) {
            try {
                var cryptoObject = p2 as BiometricPrompt.CryptoObject?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // On API 30 and above the crypto object passed in is discarded, and a fresh
                    // one is obtained from the prompter instead.
                    cryptoObject = owner.createCryptoObject(true)
                }
                if (cryptoObject != null) {
                    // A non-empty secret is hex-decoded, run through the cipher's doFinal and read
                    // as UTF-8. An empty or null secret is passed back unchanged, with no
                    // decryption step.
                    s = if (!TextUtils.isEmpty(owner.encryptedSecret)) {
                        String(
                            cryptoObject.cipher!!.doFinal(Utilities.hexToBytes(owner.encryptedSecret!!)),
                            StandardCharsets.UTF_8,
                        )
                    } else {
                        owner.encryptedSecret
                    }
                } else if (!TextUtils.isEmpty(owner.encryptedSecret)) {
                    // A secret that exists without a crypto object to decrypt it counts as a
                    // failure. The throw lands in the catch below.
                    throw RuntimeException("No cryptoObject found")
                }
            } catch (e: Exception) {
                AppLog.logException(e)
                // Any failure while decrypting is logged and turns the result into a failure. s
                // stays null, because it is only assigned after doFinal succeeds.
                success = false
            }
        }
        callback.onResult(success, s)
    }

    override fun handleItemLongClick(position: Int, view: View): Boolean {
        return AffiliateBotsFragment.onBotLongClick(target as AffiliateBotsFragment, arg as Context?, view, position)
    }

    override fun createRenderer(source: RenderSource): ComponentRenderer {
        val pair = target as MutablePair
        val fragment = arg as ActionBarFragment?
        val host = pair.second as RendererHost
        // The renderer is stored on the host before being returned, so the host references the
        // same instance the caller receives.
        val renderer = ComponentRenderer(host, fragment, source, false, false, true)
        host.renderer = renderer
        return renderer
    }

    /**
     * Called when a sticker is chosen. The selector is marked closed and the keyboard dropped. The
     * same sticker is then pushed into the fragment field, the preview panel and the value cell in
     * arg, so all three agree. obj and selected are not read.
     */
    override fun applySticker(obj: Any?, sticker: TLRPC.Document?, selected: Boolean?) {
        val owner = target as IntroStickerFragment
        val parent = arg as View
        owner.stickerSelectorOpen = false
        AndroidUtilities.hideKeyboard(owner.inputView)
        val panel = owner.stickerView
        owner.sticker = sticker
        panel.setSticker(sticker)
        (parent as StickerValueCell).setValueSticker(sticker)
        owner.checkDone(true)
    }

    override fun updateLocation(
        media: TLRPC.MessageMedia,
        period: Int,
        notify: Boolean,
        scheduleDate: Int,
        payStars: Long,
    ) {
        // The geo point from the chosen location is always stored. Whether the address text
        // changes depends on what the user has done with the address field.
        val owner = target as LocationSettingsFragment
        val locationActivity = arg as LocationActivity
        owner.geo = media.geo

        // Take the venue's address only while no address was typed or it was filled in before.
        if (!TextUtils.isEmpty(owner.address) || TextUtils.isEmpty(locationActivity.selectedVenue?.address)) {
            if (!owner.addressAutoFilled) {
                owner.updateLocationCell()
                owner.fragment.listAdapter.update(true)
                owner.checkDone(true)
                return
            }
        }
        // Recording the auto-fill lets later location picks keep replacing the address. This
        // continues until the flag is cleared elsewhere.
        owner.addressAutoFilled = true

        val venue = locationActivity.selectedVenue
        val address = venue?.address
        owner.address = address
        // A venue with no address leaves the field as an empty string rather than null.
        if (address == null) {
            owner.address = ""
        }
        val editText = owner.addressEdit
        if (editText != null) {
            // ignoreTextChange brackets the programmatic setText, so any code reading that flag
            // can tell this change apart from typing. The cursor is then moved to the end of the
            // new text.
            owner.ignoreTextChange = true
            editText.setText(owner.address)
            editText.setSelection(owner.addressEdit!!.text!!.length)
            owner.ignoreTextChange = false
        }
        // Both exits refresh the location cell and the list, then re-check whether the form is
        // complete.
        owner.updateLocationCell()
        owner.fragment.listAdapter.update(true)
        owner.checkDone(true)
    }

    override fun onSpannedResult(payload: SpanPayload) {
        when (kind) {
            // Both branches post the payload to the UI thread together with the spannable in
            // target. Kind 14 passes arg as a SpanConsumer with mode 0, and every other kind
            // passes it as a SpanReceiver with mode 1.
            14 -> {
                val text = target as SpannableString
                AndroidUtilities.runOnUIThread(
                    SpanRunnable(
                        text,
                        payload,
                        arg as SpanConsumer?,
                        0,
                    ),
                )
            }
            else -> {
                val text = target as SpannableString
                AndroidUtilities.runOnUIThread(
                    SpanRunnable(
                        text,
                        payload,
                        arg as SpanReceiver?,
                        1,
                    ),
                )
            }
        }
    }

    /**
     * Resolves a session command in two steps. The owner's resolve runs first, and its future is
     * then chained into a DeferredTask that carries the controller and request.
     */
    override fun resolve(sessionImpl: MediaSessionImpl, controller: ControllerInfo, index: Int): Any? {
        val owner = target as StubSessionTask
        val request = arg as SessionRequest?
        return if (sessionImpl.isReleased()) {
            Futures.immediateFuture(SessionResult(-100))
        } else {
            Util.transformFutureAsync(
                owner.resolve(sessionImpl, controller, index) as ListenableFuture<Any?>,
                DeferredTask(
                    sessionImpl,
                    controller,
                    request,
                    15,
                ),
            )
        }
    }

    override fun onFailure(ex: Exception) {
        when (kind) {
            4 -> {
                val owner = target as BeginSignInController
                val cancellationSignal = arg as CancellationSignal?
                val error = "During begin sign in, failure response from one tap: ${ex.message}"
                // Failures whose status is in the retryable set map to the interrupted error with
                // code 2. Everything else, including exceptions that are not ApiException, maps to
                // the no-credentials error with code 6.
                val getCredentialException = when (
                    if (ex is ApiException &&
                        CredentialErrors.retryables.contains(ex.statusCode)
                    ) {
                        "GET_INTERRUPTED"
                    } else {
                        "GET_NO_CREDENTIALS"
                    }
                ) {
                    "GET_CANCELED_TAG" -> GetCredentialError(0, error)
                    "GET_INTERRUPTED" -> GetCredentialError(2, error)
                    "GET_NO_CREDENTIALS" -> GetCredentialError(6, error)
                    else -> GetCredentialError(4, error)
                }

                // The error is delivered on the controller's callback executor, and only if the
                // caller has not cancelled. A cancelled request gets no callback at all.
                if (!CancellationReviewer.isCancelled(cancellationSignal)) {
                    owner.callbackExecutor().execute(SignInResultRunnable(owner, getCredentialException, 0))
                }
            }
            8 -> {
                val owner = target as PublicKeyCredentialController
                val cancellationSignal = arg as CancellationSignal?
                val error = "During create public key credential, fido registration failure: ${ex.message}"
                // Mirrors kind 4 for credential creation. Retryable statuses map to code 2 and
                // every other failure maps to code 5.
                val createPublicKeyCredentialException = when (
                    if (ex is ApiException &&
                        CredentialErrors.retryables.contains(ex.statusCode)
                    ) {
                        "CREATE_INTERRUPTED"
                    } else {
                        "CREATE_UNKNOWN"
                    }
                ) {
                    "CREATE_CANCELED" -> CreateCredentialError(0, error)
                    "CREATE_INTERRUPTED" -> CreateCredentialError(2, error)
                    else -> CreateCredentialError(5, error)
                }

                if (!CancellationReviewer.isCancelled(cancellationSignal)) {
                    owner.executor.execute(CreateResultRunnable(owner, createPublicKeyCredentialException, 1))
                }
            }
            13 -> {
                val cancellationSignal = target as CancellationSignal?
                val executor = arg as Executor
                // The error is classified in order. A non-ApiException becomes code 4 with the
                // exception's text. Status 16 becomes code 0 with the exception's message. A
                // retryable status becomes code 2, and any other status becomes code 4.
                val exception = if (ex !is ApiException) {
                    GetCredentialError(4, "Get digital credential failed, failure: $ex")
                } else {
                    val statusCode = ex.statusCode
                    if (statusCode == 16) {
                        GetCredentialError(0, ex.message)
                    } else if (CredentialErrors.retryables.contains(statusCode)) {
                        GetCredentialError(2, ex.message)
                    } else {
                        GetCredentialError(4, "Get digital credential failed, failure: $ex")
                    }
                }
                if (!CancellationReviewer.isCancelled(cancellationSignal)) {
                    // The result is sent through the executor held in arg, together with the
                    // callback field set by the digital-credential constructor. That constructor
                    // must have been used for kind 13.
                    executor.execute(ResultDispatch(callback, exception, 2))
                }
            }
            else -> {
                // Every kind other than 4, 8 and 13 handles a failed image segmentation. The
                // in-progress flag is always cleared and the failure logged, before deciding
                // between giving up and retrying.
                val owner = target as SegmentedImageView
                val bitmap = arg as Bitmap?
                owner.segmenting = false
                AppLog.logException(ex)
                // A retry happens only on API 24 and above, for an ML Kit exception whose message
                // says the optional module must be downloaded, while the view is still attached.
                // In that case the same bitmap is segmented again after 2000 ms. Every other
                // failure marks segmentation as failed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || ex !is MlKitException) {
                    owner.segmentationFailed = true
                } else if (ex.message != null &&
                    ex.message!!.contains("segmentation optional module to be downloaded") &&
                    owner.isAttachedToWindow
                ) {
                    AndroidUtilities.runOnUIThreadDelayed(
                        DispatchRunnable(
                            8,
                            owner,
                            bitmap,
                        ),
                        2000L,
                    )
                } else {
                    owner.segmentationFailed = true
                }
            }
        }
    }

    override fun run(controller: ControllerInfo) {
        when (kind) {
            24 -> {
                (arg as PlayerCommand).execute((target as MediaSessionLegacyStub).sessionImpl.playerWrapper)
            }
            else -> {
                // Every kind other than 24 removes a queue item by media ID. An empty or null ID
                // only logs a warning.
                val owner = target as MediaSessionLegacyStub
                val result = arg as MediaDescriptionCompat
                val mediaId = result.mediaId
                if (TextUtils.isEmpty(mediaId)) {
                    Log.w(
                        "MediaSessionLegacyStub",
                        "onRemoveQueueItem(): Media ID shouldn't be null",
                    )
                } else {
                    val playerWrapper = owner.sessionImpl.playerWrapper
                    // The timeline is read only when command 17 is available. The warning below
                    // names that command as the one needed for timeline access.
                    if (playerWrapper.isCommandAvailable(17)) {
                        val currentTimeline = playerWrapper.getCurrentTimelineWithCommandCheck()
                        val window = Timeline.Window()
                        var i = 0
                        // Windows are scanned from index 0, and only the first match is removed
                        // before returning. For windows with IDs [a, b, b] and ID b, only index 1
                        // is removed. If nothing matches, the queue is left as it was.
                        while (i < currentTimeline.windowCount) {
                            if (TextUtils.equals(
                                    currentTimeline.getWindow(i, window, 0L).mediaItem.mediaId,
                                    mediaId,
                                )
                            ) {
                                playerWrapper.removeMediaItem(i)
                                return
                            }
                            i++
                        }
                    } else {
                        Log.w(
                            "MediaSessionLegacyStub",
                            "Can't remove item by ID without COMMAND_GET_TIMELINE being available",
                        )
                    }
                }
            }
        }
    }

    override fun invoke(obj: Any?) {
        when (kind) {
            // Kind 17 forwards a downstream format change with the stored event time and load
            // data. Every other kind reports a rendered first frame using the event time alone.
            17 -> {
                val owner = target as AnalyticsListener.EventTime
                val mediaLoadData = arg as MediaLoadData
                val listener = obj as AnalyticsListener
                listener.onDownstreamFormatChanged(owner, mediaLoadData)
            }
            else -> {
                val owner = target as AnalyticsListener.EventTime
                val listener = obj as AnalyticsListener
                listener.onRenderedFirstFrame(owner)
            }
        }
    }

    /**
     * Called with the chosen user's ID. It builds a user-profile inline button for that user and
     * adds it to the editor, using the button text held in arg.
     */
    override fun run(user_id: Long) {
        val owner = target as KeyboardButtonEditor
        val text = arg as String?
        val button = TL_keyboard.TL_inlineButtonTypeUserProfile()
        button.user_id = user_id
        owner.addButton(text, button)
    }
}
