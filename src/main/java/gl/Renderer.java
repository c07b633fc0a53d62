package gl;

import java.util.ArrayList;

/** Draws into a list of targets. */
public interface Renderer {
    void updateTargets(ArrayList targets);
}
