// The start: it does the game's part and no more. It marks this thread as the render thread, makes a draw
// context, prints SdfShapes.available(), then calls each helper named on the command line with the numbers
// that follow it and prints what the stand-in recorded. It finds SdfShapes by name, so stubs/ does not
// depend on the mod.
package stubs;

import com.mojang.blaze3d.systems.RenderSystem;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_332;

/** Runs SdfShapes helpers from the command line, for example {@code fill 10 10 100 40 8 0xFF3366CC}. */
public final class Start {
    private static final String[] UNIFORMS = {"RectSize", "Params", "BorderColor", "ShadowColor"};

    private Start() {}

    /** Calls each helper named in the arguments with the numbers that follow it. */
    public static void main(String[] args) throws Exception {
        RenderSystem.markRenderThread();
        class_332 graphics = new class_332();
        Class<?> shapes = Class.forName("com.example.gui.SdfShapes");
        System.out.println("available() = " + shapes.getMethod("available").invoke(null));
        for (int i = 0; i < args.length; ) {
            String name = args[i++];
            List<String> numbers = new ArrayList<>();
            // Helper names start with a small letter; numbers, NaN and Infinity do not.
            while (i < args.length && !Character.isLowerCase(args[i].charAt(0))) {
                numbers.add(args[i++]);
            }
            Method method = find(shapes, name, numbers.size() + 1);
            Object[] values = new Object[numbers.size() + 1];
            values[0] = graphics;
            for (int k = 1; k < values.length; k++) {
                String number = numbers.get(k - 1);
                values[k] = method.getParameterTypes()[k] == int.class
                        ? (Object) (int) (long) Long.decode(number) : (Object) Float.parseFloat(number);
            }
            class_286.DRAWS.clear();
            method.invoke(null, values);
            System.out.println(name + " " + String.join(" ", numbers));
            if (class_286.DRAWS.isEmpty()) {
                System.out.println("  drew nothing");
            }
            for (class_286.Draw draw : class_286.DRAWS) {
                System.out.println("  draw:");
                for (class_287.Vertex vertex : draw.vertices()) {
                    System.out.printf("    (%s, %s) #%08X uv (%s, %s)%n", number(vertex.position.x),
                            number(vertex.position.y), vertex.color, number(vertex.u), number(vertex.v));
                }
                for (String uniform : UNIFORMS) {
                    StringBuilder line = new StringBuilder("    " + uniform);
                    for (float value : draw.uniforms().get(uniform)) {
                        line.append(' ').append(number(value));
                    }
                    System.out.println(line);
                }
            }
        }
    }

    private static Method find(Class<?> shapes, String name, int parameters) {
        for (Method method : shapes.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == parameters) {
                return method;
            }
        }
        throw new IllegalArgumentException("No helper " + name + " takes " + (parameters - 1) + " numbers");
    }

    private static String number(float value) {
        // Whole numbers print without the trailing ".0".
        String text = Float.toString(value);
        return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
    }
}
