package futures;

import java.util.concurrent.CompletableFuture;

/** The pending result of a custom session command. */
public final class CommandTask extends CompletableFuture<Object> {
}
