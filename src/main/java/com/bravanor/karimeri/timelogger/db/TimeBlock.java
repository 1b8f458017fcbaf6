/*
 * Holds start and stop offsets in milliseconds, both 0 by default, which TimeLog fills as
 * positions within a single day.
 */
package com.bravanor.karimeri.timelogger.db;

public class TimeBlock {
    public long start = 0;
    public long stop = 0;
}
