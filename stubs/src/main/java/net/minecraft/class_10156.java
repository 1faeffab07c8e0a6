// Stand-in for the game's shader key, so that the mod builds and runs here.
package net.minecraft;

/** Shader key: the program's id, its vertex format and its defines. */
public record class_10156(class_2960 id, class_293 format, class_10149 defines) {}
