// Stand-in for the loader's enum, so that the mod builds here.
package net.fabricmc.api;

/** The sides a class can live on. */
public enum EnvType {
    /** The game client. */
    CLIENT
}
