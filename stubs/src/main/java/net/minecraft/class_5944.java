// Stand-in for the game's shader program, so that the mod builds and runs here; it holds only its uniforms.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

/** Shader program: the uniforms that its definition declares. */
public final class class_5944 {
    private final Map<String, class_284> uniforms;

    /** A program with the given uniforms. */
    public class_5944(Map<String, class_284> uniforms) {
        this.uniforms = uniforms;
    }

    /** The uniform declared under this name, or null. */
    public class_284 method_34582(String name) {
        return uniforms.get(name);
    }

    /** Each uniform's values at this moment. */
    public Map<String, float[]> values() {
        Map<String, float[]> values = new TreeMap<>();
        uniforms.forEach((name, uniform) -> values.put(name, uniform.values));
        return values;
    }
}
