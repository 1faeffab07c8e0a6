#version 150

in vec3 Position;
in vec2 UV0;
in vec4 Color;

uniform mat4 ModelViewMat;
uniform mat4 ProjMat;

out vec2 offset;
out vec4 fillColor;

void main() {
    gl_Position = ProjMat * ModelViewMat * vec4(Position, 1.0);
    // UV0 carries the pixel's offset from the rect's centre, and Color the fill, its gradient already sampled.
    offset = UV0;
    fillColor = Color;
}
