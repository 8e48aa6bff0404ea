package net.evlazo.procedures;

public class ElementsAmountReturnProcedure {
	/**
	 * Counts single-character matches of separator. For example, "a,b,c" with "," gives 2, while a
	 * separator of two or more characters always gives 0. Null input also gives 0.
	 */
	public static double execute(String element, String separator) {
		if (element == null || separator == null)
			return 0;
		double temp = 0;
		double charPos = 0;
		String processingString = "";
		String elementchar = "";
		temp = 0;
		charPos = 0;
		processingString = element;
		elementchar = separator;
		for (int index0 = 0; index0 < processingString.length(); index0++) {
			if (charPos >= 0 && charPos < processingString.length()) {
				if (processingString.substring((int) charPos, (int) (charPos + 1)).equals(elementchar)) {
					temp = temp + 1;
				}
			}
			charPos = charPos + 1;
		}
		return temp;
	}
}
