package app.time;

import app.fraction.Time;

public interface TimeModel {
    Time getTime();

    void setTime(Time val);

    Integer getHour();

    void setHour(Integer val);

    void setMinute(Integer val);

    void setSecond(Integer val);

    void setMillisecond(Integer val);

    Integer getHourOfPeriod();

    void setHourOfPeriod(Integer val);

    Integer getMinute();

    Integer getSecond();

    Integer getMillisecond();

    Meridiem getMeridiem();

    void setMeridiem(Meridiem val);

    abstract class TimeModelOps {

        /**
         * Returns {@link TimeModel#getSecond()} as a nine-digit {@link Time}, or null if unset.
         */
        public static Time toTime(TimeModel model) {
            // Reads getSecond; the variable ms below holds that value.
            Number it = model.getSecond();
            if (it != null) {
                int ms = it.intValue();
                // Passes 9 as the digit count, matching valueWithDigits(9) in fromTime.
                return new Time(ms, 9);
            }
            // An unset second gives null rather than a zero Time.
            return null;
        }

        /**
         * Stores the nine-digit value of {@code val} via {@link TimeModel#setSecond(Integer)}, or null.
         */
        public static void fromTime(TimeModel model, Time val) {
            // Null clears the second; otherwise the nine-digit value is stored there.
            model.setSecond(val != null ? val.valueWithDigits(9) : null);
        }

    }
}
