#version 150

uniform vec4 ColorModulator;
// Half width and half height.
uniform vec2 RectSize;
// Corner radius, border width, shadow spread and shadow blur.
uniform vec4 Params;
uniform vec4 BorderColor;
uniform vec4 ShadowColor;

in vec2 offset;
in vec4 fillColor;

out vec4 fragColor;

// Signed distance from the rounded rectangle's edge, negative inside.
float roundedRect(vec2 p, vec2 halfSize, float radius) {
    vec2 q = abs(p) - halfSize + radius;
    return length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - radius;
}

void main() {
    float d = roundedRect(offset, RectSize, Params.x);
    // One screen pixel in distance units, so the edge stays smooth at any size and scale.
    float pixel = max(fwidth(d), 1e-4);
    float inside = clamp(0.5 - d / pixel, 0.0, 1.0);
    // The border is what lies inside the shape but not inside the shape shrunk by the border width.
    float border = inside - clamp(0.5 - (d + Params.y) / pixel, 0.0, 1.0);
    float shadow = 1.0 - smoothstep(0.0, max(Params.w, pixel), d - Params.z);

    // Composited premultiplied: the border over the fill, both over the shadow.
    vec4 color = vec4(fillColor.rgb * fillColor.a, fillColor.a) * inside;
    color = vec4(BorderColor.rgb * BorderColor.a, BorderColor.a) * border + color * (1.0 - BorderColor.a * border);
    color += vec4(ShadowColor.rgb * ShadowColor.a, ShadowColor.a) * shadow * (1.0 - color.a);
    fragColor = color * vec4(ColorModulator.rgb * ColorModulator.a, ColorModulator.a);
}
