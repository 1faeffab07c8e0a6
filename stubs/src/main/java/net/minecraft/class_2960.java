// Stand-in for the game's resource id, so that the mod builds and runs here.
package net.minecraft;

/** Resource id: a namespace and a path. */
public record class_2960(String namespace, String path) {
    /** The id {@code namespace:path}. */
    public static class_2960 method_60655(String namespace, String path) {
        // Neither part is validated here, unlike the game, which rejects bad characters.
        return new class_2960(namespace, path);
    }
}
