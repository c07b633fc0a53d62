/*
 * Drives two SpinnerView animations from Choreographer frames, chosen by kind. Kind 0 coasts a
 * spin: each frame adds the rotation travelled under an exponentially decaying velocity, and it
 * reposts itself while the speed stays above 0.5. Any other kind advances the orbit and wobble and
 * reposts every frame while the view is attached, visible and has content, so that loop ends once
 * any of those fails.
 */
package org.telegram.ui.Wallet;

import android.view.Choreographer;

public final class AnimationFrameCallback implements Choreographer.FrameCallback {
	public final int kind;
	public final SpinnerView view;

	public AnimationFrameCallback(SpinnerView view, int kind) {
		super();
		this.kind = kind;
		this.view = view;
	}

	@Override
	public final void doFrame(long frameTimeNanos) {
		switch(this.kind) {
			case 0: {
				SpinnerView view = this.view;
				if(view.spinning) {
					long lastFrame = view.lastSpinFrameTime;
					// Frame delta in seconds, capped at 50 ms
					float delta = lastFrame == 0L ? 0.016666668F : Math.min(0.05F, (frameTimeNanos - lastFrame) / 1E09F);
					view.lastSpinFrameTime = frameTimeNanos;
					float decay = (float) Math.exp(-delta / 0.55F);
					float rotation = view.rotation;
					float velocity = view.spinVelocity;
					// (1 - decay) * 0.55 * velocity is the exact travel of velocity * e^(-t/0.55)
					// over delta, so one spin covers at most 0.55 * velocity degrees in all. At
					// 1/60 s, decay ≈ 0.970 and the step ≈ 0.0164 * velocity.
					view.rotation = ((1.0F - decay) * (0.55F * velocity) + rotation) % 360.0F;
					view.spinVelocity = velocity * decay;
					view.invalidateSpin();
					if(Math.abs(view.spinVelocity) > 0.5F) {
						Choreographer.getInstance().postFrameCallback(view.spinCallback);
					}
					else {
						view.spinVelocity = 0.0F;
						view.animating = false;
						// Zeroing the timestamp makes the first frame of the next spin use the
						// 1/60 s default.
						view.lastSpinFrameTime = 0L;
					}
				}
				return;
			}
			default: {
				SpinnerView view = this.view;
				if(view.attached && view.visible && view.content != null) {
					long lastFrame = view.lastPulseFrameTime;
					float delta;
					if(lastFrame == 0L) {
						delta = 0.0F;
					}
					else {
						delta = Math.min(0.05F, (frameTimeNanos - lastFrame) / 1E09F);
					}

					view.lastPulseFrameTime = frameTimeNanos;
					// While touchState is not -1 the angles hold still, but frames keep being
					// posted.
					if(view.touchState == -1) {
						float decay = (float) Math.exp(-delta / 0.75F);
						float angle = view.orbitAngle;
						float speed = view.orbitSpeed;
						// Without a set speed the orbit turns at -18 degrees per second
						float advanced = (speed == 0.0F ? -18.0F : speed) * delta + angle;
						float velocity = view.orbitVelocity;
						view.orbitAngle = ((1.0F - decay) * (0.75F * velocity) + advanced) % 360.0F;
						view.orbitVelocity = velocity * decay;
						// One wobble period lasts 8 seconds
						view.wobblePhase = (delta * Math.PI * 2.0 / 8.0 + view.wobblePhase) % (Math.PI * 2.0);
						view.wobble = (float) Math.sin(view.wobblePhase) * 9.0F;
						view.invalidatePulse();
					}

					Choreographer.getInstance().postFrameCallback(view.pulseCallback);
				}
				return;
			}
		}
	}
}
