/*
 * An empty final class in package anim, with no fields or methods.
 */
package anim;

public final class AnimationSpec {
}
