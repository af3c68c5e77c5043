/*
 * Reads a binary book file from the IslamicApps folder on external storage, reopening the file for
 * every field: each read clamps the length to the file size, skips to a byte offset, copies the
 * bytes and closes the stream. Counts and lengths are 2-byte little-endian values and addresses
 * are 4-byte ones, while text is little-endian UTF-16 that is also reshaped for Arabic, Urdu and
 * Russian books. The header holds a type byte at offset 0, a name length at offset 2 and the name
 * from startPosition, followed by the chapter count, the chapter record length, the section record
 * length and then the chapter records. Each chapter address leads to a section count and section
 * records, and each section address leads to length-prefixed text. The getters share the offSet
 * field and two lazily filled caches, so the order of calls decides which values they see.
 */
package com.dalbevia.sahih.muslim.urdu;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class JBKBookReader {
	private String fileName;
	private Context context;
	/**
	 * Byte offset where the book name starts; the constructor copies it into startPosition.
	 */
	int position=4;
	/**
	 * offSet is shared scratch state: getTotalChapter, getChapterRecLen, getSectionRec,
	 * getChaptersName and getChapterAddresses each overwrite it, and later steps read whatever the
	 * last call left.
	 */
	public int mlength, startPosition, offSet;
	/**
	 * Per-chapter section counts, filled on first use through getTotalSections.
	 */
	private ArrayList<Integer> SectionList;
	private String path = "/IslamicApps/";
	/**
	 * Chapter start addresses, written by getChapterAddresses and reused by getSingleChapterAdd.
	 */
	ArrayList<Long> chapterAddressesArray;
	private ArrayList<String> chapterNamesArray;	
	
	/**
	 * Being static, it is shared by every instance; each read opens it, skips to its offset and
	 * closes it, so no read depends on an earlier stream position.
	 */
	public static InputStream fileInStream;
	public JBKBookReader(Context context, String fileName) {
		this.context = context;
		this.fileName = fileName;
		setStartPosition(position);

	}

	/**
	 * If the file is missing the exception is only printed, and fileInStream keeps whatever value
	 * it already had.
	 */
	private void LoadFileInStream() {
		File file = new File(Environment.getExternalStorageDirectory() + path
				+ fileName);
				
		try {
			fileInStream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		

	}

	/**
	 * Clamps the request to the bytes left after position, never below zero, and treats a negative
	 * position as 0: with a 100-byte file, position 90 and data_len 20 it gives 10.
	 */
	private long getReadableLength(long position, long data_len) {
		File file = new File(Environment.getExternalStorageDirectory() + path
				+ fileName);
		long remaining = file.length() - Math.max(position, 0L);
		return Math.max(0L, Math.min(data_len, remaining));
	}

	/**
	 * Returns one char per raw byte plus a trailing 0, so n bytes yield n+1 chars; a read past the
	 * end of the file is clamped to zero bytes and yields only that trailing 0.
	 */
	private char[] getStreamtoByteArray(long position, long data_len) {
		data_len = getReadableLength(position, data_len);
		LoadFileInStream(); //call to open Stream
		byte[] data = new byte[(int) data_len];
		try {
			fileInStream.skip(position);
			fileInStream.read(data);
			
			fileInStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return convertTochar(data);
		
		
		
	}
	/**
	 * Reads raw bytes the same way but decodes them as text: the FF FE prefix makes the "utf-16"
	 * decoder read the data as little-endian, so bytes 41 00 42 00 decode to "AB". The result is
	 * null if decoding throws.
	 */
	public String adnangetStreamtoByteArray(long position, long data_len) {
		
		// UTF-16 little-endian byte order mark
		byte[] twobyte = { (byte) 0xFF, (byte) 0xFE};
		String data1=null;
		String outData=null ;
		data_len = getReadableLength(position, data_len);
		LoadFileInStream();
		byte[] data = new byte[(int) data_len];

		try {
			fileInStream.skip(position);
			fileInStream.read(data);
			fileInStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		 // The | operator evaluates all three comparisons; any match sends the text through
		 // ArabicUtilities.reshape.
		 if( 
				(DataGetSet.getBookLanguage().equals("Arabic")) | (DataGetSet.getBookLanguage().equals("Urdu"))
				| (DataGetSet.getBookLanguage().equals("Russian")))
		{
			byte[] combineArray = new byte[twobyte.length + data.length];

			System.arraycopy(twobyte, 0, combineArray, 0, twobyte.length);
			System.arraycopy(data, 0, combineArray, twobyte.length, data.length);
			
			try {
				 data1 = new String(combineArray, "utf-16");
				  outData = ArabicUtilities.reshape(data1);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			 
			
		}  
		else
		{
			byte[] combineArray = new byte[twobyte.length + data.length];

			System.arraycopy(twobyte, 0, combineArray, 0, twobyte.length);
			System.arraycopy(data, 0, combineArray, twobyte.length, data.length);
			try {
				data1 = new String(combineArray, "utf-16");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			outData = data1 ;
		}
		 
		 
		
		return outData;
	}

	/**
	 * Each signed byte becomes 0..255, so -1 becomes 255, which lets the number parsers below
	 * combine bytes as unsigned values.
	 */
	private char[] convertTochar(byte[] mByteArray) {
		char[] tempArray = new char[mByteArray.length + 1];
	
		int i;
		for (i = 0; i < mByteArray.length; i++) {

			tempArray[i] = mByteArray[i] < 0 ? (char) (mByteArray[i] + 256)
					: (char) mByteArray[i];
		}
		tempArray[i] = 0; // trailing null character
		return tempArray;
	}

	/**
	 * The type is the single byte at offset 0, returned as a char code from 0 to 255.
	 */
	public char getBookType() {
		char[] ch = getStreamtoByteArray(0, 1);
		return ch[0];
	}


	/**
	 * Reads a 2-byte little-endian count of UTF-16 units at offset 2 and doubles it into bytes:
	 * bytes 05 00 give 5 units, so 10 bytes.
	 */
	public int getBookNamelength() {
		char[] b = getStreamtoByteArray(2, 2);
		int ch = getIntegerFrombyteArray(b);
		return ch * 2;
	}

	public String getBookName() {
		int startPos = getStartPosition();
		String name = adnangetStreamtoByteArray(startPos,getBookNamelength());
		return name;
	}

	/**
	 * The chapter count is the 2-byte value right after the name; with a 10-byte name and
	 * startPosition 4 it is read at offset 14.
	 */
	public int getTotalChapter() {
		// offSet is start position for Chapter array elements
		setOffSet(getBookNamelength() + getStartPosition());

		char[] b = getStreamtoByteArray(getOffSet(), 2);
		int ch = getIntegerFrombyteArray(b);
		return ch;
	}

	/**
	 * Size in bytes of each chapter record, stored right after the chapter count.
	 */
	public int getChapterRecLen() {
		setOffSet(getBookNamelength() + getStartPosition() + 2);

		char[] b = getStreamtoByteArray(getOffSet(), 2);
		int ch = getIntegerFrombyteArray(b);

		return ch;
	}

	/**
	 * Size in bytes of each section record, stored after the chapter record length.
	 */
	private int getSectionRec() {
		setOffSet(getBookNamelength() + getStartPosition() + 2 + 2);

		char[] b = getStreamtoByteArray(getOffSet(), 2);
		int ch = getIntegerFrombyteArray(b);

		return ch;
	}

	public ArrayList<String> getChaptersName() {

		int booknameLen = getBookNamelength();
		setOffSet(getStartPosition() + booknameLen + 2 + 2 + 2); // last +2 is the
																	// 2 bytes of
																	// SectionRec
		int totalChapter = getTotalChapter();
		ArrayList<String> NameList = new ArrayList<String>();
		int chapterLen = getChapterRecLen();
		// getTotalChapter and getChapterRecLen run after the setOffSet above and overwrite offSet,
		// so the base read here is startPosition + name length + 2. Adding 8 or 6 lands 4 bytes
		// into each record as getChapterAddresses lays it out for the matching type, just past the
		// record's address.
		for (int chapterCount = 1; chapterCount < (totalChapter + 1); chapterCount++) {
			int startPoint = getOffSet() + ((chapterCount - 1) * chapterLen);

			// book type 1 skips 8 leading bytes of the chapter record, others skip 6
			String b1;
			if(BookDataGetSet.getBookType() == 1)
			 b1 = adnangetStreamtoByteArray(startPoint + 8,
					chapterLen -6);
			else
			 b1 = adnangetStreamtoByteArray(startPoint + 6,
					chapterLen - 6);
			NameList.add(b1);
		}

		return NameList;
	}

	/**
	 * For type 0 the records begin right after the chapter record length, at the offset
	 * getSectionRec reads, while other types have one more 2-byte field first. Each record starts
	 * with a 4-byte address, and the new list replaces the cached one.
	 */
	public ArrayList<Long> getChapterAddresses() {

		int totalChapter = getTotalChapter();
		if (getBookType() == 0)
		{
			offSet = getStartPosition() + getBookNamelength() + 2
					+ 2;        //chapterrec
	
		} else
			offSet = getStartPosition() + getBookNamelength() + 2
					+ 2         //chapterrec
					+ 2;     //sectionrec

		// The local copy is taken before getChapterRecLen overwrites the field on the next line.
		int offSet = getOffSet();
		int chprec = getChapterRecLen();
		
		
		ArrayList<Long> addList = new ArrayList<Long>();
		for (int chapterCount = 1; chapterCount < (totalChapter + 1); chapterCount++) {
			int startPoint = offSet + ((chapterCount - 1) * chprec);
			
			char[] b = getStreamtoByteArray(startPoint, 4);
			addList.add(getvalueInLong(b));

		}
		setChapterAddressesArray(addList);
		return addList;
	}

	/**
	 * chapterNum is used directly as a list index, so a value at or past the chapter count throws
	 * IndexOutOfBoundsException.
	 */
	private Long getSingleChapterAdd(int chapterNum) {
		ArrayList<Long> addList = getChapterAddressesArray();

		if (addList == null) {
			getChapterAddresses();
			addList = getChapterAddressesArray();
		}
		/* chapter 1 is at index 0 */
		return addList.get(chapterNum);
	}

	
/**
 * The first 2 bytes at each chapter address hold that chapter's section count; the chapter
 * addresses are reread on every call before the counts are cached.
 */
private ArrayList<Integer> getTotalSections() {

		int totalChap = getTotalChapter();
		ArrayList<Long> list = getChapterAddresses();
		ArrayList<Integer> addList = new ArrayList<Integer>();
		for (int i = 0; i < totalChap; i++)

		{
			long startpoint = list.get(i);
			char[] b = getStreamtoByteArray(startpoint, 2); // section count is in
															// bytes 0 and 1
			addList.add(
					getIntegerFrombyteArray(b));
		}
		setSectionList(addList);
		return addList;

	}
	
	public int getSectionForChapter(int chapterNum)
	{
		ArrayList<Integer> totalList = getSectionList();

		if (totalList == null) {
			getTotalSections();
			
			totalList = getSectionList();
		}
		return totalList.get(chapterNum);
	}

	
	/**
	 * Section i's slot starts at the chapter address + (i-1) * section record length, with its
	 * address in bytes 2..5 and its name from byte 6; with a 40-byte record, section 3's name is
	 * read at the chapter address + 86.
	 */
	public ArrayList<String> getSectionName(int chapterNum)
	{
		
		ArrayList<String> secNamelist=new ArrayList<String>();
		long chaptAddress=getSingleChapterAdd(chapterNum);
		int totalsec= getSectionForChapter(chapterNum);
		int sectionLeng=getSectionRec();
		
		for(int i=1;i<(totalsec+1);i++)
		{
			long startPoint=chaptAddress+((i-1)*sectionLeng);
			String b1 = adnangetStreamtoByteArray(startPoint + 6,
					sectionLeng -4);
				
			secNamelist.add(b1);
	}
	getSecAddresses(chapterNum);
	getSecDataLength(chapterNum);
	
	return secNamelist;
	
}	
	/**
	 * Each section's data address is read as a 4-byte little-endian value and narrowed to int.
	 */
	private ArrayList<Integer> getSecAddresses(int ChapterNum)
	{
		ArrayList<Integer> addressList=new ArrayList<Integer>();
		long chaptAddress=getSingleChapterAdd(ChapterNum);
		int totalsec= getSectionForChapter(ChapterNum);
		int sectionLeng=getSectionRec();
		
		for(int i=1;i<(totalsec+1);i++)
		{
		long startPoint=chaptAddress+((i-1)*sectionLeng);
		char[] b=getStreamtoByteArray(startPoint+2,4);
		addressList.add((int)getvalueInLong(b));
		
		
		}	
		return addressList;
	}
	
	
	/**
	 * The first 4 bytes at each section address hold its text length in UTF-16 units, and doubling
	 * gives bytes, so a stored 100 becomes 200.
	 */
	public ArrayList<Integer> getSecDataLength(int chap)
	{
		ArrayList<Integer> lengthList=new ArrayList<Integer>();
		ArrayList<Integer> secAddressList =getSecAddresses(chap);
		
		int totalSec= secAddressList.size();
		
		for(int i=0;i<totalSec;i++)
		{
			int startPoint=secAddressList.get(i);
			char[] b=getStreamtoByteArray(startPoint,4);
			
			lengthList.add((int)getvalueInLong(b)*2);

		}
		return lengthList;
		
	}
	
	/**
	 * Reads the same kind of length prefix for every chapter address, for books whose text sits
	 * directly at the chapter address.
	 */
	public ArrayList<Integer> getDataLengthForShort(int chap)
	{
		ArrayList<Integer> lengthList=new ArrayList<Integer>();
		ArrayList<Long> chapAddressList =getChapterAddresses();
		
		int totalSec= 	chapAddressList.size();
		
		
		
		for(int i=0;i<totalSec;i++)
		{
			long startPoint=chapAddressList.get(i);
			char[] b=getStreamtoByteArray(startPoint,4);
			
			lengthList.add((int)getvalueInLong(b)*2);

		}
		return lengthList;
		
	}
	
	
	
	/**
	 * Skips the 4-byte length and returns the bytes one char per byte, with no UTF-16 decoding.
	 */
	public String getChapDataforShort(int Chapter)
	{
		ArrayList<Long> addressList=getChapterAddresses();
		ArrayList<Integer> secDataLen=getDataLengthForShort(Chapter);
		
		long add=addressList.get(Chapter);
		
		int len=secDataLen.get(Chapter);
		
		char[] b=getStreamtoByteArray(add+4,len);
		
		return getStringFrombyteArray(b);
	}
	
	/**
	 * Reads the same range as getChapDataforShort but decodes it through
	 * adnangetStreamtoByteArray.
	 */
	public String adnangetChapDataforShort(int Chapter)
	{
		ArrayList<Long> addressList=getChapterAddresses();
		ArrayList<Integer> secDataLen=getDataLengthForShort(Chapter);
		
		long add=addressList.get(Chapter);
		
		int len=secDataLen.get(Chapter);
		
		String c= adnangetStreamtoByteArray(add+4, len);
		return c;
	}
	/**
	 * Section text starts 4 bytes after its address, past the length field, and is returned
	 * undecoded like getChapDataforShort.
	 */
	public String getSecData(int Chapter, int secNum)
	{
		ArrayList<Integer> addressList=getSecAddresses(Chapter);
		ArrayList<Integer> secDataLen=getSecDataLength(Chapter);
		
		int add=addressList.get(secNum);
		
		int len=secDataLen.get(secNum);
		
		char[] b=getStreamtoByteArray(add+4,len);
		
		return getStringFrombyteArray(b);
	}
	
	public String adnangetSecData(int Chapter, int secNum)
	{
		ArrayList<Integer> addressList=getSecAddresses(Chapter);
		ArrayList<Integer> secDataLen=getSecDataLength(Chapter);
		
		int add=addressList.get(secNum);
		
		int len=secDataLen.get(secNum);
		
		String b=adnangetStreamtoByteArray(add+4,len);
		return b;
	}
	
	
	private String getStringFrombyteArray(char[] inputArray)
	{String ch = "";
		for (int i = 0; i < inputArray.length - 1; i++) { // the last one is convertTochar's trailing null

			ch = ch + inputArray[i];
		}
		return ch;
	}private int getIntegerFrombyteArray(char[] inputArray)
	{
		

		// Combines two unsigned bytes little-endian, so {0x2C, 0x01, 0} gives 0x012C = 300; a read
		// clamped to zero bytes leaves only the trailing 0, which returns 0 here.
		if (inputArray.length < 2) {
			return 0;
		}
		int ch = (inputArray[1] << 8);
		ch = ch + inputArray[0]; // to convert 2bytes in one short int
		return ch;
		
	}
	
	/**
	 * Adds each byte shifted 8 bits further per position, little-endian, so 10 27 00 00 gives
	 * 0x2710 = 10000; convertTochar's trailing 0 adds nothing.
	 */
	private long getvalueInLong(char[] inputArray)
	{
		 long ch=0;
		for(int i=0;i<inputArray.length;i++)
		{
			ch=ch+((inputArray[i] & 0x000000FFL) << i*8);
			
		}
		return ch;
	}
	
	public ArrayList<Integer> getSectionList() {
		return SectionList;
	}

	public void setSectionList(ArrayList<Integer> sectionList) {
		SectionList = sectionList;
	}

	
	public ArrayList<Long> getChapterAddressesArray() {
		return chapterAddressesArray;
	}

	public void setChapterAddressesArray(ArrayList<Long> chapterAddressesArray) {
		this.chapterAddressesArray = chapterAddressesArray;
	}

	public ArrayList<String> getChapterNamesArray() {
		return chapterNamesArray;
	}

	public void setChapterNamesArray(ArrayList<String> chapterNamesArray) {
		this.chapterNamesArray = chapterNamesArray;
	}

	public int getStartPosition() {
		return startPosition;
	}

	public void setStartPosition(int startPosition) {
		this.startPosition = startPosition;
	}

	public int getLength() {
		return mlength;
	}

	public void setLength(int length) {
		mlength = length;
	}

	public int getOffSet() {
		return offSet;
	}

	public void setOffSet(int offSet) {
		this.offSet = offSet;
	}





}
