package org.telegram.ui.Components;

/** An editor's callbacks: w applies a preset, i accepts a picked time. */
public interface xn {
    void w(org.telegram.ui.PresetRow cell, vg.TrackPreset preset, boolean z);

    void i(boolean flag);

    boolean n();

    void clear();

    int j0();

    void a();

    void b0();

    void H(boolean checked);

    void d(int index);

    void g(long time, boolean flag);

    void B();

    void F();

    void R();

    void h();

    void q();

    void z();

    void u();

    void y(boolean active);

    void j(boolean enabled);
}
