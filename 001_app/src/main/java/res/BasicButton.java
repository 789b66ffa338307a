/*
 * Holds only public static data: a block of int fields whose values lie between 0 and 73, a block
 * of int arrays of much larger values, and an empty constructor. No method in the class reads or
 * writes any of this data, so values only flow outward to code that names these fields, and
 * nothing here ties any int field to any array. Every field is static and non-final. There is one
 * shared copy per class loader, filled in when the JVM initializes the class on first use, and any
 * caller can reassign it afterwards. No call order is needed beyond that initialization.
 */
package res;

/**
 * Declared abstract with no abstract methods, so it cannot be instantiated directly. Each field is
 * static, so it is reached as BasicButton.name without any instance.
 */
public abstract class BasicButton {
    /**
     * Non-final, so this is an ordinary static variable and not a compile-time constant. Callers
     * read its current value at run time, and an assignment such as BasicButton.intA0 = 99 changes
     * what all later readers in the same class loader see. Without synchronization, other threads
     * are not guaranteed to observe such a change.
     */
    public static int intA0 = 15;
    /**
     * Value 37 closes the 1-suffixed run that climbs from intLowerA1 = 11 through intZ1 = 36. The
     * next one, intB1, is 39, so no 1-suffixed field holds 38.
     */
    public static int intA1 = 37;
    /**
     * intA3 and intA4 both hold 3, and intB3 and intB4 both hold 4. A value read back therefore
     * cannot tell which of the paired fields it came from.
     */
    public static int intA3 = 3;
    public static int intA4 = 3;
    /**
     * 24 follows intZ6b = 23, declared much further down. The 6-suffixed fields from intLowerC6 =
     * 0 through intC6 = 26 count up by one with no gap, even though this end of the run appears
     * first in the file.
     */
    public static int intA6 = 24;
    /**
     * The 7-suffixed fields run without a gap: intLowerA7 to intLowerK7 hold 6 to 16, intL7b to
     * intZ7b hold 17 to 31, and intA7 to intZ7 hold 32 to 57. For example, intM7 = 32 + 12 = 44
     * because M is twelve letters after A.
     */
    public static int intA7 = 32;
    /**
     * Continues the run that intA0 starts: the 0-suffixed fields for A to G step by one, 15, 16,
     * 17, up to intG0 = 21.
     */
    public static int intB0 = 16;
    public static int intB1 = 39;
    public static int intB3 = 4;
    public static int intB4 = 4;
    /**
     * The first 5-suffixed run counts from intB5 = 2 to intF5 = 6, one per letter. The class
     * declares no intA5 field.
     */
    public static int intB5 = 2;
    public static int intB6 = 25;
    public static int intB7 = 33;
    public static int intC0 = 17;
    public static int intC1 = 40;
    public static int intC3 = 5;
    public static int intC5 = 3;
    public static int intC6 = 26;
    public static int intC7 = 34;
    public static int intD0 = 18;
    public static int intD1 = 41;
    /**
     * Skips 6: intA3, intB3 and intC3 hold 3, 4 and 5, then D to G hold 7 to 10. No 3-suffixed
     * field from A to G holds 6.
     */
    public static int intD3 = 7;
    public static int intD5 = 4;
    public static int intD7 = 35;
    public static int intE0 = 19;
    public static int intE3 = 8;
    public static int intE5 = 5;
    /**
     * Has no initializer, so Java gives it the default 0 during class initialization. That 0
     * starts the run that intF6 = 1 continues up to intO6 = 10. After that, intP6 = 12 and intQ6 =
     * 14 each skip one value.
     */
    public static int intE6;
    public static int intE7 = 36;
    public static int intF0 = 20;
    /**
     * Also left at the default 0. intG1 = 1 through intL1 = 6 count up from it, so the letters F
     * to L read 0, 1, 2, 3, 4, 5, 6.
     */
    public static int intF1;
    public static int intF3 = 9;
    public static int intF5 = 6;
    public static int intF6 = 1;
    public static int intF7 = 37;
    /**
     * The unsuffixed letters start here at the default 0, and intH = 1 through intZ = 19 follow
     * one per letter. Each of them equals its letter's distance from G: intQ = 10 because Q is ten
     * letters after G.
     */
    public static int intG;
    public static int intG0 = 21;
    public static int intG1 = 1;
    public static int intG3 = 10;
    public static int intG6 = 2;
    public static int intG7 = 38;
    public static int intH = 1;
    /**
     * Jumps to 23 after intG0 = 21, so 22 is not used by the A to H 0-suffixed fields. intL1b = 22
     * does hold 22, but it has a different suffix.
     */
    public static int intH0 = 23;
    public static int intH1 = 2;
    public static int intH6 = 3;
    public static int intH7 = 39;
    public static int intI = 2;
    public static int intI1 = 3;
    /**
     * A second 3-suffixed run starts at 0 here and climbs one per letter to intR3 = 9. It overlaps
     * the first run: intL3 = 3 equals intA3.
     */
    public static int intI3 = 0;
    public static int intI6 = 4;
    public static int intI7 = 40;
    public static int intJ = 3;
    public static int intJ1 = 4;
    public static int intJ3 = 1;
    /**
     * Starts a 5-suffixed run that climbs from 0 to intS5 = 9 one letter at a time. Its values
     * overlap the earlier intB5 to intF5 run, so intL5 = 2 equals intB5.
     */
    public static int intJ5 = 0;
    public static int intJ6 = 5;
    public static int intJ7 = 41;
    public static int intK = 4;
    public static int intK1 = 5;
    public static int intK3 = 2;
    public static int intK5 = 1;
    public static int intK6 = 6;
    public static int intK7 = 42;
    public static int intL = 5;
    public static int intL1 = 6;
    public static int intL3 = 3;
    public static int intL5 = 2;
    public static int intL6 = 7;
    public static int intL7 = 43;
    public static int intM = 6;
    /**
     * intM0 and intP0 both hold 0. intP0 begins the run that reaches intZ0 = 10 one letter at a
     * time, while intM0 stands apart from it.
     */
    public static int intM0 = 0;
    public static int intM3 = 4;
    public static int intM5 = 3;
    public static int intM6 = 8;
    public static int intM7 = 44;
    public static int intN = 7;
    public static int intN3 = 5;
    public static int intN5 = 4;
    public static int intN6 = 9;
    public static int intN7 = 45;
    public static int intO = 8;
    /**
     * intO1 = 0 and intP1 = 1 form a two-field run. intR1 = 0, intS1 = 1 and intT1 = 2 then start
     * again from 0.
     */
    public static int intO1 = 0;
    public static int intO3 = 6;
    public static int intO5 = 5;
    public static int intO6 = 10;
    public static int intO7 = 46;
    public static int intP = 9;
    public static int intP0 = 0;
    public static int intP1 = 1;
    public static int intP3 = 7;
    public static int intP5 = 6;
    public static int intP6 = 12;
    public static int intP7 = 47;
    public static int intQ = 10;
    public static int intQ0 = 1;
    /**
     * The 2-suffixed fields first appear here and climb from 0 to intW2 = 6, one per letter from Q
     * to W.
     */
    public static int intQ2 = 0;
    public static int intQ3 = 8;
    public static int intQ5 = 7;
    public static int intQ6 = 14;
    public static int intQ7 = 48;
    public static int intR = 11;
    public static int intR0 = 2;
    public static int intR1 = 0;
    public static int intR2 = 1;
    public static int intR3 = 9;
    public static int intR5 = 8;
    public static int intR7 = 49;
    public static int intS = 12;
    public static int intS0 = 3;
    public static int intS1 = 1;
    public static int intS2 = 2;
    public static int intS5 = 9;
    /**
     * intS6 and intU6 both hold 0, and intV6 = 1 through intZ6 = 5 count up from intU6. intT6,
     * declared further down, is 17 and belongs to the gap-free run that ends at intC6.
     */
    public static int intS6 = 0;
    public static int intS7 = 50;
    public static int intT = 13;
    public static int intT0 = 4;
    public static int intT1 = 2;
    public static int intT2 = 3;
    public static int intT7 = 51;
    public static int intU = 14;
    public static int intU0 = 5;
    public static int intU2 = 4;
    /**
     * Starts another 3-suffixed run: intU3 to intY3 hold 0 to 4, then intZ3 jumps to 6, so no
     * field in this run holds 5.
     */
    public static int intU3 = 0;
    public static int intU6 = 0;
    public static int intU7 = 52;
    public static int intV = 15;
    public static int intV0 = 6;
    public static int intV2 = 5;
    public static int intV3 = 1;
    /**
     * intV4 and intZ4 are both 0 and stand apart from the intLowerA4 run, which begins at 7
     * instead.
     */
    public static int intV4 = 0;
    public static int intV6 = 1;
    public static int intV7 = 53;
    public static int intW = 16;
    public static int intW0 = 7;
    public static int intW2 = 6;
    public static int intW3 = 2;
    public static int intW6 = 2;
    public static int intW7 = 54;
    public static int intX = 17;
    public static int intX0 = 8;
    public static int intX3 = 3;
    public static int intX6 = 3;
    public static int intX7 = 55;
    public static int intY = 18;
    public static int intY0 = 9;
    /**
     * intY2 = 0 and intZ2 = 1 restart the 2-suffixed count from zero. intLowerJ2 and intLowerK2
     * repeat the same pair of values.
     */
    public static int intY2 = 0;
    public static int intY3 = 4;
    public static int intY6 = 4;
    public static int intY7 = 56;
    public static int intZ = 19;
    public static int intZ0 = 10;
    public static int intZ2 = 1;
    public static int intZ3 = 6;
    public static int intZ4 = 0;
    public static int intZ6 = 5;
    public static int intZ7 = 57;
    /**
     * The Lower-prefixed 0-suffixed fields run from 20 here to intLowerG0 = 26. These values
     * overlap the A to G run rather than continue it: intLowerA0 equals intF0, and intLowerB0
     * equals intG0.
     */
    public static int intLowerA0 = 20;
    /**
     * Starts the longest 1-suffixed run: intLowerA1 to intLowerK1 hold 11 to 21, intL1b to intZ1
     * hold 22 to 36, and intA1 closes it at 37. For example, intP1b = 26 because P is four letters
     * after L and 22 + 4 = 26.
     */
    public static int intLowerA1 = 11;
    /**
     * Starts the 3-suffixed run that climbs by one through intLowerK3 = 12 and on to intO3b = 16.
     * Then intP3b jumps to 19 and intR3b ends the run at 21, so 17 and 18 are not held in this
     * run.
     */
    public static int intLowerA3 = 2;
    /**
     * intLowerA4 to intLowerD4 hold 7 to 10. The later 4-suffixed fields restart at 0 in short
     * runs of one to three fields, such as intO4 = 0, intP4 = 1, intQ4 = 2.
     */
    public static int intLowerA4 = 7;
    public static int intLowerA7 = 6;
    /**
     * The 8-suffixed fields carry the numbering on past intZ7 = 57: intLowerA8 to intLowerD8 hold
     * 58 to 61, then intLowerE8 jumps to 64, and the run goes on to intN8 = 73. 73 is the largest
     * value among these int fields. No int field holds 62 or 63.
     */
    public static int intLowerA8 = 58;
    public static int intLowerB0 = 21;
    public static int intLowerB1 = 12;
    public static int intLowerB3 = 3;
    public static int intLowerB4 = 8;
    public static int intLowerB7 = 7;
    public static int intLowerB8 = 59;
    public static int intLowerC0 = 22;
    public static int intLowerC1 = 13;
    public static int intLowerC3 = 4;
    public static int intLowerC4 = 9;
    /**
     * intLowerC5 = 0 stands alone. intLowerG5 restarts at 0 and climbs one per letter through
     * intP5b = 9.
     */
    public static int intLowerC5 = 0;
    /**
     * Bottom of the gap-free 6-suffixed run that reaches 26 at intC6. intLowerK6 = 8 because K is
     * eight letters after C.
     */
    public static int intLowerC6 = 0;
    public static int intLowerC7 = 8;
    public static int intLowerC8 = 60;
    public static int intLowerD0 = 23;
    public static int intLowerD1 = 14;
    public static int intLowerD3 = 5;
    public static int intLowerD4 = 10;
    public static int intLowerD6 = 1;
    public static int intLowerD7 = 9;
    public static int intLowerD8 = 61;
    public static int intLowerE0 = 24;
    public static int intLowerE1 = 15;
    public static int intLowerE3 = 6;
    public static int intLowerE6 = 2;
    public static int intLowerE7 = 10;
    public static int intLowerE8 = 64;
    public static int intLowerF0 = 25;
    public static int intLowerF1 = 16;
    public static int intLowerF3 = 7;
    public static int intLowerF6 = 3;
    public static int intLowerF7 = 11;
    public static int intLowerF8 = 65;
    public static int intLowerG0 = 26;
    public static int intLowerG1 = 17;
    public static int intLowerG3 = 8;
    public static int intLowerG5 = 0;
    public static int intLowerG6 = 4;
    public static int intLowerG7 = 12;
    public static int intLowerG8 = 66;
    public static int intLowerH1 = 18;
    public static int intLowerH3 = 9;
    public static int intLowerH4 = 0;
    public static int intLowerH5 = 1;
    public static int intLowerH6 = 5;
    public static int intLowerH7 = 13;
    public static int intLowerH8 = 67;
    public static int intLowerI1 = 19;
    public static int intLowerI3 = 10;
    public static int intLowerI4 = 1;
    public static int intLowerI5 = 2;
    public static int intLowerI6 = 6;
    public static int intLowerI7 = 14;
    public static int intLowerI8 = 68;
    public static int intLowerJ1 = 20;
    /**
     * intLowerJ2 = 0 and intLowerK2 = 1 form a pair. intL2 = 0 then restarts a run that climbs one
     * per letter through intT2b = 8.
     */
    public static int intLowerJ2 = 0;
    public static int intLowerJ3 = 11;
    public static int intLowerJ5 = 3;
    public static int intLowerJ6 = 7;
    public static int intLowerJ7 = 15;
    public static int intLowerJ8 = 69;
    public static int intLowerK1 = 21;
    public static int intLowerK2 = 1;
    public static int intLowerK3 = 12;
    public static int intLowerK4 = 0;
    public static int intLowerK5 = 4;
    public static int intLowerK6 = 8;
    public static int intLowerK7 = 16;
    public static int intLowerK8 = 70;
    /**
     * Bottom of the second 0-suffixed run: intL0 = 0, intM0b = 1, and so on one per letter up to
     * intZ0b = 14. That meets intA0 = 15, so the two runs together cover 0 to 21 without a gap.
     */
    public static int intL0 = 0;
    public static int intL1b = 22;
    public static int intL2 = 0;
    public static int intL3b = 13;
    public static int intL4 = 1;
    public static int intL5b = 5;
    public static int intL6b = 9;
    public static int intL7b = 17;
    public static int intL8 = 71;
    public static int intM0b = 1;
    public static int intM1 = 23;
    public static int intM2 = 1;
    public static int intM3b = 14;
    public static int intM5b = 6;
    public static int intM6b = 10;
    public static int intM7b = 18;
    public static int intM8 = 72;
    public static int intN0 = 2;
    public static int intN1 = 24;
    public static int intN2 = 2;
    /**
     * intN2b, intP2b, intU2b and intW2b all hold 0. Counting the other zero-valued and default
     * fields, more than thirty int fields share the value 0, so a value cannot be mapped back to
     * one field name.
     */
    public static int intN2b = 0;
    public static int intN3b = 15;
    public static int intN5b = 7;
    public static int intN6b = 11;
    public static int intN7b = 19;
    public static int intN8 = 73;
    public static int intO0 = 3;
    public static int intO1b = 25;
    public static int intO2 = 3;
    public static int intO3b = 16;
    public static int intO4 = 0;
    public static int intO5b = 8;
    public static int intO6b = 12;
    public static int intO7b = 20;
    public static int intP0b = 4;
    public static int intP1b = 26;
    public static int intP2 = 4;
    public static int intP2b = 0;
    public static int intP3b = 19;
    public static int intP4 = 1;
    public static int intP5b = 9;
    public static int intP6b = 13;
    public static int intP7b = 21;
    /**
     * After intN8 = 73, the 8-suffixed values restart: intP8 = 0, intQ8 = 1, intR8 = 2.
     */
    public static int intP8 = 0;
    public static int intQ0b = 5;
    public static int intQ1 = 27;
    public static int intQ2b = 5;
    /**
     * intQ2, intQ2b and intQ2c are three separate fields holding 0, 5 and 1, so a one-letter slip
     * in the name silently reads a different number.
     */
    public static int intQ2c = 1;
    public static int intQ3b = 20;
    public static int intQ4 = 2;
    public static int intQ6b = 14;
    public static int intQ7b = 22;
    public static int intQ8 = 1;
    public static int intR0b = 6;
    public static int intR1b = 28;
    public static int intR2b = 6;
    public static int intR3b = 21;
    /**
     * intR5b = 0 through intX5 = 6 climb one per letter. Then intY5 jumps to 9 and intZ5 is 10, so
     * 7 and 8 are not held in this run.
     */
    public static int intR5b = 0;
    public static int intR6 = 15;
    public static int intR7b = 23;
    public static int intR8 = 2;
    public static int intS0b = 7;
    public static int intS1b = 29;
    public static int intS2b = 7;
    public static int intS4 = 0;
    public static int intS5b = 1;
    public static int intS6b = 16;
    public static int intS7b = 24;
    public static int intT0b = 8;
    public static int intT1b = 30;
    public static int intT2b = 8;
    /**
     * intT3 to intW3b hold 0 to 3. intY3b and intZ3b then hold 1 and 2, repeating values already
     * used in this run.
     */
    public static int intT3 = 0;
    public static int intT4 = 1;
    public static int intT5 = 2;
    public static int intT6 = 17;
    public static int intT7b = 25;
    public static int intU0b = 9;
    public static int intU1 = 31;
    public static int intU2b = 0;
    public static int intU3b = 1;
    public static int intU4 = 2;
    public static int intU5 = 3;
    public static int intU6b = 18;
    public static int intU7b = 26;
    public static int intV0b = 10;
    public static int intV1 = 32;
    public static int intV2b = 1;
    public static int intV3b = 2;
    public static int intV5 = 4;
    public static int intV6b = 19;
    public static int intV7b = 27;
    public static int intW0b = 11;
    public static int intW1 = 33;
    public static int intW2b = 0;
    public static int intW2c = 2;
    public static int intW3b = 3;
    public static int intW5 = 5;
    public static int intW6b = 20;
    public static int intW7b = 28;
    public static int intX0b = 12;
    public static int intX1 = 34;
    public static int intX2 = 1;
    public static int intX4 = 0;
    public static int intX5 = 6;
    public static int intX6b = 21;
    public static int intX7b = 29;
    public static int intY0b = 13;
    public static int intY1 = 35;
    /**
     * Completes the short run intW2b = 0, intX2 = 1, intY22 = 2. intW2c, declared among them, also
     * holds 2.
     */
    public static int intY22 = 2;
    public static int intY3b = 1;
    public static int intY4 = 1;
    public static int intY5 = 9;
    public static int intY6b = 22;
    public static int intY7b = 30;
    public static int intZ0b = 14;
    public static int intZ1 = 36;
    public static int intZ3b = 2;
    public static int intZ4b = 2;
    public static int intZ5 = 10;
    public static int intZ6b = 23;
    public static int intZ7b = 31;
    /**
     * First of the arrays. Every value in these arrays is at least 16842752, far above the 0 to 73
     * range of the int fields. This one has 29 entries stored in ascending order, so
     * java.util.Arrays.binarySearch finds positions correctly here: binarySearch(attrIdsA,
     * 2130969218) returns 12.
     */
    public static int[] attrIdsA = new int[]{2130968697, 2130968704, 2130968705, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969151, 2130969183, 2130969184, 2130969218, 2130969403, 2130969411, 2130969420, 2130969421, 2130969425, 2130969446, 2130969513, 2130969663, 2130969858, 2130969937, 2130970001, 2130970002, 2130970248, 2130970252, 2130970427, 2130970441};
    /**
     * A one-element array. attrIdsD2, attrIdsUpperK2 and attrIdsUpperO4 also begin with 16842931,
     * but each array literal builds its own array, so they share no storage.
     */
    public static int[] attrIdsB = new int[]{16842931};
    public static int[] attrIdsC = new int[]{16843071};
    /**
     * Length 0: a loop over it runs zero times, and attrIdsD[0] throws
     * ArrayIndexOutOfBoundsException. attrIdsZ is a separate empty array, so attrIdsD == attrIdsZ
     * is false even though both are empty.
     */
    public static int[] attrIdsD = new int[0];
    public static int[] attrIdsE = new int[]{2130968697, 2130968704, 2130968996, 2130969403, 2130970252, 2130970441};
    public static int[] attrIdsF = new int[]{2130969263, 2130969459};
    public static int[] attrIdsG = new int[]{16842994, 2130968836, 2130968839, 2130969646, 2130969647, 2130969853, 2130970126, 2130970146};
    /**
     * Holds the same six values, in the same order, as attrIdsUpperV5. The two are distinct
     * arrays: Arrays.equals(attrIdsH, attrIdsUpperV5) is true while == is false, and writing
     * attrIdsH[0] leaves attrIdsUpperV5[0] unchanged.
     */
    public static int[] attrIdsH = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] attrIdsI = new int[]{16842960, 16843161};
    /**
     * Its first value, 16843161, is also the last entry of attrIdsI and the single entry of
     * attrIdsUpperW5. Values recur across many arrays here, so finding a value does not tell which
     * array it came from.
     */
    public static int[] attrIdsJ = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * Nine entries in ascending order: the three smaller values come first, then the larger ones.
     * 2130969218, at index 3, also appears in attrIdsA, attrIdsI0, attrIdsH2, attrIdsL2 and the
     * one-element attrIdsG2.
     */
    public static int[] attrIdsK = new int[]{16842964, 16843919, 16844096, 2130969218, 2130969264, 2130969621, 2130969622, 2130969623, 2130970236};
    /**
     * Four entries with a gap in the middle: 2130970227 and 2130970228, then 2130970232 and
     * 2130970233. The two values between them, 2130970230 and 2130970231, make up attrIdsE4.
     */
    public static int[] attrIdsU = new int[]{2130970227, 2130970228, 2130970232, 2130970233};
    public static int[] attrIdsV = new int[]{2130969617, 2130969618, 2130969619};
    /**
     * Empty like attrIdsD but a separate object. Any indexed read fails, and iteration does
     * nothing.
     */
    public static int[] attrIdsZ = new int[0];
    public static int[] attrIdsUpperA = new int[]{16843033, 2130970173, 2130970424, 2130970425};
    public static int[] attrIdsUpperB = new int[]{16843074, 2130970417, 2130970418, 2130970419};
    public static int[] attrIdsUpperC = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static int[] attrIdsUpperD = new int[]{16842804, 2130968689, 2130968690, 2130968691, 2130968692, 2130968693, 2130969196, 2130969197, 2130969198, 2130969199, 2130969201, 2130969202, 2130969203, 2130969204, 2130969222, 2130969307, 2130969344, 2130969354, 2130969545, 2130969625, 2130970329, 2130970386};
    /**
     * Starts with two values below 16843000, followed by a long stretch beginning at 2130968579.
     * Order within an array is part of its contents: inserting a value in the middle shifts the
     * index of every later entry by one, which changes what any position-based read returns.
     */
    public static int[] attrIdsUpperE = new int[]{16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968617, 2130968626, 2130968627, 2130968628, 2130968629, 2130968687, 2130968808, 2130968828, 2130968829, 2130968830, 2130968831, 2130968832, 2130968841, 2130968842, 2130968942, 2130968953, 2130969009, 2130969011, 2130969012, 2130969014, 2130969015, 2130969016, 2130969017, 2130969043, 2130969045, 2130969067, 2130969117, 2130969174, 2130969179, 2130969180, 2130969186, 2130969191, 2130969209, 2130969210, 2130969214, 2130969215, 2130969217, 2130969420, 2130969439, 2130969642, 2130969643, 2130969644, 2130969645, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654, 2130969655, 2130969656, 2130969896, 2130969897, 2130969898, 2130969936, 2130969938, 2130970011, 2130970015, 2130970016, 2130970017, 2130970055, 2130970062, 2130970064, 2130970065, 2130970157, 2130970158, 2130970269, 2130970352, 2130970354, 2130970355, 2130970356, 2130970358, 2130970359, 2130970360, 2130970361, 2130970374, 2130970375, 2130970444, 2130970445, 2130970448, 2130970449, 2130970496, 2130970512, 2130970513, 2130970514, 2130970515, 2130970516, 2130970517, 2130970518, 2130970519, 2130970520, 2130970521};
    public static int[] attrIdsUpperF = new int[]{2130968685, 2130968698, 2130968708, 2130968709, 2130968710, 2130968711, 2130968712, 2130968714, 2130968715, 2130968716, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130969422, 2130969423, 2130969544, 2130969721, 2130969725, 2130969872, 2130969874, 2130970494, 2130970495};
    public static int[] attrIdsH0 = new int[]{16843065, 2130969408, 2130969448, 2130969456, 2130969797, 2130970114, 2130970117, 2130970458, 2130970461, 2130970468};
    public static int[] attrIdsI0 = new int[]{2130968621, 2130968706, 2130969218, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969412, 2130969791, 2130969857, 2130969887, 2130969889, 2130969890, 2130970027};
    public static int[] attrIdsJ0 = new int[]{16843072, 2130969073, 2130969507, 2130970100, 2130970108};
    public static int[] attrIdsK0 = new int[]{16843039, 16843040, 16843840, 2130968706, 2130968794, 2130968795, 2130968796, 2130968797, 2130968798, 2130968800, 2130968801, 2130968802, 2130968803, 2130969365, 2130969668, 2130969669, 2130969670, 2130969887, 2130969889, 2130969890, 2130969894, 2130970100, 2130970108, 2130970113};
    public static int[] attrIdsUpperI0 = new int[]{2130968633};
    public static int[] attrIdsUpperJ0 = new int[]{2130970009, 2130970111};
    public static int[] attrIdsUpperK0 = new int[]{16843071, 16843072, 2130968845, 2130968846, 2130968847, 2130968849, 2130968850, 2130968851, 2130969108, 2130969109, 2130969111, 2130969112, 2130969114};
    /**
     * These eleven values are consecutive, 2130968853 through 2130968863, so an entry's value
     * minus 2130968853 equals its index: 2130968858 sits at index 5. attrIdsR2, attrIdsUpperO2b
     * and attrIdsUpperF4 are also unbroken runs.
     */
    public static int[] attrIdsUpperL0 = new int[]{2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861, 2130968862, 2130968863};
    public static int[] attrIdsUpperN0 = new int[]{16843016, 2130968939, 2130968940, 2130968941};
    public static int[] attrIdsUpperO0 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968945, 2130968946, 2130968950, 2130968951, 2130968954, 2130968955, 2130968956, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130968969, 2130968970, 2130968971, 2130968973, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130969236, 2130969409, 2130969426, 2130969431, 2130970036, 2130970100, 2130970108, 2130970122, 2130970376, 2130970392};
    public static int[] attrIdsE1 = new int[]{2130968944, 2130968965, 2130968966, 2130968967, 2130970066, 2130970147, 2130970149};
    public static int[] attrIdsM1 = new int[]{2130969449, 2130969451, 2130969455};
    public static int[] attrIdsN1 = new int[]{2130968985, 2130968988};
    public static int[] attrIdsQ1 = new int[]{2130968986, 2130969699, 2130970067};
    public static int[] attrIdsU1 = new int[]{2130969000, 2130969001, 2130969002, 2130969115, 2130969266, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969283, 2130969356, 2130969724, 2130970044, 2130970046, 2130970237, 2130970427, 2130970429, 2130970430, 2130970437, 2130970440, 2130970443};
    public static int[] attrIdsV1 = new int[]{2130969555, 2130969556};
    public static int[] attrIdsW1 = new int[]{16843173, 16843551, 16844359, 2130968634, 2130969538};
    public static int[] attrIdsX1 = new int[]{16843015, 2130968833, 2130968843, 2130968844};
    /**
     * Shares most of its values with attrIdsZ1, attrIdsB2 and attrIdsUpperI2, but not all of them.
     * For example, attrIdsB2 holds 16843189 and 16843190, which this array lacks, so these arrays
     * cannot stand in for one another.
     */
    public static int[] attrIdsY1 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641, 2130968789, 2130968790, 2130968791, 2130968910, 2130969095, 2130969096, 2130969195, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969399, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969615, 2130969620, 2130969847, 2130969848, 2130969905, 2130969919, 2130969929, 2130970004, 2130970005, 2130970006, 2130970471, 2130970473, 2130970475, 2130970501};
    public static int[] attrIdsZ1 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968789, 2130968790, 2130968791, 2130968910, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130969092, 2130969095, 2130969096, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969399, 2130969549, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969615, 2130969616, 2130969620};
    public static int[] attrIdsA2 = new int[]{2130969100, 2130969924};
    public static int[] attrIdsB2 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641, 2130968789, 2130968790, 2130968791, 2130968910, 2130969091, 2130969095, 2130969096, 2130969172, 2130969195, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969337, 2130969338, 2130969339, 2130969340, 2130969341, 2130969399, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969599, 2130969600, 2130969601, 2130969602, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969615, 2130969620, 2130969847, 2130969848, 2130969905, 2130969919, 2130969929, 2130970006, 2130970225, 2130970473, 2130970475};
    public static int[] attrIdsC2 = new int[]{2130969537, 2130970235};
    public static int[] attrIdsD2 = new int[]{16842931, 2130969552, 2130969553, 2130969554, 2130969603, 2130969613, 2130969614};
    public static int[] attrIdsE2 = new int[]{2130968684, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969152, 2130969153, 2130969154, 2130969793};
    public static int[] attrIdsF2 = new int[]{2130968681, 2130968682, 2130968786, 2130969008, 2130969200, 2130969364, 2130970156, 2130970398};
    /**
     * One-element array holding 2130969218. attrIdsH2 and attrIdsL2, declared just after it, hold
     * the same value.
     */
    public static int[] attrIdsG2 = new int[]{2130969218};
    public static int[] attrIdsH2 = new int[]{2130968999, 2130969218, 2130969274, 2130969275, 2130969409, 2130970122, 2130970136};
    public static int[] attrIdsI2 = new int[]{2130968792, 2130968793};
    public static int[] attrIdsL2 = new int[]{16842766, 2130968706, 2130968707, 2130968807, 2130969218, 2130969236, 2130969291, 2130969292, 2130969409, 2130969424, 2130969723, 2130969998, 2130970036, 2130970100, 2130970108, 2130970122, 2130970487};
    /**
     * Holds only 2130968792, which is also the first entry of attrIdsI2.
     */
    public static int[] attrIdsM2 = new int[]{2130968792};
    public static int[] attrIdsO2 = new int[]{2130969524, 2130969626};
    public static int[] attrIdsR2 = new int[]{2130969345, 2130969346, 2130969347, 2130969348, 2130969349, 2130969350, 2130969351, 2130969352};
    public static int[] attrIdsS2 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969343, 2130969353, 2130969354, 2130969355, 2130970480};
    public static int[] attrIdsT2 = new int[]{16843017, 16843264, 2130969359};
    public static int[] attrIdsX2 = new int[]{16842755, 16842960, 16842961};
    /**
     * Equals attrIdsX2 with its middle value 16842960 left out: both start with 16842755 and end
     * with 16842961.
     */
    public static int[] attrIdsY2 = new int[]{16842755, 16842961};
    public static int[] attrIdsZ2 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static int[] attrIdsUpperA2 = new int[]{16843173, 16844052};
    public static int[] attrIdsUpperB2 = new int[]{2130968636, 2130968804, 2130968826, 2130969116, 2130969138, 2130969440, 2130969441, 2130969442, 2130969443, 2130969885, 2130970038, 2130970039, 2130970041, 2130970504};
    public static int[] attrIdsUpperC2 = new int[]{2130969668, 2130969669, 2130969670, 2130969887, 2130969889, 2130969890, 2130969892, 2130969894};
    public static int[] attrIdsUpperD2 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969144, 2130969361, 2130969847, 2130969849, 2130970471, 2130970473, 2130970475};
    /**
     * attrIdsUpperE2 and attrIdsUpperG2 agree in their first sixteen entries and then diverge.
     * This one ends with 2130970506 to 2130970510, the other with 2130970505 to 2130970509, so
     * both have 21 entries.
     */
    public static int[] attrIdsUpperE2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969144, 2130969361, 2130969847, 2130969849, 2130970473, 2130970475, 2130970506, 2130970507, 2130970508, 2130970509, 2130970510};
    public static int[] attrIdsUpperF2 = new int[]{2130969144, 2130969195, 2130969361, 2130969535, 2130969849, 2130969905, 2130969908, 2130969909, 2130969910, 2130969911, 2130970150, 2130970473};
    public static int[] attrIdsUpperG2 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969144, 2130969361, 2130969847, 2130969849, 2130970473, 2130970475, 2130970505, 2130970506, 2130970507, 2130970508, 2130970509};
    public static int[] attrIdsUpperH2 = new int[]{2130969361, 2130969849, 2130969850, 2130969851, 2130969875, 2130969877, 2130969878, 2130970477, 2130970478, 2130970479, 2130970498, 2130970499, 2130970500};
    public static int[] attrIdsUpperI2 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968789, 2130968790, 2130968791, 2130968910, 2130969095, 2130969096, 2130969399, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969562, 2130969563, 2130969564, 2130969565, 2130969566, 2130969567, 2130969568, 2130969569, 2130969570, 2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969578, 2130969579, 2130969580, 2130969581, 2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589, 2130969590, 2130969592, 2130969593, 2130969594, 2130969595, 2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601, 2130969602, 2130969604, 2130969605, 2130969606, 2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969615, 2130969620, 2130969722, 2130969727, 2130969796, 2130969800};
    public static int[] attrIdsUpperJ2 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130969184, 2130969189, 2130969728, 2130970118};
    public static int[] attrIdsUpperK2 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static int[] attrIdsL2b = new int[]{2130969445, 2130969450, 2130970467};
    public static int[] attrIdsUpperM2 = new int[]{16843436, 16843437};
    public static int[] attrIdsUpperN2 = new int[]{2130968699, 2130968700, 2130968701, 2130968702, 2130968706};
    public static int[] attrIdsUpperO2b = new int[]{2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676};
    public static int[] attrIdsUpperP2 = new int[]{16843296, 16843916, 2130969208, 2130970142, 2130970143, 2130970144, 2130970145};
    public static int[] attrIdsUpperX2 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968706, 2130968707, 2130969126, 2130969218, 2130969425, 2130969427, 2130969428, 2130969429, 2130969432, 2130969433, 2130970036, 2130970100, 2130970108, 2130970240, 2130970241, 2130970442};
    public static int[] attrIdsS3 = new int[]{16842766, 2130968943, 2130970066, 2130970149};
    public static int[] attrIdsX3 = new int[]{16843277, 2130968706, 2130969157, 2130969158, 2130969159, 2130969160, 2130969869, 2130970014, 2130970522, 2130970523, 2130970524};
    public static int[] attrIdsUpperH3 = new int[]{16843191, 16843192, 16843193, 16843194, 2130969505, 2130969517, 2130969518, 2130969525, 2130969526, 2130969531};
    public static int[] attrIdsUpperS3 = new int[]{16843237, 2130968848, 2130968945, 2130968947, 2130968948, 2130968949, 2130968950, 2130970036, 2130970100, 2130970108, 2130970229, 2130970240, 2130970241};
    public static int[] attrIdsUpperT3 = new int[]{16843015, 2130968833, 2130968835, 2130968837, 2130968838, 2130968843, 2130968909, 2130968952, 2130969240, 2130969247, 2130970489};
    public static int[] attrIdsE4 = new int[]{2130970230, 2130970231};
    public static int[] attrIdsF4 = new int[]{2130969185, 2130969187, 2130969188, 2130969190, 2130969546};
    public static int[] attrIdsG4 = new int[]{2130968843, 2130970489};
    /**
     * The pair 2130970100, 2130970108 also appears, in the same order, inside attrIdsUpperN4,
     * attrIdsQ5, attrIdsUpperA5, attrIdsUpperI5 and several other arrays.
     */
    public static int[] attrIdsJ4 = new int[]{2130970100, 2130970108};
    public static int[] attrIdsM4 = new int[]{2130970402, 2130970403, 2130970404, 2130970405, 2130970462, 2130970463, 2130970464};
    public static int[] attrIdsN4 = new int[]{16843958, 16844159, 2130969625};
    /**
     * Differs from attrIdsN4 only in its first value: 16842804 here against 16843958 there, with
     * 16844159 and 2130969625 in both.
     */
    public static int[] attrIdsR4 = new int[]{16842804, 16844159, 2130969625};
    public static int[] attrIdsV4 = new int[]{2130968706, 2130968987, 2130969536};
    public static int[] attrIdsW4 = new int[]{2130969664, 2130969666, 2130969857, 2130970249, 2130970428};
    public static int[] attrIdsUpperC4 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * Holds values of both magnitudes: thirteen values just above 16.84 million first, then ten
     * above two billion, 23 entries in all.
     */
    public static int[] attrIdsUpperD4 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614, 2130968635, 2130969101, 2130969432, 2130969433, 2130969873, 2130970115, 2130970451};
    public static int[] attrIdsUpperE4 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969997, 2130970242};
    public static int[] attrIdsUpperF4 = new int[]{2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806};
    public static int[] attrIdsUpperG4 = new int[]{2130968638, 2130968641, 2130969195, 2130969846, 2130969848, 2130969905, 2130970004, 2130970005, 2130970006, 2130970473};
    public static int[] attrIdsUpperH4 = new int[]{2130969876, 2130969879};
    public static int[] attrIdsUpperI4 = new int[]{2130968647, 2130969140, 2130969549, 2130969807, 2130969847, 2130970123};
    public static int[] attrIdsUpperJ4 = new int[]{2130969161, 2130969550};
    public static int[] attrIdsUpperK4 = new int[]{2130970326, 2130970327, 2130970328};
    public static int[] attrIdsUpperL4 = new int[]{16843093, 16843097, 16843173, 2130969667, 2130970100};
    public static int[] attrIdsUpperM4 = new int[]{2130968615, 2130968706, 2130969218, 2130969503, 2130969504, 2130969509, 2130969510, 2130969514, 2130969515, 2130969516, 2130969528, 2130969529, 2130969530, 2130969531, 2130969543, 2130969790};
    public static int[] attrIdsUpperN4 = new int[]{2130969402, 2130969512, 2130969792, 2130969887, 2130969892, 2130969894, 2130970100, 2130970108};
    public static int[] attrIdsUpperO4 = new int[]{16842931, 16842964, 16842973, 16843039, 2130968810, 2130969187, 2130969188, 2130969206, 2130969218, 2130969402, 2130969504, 2130969506, 2130969508, 2130969509, 2130969510, 2130969511, 2130969516, 2130969517, 2130969518, 2130969519, 2130969520, 2130969521, 2130969522, 2130969523, 2130969527, 2130969529, 2130969531, 2130969532, 2130969790, 2130970100, 2130970108, 2130970243, 2130970244, 2130970245, 2130970246, 2130970452};
    public static int[] attrIdsUpperP4 = new int[]{2130968984, 2130970303};
    public static int[] attrIdsUpperQ4 = new int[]{2130968686, 2130969192, 2130969193, 2130969194, 2130969624, 2130969718, 2130969726, 2130969852, 2130969867, 2130969881, 2130970037, 2130970168, 2130970169, 2130970170, 2130970171, 2130970172, 2130970453, 2130970454, 2130970455};
    public static int[] attrIdsUpperR4 = new int[]{16843126, 16843465, 2130969884};
    public static int[] attrIdsUpperS4 = new int[]{2130970226};
    public static int[] attrIdsUpperT4 = new int[]{16842972, 16843551, 2130969591, 2130969847, 2130970501};
    public static int[] attrIdsUpperU4 = new int[]{2130969699};
    public static int[] attrIdsUpperW4 = new int[]{2130969798, 2130970493};
    public static int[] attrIdsUpperX4 = new int[]{2130969886, 2130969893};
    public static int[] attrIdsUpperY4 = new int[]{16842948, 16842987, 16842993, 2130969293, 2130969294, 2130969295, 2130969301, 2130969302, 2130969551, 2130970034, 2130970155, 2130970174};
    public static int[] attrIdsA5 = new int[]{2130969497};
    public static int[] attrIdsB5 = new int[]{2130968799};
    public static int[] attrIdsD5 = new int[]{16842804, 16843087, 16843088, 2130968706, 2130969162, 2130969165, 2130969218, 2130969357, 2130969410, 2130969857, 2130970240, 2130970241, 2130970426};
    public static int[] attrIdsE5 = new int[]{16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968639, 2130968640, 2130968688, 2130968696, 2130968706, 2130968989, 2130969072, 2130969164, 2130969366, 2130969402, 2130969410, 2130969434, 2130969548, 2130970007, 2130970008, 2130970052, 2130970053, 2130970054, 2130970247, 2130970258, 2130970488, 2130970502};
    public static int[] attrIdsF5 = new int[]{2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131};
    public static int[] attrIdsQ5 = new int[]{2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130970100, 2130970108, 2130970240, 2130970241};
    public static int[] attrIdsUpperA5 = new int[]{16843039, 16843040, 16843840, 2130968706, 2130968794, 2130969120, 2130970100, 2130970108};
    public static int[] attrIdsUpperG5 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130969400, 2130969401, 2130969541, 2130969542, 2130969799, 2130970399, 2130970400, 2130970401, 2130970406, 2130970407, 2130970408, 2130970412, 2130970413, 2130970414, 2130970415, 2130970416, 2130970420, 2130970421, 2130970422, 2130970458, 2130970459, 2130970460, 2130970465, 2130970466, 2130970467};
    public static int[] attrIdsUpperH5 = new int[]{2130970152, 2130970153, 2130970154};
    public static int[] attrIdsUpperI5 = new int[]{16843039, 2130968613, 2130968643, 2130968703, 2130968706, 2130968707, 2130969218, 2130969719, 2130970100, 2130970108};
    public static int[] attrIdsUpperT5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969937};
    public static int[] attrIdsUpperU5 = new int[]{16842960, 2130969097};
    /**
     * Same contents as attrIdsH. Nothing in the code keeps the two in step, so an edit to one
     * leaves the other as it was.
     */
    public static int[] attrIdsUpperV5 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static int[] attrIdsUpperW5 = new int[]{16843161};
    public static int[] attrIdsUpperX5 = new int[]{2130969166};
    public static int[] attrIdsUpperY5 = new int[]{16843044, 16843045, 16843074, 2130970125, 2130970166, 2130970265, 2130970266, 2130970270, 2130970409, 2130970410, 2130970411, 2130970457, 2130970469, 2130970470};
    public static int[] attrIdsUpperZ5 = new int[]{2130970489};
    public static int[] attrIdsA6 = new int[]{16842754, 16842994, 16843087};
    /**
     * Nearly a consecutive block from 2130970273 to 2130970301, but 2130970295 and 2130970298 are
     * absent. The entries therefore cannot be rebuilt from a start value and a count, and 27
     * entries remain.
     */
    public static int[] attrIdsB6 = new int[]{2130970273, 2130970274, 2130970275, 2130970276, 2130970277, 2130970278, 2130970279, 2130970280, 2130970281, 2130970282, 2130970283, 2130970284, 2130970285, 2130970286, 2130970287, 2130970288, 2130970289, 2130970290, 2130970291, 2130970292, 2130970293, 2130970294, 2130970296, 2130970297, 2130970299, 2130970300, 2130970301};
    public static int[] attrIdsUpperD6 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969344, 2130969354, 2130970329, 2130970386};
    public static int[] attrIdsR6 = new int[]{2130970381};
    public static int[] attrIdsUpperT6 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968822, 2130968823, 2130968824, 2130968825, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137, 2130969141, 2130969142, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969248, 2130969249, 2130969265, 2130969404, 2130969405, 2130969406, 2130969407, 2130969416, 2130969417, 2130969418, 2130969419, 2130969900, 2130969901, 2130969902, 2130969903, 2130969904, 2130969921, 2130969922, 2130969923, 2130969967, 2130969968, 2130969969, 2130970100, 2130970108, 2130970218, 2130970219, 2130970220, 2130970221, 2130970222, 2130970223, 2130970224, 2130970255, 2130970256, 2130970257};
    public static int[] attrIdsO8 = new int[]{16842804, 2130969234, 2130969235};
    /**
     * Contains the six consecutive values 2130969102 to 2130969107 that attrIdsA also holds, along
     * with values attrIdsA lacks, such as 16842927.
     */
    public static int[] attrIdsS8 = new int[]{16842927, 16843072, 2130968834, 2130968997, 2130968998, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969663, 2130969665, 2130969720, 2130969790, 2130969855, 2130969856, 2130969937, 2130970248, 2130970250, 2130970251, 2130970427, 2130970431, 2130970432, 2130970433, 2130970434, 2130970435, 2130970436, 2130970438, 2130970439};
    public static int[] attrIdsT8 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968706, 2130970121};
    public static int[] attrIdsU8 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970471};
    public static int[] attrIdsV8 = new int[]{16842960, 2130968694, 2130969093, 2130969094, 2130969212, 2130969550, 2130969844, 2130969905, 2130970216, 2130970472, 2130970474};
    public static int[] attrIdsW8 = new int[]{2130969097, 2130970023, 2130970024, 2130970025, 2130970026};
    public static int[] attrIdsX8 = new int[]{16842752, 16842970, 2130969888, 2130969891, 2130970397};
    public static int[] attrIdsY8 = new int[]{16842964, 2130968706, 2130968707};
    /**
     * Its single entry, 16842948, is also the first value of attrIdsY1, attrIdsZ1, attrIdsB2,
     * attrIdsUpperI2 and attrIdsUpperY4.
     */
    public static int[] attrIdsZ8 = new int[]{16842948};
    public static int[] attrIdsUpperA8 = new int[]{16842960, 16842994, 16842995};

    /**
     * Empty public constructor. Because the class is abstract, it runs only as the super call of a
     * subclass constructor. By then the JVM has already run the static initializers, so every
     * field holds its declared value unless other code has reassigned it.
     */
    public BasicButton() {
    }
}
