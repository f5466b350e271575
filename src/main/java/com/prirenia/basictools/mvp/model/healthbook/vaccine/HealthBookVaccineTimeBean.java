package com.prirenia.basictools.mvp.model.healthbook.vaccine;

import java.io.Serializable;

/**
 * One dose of a child's vaccine schedule, with the day it was given (finish, "yyyy-MM-dd") or none.
 * In the schedule's list a bean with only a group name heads its age group.
 */
public class HealthBookVaccineTimeBean implements Serializable {
    private String id;
    private String name;
    private String finish;
    private String groupName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
