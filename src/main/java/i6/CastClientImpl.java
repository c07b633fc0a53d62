package i6;

/** The Cast client bound to the Cast service (a CastServiceProxy). */
public final class CastClientImpl extends common.ServiceClient {
}
