package pf;

/**
 * The birthday editor of the profile.
 */
public final class ProfileBirthdayEditor extends app.dispatch.ReplyTarget {
}
