package installations;

/** Stands for the Firebase Installations API. */
public interface InstallationsApi {
}
