/* Stand-in for the IDE host API (openide): only the members this module calls. */
package org.openide.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs posted tasks one after another on a worker thread. */
public class RequestProcessor {
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "RequestProcessor");
        t.setDaemon(true);
        return t;
    });

    public static void postRequest(Runnable r) {
        worker.submit(r);
    }

    /** Waits until every task posted so far has run. */
    public static void waitFinished() throws Exception {
        worker.submit(() -> { }).get();
    }
}
