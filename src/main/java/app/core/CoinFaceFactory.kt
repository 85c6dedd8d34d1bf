package app.core

import android.graphics.drawable.Drawable

object CoinFaceFactory {
    /** A coin face showing [text] on a disc of the colour [fill] gives when drawn. */
    fun render(style: CoinFaceStyle, text: String, fill: () -> Int, palette: CoinPalette): Drawable =
        CoinFace(style, text, fill, palette)
}
