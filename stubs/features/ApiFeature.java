package features;

/** Stands for a Play services API feature that a call needs. */
public final class ApiFeature {
}
