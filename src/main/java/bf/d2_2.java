package bf;

/** Gives a provider, an animator and info. */
public interface d2_2 {
    d2.e1_2 getProvider();

    a0.h getAnimator();

    a0.h getInfo();
}
