/*
 * Boxed getter and setter pairs for minute, hour of day, second, millisecond and hour of period.
 */
package app.time;

public interface TimeComponents {
    Integer getMinuteValue();

    void setMinuteValue(Integer val);

    Integer getHourOfDay();

    void setHourOfDay(Integer val);

    Integer getSecondValue();

    void setSecondValue(Integer val);

    Integer getMillisecondValue();

    void setMillisecondValue(Integer val);

    /**
     * Hour of period is kept alongside hour of day, each with its own setter.
     */
    Integer getHourOfPeriodValue();

    void setHourOfPeriodValue(Integer val);
}
