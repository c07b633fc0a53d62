/*
 * Logging sink with separate calls for plain messages and errors.
 */
package app.audio.recorder;

public interface AudioLogger {
   void logInfo(String message);

   void logError(String message, Throwable throwable);
}
