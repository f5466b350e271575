/*
 * Parcelable model of one child's health book, so it can be passed between Android components.
 * writeToParcel and CREATOR must handle the six fields in the same order (id, name, flag,
 * birthDay, image, sex) because a Parcel is read back by position.
 */
package com.prirenia.basictools.mvp.model.healthbook;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A child's health book. Flag 0 marks the child the health book shows.
 */
public class HealthBookData implements Parcelable {
    private String id;
    private String name;
    private int flag;
    private String birthDay;
    private String image;
    private String sex;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }

    /** "yyyy-MM-dd". */
    public String getBirthDay() {
        return birthDay;
    }

    /** The picture's URL, or empty. */
    public String getImage() {
        return image;
    }

    /** "男" or "女". */
    public String getSex() {
        return sex;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeInt(flag);
        dest.writeString(birthDay);
        dest.writeString(image);
        dest.writeString(sex);
    }

    /**
     * Builds through the no-arg constructor and assigns fields directly. A new field must be
     * written in writeToParcel and read here at the same position, or every later field is read
     * shifted.
     */
    public static final Creator<HealthBookData> CREATOR = new Creator<HealthBookData>() {
        @Override
        public HealthBookData createFromParcel(Parcel in) {
            HealthBookData data = new HealthBookData();
            data.id = in.readString();
            data.name = in.readString();
            data.flag = in.readInt();
            data.birthDay = in.readString();
            data.image = in.readString();
            data.sex = in.readString();
            return data;
        }

        @Override
        public HealthBookData[] newArray(int size) {
            // Returns an array of nulls sized for the framework to fill.
            return new HealthBookData[size];
        }
    };
}
