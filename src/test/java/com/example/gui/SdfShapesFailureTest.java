/*
 * Checks, in one ordered test, that zero, negative or NaN sizes return without drawing while the
 * shader stays available, and that a single helper call off the render thread then leaves every
 * helper drawing nothing and available() false, even back on the render thread; the bad-size
 * checks must come first, before that flag is set.
 */
package com.example.gui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;
import net.minecraft.class_286;
import org.junit.jupiter.api.Test;

/** The failure path, in a class of its own: the broken flag, once set, stays for the JVM. */
class SdfShapesFailureTest {

    final net.minecraft.class_332 graphics = new net.minecraft.class_332();

    @Test
    void badSizesDrawNothingAndAFailureDisablesEveryHelper() throws Exception {
        // There is no @BeforeEach here, so the test marks its own thread.
        RenderSystem.markRenderThread();
        SdfShapes.fill(graphics, 0, 0, 0, 10, 2, -1);
        SdfShapes.fill(graphics, 0, 0, 10, -5, 2, -1);
        SdfShapes.fill(graphics, 0, 0, Float.NaN, 10, 2, -1);
        SdfShapes.gradient3(graphics, 0, 0, 10, Float.NaN, 2, 1, 2, 3, 0.5f);
        SdfShapes.disc(graphics, 0, 0, Float.NaN, -1);
        assertTrue(class_286.DRAWS.isEmpty());
        assertTrue(SdfShapes.available());

        // Off the render thread the stand-in throws, as the game does; SdfShapes catches it.
        SdfShapesTest.offRenderThread(() -> {
            SdfShapes.fill(graphics, 0, 0, 10, 10, 2, -1);
            return null;
        });
        SdfShapes.fill(graphics, 0, 0, 10, 10, 2, -1);
        SdfShapes.ring(graphics, 50, 50, 10, 3, -1);
        assertTrue(class_286.DRAWS.isEmpty());
        assertFalse(SdfShapes.available());
    }
}
