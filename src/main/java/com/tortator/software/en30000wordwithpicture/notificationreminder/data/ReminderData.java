/*
 * Plain mutable holder for one row of the reminders table, one field per column.
 * DataUtils.createReminderFromCursor fills it and ReminderDbHelper.createContentValues writes it
 * back.
 */
package com.tortator.software.en30000wordwithpicture.notificationreminder.data;

/**
 * One reminder: a word card (name, desc, note, image) shown at hour:minute on the given weekdays
 * (names as in R.array.days). Administered reminders have no alarms.
 */
public class ReminderData {
    /**
     * Stored by name in the type column, so renaming a constant makes old rows fail in valueOf.
     * ReminderDbHelper seeds by position, so the order also decides the seeded types: apple
     * FullScreenOnScreen, banana FullScreenOnLockScreen, avocado Other.
     */
    public enum DataType { FullScreenOnScreen, FullScreenOnLockScreen, Other }

    private int id;
    private String name;
    private String desc;
    private String note;
    private String image;
    /**
     * hour and minute are kept as given; nothing here checks their range.
     */
    private int hour;
    private int minute;
    /**
     * Written comma-joined, so a name containing a comma would read back as two days.
     */
    private String[] days;
    private boolean administered;
    /**
     * Defaults to Other so a new object already has a type; createContentValues reads type.name,
     * so it must not be set to null.
     */
    private DataType type = DataType.Other;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    public int getMinute() { return minute; }
    public void setMinute(int minute) { this.minute = minute; }
    public String[] getDays() { return days; }
    public void setDays(String[] days) { this.days = days; }
    public boolean getAdministered() { return administered; }
    public void setAdministered(boolean administered) { this.administered = administered; }
    public DataType getType() { return type; }
    public void setType(DataType type) { this.type = type; }
}
