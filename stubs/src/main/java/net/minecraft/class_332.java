// Stand-in for the game's draw context, so that the mod builds and runs here.
package net.minecraft;

/** Draw context: a matrix stack and nothing queued. */
public final class class_332 {
    private final class_4587 matrices = new class_4587();

    /** Flushes queued draws; none are queued here. */
    public void method_51452() {}

    /** The matrix stack. */
    public class_4587 method_51448() {
        return matrices;
    }
}
