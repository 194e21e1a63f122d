package com.util;

import com.mmmhis.domain.DomainFixedString;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;

/**
 * The Class StringUtils is a collection of static string helper methods.
 */
public class StringUtils {
	
	/** The logger. */
	private static final Logger logger = Logger.getLogger(StringUtils.class);
	
	/**
	 * Cat for Concatenate, combining Objects toString methods using a StringBuilder.
	 * Each value is followed by a single space.
	 *
	 * @param v the value objects
	 * @return the string
	 */
	public static String cat(Object... v) {
		StringBuilder sb = new StringBuilder();
		for (Object o : v) {
			// Every value, including the last, is followed by a space. A null is written as
			// "null", and no values give an empty string.
			sb.append(o).append(" ");
		}
		return sb.toString();
	}
	
	/**
	 * Converts a date string from the input pattern to the output pattern.
	 * A null or empty input returns eight spaces; an input that cannot be parsed
	 * or does not convert back to itself is returned unchanged.
	 *
	 * @param date the input date string
	 * @param inputPattern the input date format for parsing the input string
	 * @param outputPattern the output date format
	 * @return the modified date as a string formatted with the output date format
	 */
	public static String convertToDomainDate(String date, String inputPattern, String outputPattern) {
		try {
			if (date == null || date.trim().isEmpty()) {
				// Eight blanks fill an 8-character date field.
				return "        ";
			}
			Date date1=new SimpleDateFormat(inputPattern).parse(date);
			String formattedDate=new SimpleDateFormat(outputPattern).format(date1);
			// The round trip catches dates a lenient SimpleDateFormat rolls over. With "MMddyyyy",
			// "02302020" parses as 1 March and comes back as "03012020", so the input is returned
			// unchanged. Inputs containing '-' skip this check.
			Date date2=new SimpleDateFormat(outputPattern).parse(formattedDate);
			String backwards= new SimpleDateFormat(inputPattern).format(date2);
			if (date.equals(backwards) || date.contains("-")) {
				return formattedDate;
			} else {
				return date;
			}
		} catch (ParseException e) {
			return date;
		}
	}
	
	/**
	 * Center aligns a string to an output of len characters.
	 *
	 * @param text is the input string
	 * @param len is the output string length
	 * @return the string
	 */
	public static String center(String text, int len){
	    // Adds len blanks on each side, then cuts a len-wide window around the middle. Example:
	    // "ab" with len 6 gives 14 chars, mid 7, window 4 to 10, "  ab  ". Longer text is cut from
	    // both ends, so "abcdefgh" with len 4 gives "cdef".
	    String out = String.format("%"+len+"s%s%"+len+"s", "",text,"");
	    float mid = (out.length()/2);
	    float start = mid - (len/2);
	    float end = start + len;
	    return out.substring((int)start, (int)end);
	}
	
	/**
	 * Creates the an empty Domain String array.
	 *
	 * @param elementLength in characters.
	 * @param arrayLength in elements
	 * @return the domain string
	 */
	public static DomainFixedString[] createEmptyDomainStringArray(int elementLength, int arrayLength) {
		DomainFixedString[] tmp = new DomainFixedString[arrayLength];
	    // Each slot gets its own object, so changing one element does not affect the others.
	    for(int idx = 0; idx<tmp.length; idx++)
	    	tmp[idx] = new DomainFixedString(elementLength);
	    return tmp;
	}

}
