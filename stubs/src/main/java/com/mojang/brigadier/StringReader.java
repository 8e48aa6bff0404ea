// Stand-in for Brigadier, written for the customgame mod: a cursor over the typed command line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
	private final String string;
	private int cursor;

	public StringReader(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	public int getCursor() {
		return cursor;
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public boolean canRead() {
		return cursor < string.length();
	}

	public char peek() {
		return string.charAt(cursor);
	}

	public void skip() {
		cursor++;
	}

	public String readRemaining() {
		String remaining = string.substring(cursor);
		cursor = string.length();
		return remaining;
	}

	public static boolean isAllowedInUnquotedString(char c) {
		return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z' || c == '_' || c == '-' || c == '.' || c == '+';
	}

	public String readUnquotedString() {
		int start = cursor;
		while (canRead() && isAllowedInUnquotedString(peek()))
			cursor++;
		return string.substring(start, cursor);
	}

	/**
	 * Only a double quote opens a quoted string here. Brigadier also accepts a single quote, which
	 * this stub reads as an empty unquoted word.
	 */
	public String readString() throws CommandSyntaxException {
		if (!canRead() || peek() != '"')
			return readUnquotedString();
		cursor++;
		StringBuilder result = new StringBuilder();
		boolean escaped = false;
		while (canRead()) {
			char c = string.charAt(cursor++);
			if (escaped) {
				if (c != '"' && c != '\\') {
					cursor--;
					throw error("Invalid escape sequence '" + c + "' in quoted string");
				}
				result.append(c);
				escaped = false;
			} else if (c == '\\') {
				escaped = true;
			} else if (c == '"') {
				return result.toString();
			} else {
				result.append(c);
			}
		}
		throw error("Unclosed quoted string");
	}

	public CommandSyntaxException error(String message) {
		return new CommandSyntaxException(message, string, cursor);
	}
}
