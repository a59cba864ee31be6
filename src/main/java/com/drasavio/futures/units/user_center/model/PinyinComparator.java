/*
 * Orders SchoolBean items by their letters value: "@" sorts first, "#" sorts last, and all other
 * values compare as plain Strings.
 */
package com.drasavio.futures.units.user_center.model;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SchoolBean> {
    public int compare(SchoolBean o1, SchoolBean o2) {
        // Equal values, including two "@" or two "#", tie here before the special cases are
        // checked.
        if (o1.getLetters().equals(o2.getLetters())) {
            return 0;
        } else if (o1.getLetters().equals("@") || o2.getLetters().equals("#")) {
            return -1;
        }else if (o1.getLetters().equals("#") || o2.getLetters().equals("@")) {
            return 1;
        }else {
            return o1.getLetters().compareTo(o2.getLetters());
        }
    }

}
