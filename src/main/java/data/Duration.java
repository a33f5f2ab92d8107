package data;

/**
 * A span of time, e.g. the preparation time of an {@link Attendee}.
 */
public class Duration {

    /**
     * Create an empty Duration object.
     */
    public Duration() {

    }

    /**
     * Create a Duration object of the given parts.
     */
    public Duration(int years, int months, int days, int hours, int minutes, int seconds) {
        this.years = years;
        this.months = months;
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
    }

    private int years;
    private int months;
    private int days;
    private int hours;
    private int minutes;
    private int seconds;

    /**
     * @param years The years to set.
     */
    public void setYears(int years) {
        this.years = years;
    }

    /**
     * @return Returns the years.
     */
    public int getYears() {
        return years;
    }

    /**
     * @param months The months to set.
     */
    public void setMonths(int months) {
        this.months = months;
    }

    /**
     * @return Returns the months.
     */
    public int getMonths() {
        return months;
    }

    /**
     * @param days The days to set.
     */
    public void setDays(int days) {
        this.days = days;
    }

    /**
     * @return Returns the days.
     */
    public int getDays() {
        return days;
    }

    /**
     * @param hours The hours to set.
     */
    public void setHours(int hours) {
        this.hours = hours;
    }

    /**
     * @return Returns the hours.
     */
    public int getHours() {
        return hours;
    }

    /**
     * @param minutes The minutes to set.
     */
    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    /**
     * @return Returns the minutes.
     */
    public int getMinutes() {
        return minutes;
    }

    /**
     * @param seconds The seconds to set.
     */
    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    /**
     * @return Returns the seconds.
     */
    public int getSeconds() {
        return seconds;
    }

    /**
     * @return true if every part is 0.
     */
    public boolean isEmpty() {
        return years == 0 && months == 0 && days == 0 && hours == 0 && minutes == 0 && seconds == 0;
    }

    /**
     * The ISO 8601 form, e.g. P1Y2M3DT4H5M6S; parts of 0 are left out.
     */
    @Override
    public String toString() {
        String date = part(years, "Y") + part(months, "M") + part(days, "D");
        String time = part(hours, "H") + part(minutes, "M") + part(seconds, "S");
        return "P" + date + (time.length() > 0 ? "T" + time : "");
    }

    private static String part(int value, String unit) {
        return value != 0 ? value + unit : "";
    }
}
