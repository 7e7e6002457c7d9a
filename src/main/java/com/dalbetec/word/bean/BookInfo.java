/*
 * Holds the parsed catalogue: each category has a title and a child list of books, each with its
 * title, class_id and course count. Only ChildListBean has behaviour: it compares and hashes by
 * class_id alone. A saved book therefore matches a freshly parsed or hand-made bean with the same
 * id, whatever its title or course count.
 */
package com.dalbetec.word.bean;

import java.util.List;

/**
 * ShowAPI 8-11: the catalogue of word books, by category.
 */
public class BookInfo {
    private ShowapiResBodyBean showapi_res_body;

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {
        private List<TypeListBean> typeList;

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public static class TypeListBean {
            private String title;
            private List<ChildListBean> child_list;

            public String getTitle() {
                return title;
            }

            public List<ChildListBean> getChild_list() {
                return child_list;
            }

            /**
             * One book. Two beans are the same book when their class_id is, so a book read back
             * from the saved list is found again by indexOf.
             */
            public static class ChildListBean {
                private String title;
                private String class_id;
                private int course_num;

                public String getTitle() {
                    return title;
                }

                public String getClass_id() {
                    return class_id;
                }

                public int getCourse_num() {
                    return course_num;
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) return true;
                    if (!(o instanceof ChildListBean)) return false;
                    String other = ((ChildListBean) o).class_id;
                    // A null class_id equals only another null one; a bean with class_id 301 and
                    // course_num 2 equals one with class_id 301, an empty title and course_num 0.
                    return class_id == null ? other == null : class_id.equals(other);
                }

                @Override
                public int hashCode() {
                    // Uses the same field as equals, so equal books share a hash and hash sets and
                    // maps treat them as one; a null id gives 0.
                    return class_id == null ? 0 : class_id.hashCode();
                }
            }
        }
    }
}
