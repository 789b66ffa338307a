/*
 * Abstract subclass of o_2 that declares no members of its own.
 */
package app.ranges;

import app.ranges.o_2;

public abstract class RangeProgressionBase extends o_2 {
}
