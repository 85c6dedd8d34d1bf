package core

import android.graphics.RuntimeShader

/**
 * Paints the laurel art at the top of a surface of the size set by setSize, centred, with its
 * reflection faded below it, in a gold gradient from the first background colour to the second.
 */
class LaurelGoldRuntimeShader : RuntimeShader(SHADER) {
    fun setSize(width: Int, height: Int) = setFloatUniform("in_size", width.toFloat(), height.toFloat())

    private companion object {
        const val SHADER = """
uniform shader in_bitmap;
uniform float2 in_bitmap_size;
uniform shader in_bitmap_reflection;
uniform float2 in_bitmap_reflection_size;
layout(color) uniform half4 in_backgroundColor;
layout(color) uniform half4 in_backgroundColor2;
uniform float2 in_size;

half4 main(float2 p) {
    float2 at = p - float2((in_size.x - in_bitmap_size.x) * 0.5, 0);
    float2 below = at - float2(0, in_bitmap_size.y);
    half fg = at.y < in_bitmap_size.y ? in_bitmap.eval(at).a : 0;
    half bg = below.y >= 0 && below.y < in_bitmap_reflection_size.y ? in_bitmap_reflection.eval(below).a * 0.3 : 0;
    return mix(in_backgroundColor, in_backgroundColor2, half(saturate(p.y / in_size.y))) * max(fg, bg);
}
"""
    }
}
