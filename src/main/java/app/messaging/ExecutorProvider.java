/*
 * Supplies a value per caseId through the provider interface: cases 0 and 2 return null, case 1 an
 * empty set, case 3 delegates to ExecutorsRegistrar.a(), and the remaining cases build named
 * thread pools, the lite and blocking ones paired with the scheduled executor that
 * ExecutorsRegistrar.d supplies.
 */
package app.messaging;

import android.os.StrictMode;

import app.editor.MultiAdapter;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.messaging.FirebaseMessaging;

import concurrent.ExecutorPair;
import concurrent.NamedThreadFactory;

import providers.ValueProvider;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final /* synthetic */ class ExecutorProvider implements ValueProvider {
    public final /* synthetic */ int caseId;

    public ExecutorProvider(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object get() {
        Object obj;
        switch (this.caseId) {
            case 0:
                MultiAdapter multiAdapter = FirebaseMessaging.m;
                return null;
            case 1:
                return Collections.EMPTY_SET;
            case 2:
                return null;
            case 3:
                return ExecutorsRegistrar.a();
            case 4:
                obj = ExecutorsRegistrar.a;
                // At least two threads, otherwise one per processor: 1 core gives 2, 8 cores give
                // 8.
                int threadCount = Math.max(2, Runtime.getRuntime().availableProcessors());
                // Threads from this factory get a StrictMode policy that detects every violation
                // and only logs it.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog()
                        .build();
                ExecutorService liteService = Executors.newFixedThreadPool(threadCount, new NamedThreadFactory("Firebase Lite", 0, policy));
                return new ExecutorPair(liteService, (ScheduledExecutorService) ExecutorsRegistrar.d.get());
            case 5:
                obj = ExecutorsRegistrar.a;
                // A cached pool creates threads on demand and reuses idle ones.
                ExecutorService blockingService = Executors.newCachedThreadPool(new NamedThreadFactory("Firebase Blocking", 11, null));
                return new ExecutorPair(blockingService, (ScheduledExecutorService) ExecutorsRegistrar.d.get());
            default:
                obj = ExecutorsRegistrar.a;
                // Each call to get() builds a new executor here, as in the two pool cases above,
                // so callers must keep and reuse the result.
                return Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("Firebase Scheduler", 0, null));
        }
    }
}
