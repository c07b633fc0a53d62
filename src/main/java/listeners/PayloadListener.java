/*
 * Single-method callback taking a payload.Payload; each implementation decides how to handle it.
 */
package listeners;

/**
 * Receives payloads.
 */
public interface PayloadListener {
    void onPayload(payload.Payload payload);
}
