package com.bravanor.karimeri.timelogger.db;

import com.bravanor.karimeri.timelogger.TimeHelper;

import java.util.Date;

public class TimeLog {
    public long id;
    public long parentId;
    public Date start;
    public Date stop;
    public Date modified;
    public String info;

    /**
     * A log with no stop time is running and still counts up to now.
     */
    public boolean isRunning() {
        return (stop==null);
    }

    /**
     * A missing start counts as 0. A running log counts up to the current time.
     */
    public long getTotalMillis() {
        return (start==null ? 0 : (stop==null ? (new Date().getTime()-start.getTime()) : (stop.getTime()-start.getTime())));
    }

    // gets the part of this log's time that falls within the given day
    public long getTotalMillisFromDay(Date date) {
        Date startDate = date;
        // date is expected to be a day start such as getTrimmedDate gives, and the window is 24
        // elapsed hours from it. For example, a log from 22:00 to 02:00 asked for the second day
        // gives 7,200,000 ms.
        Date endDate = TimeHelper.addTimeToDate(date, 24, 0, 0);
        Date currentDate = new Date();

        if(start == null)
            return 0;
        else if(stop == null) {
            // A running log is cut at whichever comes first, now or the end of the day. It counts
            // nothing if the day is still in the future.
            if(start.compareTo(startDate)<0) {
                if(currentDate.compareTo(startDate)<0)
                    return 0;
                else
                    return (currentDate.compareTo(endDate)<0 ? currentDate.getTime() : endDate.getTime()) - startDate.getTime();
            }
            else if(start.compareTo(endDate)<0) {
                return (currentDate.compareTo(endDate)<0 ? currentDate.getTime() : endDate.getTime()) - start.getTime();
            }
            else return 0;
        }
        else if(!(stop.compareTo(startDate)>0&&start.compareTo(endDate)<0)) return 0;
        else if(start.compareTo(startDate)<0&&stop.compareTo(endDate)>=0)        // s1 < d1 & s2 >= d2
            return endDate.getTime()-startDate.getTime();
        else if(start.compareTo(startDate)<0&&stop.compareTo(endDate)<0&&stop.compareTo(startDate)>0)  // s1 < d1 &  s2 < d2  s2 > d1
            return stop.getTime()-startDate.getTime();
        else if(start.compareTo(startDate)>=0&&start.compareTo(endDate)<0&&stop.compareTo(endDate)>0)  // s1 >= d1 &  s1 < d2  s2 > d2
            return endDate.getTime()-start.getTime();
        else return stop.getTime()-start.getTime();
    }

    // gets the part of this log within the given day, as offsets from the day's start
    public TimeBlock getTimeBlockFromDate(Date date) {
        // For example, a log from 09:30 to 11:00 inside the day gives start 34,200,000 and stop
        // 39,600,000.
        TimeBlock timeBlock = new TimeBlock();
        Date startDate = date;
        Date endDate = TimeHelper.addTimeToDate(date, 24, 0, 0);
        Date currentDate = new Date();

        if(start == null)
            return timeBlock;
        else if(stop == null) {
            // A running log that starts after the day ends falls through and returns the empty
            // block.
            if(start.compareTo(startDate)<0) { // starts before this day
                timeBlock.start = 0;
                if(currentDate.compareTo(startDate)<0)
                    timeBlock.stop =  0; // day starts in future
                else
                    timeBlock.stop = (currentDate.compareTo(endDate)<0 ? currentDate.getTime() : endDate.getTime()) - startDate.getTime();
            }
            else if(start.compareTo(endDate)<0) { // starts this day
                timeBlock.start = start.getTime() - startDate.getTime();
                timeBlock.stop = (currentDate.compareTo(endDate)<0 ? currentDate.getTime() : endDate.getTime()) - startDate.getTime();
            }
        }
        else if(!(stop.compareTo(startDate)>0&&start.compareTo(endDate)<0)) {
            ;// not within this day -> empty block
        }
        else if(start.compareTo(startDate)<0&&stop.compareTo(endDate)>=0) { // starts before, ends at or after this day's end
            timeBlock.start = 0;
            timeBlock.stop = endDate.getTime()-startDate.getTime();
        }

        else if(start.compareTo(startDate)<0&&stop.compareTo(endDate)<0&&stop.compareTo(startDate)>0) { // starts before, ends this day
            timeBlock.start = 0;
            timeBlock.stop = stop.getTime()-startDate.getTime();
        }
        else if(start.compareTo(startDate)>=0&&start.compareTo(endDate)<0&&stop.compareTo(endDate)>0) { // starts this day, ends after
            timeBlock.start = start.getTime()-startDate.getTime();
            timeBlock.stop = endDate.getTime()-startDate.getTime();
        }
        else { // starts and ends this day
            timeBlock.start = start.getTime()-startDate.getTime();
            timeBlock.stop = stop.getTime()-startDate.getTime();
        }
        return timeBlock;
    }
}
