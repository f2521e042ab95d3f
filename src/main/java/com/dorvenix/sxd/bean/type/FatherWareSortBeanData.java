/*
 * Holds one result that pairs an index with a list of ware sort entries, each with an id, a sort
 * name and a string of sort ids. All levels are plain holders with public fields and get/set
 * pairs. The entry type also offers a three-value constructor for building entries in code.
 */
package com.dorvenix.sxd.bean.type;

import java.util.List;

public class FatherWareSortBeanData {

    /**
     * Null until assigned, so the index and the sort list are reachable only after a null check.
     */
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * An int that defaults to 0. Nothing here checks it against the size of wareSortList, so
         * it may point past the end of the list.
         */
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

            public int id;
            public String sortName;
            /**
             * One String, not a list; any splitting into separate ids happens outside this class.
             */
            public String wareSortIds;

            /**
             * Needed alongside the three-argument constructor, because declaring any constructor
             * removes Java's implicit no-argument one.
             */
            public WareSortListBean() {
            }

            /**
             * The arguments run sortName, wareSortIds, then id, which is not the order the fields
             * are declared in; for example new WareSortListBean("Fruit", "3,4", 7) sets id to 7.
             */
            public WareSortListBean(String sortName, String wareSortIds, int id) {
                this.sortName = sortName;
                this.wareSortIds = wareSortIds;
                this.id = id;
            }

            public int getId() {
                return id;
            }

            public String getSortName() {
                return sortName;
            }

            public String getWareSortIds() {
                return wareSortIds;
            }

            public void setId(int id) {
                this.id = id;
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
