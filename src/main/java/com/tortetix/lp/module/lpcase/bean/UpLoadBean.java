/*
 * Models uploaded case material as one event entity with an int status and five lists, one per
 * material kind. The five entry classes are identical field for field yet are separate types, so a
 * List of one kind cannot hold another without copying. In each entry, id and imageUrl stay as
 * loaded, while position and status have setters and can be changed in place. Any list is null
 * when absent.
 */
package com.tortetix.lp.module.lpcase.bean;

import com.tortetix.lp.module.base.bean.BaseBean;
import java.util.List;

/**
 * 事案详情（资料上传）：1 现场图片，2 视频，3 文件，4 远景，5 细节
 */
public class UpLoadBean extends BaseBean {
    /**
     * Null when no entity was loaded; all five lists are reached through it.
     */
    private LpEventEntityDTO lpEventEntity;

    public LpEventEntityDTO getLpEventEntity() {
        return lpEventEntity;
    }

    public static class LpEventEntityDTO {
        /**
         * The entity status reads 0 when absent.
         */
        private int status;
        private List<LpImgList1DTO> lpImgList1;
        private List<LpImgList2DTO> lpImgList2;
        private List<LpImgList3DTO> lpImgList3;
        private List<LpImgList4DTO> lpImgList4;
        private List<LpImgList5DTO> lpImgList5;

        public int getStatus() {
            return status;
        }

        public List<LpImgList1DTO> getLpImgList1() {
            return lpImgList1;
        }

        public List<LpImgList2DTO> getLpImgList2() {
            return lpImgList2;
        }

        public List<LpImgList3DTO> getLpImgList3() {
            return lpImgList3;
        }

        public List<LpImgList4DTO> getLpImgList4() {
            return lpImgList4;
        }

        public List<LpImgList5DTO> getLpImgList5() {
            return lpImgList5;
        }

        public static class LpImgList1DTO {
            /**
             * id and imageUrl have only getters; position and status also have setters, so those
             * two can be rewritten after loading.
             */
            private int id;
            private String imageUrl;
            private int position;
            private int status;

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getPosition() {
                return position;
            }

            /**
             * Setting position changes only this entry and does not reorder the list, so moving an
             * item in the list needs a separate step.
             */
            public void setPosition(int position) {
                this.position = position;
            }

            public int getStatus() {
                return status;
            }

            /**
             * This status belongs to the entry and is independent of the entity status above;
             * setting one leaves the other alone.
             */
            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Same fields and methods as LpImgList1DTO. A change made to one of these classes is not
         * applied to the others.
         */
        public static class LpImgList2DTO {
            private int id;
            private String imageUrl;
            private int position;
            private int status;

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Same shape as LpImgList1DTO, kept as a distinct type for lpImgList3.
         */
        public static class LpImgList3DTO {
            private int id;
            private String imageUrl;
            private int position;
            private int status;

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Same shape as LpImgList1DTO, kept as a distinct type for lpImgList4.
         */
        public static class LpImgList4DTO {
            private int id;
            private String imageUrl;
            private int position;
            private int status;

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * Same shape as LpImgList1DTO, kept as a distinct type for lpImgList5.
         */
        public static class LpImgList5DTO {
            private int id;
            private String imageUrl;
            private int position;
            private int status;

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
