/*
 * Noise-suppression setting a session logs and passes to its AudioWriter.
 */
package app.audio.recorder;

public enum NoiseSuppressionMode {
   DISABLED,
   RNNOISE;
}
