package com.branerex;

import java.util.Comparator;

// "@" 排在最前，"#" 排在最后，其余按首字母排序
public class PinyinComparator implements Comparator<SortModel> {
    @Override
    public int compare(SortModel o1, SortModel o2) {
        // Equal letters compare as equal; otherwise either check decides alone, so an "@" item
        // always sorts first and a "#" item last, whatever the other item holds.
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
