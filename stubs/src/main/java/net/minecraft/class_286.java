// Stand-in for the game's buffer renderer, so that the mod builds and runs here: it records each draw
// instead of drawing it, for the start and the tests to read.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Buffer renderer: records draws. */
public final class class_286 {
    /** The draws recorded so far. */
    public static final List<Draw> DRAWS = new ArrayList<>();

    private class_286() {}

    /** Records the built vertices with the bound program's uniform values. */
    public static void method_43433(List<class_287.Vertex> built) {
        DRAWS.add(new Draw(built, RenderSystem.getShader().values()));
    }

    /** One draw: its vertices and the uniform values at that moment. */
    public record Draw(List<class_287.Vertex> vertices, Map<String, float[]> uniforms) {}
}
