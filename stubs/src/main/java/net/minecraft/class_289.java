// Stand-in for the game's tessellator, so that the mod builds and runs here.
package net.minecraft;

/** Tessellator: hands out buffer builders. */
public final class class_289 {
    private static final class_289 INSTANCE = new class_289();

    /** The tessellator. */
    public static class_289 method_1348() {
        return INSTANCE;
    }

    /** A new buffer for the given draw mode and vertex format. */
    public class_287 method_60827(class_293.class_5596 mode, class_293 format) {
        // Ignores both arguments, unlike the game's tessellator.
        return new class_287();
    }
}
