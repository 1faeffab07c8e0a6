// Stand-in for the game's buffer builder, so that the mod builds and runs here; it keeps the vertices.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Buffer builder: collects vertices. */
public final class class_287 {
    private final List<Vertex> vertices = new ArrayList<>();

    /** Starts a vertex at the position transformed by the matrix. */
    public class_287 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vertex vertex = new Vertex();
        vertex.position = matrix.transformPosition(x, y, z, new Vector3f());
        vertices.add(vertex);
        return this;
    }

    /** Sets the current vertex's colour, ARGB. */
    public class_287 method_39415(int argb) {
        vertices.get(vertices.size() - 1).color = argb;
        return this;
    }

    /** Sets the current vertex's texture coordinate. */
    public class_287 method_22913(float u, float v) {
        Vertex vertex = vertices.get(vertices.size() - 1);
        vertex.u = u;
        vertex.v = v;
        return this;
    }

    /** The built vertices. */
    public List<Vertex> method_60800() {
        return List.copyOf(vertices);
    }

    /** One vertex: position, ARGB colour and texture coordinate. */
    public static final class Vertex {
        /** The transformed position. */
        public Vector3f position;
        /** The colour, ARGB. */
        public int color;
        /** The texture coordinate. */
        public float u, v;
    }
}
