package installations;

/** Stands for a Firebase installation token result. */
public final class TokenResult {
    public String token;
}
