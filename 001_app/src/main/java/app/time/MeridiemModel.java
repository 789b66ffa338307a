/*
 * Getter and setter pairs for hours, minutes, seconds and a PM flag, all boxed types, so each may
 * be null.
 */
package app.time;

public interface MeridiemModel {
    Integer getMinutes();

    void setMinutes(Integer val);

    Integer getSeconds();

    void setSeconds(Integer val);

    Boolean isPm();

    void setPm(Boolean val);

    Integer getHours();

    void setHours(Integer val);
}
