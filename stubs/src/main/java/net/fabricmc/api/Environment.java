// Stand-in for the loader's annotation, so that the mod builds here.
package net.fabricmc.api;

/** Marks a class that exists only in the given environment. */
public @interface Environment {
    /** The environment the class belongs to. */
    EnvType value();
}
