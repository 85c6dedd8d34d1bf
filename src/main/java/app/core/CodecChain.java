package app.core;

/** Codecs tried in order. */
public record CodecChain(ContentCodec[] codecs) {
}
