package org.telegram.ui.Wallet;

import org.telegram.messenger.AndroidUtilities;

public final class DeferredAction implements Runnable {
	public final int kind;
	public final UpdateTask task;

	public DeferredAction(UpdateTask task, int kind) {
		super();
		this.kind = kind;
		this.task = task;
	}

	@Override
	public final void run() {
		// Kind 0 only moves the work to the UI thread. The task itself is applied only by kind 1.
		switch(this.kind) {
			case 0: {
				// Re-post itself on the UI thread to apply the task there
				AndroidUtilities.runOnUIThread(new DeferredAction(this.task, 1));
				return;
			}
			default: {
				this.task.apply();
				return;
			}
		}
	}
}
