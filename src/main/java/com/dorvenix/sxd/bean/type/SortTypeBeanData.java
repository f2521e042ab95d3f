/*
 * Describes two sort levels: one result object holds a first-level group and a second-level group,
 * each with an int index and its own list of entries. First-level entries carry an id, a parent
 * number and a name. Second-level entries carry a parent number, a name and a string of ids, and
 * they use a separate entry type because their fields differ. No code here builds or checks links
 * between the levels, and each list is stored exactly as assigned.
 */
package com.dorvenix.sxd.bean.type;

import java.util.List;

public class SortTypeBeanData {

    /**
     * Null until assigned, so both getResult() and the level getters below it need null checks
     * before use.
     */
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        public FirstSortLevelBean firstSortLevel;
        /**
         * Either level may be null if it was never assigned, because the getters return the field
         * directly.
         */
        public SecondSortLevelBean secondSortLevel;

        public FirstSortLevelBean getFirstSortLevel() {
            return firstSortLevel;
        }

        public SecondSortLevelBean getSecondSortLevel() {
            return secondSortLevel;
        }

        public void setFirstSortLevel(FirstSortLevelBean firstSortLevel) {
            this.firstSortLevel = firstSortLevel;
        }

        public void setSecondSortLevel(SecondSortLevelBean secondSortLevel) {
            this.secondSortLevel = secondSortLevel;
        }

        public static class FirstSortLevelBean {

            /**
             * Plain int that reads 0 when unset. Nothing here checks that it falls within the
             * bounds of wareSortList.
             */
            public int index;
            public List<WareSortListBeanX> wareSortList;

            public int getIndex() {
                return index;
            }

            public List<WareSortListBeanX> getWareSortList() {
                return wareSortList;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setWareSortList(List<WareSortListBeanX> wareSortList) {
                this.wareSortList = wareSortList;
            }

            /**
             * A distinct type from the second level's WareSortListBean: this one has an id and
             * lacks wareSortIds, so entries of one level cannot be stored in the other level's
             * list.
             */
            public static class WareSortListBeanX {

                public int id;
                /**
                 * An int parent number, stored as given; no code here checks that it matches any
                 * id in either list.
                 */
                public int sortFather;
                public String sortName;

                public int getId() {
                    return id;
                }

                public int getSortFather() {
                    return sortFather;
                }

                public String getSortName() {
                    return sortName;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setSortFather(int sortFather) {
                    this.sortFather = sortFather;
                }

                public void setSortName(String sortName) {
                    this.sortName = sortName;
                }
            }
        }

        public static class SecondSortLevelBean {

            public int index;
            public List<WareSortListBean> wareSortList;

            public int getIndex() {
                return index;
            }

            public List<WareSortListBean> getWareSortList() {
                return wareSortList;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public void setWareSortList(List<WareSortListBean> wareSortList) {
                this.wareSortList = wareSortList;
            }

            public static class WareSortListBean {

                public int sortFather;
                public String sortName;
                /**
                 * Several ids held in a single String, which this class never splits or parses.
                 */
                public String wareSortIds;

                public int getSortFather() {
                    return sortFather;
                }

                public String getSortName() {
                    return sortName;
                }

                public String getWareSortIds() {
                    return wareSortIds;
                }

                public void setSortFather(int sortFather) {
                    this.sortFather = sortFather;
                }

                public void setSortName(String sortName) {
                    this.sortName = sortName;
                }

                public void setWareSortIds(String wareSortIds) {
                    this.wareSortIds = wareSortIds;
                }
            }
        }
    }
}
