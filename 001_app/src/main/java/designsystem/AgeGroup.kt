package designsystem

/**
 * A coarse child-age bucket.
 *
 * Age `0` maps to [School]; `null` and ages outside every group range fall back to [Default].
 */
enum class AgeGroup {
    Default,
    PreSchool,
    School,
    PreTeens,
    ;

    /**
     * The ranges cover 1 to 15 without gaps, so only null, negative ages and ages above 15 reach
     * Default; for example, 16 gives Default.
     */
    companion object {
        /** Inclusive age range for the `1`–`5` pre-school group. */
        private val preSchoolRange = 1..5

        /** Inclusive age range for the `6`–`8` school group. */
        private val schoolRange = 6..8

        /** Inclusive age range for the `9`–`11` pre-teens group. */
        private val preTeensRange = 9..11

        /** Inclusive age range for the `12`–`15` ages, also mapped to [PreTeens]. */
        private val teensRange = 12..15

        /**
         * Resolves a concrete [age] to its group, returning [Default] when `null` is
         * passed or when the age falls outside every group range.
         */
        fun ofAge(age: Int?): AgeGroup =
            when (age) {
                // Age 0 lies in no range, so it needs this branch to reach School.
                0 -> School
                in preSchoolRange -> PreSchool
                in schoolRange -> School
                in preTeensRange -> PreTeens
                in teensRange -> PreTeens
                else -> Default
            }

        /** [ofAge] under the name that the screens call it by. */
        fun lookup(age: Int?): AgeGroup = ofAge(age)

        /** The group stored under [value] (its position in the enum); Default for an unknown value. */
        fun fromValue(value: Int): AgeGroup = entries.getOrElse(value) { Default }
    }
}
