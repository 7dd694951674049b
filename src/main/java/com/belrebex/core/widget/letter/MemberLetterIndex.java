/*
 * Keeps a list of group members ordered by initial letter, plus two parallel lists: each distinct
 * letter in sorted order, and the index of the first member that carries it. updateIndexer sorts
 * the caller's list in place and rebuilds both lists. The lookups therefore match the list only as
 * it was at the last call, and a list changed since then gives stale positions.
 */
package com.belrebex.core.widget.letter;

import com.belrebex.qoffice.biz.im.model.GroupMemberVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sorts a member list by the first letter of its pinyin ("#" for others, last) and tells where
 * each letter's section starts.
 */
public class MemberLetterIndex {

    /**
     * This is the caller's own list, stored without copying, so the sort reorders it for everyone
     * else who holds it.
     */
    private final List<GroupMemberVo> mList;
    /**
     * The two lists are parallel: mSections.get(k) is a letter and mPositions.get(k) is the index
     * of that letter's first member.
     */
    private final List<String> mSections = new ArrayList<>();
    private final List<Integer> mPositions = new ArrayList<>();

    public MemberLetterIndex(List<GroupMemberVo> list) {
        mList = list;
    }

    public static String letterOf(GroupMemberVo vo) {
        // A null or empty pinyin counts as '#'. Otherwise the first char is upper-cased, so
        // "zhang" gives 'Z', while "3d" gives '3' and falls to "#" on the next line.
        char c = vo.pinyin == null || vo.pinyin.isEmpty() ? '#' : Character.toUpperCase(vo.pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /**
     * Sorts the list again and finds the sections; call after the list changed.
     */
    public void updateIndexer() {
        Collections.sort(mList, (a, b) -> {
            String la = letterOf(a), lb = letterOf(b);
            if (!la.equals(lb)) {
                // When the letters differ, "#" sorts after every letter and the rest sort
                // alphabetically, so "B" comes before "Z", which comes before "#".
                return la.equals("#") ? 1 : lb.equals("#") ? -1 : la.compareTo(lb);
            }
            // When the letters are the same, members are ordered by the whole pinyin;
            // String.valueOf keeps a null pinyin from throwing here.
            return String.valueOf(a.pinyin).compareTo(String.valueOf(b.pinyin));
        });
        mSections.clear();
        mPositions.clear();
        for (int i = 0; i < mList.size(); i++) {
            String letter = letterOf(mList.get(i));
            // Since the list is sorted by letter, the first time a letter is seen marks the start
            // of its section. For example, letters A,A,C,# give sections A,C,# at positions 0,2,3.
            if (!mSections.contains(letter)) {
                mSections.add(letter);
                mPositions.add(i);
            }
        }
    }

    /**
     * The section of the letter, -1 when no member's name starts with it.
     */
    public int getSectionForItem(String letter) {
        return mSections.indexOf(letter);
    }

    public int getPositionForSection(int section) {
        // Any section out of range gives -1, and that includes the -1 that getSectionForItem
        // returns for an absent letter.
        return section >= 0 && section < mPositions.size() ? mPositions.get(section) : -1;
    }

    /**
     * Whether the item at the position starts its letter's section.
     */
    public boolean isFirstOfSection(int position) {
        return mPositions.contains(position);
    }
}
