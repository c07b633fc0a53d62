/*
 * Fourteen value callbacks, each taking a float; one returns a boolean and three also take an int.
 */
package org.telegram.ui.Components;

/** A seek bar's and a gesture's value callbacks. */
public interface um0 {
    void v(boolean remote, float down);

    void e(float progress);

    void f(float speed);

    void p(float offset);

    void x(float scale);

    void E(float value);

    void L(float value);

    void M(float value);

    void P(float value);

    void V(float distance);

    boolean o(float angle);

    void A(float value, int i);

    void K(float value, int i);

    void O(float value, int i);
}
