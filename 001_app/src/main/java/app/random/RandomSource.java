/*
 * Routes every draw to the Random from getRandom, so subclasses choose the generator; nextIntBelow
 * needs a positive range.
 */
package app.random;

import java.util.Random;

public abstract class RandomSource extends BaseRandomSource {
    public abstract Random getRandom();

    public float nextFloat2() {
        return getRandom().nextFloat();
    }

    public int nextInt2() {
        return getRandom().nextInt();
    }

    public int nextIntBelow(int range) {
        return getRandom().nextInt(range);
    }
}
