/*
 * Turns a source object into a Resource at a target width and height using Options, and reports
 * whether a source is handled.
 */
package app.image;

import app.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder {
    Resource decode(Object source, int width, int height, Options options)
            throws IOException;

    boolean handles(Object source, Options options) throws IOException;
}
