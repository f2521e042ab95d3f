/*
 * Carries a typeName, a selected TableMode tab, a list of TableMode tabs and a list of labels.
 * writeToParcel and the Parcel constructor move them across a Parcel and must handle the fields in
 * the same order. TableMode is a Parcelable holding one name and is used for every entry. Neither
 * regular constructor sets labels, so it stays null until setLabels is called.
 */
package com.dorvenix.sxd.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * typeName, tab, tabs and labels all go through a Parcel and are restored after unparceling.
 */
public class FilterBean implements Parcelable {
    public String typeName;

    public TableMode getTab() {
        return tab;
    }

    public void setTab(TableMode tab) {
        this.tab = tab;
    }

    public List<TableMode> getTabs() {
        return tabs;
    }

    public void setTabs(List<TableMode> tabs) {
        this.tabs = tabs;
    }

    public TableMode tab;
    public List<TableMode> tabs;


    public List<TableMode> getLabels() {
        return labels;
    }

    public void setLabels(List<TableMode> labels) {
        this.labels = labels;
    }

    public List<TableMode> labels;

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    public FilterBean(TableMode tab, List<TableMode> tabs) {
        this.tab = tab;
        this.tabs = tabs;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public FilterBean(String typeName, TableMode tab, List<TableMode> tabs) {
        this.typeName = typeName;
        this.tab = tab;
        this.tabs = tabs;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.typeName);
        // writeParcelable records the tab's class name, which is why the reader passes TableMode's
        // class loader.
        dest.writeParcelable(this.tab, flags);
        // writeTypedList writes a marker for a null list, and createTypedArrayList reads that back
        // as null, so a null tabs or labels comes back null.
        dest.writeTypedList(this.tabs);
        dest.writeTypedList(this.labels);
    }

    public FilterBean(Parcel in) {
        // Reads in the exact write order of typeName, tab, tabs, labels; reordering either side
        // shifts every later field.
        this.typeName = in.readString();
        this.tab = in.readParcelable(TableMode.class.getClassLoader());
        this.tabs = in.createTypedArrayList(TableMode.CREATOR);
        this.labels = in.createTypedArrayList(TableMode.CREATOR);
    }

    public static final Creator<FilterBean> CREATOR = new Creator<FilterBean>() {
        @Override
        public FilterBean createFromParcel(Parcel source) {
            return new FilterBean(source);
        }

        @Override
        public FilterBean[] newArray(int size) {
            return new FilterBean[size];
        }
    };

    public static class TableMode implements Parcelable {
        public String name;

        /**
         * Name is the only state, and equals isn't overridden, so two TableMode objects with the
         * same name still compare unequal.
         */
        public TableMode(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.name);
        }

        public TableMode(Parcel in) {
            this.name = in.readString();
        }

        public static final Creator<TableMode> CREATOR = new Creator<TableMode>() {
            @Override
            public TableMode createFromParcel(Parcel source) {
                return new TableMode(source);
            }

            @Override
            public TableMode[] newArray(int size) {
                return new TableMode[size];
            }
        };
    }
}
