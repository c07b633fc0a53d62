package p2;

/** A provisioning request. */
public final class ProvisionRequest {
}
