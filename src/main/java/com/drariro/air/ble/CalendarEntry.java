/*
 * Holds a date, an id and two int arrays, with equality based on the formatted date and the id.
 */
package com.drariro.air.ble;

public class CalendarEntry {
    public int year;
    public int month;
    public int day;
    public int[] slots;
    public int[] flags;
    public int id;
    
    public CalendarEntry() {
    }
    
    public static void main(final String[] array) {
    }

    public String formatDate()
    {
        // Pads the year to four digits and the month and day to two, so 7, 3, 9 gives 0007-03-09.
        return String.format("%1$04d-%2$02d-%3$02d", year,month,day);
    }
    
    public int getId() {
        return id;
    }
    
    public int[] getSlots() {
        return slots;
    }
    
    public int[] getFlags() {
        return flags;
    }
    
    @Override
    public boolean equals(final Object value) {
        if (value instanceof CalendarEntry) {
            final CalendarEntry other = (CalendarEntry)value;
            // Matches when the other entry's formatted date ends with this entry's and the ids are
            // equal; slots and flags are not compared.
            if (other.formatDate().endsWith(this.formatDate()) && other.getId() == this.getId()) {
                return true;
            }
        }
        return false;
    }
}
