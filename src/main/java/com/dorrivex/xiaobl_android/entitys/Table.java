/*
 * Represents a bookable table with its ID, name, capacity, occupancy status and type, plus a
 * boolean isCheck flag that only this object tracks. Instances are built either from explicit
 * values or by copying another Table.
 */
package com.dorrivex.xiaobl_android.entitys;

public class Table {
        /**
         * Neither constructor sets this field and toString does not print it, so a new or copied
         * Table starts with false until setIsCheck is called.
         */
        private boolean isCheck;
        private int ID;//桌位ID,
        private String Name;//桌位名称,
        /**
         * Capacity is held as text, so any numeric comparison requires the caller to parse it
         * first.
         */
        private String AccomNum;//容纳人数,
        private int Status;//状态[1:空闲,2:已占有]，
        private int Type;//0大厅，1 订房

        public boolean isCheck() {
                return isCheck;
        }

        public void setIsCheck(boolean check) {
                isCheck = check;
        }

        @Override
        public String toString() {
                return "Table{" +
                        "ID=" + ID +
                        ", Name='" + Name + '\'' +
                        ", AccomNum='" + AccomNum + '\'' +
                        ", Status=" + Status +
                        ", Type=" + Type +
                        '}';
        }

        public int getID() {
                return ID;
        }

        public void setID(int ID) {
                this.ID = ID;
        }

        public String getName() {
                return Name;
        }

        public void setName(String name) {
                Name = name;
        }

        public String getAccomNum() {
                return AccomNum;
        }

        public void setAccomNum(String accomNum) {
                AccomNum = accomNum;
        }

        public int getStatus() {
                return Status;
        }

        public void setStatus(int status) {
                Status = status;
        }

        public int getType() {
                return Type;
        }

        public void setType(int type) {
                Type = type;
        }

        public Table(int ID, String name, String accomNum, int status, int type) {

                this.ID = ID;
                Name = name;
                AccomNum = accomNum;
                Status = status;
                Type = type;
        }
        /**
         * Copies the five fields one by one; isCheck is not copied, so the copy is unchecked even
         * when the source was checked. The string fields share references with the source, which
         * cannot cause trouble because String is immutable.
         */
        public Table(Table table){
                this.ID=table.ID ;
                this.Name = table.Name;
                this.AccomNum=table.AccomNum;
                this.Status=table.Status;
                this.Type=table.Type;
        }
}
