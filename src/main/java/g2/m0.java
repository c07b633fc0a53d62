package g2;

public final class m0 {
    public static String a;
}
