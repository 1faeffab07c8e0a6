package com.example.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import net.minecraft.class_286;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The shape helpers of SdfShapes, drawn through the stand-in as the start does. */
class SdfShapesTest {

    final net.minecraft.class_332 graphics = new net.minecraft.class_332();

    @BeforeEach
    void renderThread() {
        // Each test starts on a marked render thread with an empty record, so draw(0) is that
        // test's first draw.
        RenderSystem.markRenderThread();
        class_286.DRAWS.clear();
    }

    /**
     * Runs the action on a new thread and blocks on get(), so its result returns here and anything
     * it throws comes back wrapped in an ExecutionException.
     */
    static <T> T offRenderThread(Callable<T> action) throws Exception {
        FutureTask<T> task = new FutureTask<>(action);
        new Thread(task).start();
        return task.get();
    }

    static class_286.Draw draw(int index) {
        return class_286.DRAWS.get(index);
    }

    /** Checks the corners, in the order top-left, bottom-left, bottom-right, top-right. */
    static void assertQuad(class_286.Draw draw, float x0, float y0, float x1, float y1) {
        float[] expected = {x0, y0, x0, y1, x1, y1, x1, y0};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[2 * i], draw.vertices().get(i).position.x, 1e-4f);
            assertEquals(expected[2 * i + 1], draw.vertices().get(i).position.y, 1e-4f);
        }
    }

    static void assertColors(class_286.Draw draw, int top, int bottom) {
        // The top colour is on the first and last corners and the bottom colour on the two lower
        // ones, as in assertQuad's corner order.
        int[] expected = {top, bottom, bottom, top};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i], draw.vertices().get(i).color);
        }
    }

    @Test
    void shaderIsCreatedOnTheRenderThreadOnly() throws Exception {
        assertFalse(offRenderThread(SdfShapes::available));
        assertTrue(SdfShapes.available());
    }

    @Test
    void roundRectDrawsFillBorderAndShadowInOneQuadWithCappedRadius() {
        // The rect is 10..50 by 10..30, so its half size is 20 by 10, and the radius 15 and border
        // 30 are both capped at 10, giving Params 10, 10, 4, 6.
        SdfShapes.roundRect(graphics, 10, 10, 40, 20, 15, 0xFF3366CC, 0xFF3366CC, 0xFFFFFFFF, 30, 0x80000000, 4, 6);
        assertEquals(1, class_286.DRAWS.size());
        // The quad grows by spread 4 + blur 6 + 1 on each side.
        assertQuad(draw(0), -1, -1, 61, 41);
        assertColors(draw(0), 0xFF3366CC, 0xFF3366CC);
        // u and v are offsets from the rect centre (30, 20): corner (-1, -1) gives -31 and -21.
        assertEquals(-31, draw(0).vertices().get(0).u);
        assertEquals(-21, draw(0).vertices().get(0).v);
        assertArrayEquals(new float[] {20, 10}, draw(0).uniforms().get("RectSize"));
        assertArrayEquals(new float[] {10, 10, 4, 6}, draw(0).uniforms().get("Params"));
        assertArrayEquals(new float[] {1, 1, 1, 1}, draw(0).uniforms().get("BorderColor"));
        assertArrayEquals(new float[] {0, 0, 0, 0x80 / 255f}, draw(0).uniforms().get("ShadowColor"));
    }

    @Test
    void gradientsSampleEachVertexAndThreeStopsMeetAtTheClampedCut() {
        // Vertices lie 1px beyond the rect, so their colours continue the gradient past its stops.
        SdfShapes.gradient(graphics, 0, 0, 10, 10, 2, 0xFF646464, 0xFFC8C8C8);
        // 0x64 to 0xC8 over 10 px is 10 per pixel, so the vertices at y -1 and 11 sample 0x5A and
        // 0xD2.
        assertColors(draw(0), 0xFF5A5A5A, 0xFFD2D2D2);

        class_286.DRAWS.clear();
        // A cut of 0 would leave no top part; the top quad is expected to end at y 5 instead.
        SdfShapes.gradient3(graphics, 0, 0, 10, 100, 2, 0xFF000000, 0xFFFFFFFF, 0xFF0000FF, 0);
        assertEquals(2, class_286.DRAWS.size());
        assertQuad(draw(0), -1, -1, 11, 5);
        assertQuad(draw(1), -1, 5, 11, 101);
        assertEquals(0xFFFFFFFF, draw(0).vertices().get(1).color);
        assertEquals(0xFFFFFFFF, draw(1).vertices().get(0).color);
        // RectSize is half of the whole 10 by 100 rect, not of the lower part, so both quads cut
        // one shape.
        assertArrayEquals(new float[] {5, 50}, draw(1).uniforms().get("RectSize"));
    }

    @Test
    void outlinesCarryOnlyTheStroke() {
        SdfShapes.border(graphics, 0, 0, 40, 20, 4, 2, 0xFFFF0000);
        SdfShapes.ring(graphics, 50, 50, 10, 3, 0xFF00FF00);
        SdfShapes.ring(graphics, 50, 50, 0, 3, 0xFF00FF00);
        SdfShapes.ring(graphics, 50, 50, 10, 0, 0xFF00FF00);
        // A ring with zero radius or zero width draws nothing, so only two draws are recorded.
        assertEquals(2, class_286.DRAWS.size());
        assertColors(draw(0), 0, 0);
        assertArrayEquals(new float[] {4, 2, 0, 0}, draw(0).uniforms().get("Params"));
        assertArrayEquals(new float[] {1, 0, 0, 1}, draw(0).uniforms().get("BorderColor"));
        assertQuad(draw(1), 39, 39, 61, 61);
        assertColors(draw(1), 0, 0);
        assertArrayEquals(new float[] {10, 3, 0, 0}, draw(1).uniforms().get("Params"));
    }

    @Test
    void shadowsMoveDownByTheOffsetAndGlowsGrowBySpreadAndBlur() {
        SdfShapes.shadow(graphics, 10, 10, 40, 20, 4, 0x80000000, 2, 3, 5);
        SdfShapes.glow(graphics, 10, 10, 40, 20, 4, 0xFF00FFFF, 2, 3);
        // For the shadow, 10 - (2 + 3 + 1) = 4 across, and offset 5 moves y to 9..41; the glow has
        // no offset, so its y is 4..36.
        assertQuad(draw(0), 4, 9, 56, 41);
        assertQuad(draw(1), 4, 4, 56, 36);
        assertArrayEquals(new float[] {4, 0, 2, 3}, draw(1).uniforms().get("Params"));
        assertArrayEquals(new float[] {0, 1, 1, 1}, draw(1).uniforms().get("ShadowColor"));
    }

    @Test
    void discsAreSquaresRoundedByTheirRadius() {
        SdfShapes.disc(graphics, 50, 50, 10, 0xFFFFFFFF);
        SdfShapes.discGradient(graphics, 50, 50, 10, 0xFF646464, 0xFFC8C8C8);
        SdfShapes.disc(graphics, 50, 50, 0, 0xFFFFFFFF);
        SdfShapes.discGradient(graphics, 50, 50, -1, 0xFF646464, 0xFFC8C8C8);
        assertEquals(2, class_286.DRAWS.size());
        assertQuad(draw(0), 39, 39, 61, 61);
        assertArrayEquals(new float[] {10, 10}, draw(0).uniforms().get("RectSize"));
        assertArrayEquals(new float[] {10, 0, 0, 0}, draw(0).uniforms().get("Params"));
        // 0x64 to 0xC8 over the 20 px diameter is 5 per pixel, so the padded corners sample 0x5F
        // and 0xCD.
        assertColors(draw(1), 0xFF5F5F5F, 0xFFCDCDCD);
    }
}
