/*
 * Runs one voice-recording session from the main thread: finish, pause, cancel and release check
 * an integer state, change it through setState, and hand audio work to an AudioWriter whose
 * encoder and recorder handlers run the start and record tasks. Each output file belongs to an
 * OutputGeneration; invalidateOutput retires the current one, startNewOutput publishes the next,
 * and reportPosition grows its duration. The lock guards currentOutput and the generation flags.
 * ioExecutor runs trim, finalize and cleanup work, and eventExecutor posts generation events in
 * order. Each real state change reaches the media controller through updateMediaState, which on
 * state 8 hands the duration to the host and releases the session.
 */
package app.audio.recorder;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.holder.MultiRoleHolder;
import app.holder.RecorderParams;
import app.wrappers.TaggedCallbackWrapper;

import ids.IdGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicLong;

import k2.PreviewPlayer;

import mediastate.FileCache;

import org.telegram.messenger.AppLog;
import org.telegram.messenger.MediaController;
import org.telegram.messenger.MediaControllerHolder;
import org.telegram.messenger.NotificationCenter;
import org.telegram.utils.recorder.audio.AudioWriter;
import org.telegram.utils.recorder.audio.FinalizeTask;
import org.telegram.utils.recorder.audio.TrimTask;
import org.telegram.utils.recorder.audio.WriterStartTask;

import snapshot.UpdateTask;

import app.media.ValueUtils;

import tasks.SessionTask;

import threads.NamedThreadFactory;
import threads.SessionListener;

import callback.RecorderCallback;

public final class AudioRecordingSession {
   public final Handler mainHandler;
   /**
    * Single thread, so trim, finalize and cleanup tasks run one at a time in the order they are
    * submitted.
    */
   public final ExecutorService ioExecutor;
   /**
    * Single thread, so generation events are delivered in the order they were posted.
    */
   public final ExecutorService eventExecutor;
   /**
    * Guards currentOutput and each generation's active, finished and durationMs fields. Events are
    * posted while it is held, so their order matches the order of the changes.
    */
   public final Object lock;
   public final Context context;
   public final File cacheDir;
   /**
    * Set to 700 in the constructor; completeRecording rejects anything shorter.
    */
   public final long minDurationMs;
   public final NoiseSuppressionMode noiseSuppression;
   public final boolean enabled;
   public final RecorderLog sessionLog;
   public final MultiRoleHolder mediaHost;
   public final TaggedCallbackWrapper encoderConfig;
   public final RecorderTick stopTask;
   public final RecorderTick positionTask;
   public PreviewPlayer recorder;
   public AudioWriter writer;
   /**
    * Written under lock in startNewOutput. It is volatile, so reads outside the lock, as in
    * finish, fail and startWriter, see the newest generation.
    */
   public volatile OutputGeneration currentOutput;
   public byte[] buffer;
   public RecorderCallback pendingOutput;
   /**
    * Every file made by createOutputFile is appended here under the list's own monitor.
    */
   public final ArrayList files;
   /**
    * Starts at 1 and is changed through setState, which skips repeats, logs the transition and
    * notifies the media controller.
    */
   public int state;
   public long offsetSamples;
   /**
    * durationMs converts the sum of recordedSamples and offsetSamples; startWriter resets
    * offsetSamples to 0, and PositionUpdateTask overwrites it.
    */
   public long recordedSamples;
   /**
    * finish compares this range with recordedSamples in milliseconds; a range other than 0 to the
    * full length triggers a rebuild through TrimTask.
    */
   public long trimStart;
   public long trimEnd;
   /**
    * Increased by each startWriter call. PositionUpdateTask drops reports whose id differs, so a
    * replaced writer can no longer move the duration.
    */
   public long generationCounter;
   /**
    * startNewOutput takes ids from here, starting at 1, so nextGenerationId - 1 is the count of
    * generations made, as logSummary reports.
    */
   public long nextGenerationId;
   public boolean finishing;
   public boolean cancelling;
   public boolean positionPending;
   /**
    * Makes disposeOutput queue its cleanup at most once.
    */
   public boolean outputDisposed;
   /**
    * Makes logSummary write only once, so the first terminal reason wins.
    */
   public boolean summaryLogged;
   public static final IdGenerator idGenerator;
   public final SessionListener recorderListener;
   /**
    * Shared by all sessions in the process, so two files created in the same millisecond still get
    * different names.
    */
   public static final AtomicLong nextId;

   public AudioRecordingSession(RecorderParams params) {
      // Checked first, so a construction off the main thread throws before any executor or handler
      // is created.
      requireMainThread();
      this.mainHandler = new Handler(Looper.getMainLooper());
      this.ioExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));
      this.eventExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(3));
      this.lock = new Object();
      this.files = new ArrayList();
      this.state = 1;
      this.nextGenerationId = 1L;
      this.recorderListener = new SessionListener(this, 1);
      Context context = (Context)params.context;
      Context applicationContext = context.getApplicationContext();
      // Uses the application context when there is one and falls back to the given context when it
      // is null.
      this.context = applicationContext != null ? applicationContext : context;
      File file = (File)params.outputDir;
      // A null outputDir means files go to the context's cache directory.
      this.cacheDir = file == null ? this.context.getCacheDir() : file;
      this.minDurationMs = 700L;
      this.noiseSuppression = (NoiseSuppressionMode)params.noiseSuppression;
      this.enabled = params.enabled;
      this.mediaHost = (MultiRoleHolder)params.mediaHost;
      this.encoderConfig = (TaggedCallbackWrapper)params.encoderConfig;
      this.sessionLog = new RecorderLog((AudioLogger)params.logger);
      // Both ticks are posted on mainHandler elsewhere and removed from it in pause, finish, fail
      // and cancel.
      this.stopTask = new RecorderTick(this, 0);
      this.positionTask = new RecorderTick(this, 1);
      this.sessionLog.logInfo("session created: device=" + Build.MANUFACTURER + " " + Build.MODEL + ", sdk=" + Build.VERSION.SDK_INT + ", sampleRate=" + 48000 + ", noiseSuppression=" + this.noiseSuppression + ", minimumDurationMs=" + this.minDurationMs + ", maximumDurationMs=" + 0);
   }

   public static void requireMainThread() {
      // Any other thread fails, including a thread with no looper, because myLooper then returns
      // null.
      if (Looper.myLooper() != Looper.getMainLooper()) {
         throw new IllegalStateException("AudioRecordingSession must be used on the main thread");
      }
   }

   // Samples are recorded at 48 kHz.
   public static long samplesToMillis(long samples) {
      // Integer division truncates: 96000 samples gives 96000 * 1000 / 48000 = 2000 ms, and 47
      // samples gives 0.
      return samples * 1000L / 48000L;
   }

   public final void reportPosition(OutputGeneration generation, long position) {
      // Zero and negative positions are dropped without taking the lock.
      if (position <= 0L) {
         return;
      }

      synchronized(this.lock) {
         // Only the active, unfinished generation may grow. Once invalidateOutput clears active or
         // the generation finishes, late reports are ignored.
         if (generation.active && !generation.finished) {
            long oldDurationMs = generation.durationMs;
            // Duration only increases: with durationMs 1200 and position 1500 it stores 1500 and
            // posts an event carrying 1200 and the delta 300, while a position of 1100 does
            // nothing.
            if (position > oldDurationMs) {
               generation.durationMs = position;
               this.eventExecutor.execute(new EventTask(this, generation, oldDurationMs, position - oldDurationMs, 1));
               return;
            }
         }

         return;
      }
   }

   /**
    * Queues a CleanupTask for the file held in pendingOutput.second, or for null when there is no
    * pending output.
    */
   public final void disposeOutput() {
      if (!this.outputDisposed) {
         this.outputDisposed = true;
         RecorderCallback outputHolder = this.pendingOutput;
         File outputCallback = outputHolder == null ? null : (File)outputHolder.second;
         CleanupTask disposeTask = new CleanupTask(0, this, outputCallback);

         try {
            this.ioExecutor.execute(disposeTask);
         } catch (RejectedExecutionException ignored) {
            // After shutdownExecutors the executor rejects new work, so the cleanup runs inline on
            // the caller's thread.
            disposeTask.run();
         }

      }
   }

   public final OutputGeneration startNewOutput() { // create new output
      File file = createOutputFile();
      // The id is taken outside the lock, which relies on startNewOutput running on one thread.
      long id = nextGenerationId;
      nextGenerationId = id + 1;
      OutputGeneration generation = new OutputGeneration(id, file);
      synchronized(lock) {
         // The generation is published and its SessionTask queued under the same lock, so no event
         // for an older generation can be queued after it.
         currentOutput = generation;
         eventExecutor.execute(new SessionTask(this, generation, file, 12));
      }

      sessionLog.logInfo(new StringBuilder().append("output generation started: id=").append(id).append(", file=").append(file.getName()).toString());
      return generation;
   }

   public UpdateTask createStateSnapshot() {
      return new UpdateTask(this.state);
   }

   public File createOutputFile() {
      // The name joins the wall-clock time with the process-wide counter; new File only builds the
      // path and does not create anything on disk.
      File file = new File(this.cacheDir, "audio_recording_voice_" + System.currentTimeMillis() + "_" + nextId.getAndIncrement() + ".ogg");
      synchronized(files) {
         files.add(file);
         return file;
      }
   }

   public final void fail(Exception e) {
      // States 8, 9 and 10 are final for this method, so a second or late failure repeats none of
      // the teardown.
      if (state != 9 && state != 10 && state != 8) {
         sessionLog.logError("fatal error in state=" + ValueUtils.recorderStateName(state), e);
         mainHandler.removeCallbacks(stopTask);
         mainHandler.removeCallbacks(positionTask);
         stopPositionUpdates();
         // The output is invalidated as ERROR before the state moves to 9, so later position
         // reports for it are ignored.
         invalidateOutput(3); // ERROR
         setState(9);
         OutputGeneration generation = currentOutput;
         if (generation != null) {
            // Sends the exception as an event for whatever generation is current, even one that
            // was already inactive.
            eventExecutor.execute(new EventTask(this, generation, e));
         }

         MediaController mediaController = ((MediaControllerHolder) this.mediaHost.primary).controller;
         AppLog.error("AudioRecorderV2 failed", e);
         mediaController = ((MediaControllerHolder) this.mediaHost.primary).controller;
         NotificationCenter.getInstance(mediaController.recordingAccount).postNotificationName(NotificationCenter.recordingFailed, mediaController.recordingGuid);
         ((MediaControllerHolder) this.mediaHost.primary).controller.stopRecording(false);
         // With a writer, only stop is called here; without one, the output is disposed and both
         // executors are shut down at once.
         AudioWriter activeWriter = this.writer;
         if (activeWriter != null) {
            activeWriter.stop();
         } else {
            this.disposeOutput();
            this.shutdownExecutors();
         }

         this.logSummary("error");
      }
   }

   public final long durationMs() {
      // Reads main-thread-only fields, so every caller, including completeRecording, must run on
      // the main thread.
      requireMainThread();
      return samplesToMillis(recordedSamples + offsetSamples);
   }

   public final void finish() {
      requireMainThread();
      // Only states 3 and 5 can finish; any other state returns without logging.
      if (state != 3 && state != 5) {
         return;
      }

      sessionLog.logInfo("finish requested: state=" + ValueUtils.recorderStateName(this.state) + ", durationMs=" + this.durationMs() + ", trim=" + trimStart + ".." + trimEnd);
      if (state == 3) {
         // From state 3 the writer is stopped and the session waits in state 7, with finishing
         // set.
         finishing = true;
         mainHandler.removeCallbacks(stopTask);
         setState(7);
         writer.stop();
      } else {
         stopPositionUpdates();
         setState(7);
         OutputGeneration generation = currentOutput;
         if (generation == null) {
            fail(new IllegalStateException("Output generation is missing"));
            return;
         }

         // Example: recordedSamples 240000 gives 5000 ms. A trim of 0..5000 completes directly,
         // while 500..5000 marks the output as rebuilt and trims it into a new generation on
         // ioExecutor.
         long durationMs = samplesToMillis(recordedSamples);
         long start = trimStart;
         if (start != 0L || trimEnd != durationMs) {
            long end = trimEnd;
            invalidateOutput(1); // rebuild
            OutputGeneration newGeneration = startNewOutput();
            ioExecutor.execute(new TrimTask(this, generation, newGeneration, start, end));
         } else {
            completeRecording();
         }
      }

   }

   public final void completeRecording() {
      // Acts only in state 7, so a late call after cancel or failure does nothing.
      if (state != 7) {
         return;
      }

      OutputGeneration generation = currentOutput;
      if (generation == null) {
         fail(new IllegalStateException("Output generation is missing"));
         return;
      }

      long durationMs = durationMs();
      // Example: 650 ms is below 700, so the host gets recordStopped with FALSE and 650, and the
      // session ends in state 10 with its output disposed.
      if (durationMs < minDurationMs) {
         sessionLog.logInfo("recording rejected as too short: durationMs=" + durationMs);
         MediaController mediaController = ((MediaControllerHolder) mediaHost.primary).controller;
         NotificationCenter.getInstance(mediaController.recordingAccount).postNotificationName(NotificationCenter.recordStopped, mediaController.recordingGuid, Boolean.FALSE, (int) durationMs);
         mediaController.stopRecording(false);
         invalidateOutput(2); // cancelled
         setState(10);
         disposeOutput();
         shutdownExecutors();
         logSummary("too_short");
      } else {
         // Long enough: FinalizeTask gets the measured duration and the current generation on
         // ioExecutor.
         ioExecutor.execute(new FinalizeTask(durationMs, generation, this));
      }
   }

   public final void invalidateOutput(int reason) {
      OutputGeneration generation;
      synchronized(lock) {
         generation = currentOutput;
         // Returns when there is no generation or it is already inactive or finished, so each
         // generation is invalidated and announced at most once.
         if (generation == null || !generation.active || generation.finished) {
            return;
         }

         generation.active = false;
         eventExecutor.execute(new EventTask(this, generation, reason));
      }

      // 1 maps to REBUILT, 2 to CANCELLED and 3 to ERROR; any other value is logged as "null".
      String reasonName = reason != 1 ? reason != 2 ? reason != 3 ? "null" : "ERROR" : "CANCELLED" : "REBUILT";
      sessionLog.logInfo("output generation invalidated: id=" + generation.id + ", reason=" + reasonName);
   }

   public final boolean pause() {
      requireMainThread();
      // Returns false and changes nothing unless the state is 3 and a writer exists; on success
      // the state moves to 4 and the writer is stopped.
      if (state != 3) {
         return false;
      }
      else if (writer == null) {
         return false;
      }
      else {
         sessionLog.logInfo("pause requested: durationMs=" + durationMs());
         mainHandler.removeCallbacks(stopTask);
         setState(4);
         writer.stop();
         return true;
      }
   }

   public final void cancel() {
      requireMainThread();
      int currentState = state;
      // Ignored in states 8 and 10, but state 9 can still be cancelled; the teardown steps run in
      // the same order as in fail.
      if (currentState != 10 && currentState != 8) {
         sessionLog.logInfo("cancel requested: state=" + ValueUtils.recorderStateName(state));
         mainHandler.removeCallbacks(stopTask);
         mainHandler.removeCallbacks(positionTask);
         stopPositionUpdates();
         invalidateOutput(2); // CANCELLED
         setState(10);
         AudioWriter activeWriter = writer;
         if (activeWriter != null) {
            activeWriter.stop();
         } else {
            disposeOutput();
            shutdownExecutors();
            logSummary("cancelled");
         }

      }
   }

   public final void shutdownExecutors() {
      // shutdown lets queued tasks finish but rejects new ones, which is why disposeOutput falls
      // back to running inline.
      ioExecutor.shutdown();
      eventExecutor.shutdown();
   }

   public final void release() {
      requireMainThread();
      // State 10 needs nothing further; states other than 8 go through cancel.
      if (state == 10) {
         return;
      }
      if (state != 8) {
         cancel();
      } else {
         // From state 8 the finished file is kept, and only position updates, the pending output
         // and the state are cleared.
         stopPositionUpdates();
         disposeOutput();
         setState(10);
         logSummary("released");
      }
   }

   public final void startWriter(long startSamples, long endSamples, File outputFile) {
      // Increased before any check, so even a failed start makes progress reports from the
      // previous writer stale.
      long generation = ++generationCounter;
      OutputGeneration currentGeneration = currentOutput;
      if (currentGeneration == null) {
         fail(new IllegalStateException("Output generation is missing"));
         return;
      }

      // The writer reads the current generation's file and writes outputFile over the given sample
      // range; its callback carries the new counter value.
      writer = new AudioWriter(currentGeneration.file, outputFile,
              startSamples, endSamples, noiseSuppression, sessionLog,
              new RecorderCallback(generation, currentGeneration, this));
      offsetSamples = 0;
      // The encoder start is posted before the record task, each on its own handler.
      writer.encoderHandler.post(new WriterStartTask(writer));
      writer.recorderHandler.post(new AudioRecordTask(writer, 0));
   }

   public final void stopPositionUpdates() {
      mainHandler.removeCallbacks(positionTask);
      positionPending = false;
      // Null after the first call, so repeat calls only remove the tick and clear the flag.
      if (recorder != null) {
         recorder.removeListener(recorderListener);
         recorder.release();
         recorder = null;
      }

   }

   public final void logSummary(String reason) {
      if (!summaryLogged) {
         summaryLogged = true;
         // Example: two startNewOutput calls leave nextGenerationId at 3, which is logged as
         // generations=2.
         sessionLog.logInfo("session summary: terminal=" + reason + ", durationMs=" + samplesToMillis(recordedSamples + offsetSamples) + ", generations=" + (nextGenerationId - 1L));
      }
   }

   public final void setState(int newState) {
      int oldState = state;
      // Repeated states are skipped, so the controller hears only real transitions.
      if (oldState == newState) {
         return;
      }

      state = newState;
      sessionLog.logInfo("state: " + ValueUtils.recorderStateName(oldState) + " -> " + ValueUtils.recorderStateName(newState) + ", durationMs=" + samplesToMillis(recordedSamples + offsetSamples));
      updateMediaState();
   }

   public final void updateMediaState() {
      UpdateTask stateSnapshot = this.createStateSnapshot();
      MultiRoleHolder host = this.mediaHost;
      MediaController controller = ((MediaControllerHolder)host.primary).controller;
      int newState = stateSnapshot.state;
      FileCache fileCache = (FileCache)host.secondary;
      // The previous state comes from FileCache.lastState, which is overwritten before anything
      // else so the next call compares against this one.
      int oldState = fileCache.lastState;
      fileCache.lastState = newState;
      if (newState == 3) {
         // Entering 3 from 2 with no finish pending posts recordStarted, unless
         // suppressRecordStarted is set; entering 3 from 6 posts the resumed callback and
         // recordResumed.
         if (fileCache.finishPending || oldState != 2) {
            if (!fileCache.finishPending && oldState == 6) {
               controller.onRecordingResumed(true);
               NotificationCenter.getInstance(controller.recordingAccount).postNotificationName(NotificationCenter.recordResumed);
            }
         } else {
            System.currentTimeMillis();
            if (!controller.suppressRecordStarted) {
               NotificationCenter notificationCenter = NotificationCenter.getInstance(controller.recordingAccount);
               notificationCenter.postNotificationName(NotificationCenter.recordStarted, controller.recordingGuid, true);
            }
         }
      }

         if (fileCache.finishPending && (newState == 3 || newState == 5)) {
            // The flag is cleared before finish runs, so later entries into 3 or 5 cannot call
            // finish again.
            fileCache.finishPending = false;
            ((AudioRecordingSession)fileCache.session).finish();
         }

         // A completed recording (8) goes to the host's finishRecording; then the session lets go
         // of everything but the finished file.
         if (newState == 8) {
            host.finishRecording(durationMs(), null);
            release();
            shutdownExecutors();
         }

   }

   /** Set once the maximum duration has paused the recording. */
   public boolean durationReached;

   static {
      idGenerator = new IdGenerator(11);
      // Starts at 1, so the first file name ends in _1.
      nextId = new AtomicLong(1L);
   }
}
