package org.telegram.messenger.voip;

import java.util.HashSet;

// Runs one of two VoIPService handlers with the bound set and name; mode picks which.
public final class ServiceTask implements Runnable {

	public final VoIPService service;
	public final HashSet set;
	public final String name;
	public final int mode;

	public ServiceTask(VoIPService service, HashSet set, String name,int mode) {
		this.mode=mode;
		this.service = service;
		this.set = set;
		this.name = name;
	}

	@Override
	public final void run() {
		// Mode 0 runs finishSetRequests, and any other value runs finishAltSetRequests. Both get
		// the same set and name.
		switch (mode){case 0:VoIPService.finishSetRequests(service, set, name);break;
			default:VoIPService.finishAltSetRequests(service, set, name); break;
		}
	}
}
