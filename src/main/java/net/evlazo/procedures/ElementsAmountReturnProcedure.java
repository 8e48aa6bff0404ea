/*
 * Counts the single characters of list that equal separator, so "a,b,c" with "," gives 2. Null
 * input gives 0, and a longer separator never matches.
 */
package net.evlazo.procedures;

public class ElementsAmountReturnProcedure {
	public static double execute(String list, String separator) {
		if (list == null || separator == null)
			return 0;
		double count = 0;
		for (int index = 0; index < list.length(); index++) {
			if (list.substring(index, index + 1).equals(separator)) {
				count = count + 1;
			}
		}
		return count;
	}
}
