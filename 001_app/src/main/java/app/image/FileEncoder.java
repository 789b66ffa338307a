package app.image;

/**
 * A {@link ResourceEncoder} that also provides an {@link Encoder} for given options.
 */
public interface FileEncoder extends ResourceEncoder {

    /**
     * Returns the {@link Encoder} to use with the given {@link Options}.
     *
     * @param ops The {@link Options} to look up the encoder for.
     */
    Encoder getEncoder(Options ops);

}
