// Stand-in for the game's render system, so that the mod builds and runs here. It draws nothing: it loads
// shader programs from the class path and keeps the bound one for class_286 to record.
package com.mojang.blaze3d.systems;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.GlStateManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Render state, reachable from the render thread alone. */
public final class RenderSystem {
    private static final Map<net.minecraft.class_10156, net.minecraft.class_5944> PROGRAMS = new HashMap<>();
    private static volatile Thread renderThread;
    private static net.minecraft.class_5944 current;

    private RenderSystem() {}

    /** Marks the calling thread as the render thread. */
    public static void markRenderThread() {
        renderThread = Thread.currentThread();
    }

    /** True on the thread marked as the render thread. */
    public static boolean isOnRenderThread() {
        return Thread.currentThread() == renderThread;
    }

    /** Binds the key's program, loaded once; null where one of its files is missing. */
    public static net.minecraft.class_5944 setShader(net.minecraft.class_10156 key) {
        if (!isOnRenderThread()) {
            throw new IllegalStateException("RenderSystem called from " + Thread.currentThread().getName());
        }
        current = PROGRAMS.computeIfAbsent(key, RenderSystem::load);
        return current;
    }

    /** The program that the last setShader bound. */
    public static net.minecraft.class_5944 getShader() {
        return current;
    }

    /** Sets the colour modulator; nothing to do here. */
    public static void setShaderColor(float red, float green, float blue, float alpha) {}

    /** Turns blending on; nothing to do here. */
    public static void enableBlend() {}

    /** Sets the blend factors; nothing to do here. */
    public static void blendFuncSeparate(GlStateManager.class_4535 sourceColor, GlStateManager.class_4534 destColor,
                                         GlStateManager.class_4535 sourceAlpha, GlStateManager.class_4534 destAlpha) {}

    /** Restores the default blend factors; nothing to do here. */
    public static void defaultBlendFunc() {}

    /** Turns face culling off; nothing to do here. */
    public static void disableCull() {}

    /** Turns face culling on; nothing to do here. */
    public static void enableCull() {}

    /** Turns the depth test off; nothing to do here. */
    public static void disableDepthTest() {}

    /** Turns the depth test on; nothing to do here. */
    public static void enableDepthTest() {}

    private static net.minecraft.class_5944 load(net.minecraft.class_10156 key) {
        URL definition = resource(key.id().namespace() + ":" + key.id().path(), ".json");
        if (definition == null) {
            return null;
        }
        JsonObject json;
        try (Reader reader = new InputStreamReader(definition.openStream(), StandardCharsets.UTF_8)) {
            json = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException error) {
            throw new UncheckedIOException(error);
        }
        // As in the game, a program whose shader files are missing fails to load.
        if (resource(json.get("vertex").getAsString(), ".vsh") == null
                || resource(json.get("fragment").getAsString(), ".fsh") == null) {
            return null;
        }
        Map<String, net.minecraft.class_284> uniforms = new HashMap<>();
        for (JsonElement uniform : json.getAsJsonArray("uniforms")) {
            // Each uniform starts with no values here and the definition's type, count and values
            // are ignored, though the game sets each uniform from them.
            uniforms.put(uniform.getAsJsonObject().get("name").getAsString(), new net.minecraft.class_284());
        }
        return new net.minecraft.class_5944(uniforms);
    }

    private static URL resource(String id, String extension) {
        String[] parts = id.split(":", 2);
        return RenderSystem.class.getClassLoader()
                .getResource("assets/" + parts[0] + "/shaders/" + parts[1] + extension);
    }
}
