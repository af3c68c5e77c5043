/*
 * Keeps a book name, a position held as text, a file path, a string list and a flag in static
 * fields that any caller can set and read. The list is stored by reference, not copied, and each
 * value stays null or false until it is set.
 */
package com.dalbevia.sahih.muslim.urdu;

import java.util.ArrayList;

public class DataClaas {
	private static String bookName;
	private static String Position;
	private static String filepath;
	private static ArrayList<String>mlist;
	private static boolean flag;

	public static ArrayList<String> getMlist() {
		return mlist;
	}
	public static void setMlist(ArrayList<String> mlist) {
		DataClaas.mlist = mlist;
	}
	public static String getFilepath() {
		return filepath;
	}
	public static void setFilepath(String filepath) {
		DataClaas.filepath = filepath;
	}
	public static String getBookName() {
		return bookName;
	}
	public static void setBookName(String bookName) {
		DataClaas.bookName = bookName;
	}
	public static boolean isFlag() {
		return flag;
	}
	public static void setFlag(boolean flag) {
		DataClaas.flag = flag;
	}
	public static String getPosition() {
		return Position;
	}
	public static void setPosition(String position) {
		Position = position;
	}



}
