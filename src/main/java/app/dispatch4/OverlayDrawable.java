package app.dispatch4;

import android.graphics.drawable.ColorDrawable;

/** A plain drawable that its owner redraws from a posted action. */
public class OverlayDrawable extends ColorDrawable {
}
