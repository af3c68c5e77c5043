/*
 * Holds state that screens share, in static fields, so every caller in the process reads whatever
 * was set last. It keeps the book name, chapter heading, current section position, list size and
 * heading position, the heading and section text lists, book type, a hint flag and a demo chapter
 * number. Nothing is reset here, so until a setter runs the numbers read 0, the flag reads false
 * and the strings and lists read null.
 */
package com.dalbevia.sahih.muslim.urdu;

import java.util.ArrayList;

public class BookDataGetSet {

    static String Book_Name;
    public static String getBook_Name() {
        return Book_Name;
    }
    public static void setBook_Name(String value) {
        Book_Name = value;
    }

    static String chpHeading;
    public static String getChpHeading() { return chpHeading; }
    public static void setChpHeading(String value) { chpHeading = value; }

    /**
     * Any int is stored as given, with no check against sectionListSize.
     */
    static int currSecPos;
    public static int getCurrSecPos() {
        return currSecPos;
    }
    public static void setCurrSecPos(int value) {
        currSecPos = value;
    }

    static int sectionListSize;
    public static int getSectionListSize() {
        return sectionListSize;
    }
    public static void setSectionListSize(int value) {
        sectionListSize = value;
    }

    static int headingListPos;
    public static int getHeadingListPos() {
        return headingListPos;
    }
    public static void setHeadingListPos(int value) {
        headingListPos = value;
    }

    /**
     * The list setters store the reference they are given, so later changes to that list show
     * through the getter, and the other way round.
     */
    static ArrayList<String> headingList;
    public static ArrayList<String> getHeadingList() {
        return headingList;
    }
    public static void setHeadingList(ArrayList<String> value) { headingList = value;}

    static ArrayList<String> secDataList;
    public static ArrayList<String> getSecDataList() {
        return secDataList;
    }
    public static void setSecDataList(ArrayList<String> value) {
        secDataList = value;
    }

    static int bookType;
    public static int getBookType() { return bookType; }
    public static void setBookType(int value) { bookType = value; }

    static boolean hintFlag;
    public static boolean isHintFlag() { return hintFlag; }
    public static void setHintFlag(boolean value) { hintFlag = value; }

    static int demoChptr;
    public static int getDemoChptr() { return demoChptr; }
    public static void setDemoChptr(int value) { demoChptr = value; }

}
