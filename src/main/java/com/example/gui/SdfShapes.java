package com.example.gui;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Signed-distance shape renderer.
 *
 * <p>Draws rounded rectangles / circles / rings / glows as a single quad whose
 * per-pixel alpha is computed on the GPU, so corners stay smooth at any
 * {@code guiScale}, any size and any radius — no bitmaps, no stretching.</p>
 *
 * <p>The shader is the program {@code template-mod:core/sdf_rect}.</p>
 *
 * <p>Anything that goes wrong while creating the shader or drawing disables the
 * SDF path for the whole session; every helper then draws nothing instead of
 * throwing.</p>
 */
@Environment(EnvType.CLIENT)
public final class SdfShapes {

    /** Id of the SDF shader program. */
    private static final net.minecraft.class_2960 SHADER_ID =
            net.minecraft.class_2960.method_60655("template-mod", "core/sdf_rect");

    /** Shader key for the SDF program. */
    private static final net.minecraft.class_10156 KEY = new net.minecraft.class_10156(
            SHADER_ID, net.minecraft.class_290.field_1575, net.minecraft.class_10149.field_53930);

    private static volatile net.minecraft.class_5944 program;
    /**
     * This flag is only ever set to true here, so a single failure disables every helper for the
     * session.
     */
    private static volatile boolean broken;

    private SdfShapes() {}

    /** True once the shader was created and the SDF path has not been disabled. */
    public static boolean available() {
        // The shader is created lazily, and no further creation is attempted once the path is
        // disabled.
        return !broken && (program != null || create());
    }

    private static boolean create() {
        // Off the render thread this returns false without setting broken, so a later call on the
        // render thread can still create the shader.
        if (!RenderSystem.isOnRenderThread()) {
            return false;
        }
        try {
            net.minecraft.class_5944 shader = RenderSystem.setShader(KEY);
            if (shader == null) {
                broken = true;
                return false;
            }
            program = shader;
            return true;
        } catch (Throwable error) {
            System.err.println("[Cloud GUI] SDF shader failed: " + error);
            broken = true;
            return false;
        }
    }

    // ---------------------------------------------------------------- shapes

    /**
     * Rounded rectangle with optional two-stop gradient, border and
     * shadow, all evaluated in one draw.
     *
     * @param fill0/fill1 gradient stops (equal = flat)
     * @param border      border colour, with stroke {@code borderWidth}
     * @param shadow      shadow colour, with {@code spread} and {@code blur}
     */
    public static void roundRect(net.minecraft.class_332 graphics, float x, float y, float width, float height,
                                 float radius, int fill0, int fill1, int border, float borderWidth,
                                 int shadow, float spread, float blur) {
        // Equal stops use flat mode 1. In mode 2 the third stop is ignored.
        if (fill0 == fill1) {
            emit(graphics, x, y, width, height, radius, 1, fill0, fill0, fill0, 0.5f,
                    border, borderWidth, shadow, spread, blur);
        } else {
            emit(graphics, x, y, width, height, radius, 2, fill0, fill1, fill1, 0.5f,
                    border, borderWidth, shadow, spread, blur);
        }
    }

    /** Anti-aliased solid rect (rounded when radius &gt; 0). */
    public static void fill(net.minecraft.class_332 graphics, float x, float y, float width, float height,
                            float radius, int color) {
        emit(graphics, x, y, width, height, radius, 1, color, color, color, 0.5f, 0, 0, 0, 0, 0);
    }

    /** Anti-aliased vertical gradient rect. */
    public static void gradient(net.minecraft.class_332 graphics, float x, float y, float width, float height,
                                float radius, int top, int bottom) {
        emit(graphics, x, y, width, height, radius, 2, top, bottom, bottom, 0.5f, 0, 0, 0, 0, 0);
    }

    /**
     * Vertical three-stop gradient rect, anti-aliased.
     *
     * <p>Drawn as <b>two</b> bands of the same rounded rectangle that meet at
     * the split point; the shape uniforms always describe the whole rect.</p>
     */
    public static void gradient3(net.minecraft.class_332 graphics, float x, float y, float width, float height,
                                 float radius, int top, int middle, int bottom, float split) {
        if (width <= 0 || height <= 0) {
            return;
        }
        if (top == middle && middle == bottom) {
            emit(graphics, x, y, width, height, radius, 1, top, top, top, 0.5f, 0, 0, 0, 0, 0);
            return;
        }
        // The split is clamped to [0.05, 0.95] so neither band collapses. For example, split 0
        // with height 100 puts the cut at y + 5.
        split = Math.max(0.05f, Math.min(0.95f, Easing.clamp01(split)));
        float cut = y + height * split;

        // 1px overdraw above the top and below the bottom; the two bands
        // share the cut line without overlapping.
        final float over = 1.0f;
        // The 1px overdraw equals the quad margin when spread and blur are 0. Less overdraw would
        // clip the anti-aliased fringe above the top and below the bottom.
        emitBand(graphics, x, y, width, height, radius, y - over, cut, 3, top, middle, bottom, split, 0, 0, 0, 0, 0);
        // Both bands use mode 3 with the whole rect's uniforms and split, so their colours meet
        // exactly at the cut.
        emitBand(graphics, x, y, width, height, radius, cut, y + height + over, 3, top, middle, bottom, split, 0, 0, 0, 0, 0);
    }

    /** Anti-aliased ring / outline at the shape's own edge. */
    public static void border(net.minecraft.class_332 graphics, float x, float y, float width, float height,
                              float radius, float border, int color) {
        emit(graphics, x, y, width, height, radius, 1, 0, 0, 0, 0.5f, color, border, 0, 0, 0);
    }

    /** Soft drop shadow: the outline of a rect pushed out by {@code spread}, fading over {@code blur}. */
    public static void shadow(net.minecraft.class_332 graphics, float x, float y, float width, float height,
                              float radius, int color, float spread, float blur) {
        emit(graphics, x, y, width, height, radius, 1, 0, 0, 0, 0.5f, 0, 0, color, spread, blur);
    }

    /** Drop shadow with a vertical offset — drawn behind the panel it belongs to. */
    public static void shadow(net.minecraft.class_332 graphics, float x, float y, float width, float height,
                              float radius, int color, float spread, float blur, float offsetY) {
        // Only the shape moves down. The shadow's size and blur are unchanged.
        emit(graphics, x, y + offsetY, width, height, radius, 1, 0, 0, 0, 0.5f, 0, 0, color, spread, blur);
    }

    /** Soft outer glow hugging the shape's silhouette (rounded corners included). */
    public static void glow(net.minecraft.class_332 graphics, float x, float y, float width, float height,
                            float radius, int color, float spread, float blur) {
        emit(graphics, x, y, width, height, radius, 1, 0, 0, 0, 0.5f, 0, 0, color, spread, blur);
    }

    /** Solid circle centred at ({@code cx},{@code cy}). */
    public static void disc(net.minecraft.class_332 graphics, float cx, float cy, float radius, int color) {
        if (radius <= 0) {
            return;
        }
        // A square of side 2r with corner radius r draws as a circle.
        emit(graphics, cx - radius, cy - radius, radius * 2f, radius * 2f, radius, 1, color, color, color, 0.5f, 0, 0, 0, 0, 0);
    }

    /** Circle with a linear two-stop gradient (top → bottom). */
    public static void discGradient(net.minecraft.class_332 graphics, float cx, float cy, float radius, int top, int bottom) {
        if (radius <= 0) {
            return;
        }
        emit(graphics, cx - radius, cy - radius, radius * 2f, radius * 2f, radius, 2, top, bottom, bottom, 0.5f, 0, 0, 0, 0, 0);
    }

    /** Ring (outline of a circle) of the given stroke {@code thickness}. */
    public static void ring(net.minecraft.class_332 graphics, float cx, float cy, float radius, float thickness, int color) {
        if (radius <= 0 || thickness <= 0) {
            return;
        }
        // All fills are zero, so only the stroke shows. A thickness above the radius is capped at
        // the radius.
        emit(graphics, cx - radius, cy - radius, radius * 2f, radius * 2f, radius, 1, 0, 0, 0, 0.5f, color, thickness, 0, 0, 0);
    }

    // ---------------------------------------------------------- draw helpers

    private static void emit(net.minecraft.class_332 graphics, float x, float y, float width, float height,
                             float radius, int mode, int fill0, int fill1, int fill2, float split,
                             int border, float borderWidth, int shadow, float spread, float blur) {
        // The quad grows by the shadow spread and blur plus 1px, so the outer glow and
        // anti-aliasing are not clipped.
        float margin = Math.max(0f, spread) + Math.max(0f, blur) + 1f;
        emitBand(graphics, x, y, width, height, radius, y - margin, y + height + margin,
                mode, fill0, fill1, fill2, split, border, borderWidth, shadow, spread, blur);
    }

    /**
     * Draws the horizontal slice of the shape between {@code top} and
     * {@code bottom}. The uniforms describe the whole rect; only the quad
     * is cut to the slice.
     */
    private static void emitBand(net.minecraft.class_332 graphics, float x, float y, float width, float height,
                                 float radius, float top, float bottom, int mode, int fill0, int fill1, int fill2,
                                 float split, int border, float borderWidth, int shadow,
                                 float spread, float blur) {
        // The negated comparisons also reject NaN sizes and bounds.
        if (graphics == null || !(width > 0) || !(height > 0) || !(bottom > top) || broken) {
            return;
        }
        try {
            // This must equal the margin computed in emit, so the quad covers the spread, the blur
            // and a 1px anti-aliasing fringe.
            float margin = Math.max(0f, spread) + Math.max(0f, blur) + 1f;
            float quadX0 = x - margin;
            float quadY0 = y - margin;
            float quadX1 = x + width + margin;
            float quadY1 = y + height + margin;

            // The band is clipped to the quad. A band wider than the quad would only add fragments
            // the shader leaves empty.
            float y0 = Math.max(top, quadY0);
            float y1 = Math.min(bottom, quadY1);
            // A band must still overlap the quad to be worth drawing.
            if (!(y1 > y0)) {
                return;
            }

            try {
                // Queued GUI draws are flushed first so they land beneath this quad instead of
                // after it.
                graphics.method_51452();
            } catch (Throwable ignored) {
                // Flushing pending draws is best effort.
            }

            // The shader is bound again on every band because other draws may have changed the
            // active shader in between.
            net.minecraft.class_5944 shader = RenderSystem.setShader(KEY);
            if (shader == null) {
                broken = true;
                return;
            }

            RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

            // Premultiplied-alpha blending.
            RenderSystem.enableBlend();
            // Source factor ONE means the shader is expected to output colour already multiplied
            // by alpha.
            RenderSystem.blendFuncSeparate(
                    GlStateManager.class_4535.ONE,
                    GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA,
                    GlStateManager.class_4535.ONE,
                    GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
            RenderSystem.disableCull();
            RenderSystem.disableDepthTest();

            try {
                float halfWidth = width * 0.5f;
                float halfHeight = height * 0.5f;
                float maxRadius = Math.min(halfWidth, halfHeight);
                // The radius is capped at half the shorter side. For example, a 40x20 rect with
                // radius 15 draws with radius 10. Border width is capped the same way.
                radius = Math.max(0f, Math.min(radius, maxRadius));
                borderWidth = Math.max(0f, Math.min(borderWidth, maxRadius));

                uniform2(shader, "RectSize", halfWidth, halfHeight);
                uniform4(shader, "Params", radius, borderWidth, Math.max(0f, spread), blur);
                uniformColor(shader, "BorderColor", border);
                uniformColor(shader, "ShadowColor", shadow);

                // Band gradient: each vertex samples its colour at its position
                // within the whole rect, so both halves of a split gradient
                // match across the cut.
                int c0 = sample(y0, y, height, mode, fill0, fill1, fill2, split);
                int c1 = sample(y1, y, height, mode, fill0, fill1, fill2, split);

                float centerX = x + halfWidth;
                float centerY = y + halfHeight;
                org.joml.Matrix4f matrix = graphics.method_51448().method_23760().method_23761();
                net.minecraft.class_287 buffer = net.minecraft.class_289.method_1348()
                        .method_60827(net.minecraft.class_293.class_5596.field_27382, net.minecraft.class_290.field_1575);
                // Vertex order is top-left, bottom-left, bottom-right, top-right. The colour
                // varies only vertically.
                vertex(buffer, matrix, quadX0, y0, centerX, centerY, c0);
                vertex(buffer, matrix, quadX0, y1, centerX, centerY, c1);
                vertex(buffer, matrix, quadX1, y1, centerX, centerY, c1);
                vertex(buffer, matrix, quadX1, y0, centerX, centerY, c0);
                net.minecraft.class_286.method_43433(buffer.method_60800());
            } finally {
                RenderSystem.defaultBlendFunc();
                RenderSystem.enableCull();
                RenderSystem.enableDepthTest();
                RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
            }
        } catch (Throwable error) {
            // After the first failure the SDF path stays disabled.
            System.err.println("[Cloud GUI] SDF drawing failed: " + error);
            broken = true;
        }
    }

    private static void vertex(net.minecraft.class_287 buffer, org.joml.Matrix4f matrix,
                               float x, float y, float centerX, float centerY, int color) {
        // Pixel offset from the rect centre, passed as the texture coordinate.
        buffer.method_22918(matrix, x, y, 0f).method_39415(color)
                .method_22913(x - centerX, y - centerY);
    }

    // -------------------------------------------------------------- uniforms

    private static void uniform2(net.minecraft.class_5944 shader, String name, float x, float y) {
        net.minecraft.class_284 uniform = shader.method_34582(name);
        if (uniform != null) uniform.method_1255(x, y);
    }

    private static void uniform4(net.minecraft.class_5944 shader, String name, float a, float b, float c, float d) {
        net.minecraft.class_284 uniform = shader.method_34582(name);
        if (uniform != null) uniform.method_35657(a, b, c, d);
    }

    private static void uniformColor(net.minecraft.class_5944 shader, String name, int color) {
        net.minecraft.class_284 uniform = shader.method_34582(name);
        if (uniform != null) {
            // Colours are packed as ARGB. For example, 0x80FF0000 gives (1, 0, 0, about 0.502).
            uniform.method_35657(
                    ((color >> 16) & 0xFF) / 255f,
                    ((color >> 8) & 0xFF) / 255f,
                    (color & 0xFF) / 255f,
                    ((color >>> 24) & 0xFF) / 255f);
        }
    }

    private static int sample(float pos, float top, float height, int mode, int fill0, int fill1, int fill2, float split) {
        // Mode 1 is flat, mode 2 is a linear two-stop gradient, and mode 3 is two linear segments
        // joined at split.
        if (mode <= 1) return fill0;
        // A zero height yields t = 0, so the first stop is used.
        float t = height > 0f ? (pos - top) / height : 0f;
        if (mode == 2) return mix(fill0, fill1, t);
        // The cut stays inside (0, 1) so neither division below can be by zero. For example, with
        // split 0.5 and t 0.75, this gives mix(fill1, fill2, 0.5).
        float cut = Math.max(0.001f, Math.min(0.999f, split));
        if (t <= cut) return mix(fill0, fill1, t / cut);
        return mix(fill1, fill2, (t - cut) / (1f - cut));
    }

    private static int mix(int a, int b, float t) {
        int aa = (a >>> 24) & 0xFF, ba = (b >>> 24) & 0xFF;
        int ar = (a >> 16) & 0xFF, br = (b >> 16) & 0xFF;
        int ag = (a >> 8) & 0xFF, bg = (b >> 8) & 0xFF;
        int ab = a & 0xFF, bb = b & 0xFF;
        return (channel(aa, ba, t) << 24) | (channel(ar, br, t) << 16)
                | (channel(ag, bg, t) << 8) | channel(ab, bb, t);
    }

    private static int channel(int from, int to, float t) {
        // Rounding and clamping keep each channel in 0..255 when t is outside [0, 1].
        int value = Math.round(from + (to - from) * t);
        return value < 0 ? 0 : Math.min(255, value);
    }
}
