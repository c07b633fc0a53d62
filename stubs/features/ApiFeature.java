package features;

/** Stands for a Play services API feature (renamed) that a call needs. */
public final class ApiFeature {
}
