package com.drasavio.futures.units.user_center.model;

import java.io.Serializable;
import java.util.List;

/**
 * A school of p.school_grade ({id, name, child:[{id, name}]}) with the index letter of its name's
 * pinyin ("#" when it starts with no letter A-Z).
 */
public class SchoolBean {
    private String id;
    private String name;
    private List<ChildBean> child;
    private String letters;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setChild(List<ChildBean> child) {
        this.child = child;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    /**
     * A class (grade) of the school. Serializable: the class list travels to the class page in
     * its intent.
     */
    public static class ChildBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
