package app.core;

/** One step of a CodecChain. */
public interface ContentCodec {
}
