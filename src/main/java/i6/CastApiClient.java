package i6;

/** The Cast API client; TaggedDispatcher(CastApiClient, String[]) builds its calls. */
public final class CastApiClient {
}
