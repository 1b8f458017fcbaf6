/*
 * Static calendar and text helpers that count weeks, find week starts, turn elapsed milliseconds
 * into text, trim and shift dates, read calendar fields, and build SimpleDateFormat patterns from
 * numeric format and time types. Each method builds its own Calendar or SimpleDateFormat in the
 * default time zone and locale, so calls share no state. getDateTimeFormat and
 * getDateTimeFormatExcludeYear add the pattern from getTimeFormat to their date part.
 */
package com.bravanor.karimeri.timelogger;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeHelper {
    /**
     * The count comes from the weekday of December 31. For example, a year whose Dec 31 is day 365
     * and a Friday (DAY_OF_WEEK 6) gives (365 - 5 + 10) / 7 = 52.
     */
    public static int getNumOfWeeksInYear(int year, int firstDayOfWeek) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(firstDayOfWeek);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, Calendar.DECEMBER);
        calendar.set(Calendar.DATE, 31);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int numOfWeeks = (dayOfYear - (dayOfWeek - 1) + 10) / 7;
        return numOfWeeks;
    }

    public static Date getFirstDayOfWeek(int week, int year, int firstDayOfWeek) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, so the result lands at midnight. With WEEK_OF_YEAR set and
        // no day of week, Calendar resolves to the first day of that week as set by
        // setFirstDayOfWeek.
        calendar.clear();
        calendar.setFirstDayOfWeek(firstDayOfWeek);
        calendar.set(Calendar.WEEK_OF_YEAR, week);
        calendar.set(Calendar.YEAR, year);
        return calendar.getTime();
    }

    public static String getTimeText(long millis) {
        // Hours are not wrapped at 24. For example, 90,061,000 ms is 90,061 s, giving seconds 1,
        // minutes 1501 % 60 = 1 and hours 25, printed as 25:01:01.
        int seconds = (int) (millis / 1000) % 60;
        int minutes = (int) ((millis / (1000 * 60)) % 60);
        int hours = (int) (millis / (1000 * 60 * 60));

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static String getDayTimeText(long millis, Context context) {
        int seconds = (int) (millis / 1000) % 60;
        int minutes = (int) ((millis / (1000 * 60)) % 60);
        int hours = (int) (millis / (1000 * 60 * 60));
        // Days are whole hours divided by 24, and the time part shows only the leftover hours. So
        // 90,061,000 ms (25 h) becomes 1, the singular day label, then 01:01:01.
        int days = (int) ((millis / (1000 * 60 * 60)) / 24);
        String daysStr = String.valueOf(days) + " " + (days == 1 ? context.getResources().getString(R.string.day_count) : context.getResources().getString(R.string.days_count)) + " ";

        return daysStr + String.format("%02d:%02d:%02d", hours-days*24, minutes, seconds);
    }

    public static String getDateAsText(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String dateStr = sdf.format(date);
        return dateStr;
    }

    public static long getSecondsFromToDates(Date start, Date stop) {
        // Integer division drops leftover milliseconds, and the result is negative when stop is
        // before start.
        return (stop.getTime() - start.getTime()) / 1000;
    }

    public static Date getTrimmedDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        // HOUR is the 12-hour field, so setting it to 0 together with AM_PM = AM gives midnight of
        // the same local day.
        calendar.set(Calendar.HOUR, 0);
        calendar.set(Calendar.AM_PM, Calendar.AM);
        return calendar.getTime();
    }

    public static Date addTimeToDate(Date date, int hours, int minutes, int seconds) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.add(Calendar.HOUR, hours);
        calendar.add(Calendar.MINUTE, minutes);
        calendar.add(Calendar.SECOND, seconds);
        // Hours, minutes and seconds are added in that order, then milliseconds are zeroed, so the
        // result always falls on a whole second.
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTime();
    }

    public static String getMonthName(int month) {
        SimpleDateFormat formatterMonth = new SimpleDateFormat("MMMM");
        Date dateMonth = null;
        try {
            SimpleDateFormat formatterDate = new SimpleDateFormat("yyyyMMdd");
            // month is zero-based: 0 builds "20000101" and 9 builds "20001001", with the zero
            // padding keeping the yyyyMMdd width. The full month name is then printed in the
            // default locale.
            dateMonth = formatterDate.parse("2000"+(month+1<10?"0":"")+(month+1)+"01");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatterMonth.format(dateMonth);
    }

    public static int getDayOfWeekFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static int getMonthFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH);
    }

    public static int getDayOfMonthFromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static int getYearOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR);
    }

    public static String getDateFormatExcludeYear(int formatType, boolean withDayName) {
        // The optional "EE " prefix adds the short weekday name, and a formatType other than 1, 2
        // or 3 gives an empty pattern.
        if(formatType==1) return (withDayName ? "EE " : "")+"dd.MM.";
        else if(formatType==2) return (withDayName ? "EE " : "")+"MM.dd.";
        else if(formatType==3) return (withDayName ? "EE " : "")+"MM.dd.";
        else return "";
    }

    public static String getDateTimeFormatExcludeYear(int formatType, boolean withDayName, int timeType) {
        if(formatType==1) return (withDayName ? "EE " : "")+"dd.MM. "+getTimeFormat(timeType);
        else if(formatType==2) return (withDayName ? "EE " : "")+"MM.dd. "+getTimeFormat(timeType);
        else if(formatType==3) return (withDayName ? "EE " : "")+"MM.dd. "+getTimeFormat(timeType);
        else return "";
    }

    public static String getDateFormat(int formatType, boolean withDayName) {
        if(formatType==1) return (withDayName ? "EE " : "")+"dd.MM.yyyy";
        else if(formatType==2) return (withDayName ? "EE " : "")+"MM.dd.yyyy";
        else if(formatType==3) return (withDayName ? "EE " : "")+"yyyy.MM.dd";
        else return "";
    }

    /**
     * timeType 1 gives 24-hour time, 2 gives 12-hour time with an AM/PM marker, and any other
     * value gives an empty string.
     */
    public static String getTimeFormat(int timeType) {
        if(timeType==1) return "HH:mm:ss";
        else if(timeType==2) return "hh:mm:ss aa";
        else return "";
    }

    public static String getDateTimeFormat(int formatType, boolean withDayName, int timeType) {
        // Joins the date and time patterns with a space, so (1, true, 1) gives "EE dd.MM.yyyy
        // HH:mm:ss".
        return getDateFormat(formatType, withDayName)+" "+getTimeFormat(timeType);
    }
}
