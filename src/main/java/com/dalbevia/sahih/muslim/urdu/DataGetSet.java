/*
 * Keeps app-wide settings in static fields: a folder path, width and height pairs for three kinds
 * of book image, book name, type, key, language and zip names, a status text, a progress number
 * and a text size. Each setter only overwrites one field, so the last write wins for all callers
 * in the process. Values start at 0 or null.
 */
package com.dalbevia.sahih.muslim.urdu;

public class DataGetSet {

	static String folderPath;
	public static String getFolderPath() {
		return folderPath;
	}
	public static void setFolderPath(String path) {
		folderPath = path;
	}

	/**
	 * The three width and height pairs are independent fields, so setting one pair leaves the
	 * others at their old values or 0.
	 */
	static int imgMediaBookWidth;
	static int imgMediaBookHeight;
	public static int getImgMediaBookWidth() {
		return imgMediaBookWidth;
	}
	public static void setImgMediaBookWidth(int imgMediaBookWidth) {
		DataGetSet.imgMediaBookWidth = imgMediaBookWidth;
	}
	public static int getImgMediaBookHeight() {
		return imgMediaBookHeight;
	}
	public static void setImgMediaBookHeight(int imgMediaBookHeight) {
		DataGetSet.imgMediaBookHeight = imgMediaBookHeight;
	}


	static int imgBookWidth;
	public static int getImgBookWidth() {
		return imgBookWidth;
	}
	public static void setImgBookWidth(int value) {
		imgBookWidth = value;
	}

	static int imgBookHeight;
	public static int getImgBookHeight() {
		return imgBookHeight;
	}
	public static void setImgBookHeight(int value) {
		imgBookHeight = value;
	}

	static int imgDownloadWidth;
	public static int getImgDownloadWidth() {
		return imgDownloadWidth;
	}
	public static void setImgDownloadWidth(int value) {
		imgDownloadWidth = value;
	}

	static int imgDownloadHeight;
	public static int getImgDownloadHeight() {
		return imgDownloadHeight;
	}
	public static void setImgDownloadHeight(int value) {
		imgDownloadHeight = value;
	}

	/**
	 * These fields are separate from the book name and type in BookDataGetSet and DataClaas, so
	 * setting a value there does not change these. bookType here is a String, while BookDataGetSet
	 * keeps an int.
	 */
	static String bookName;
	public static String getBookName() {
		return bookName;
	}
	public static void setBookName(String value) {
		bookName = value;
	}

	static String bookType;
	public static String getBookType() {
		return bookType;
	}
	public static void setBookType(String value) {
		bookType = value;
	}

	static String bookNameZip;
	public static String getBookNameZip() {
		return bookNameZip;
	}
	public static void setBookNameZip(String value) {
		bookNameZip = value;
	}

	static String status;
	public static String getStatus() {
		return status;
	}
	public static void setStatus(String value) {
		status = value;
	}

	/**
	 * Any int is accepted, and no range is enforced here.
	 */
	static int progress;
	public static int getProgress() {
		return progress;
	}
	public static void setProgress(int value) {
		progress = value;
	}
	
	static int TextSize;
	public static int getTextSize() {
		return TextSize;
	}
	public static void setTextSize(int value) {
		TextSize = value;
	}

	/**
	 * Stored as given, with no check for null or empty.
	 */
	static String BookKey;
	public static String getBookKey() {
		return BookKey;
	}
	public static void setBookKey(String value) {
		BookKey = value;
	}

	static String BookLanguage;
	public static String getBookLanguage() {
		return BookLanguage;
	}
	public static void setBookLanguage(String value) {
		BookLanguage = value;
	}
	
	static String MediaBookNameZip;
	public static String getMediaBookNameZip() {
		return MediaBookNameZip;
	}
	public static void setMediaBookNameZip(String value) {
		MediaBookNameZip = value;
	}

	public static void setMemorySelect(boolean loadPrefForMemory) {

	}

	public static boolean isMemorySelect() {
		return false;
	}
}
