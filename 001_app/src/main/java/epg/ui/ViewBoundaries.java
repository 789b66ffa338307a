/*
 * Immutable value that holds horizontal and vertical bounds as four ints; equals, hashCode and
 * toString all use the four fields.
 */
package epg.ui;

public final class ViewBoundaries {
    private final int fromX;
    private final int fromY;
    private final int toX;
    private final int toY;

    /**
     * The parameter order is fromX, toX, fromY, toY, with both x bounds first, so passing (x, y,
     * x, y) compiles but builds a different box.
     */
    public ViewBoundaries(int fromX, int toX, int fromY, int toY) {
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    public final int getFromX() {
        return this.fromX;
    }

    public final int getFromY() {
        return this.fromY;
    }

    public final int getToX() {
        return this.toX;
    }

    public final int getToY() {
        return this.toY;
    }

    @Override
    public boolean equals(Object data) {
        // The instanceof test also rejects null, and because the class is final no subclass can
        // break the symmetry of equals.
        if (this == data) {
            return true;
        } else if (!(data instanceof ViewBoundaries)) {
            return false;
        } else {
            ViewBoundaries other = (ViewBoundaries)data;
            if (this.fromX != other.fromX) {
                return false;
            } else if (this.toX != other.toX) {
                return false;
            } else if (this.fromY != other.fromY) {
                return false;
            } else {
                return this.toY == other.toY;
            }
        }
    }

    @Override
    public int hashCode() {
        int fromX = this.fromX;
        int toX = this.toX;
        int fromY = this.fromY;
        int toY = this.toY;
        // Multiplies by 31 and adds each field in the same order equals compares them. For
        // example, (1, 2, 3, 4) gives ((1*31+2)*31+3)*31+4 = 31810, and overflow simply wraps.
        return ((fromX * 31 + toX) * 31 + fromY) * 31 + toY;
    }

    @Override
    public String toString() {
        int fromX = this.fromX;
        int toX = this.toX;
        int fromY = this.fromY;
        int toY = this.toY;
        return "ViewBoundaries(fromX=" + fromX + ", toX=" + toX + ", fromY=" + fromY + ", toY=" + toY + ")";
    }
}
